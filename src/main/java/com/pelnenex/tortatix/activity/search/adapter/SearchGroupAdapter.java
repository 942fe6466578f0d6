/*
 * Feeds grouped search results into a sectioned RecyclerView. Each SearchGroup becomes one
 * section: its header view type is the group's type, and its item view type is that type plus 100,
 * so HEAD_TYPE can tell headers from items. Display flags and listeners come in through setters
 * and are read when holders are created or counts computed, so they should be set before setData.
 * setData replaces the list and calls notifyDataSetChanged. Single chat history mode switches
 * headers, item layouts, counts and binding to the first entity's message list.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.search.BaseSearchEntity;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {
    private static final String TAG = "SearchGroupAdapter";
    /**
     * Group types whose header may offer a "see all" link; SearchHeaderHolder reads this.
     */
    public static final int[] SHOW_SEE_ALL = new int[] {2, 0, 1};
    /**
     * Values treated as header view types; item types start at 100, so none of them falls in this
     * set.
     */
    public static final int[] HEAD_TYPE = new int[] {0,
            1, 2,
            3,
            4};

    private List<SearchGroup> mSearchPojoList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    // item view types are the section type shifted by 100
    private int getItemSubType(int type) {
        return 100 + type;
    }

    public SearchGroupAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Cached width shared by all instances; 0 means it has not been computed yet.
     */
    public static int searchHistoryTextViewMax = 0;
    /**
     * Computes the screen width in pixels minus the dimen_130_dip dimension once and caches it.
     * For example, a 1080 px wide screen with that dimension at 390 px gives 690. Later calls
     * return the cache until cleanUp resets it.
     */
    public static int getSearchHistoryTextViewMax(Context context) {
        if(searchHistoryTextViewMax == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            searchHistoryTextViewMax = displayMetrics.widthPixels
                    - (int)context.getResources().getDimension(R.dimen.dimen_130_dip);
        }
        return searchHistoryTextViewMax;
    }
    /**
     * Resets the shared cache so the next getSearchHistoryTextViewMax call measures the display
     * again.
     */
    public void cleanUp() {
        searchHistoryTextViewMax = 0;
    }
    @Override
    protected int getItemCountForSection(int section) {
        if(mSearchPojoList.get(section).getBaseSearchEntityList() == null) {
            return 0;
        }
        int type = mSearchPojoList.get(section).getType();
        if(type == 2) {
            // In single chat history mode the rows are the messages of the first entity, not the
            // entities themselves; onBindItemViewHolder binds entity 0 for every row to match.
            if(mShowSingleChatHistory) {
                return ((SearchEntityMsg)(mSearchPojoList.get(section).getBaseSearchEntityList()).get(0)).getTfsMsgList().size();
            }
            //chat history
            int size = mSearchPojoList.get(section).getBaseSearchEntityList().size();
            if(mShowAllChatHistory) {
                return size;
            } else {
                return Math.min(size, 5);
            }
        } else if(type == 1) {
            int size = mSearchPojoList.get(section).getBaseSearchEntityList().size();
            if(mShowAllGroup) {
                return size;
            } else {
                return Math.min(size, 5);
            }
        } else if(type == 0) {
            int size = mSearchPojoList.get(section).getBaseSearchEntityList().size();
            if(mShowAllContact) {
                return size;
            } else {
                return Math.min(size, 5);
            }
        } else {
            return mSearchPojoList.get(section).getBaseSearchEntityList().size();
        }
    }

    /**
     * Returns a list holding at most the first group whose type matches, or an empty list if none
     * matches.
     */
    public List<SearchGroup> getSearchResultList(int type) {
        if(mSearchPojoList == null) {
            return null;
        }
        List<SearchGroup> result = new ArrayList<>();
        for(SearchGroup searchGroup: mSearchPojoList) {
            if(type == searchGroup.getType()) {
                result.add(searchGroup);
                break;
            }
        }
        return result;
    }
    @Override
    protected int getSectionCount() {
        return mSearchPojoList == null ? 0 : mSearchPojoList.size();
    }

    @Override
    protected int getSectionHeaderViewType(int section) {
        return mSearchPojoList.get(section).getType();
    }

    @Override
    protected int getSectionItemViewType(int section, int position) {
        return getItemSubType(mSearchPojoList.get(section).getType());
    }

    @Override
    protected boolean isSectionHeaderViewType(int viewType) {
        return CommonUtil.containInIntArray(HEAD_TYPE, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        HeaderHolder holder;
        // Type 3 gets the "more" header; other types get the single-history header while that mode
        // is on. The listener and see-all flag are handed to the holder when it is created.
        if(viewType == 3) {
            View view = mInflater.inflate(R.layout.search_head_more, parent, false);
            holder = new MoreHeaderHolder(view);

        } else if(mShowSingleChatHistory) {
            View view = mInflater.inflate(R.layout.search_head, parent, false);
            holder = new SearchSingleHistoryHeaderHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.search_head, parent, false);
            holder = new SearchHeaderHolder(view);
        }
        holder.setOnHeadClickListener(mOnHeadClickListener);
        holder.setShowSeeAll(mShowSeeAll);
        return holder;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        DescHolder descHolder = null;
        // Type 4 sections (view type 104) reuse the contact item layout and holder.
        if(viewType == 100 || viewType == 104) {
            View view = mInflater.inflate(R.layout.search_item_contact, parent, false);
            descHolder = new ContactHolder(view);
        } else if(viewType == 101) {
            View view = mInflater.inflate(R.layout.search_item_group, parent, false);
            descHolder = new GroupHolder(view);
        } else if(viewType == 102) {
            View view;
            if(mShowSingleChatHistory) {
                view = mInflater.inflate(R.layout.search_item_single_chat_history, parent, false);
                descHolder = new SingleChatHistoryHolder(view);
            } else {
                view = mInflater.inflate(R.layout.search_item_chat_history, parent, false);
                descHolder = new ChatHistoryHolder(view);
            }

        } else {
            // Any other item type is logged here and null is returned; onBindItemViewHolder then
            // logs instead of binding.
            PalLog.e(TAG, "onCreateItemViewHolder not support type = " + viewType);
        }
        if(descHolder != null) {
            descHolder.setOnSearchItemClickListener(mOnSearchItemClickListener);
            descHolder.setContext(mContext);
        }

        return descHolder;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(DescHolder viewHolder, int section, int position) {
        if(viewHolder != null) {
            // The position is still passed on so the holder can pick its message, while the entity
            // is always the first one in the section.
            if(mShowSingleChatHistory) {
                viewHolder.onBindItemViewHolder(viewHolder, section, position,
                        (BaseSearchEntity) mSearchPojoList.get(section).getBaseSearchEntityList().get(0));
            } else {
                viewHolder.onBindItemViewHolder(viewHolder, section, position,
                        (BaseSearchEntity) mSearchPojoList.get(section).getBaseSearchEntityList().get(position));
            }
        } else {
            PalLog.e(TAG, "onBindItemViewHolder holder");
        }

    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        holder.onBindSectionHeaderViewHolder(holder, mSearchPojoList.get(section), mContext);
    }

    public void setData(List<SearchGroup> data) {
        // Copies the elements into the adapter's own list, so the caller's list is not kept; null
        // or unavailable input leaves the adapter empty with zero sections.
        mSearchPojoList.clear();
        if(ListUtil.isListAvailable(data)) {
            mSearchPojoList.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    private OnHeadClickListener mOnHeadClickListener;
    private OnSearchItemClickListener mOnSearchItemClickListener;
    /**
     * Handed to header holders when they are created; decides whether see-all links can appear.
     */
    private boolean mShowSeeAll;
    /**
     * When set, switches the header, item layout, item count and binding to single chat history
     * mode.
     */
    private boolean mShowSingleChatHistory;
    /**
     * Each of these three flags lifts the 5-row cap in getItemCountForSection for its group type.
     */
    private boolean mShowAllChatHistory;
    private boolean mShowAllContact;
    private boolean mShowAllGroup;

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        mOnHeadClickListener = onHeadClickListener;
    }
    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        mOnSearchItemClickListener = onSearchItemClickListener;
    }
    public void setShowSeeAll(boolean showSeeAll) {
        mShowSeeAll = showSeeAll;
    }
    public interface OnHeadClickListener {
        void onHeadLayoutClick();
        void onHeadSearchMore();
        void onHeadSeeAllClick(int type);
    }

    public interface OnSearchItemClickListener {
        void onPersonInfoClick(SearchEntityContact searchEntityContact);
        void onCallClick(SearchEntityContact searchEntityContact);
        void onSingleChatHistoryItemClick(SearchEntityMsg searchEntityMsg, int position);
        void onChatHistoryItemClick(SearchEntityMsg searchEntityMsg, boolean isJumpSingleChatHistory, int position);
        void onDeleteNotExistUser(SearchEntityContact searchEntityContact);
        void onContactItemLayoutClick(SearchEntityContact searchEntityContact);
        void onGroupItemLayoutClick(SearchEntityGroupName searchEntityGroupName);
    }

    /**
     * These setters only store the flag and do not refresh the list; a change shows once counts
     * are recomputed or holders created, such as after setData.
     */
    public void setShowSingleChatHistory(boolean showSingleChatHistory) {
        mShowSingleChatHistory = showSingleChatHistory;
    }
    public void setmShowAllChatHistory(boolean showAll) {
        mShowAllChatHistory = showAll;
    }
    public void setmShowAllContact(boolean showAll) {
        mShowAllContact = showAll;
    }
    public void setmShowAllGroup(boolean showAll) {
        mShowAllGroup = showAll;
    }
}
