/*
 * Backs an XListView of circles, category labels and active-time divider rows, on top of
 * MyBaseAdapter's split between newView and bindView. getItemViewType maps each item's type code,
 * or its isGroup flag, to one of three layouts. newView inflates a row and sets up a holder using
 * the current swipe and select-mode flags; bindView reapplies select mode and then binds the item.
 * updateItem searches only the leading run of non-circle items, and removeItem searches only the
 * leading run of circle items.
 */
package com.pelnenex.tortatix.activity.adapter.group.groupcategory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.MyBaseAdapter;
import com.pelnenex.tortatix.activity.adapter.group.groupcategory.viewholder.ActiveTimeViewHolder;
import com.pelnenex.tortatix.activity.adapter.group.groupcategory.viewholder.BaseGroupCategoryViewholder;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

import java.util.List;

/**
 * 圈子管理 Adapter
 *
 */
public class GroupCategoryAdapter extends MyBaseAdapter<GroupCategoryCommonPojo> {
    public static final String TAG = "GroupCategoryAdapter";

    /**
     * These values index the view types, so they must stay within 0..2 to match getViewTypeCount,
     * which returns 3.
     */
    private static final int GROUP = 0;//圈子
    private static final int GROUP_CATEGORY = 1;//标签
    private static final int GROUP_ACTIVE_TIME_DIVIDER = 2;//分割线
    /**
     * selectMode is pushed to holders in both newView and bindView, so a change reaches recycled
     * rows. isCanSwipe is read only in newView, so setCanSwipe affects only rows inflated after
     * the call.
     */
    private boolean selectMode = false; //多选模式
    private boolean isCanSwipe = true;//侧滑按钮
    private XListView mXGroupCategoryListView;//圈子分类 XListView

    private GroupCategoryClickListener mGroupCategoryClickListener;

    public GroupCategoryAdapter(Context ctx, XListView xGroupCategoryListView) {
        super(ctx);
        this.mXGroupCategoryListView = xGroupCategoryListView;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when items are removed.
        return position;
    }

    /**
     * 返回所有的布局的数量
     *
     * @return 布局的数量
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        GroupCategoryCommonPojo categoryCommonPojo = getItem(position);
        // A null item falls back to the circle layout.
        if (null == categoryCommonPojo) {
            PalLog.d(TAG, "getItemViewType categoryCommonPojo->error");
            return GROUP;
        }
        int tempType = categoryCommonPojo.getItemType();
        // Codes 1, 2 and 3 map to circle, label and divider. Any other positive code, such as 5,
        // falls back to circle. Zero or a negative code chooses by isGroup.
        if (categoryCommonPojo.getItemType() > 0) {
            if (tempType == 1) {
                return GROUP;
            } else if (tempType == 2) {
                return GROUP_CATEGORY;
            } else if (tempType == 3) {
                return GROUP_ACTIVE_TIME_DIVIDER;
            }
            return GROUP;
        } else {
            return categoryCommonPojo.isGroup() ? GROUP : GROUP_CATEGORY;
        }
    }


    @Override
    protected View newView(Context ctx, int position, ViewGroup viewGroup, GroupCategoryCommonPojo chatMsg) {
        View view = null;
        int viewType = getItemViewType(position);
        if (viewType == GROUP) {
            view = mInflater.inflate(R.layout.item_base_category_group, viewGroup, false);
            new BaseGroupCategoryViewholder().initView(view, mContext, isCanSwipe, mGroupCategoryClickListener, selectMode);
        } else if (viewType == GROUP_CATEGORY) {
            view = mInflater.inflate(R.layout.item_base_category_group, viewGroup, false);
            // Labels share the circle layout but always get swipe disabled, whatever isCanSwipe
            // holds.
            new BaseGroupCategoryViewholder().initView(view, mContext, false, mGroupCategoryClickListener, selectMode);
        } else if (viewType == GROUP_ACTIVE_TIME_DIVIDER) {
            view = mInflater.inflate(R.layout.item_group_active_time, viewGroup, false);
            new ActiveTimeViewHolder(mContext).initView(view);
        }
        return view;
    }


    @Override
    protected void bindView(View view, int position, GroupCategoryCommonPojo chatMsg) {
        if (view == null) {
            PalLog.d(TAG, "bindView view->error");
            return;
        }

        // Expects the holder in the view's tag; the cast assumes nothing else is stored there.
        AbstractViewHolder holder = (AbstractViewHolder) view.getTag();

        if (chatMsg == null) {
            PalLog.d(TAG, "bindView chatMsg->error");
            return;
        }

        if (holder == null) {
            PalLog.d(TAG, "bindView holder->error");
            return;
        }
        // Select mode is set again on every bind because the holder got the flag when it was
        // inflated, and setSelectMode may have changed it since.
        if (holder instanceof BaseGroupCategoryViewholder) {
            ((BaseGroupCategoryViewholder) holder).setSelectMode(selectMode);
        }
        holder.bindHolder(chatMsg, position);
    }

    //根据id更新对应的标签item，遇到圈子item即停止查找
    public void updateItem(GroupCategoryCommonPojo newCategoryCommonPojo) {
        PalLog.d(TAG, "updateItem");

        if (newCategoryCommonPojo == null) {
            PalLog.d(TAG, "updateItem 参数为空 newCategoryCommonPojo=null");
            return;
        }
        String id = newCategoryCommonPojo.getId();
        if (TextUtils.isEmpty(id)) {
            PalLog.d(TAG, "updateItem id 为空");
            return;
        }

        List<GroupCategoryCommonPojo> categoryCommonPojosList = getmList();
        if (null == categoryCommonPojosList || categoryCommonPojosList.size() == 0) {
            PalLog.d(TAG, "updateItem categoryCommonPojosList为空");
            return;
        }

        int index = -1;
        // Stops at the first circle item. For example, with [label A, label B, circle X, label C],
        // updating C finds nothing and only logs.
        for (int i = 0; i < categoryCommonPojosList.size(); i++) {
            GroupCategoryCommonPojo categoryCommonPojoTemp = categoryCommonPojosList.get(i);
            if (categoryCommonPojoTemp.isGroup()) {
                break;
            }

            if (id.equals(categoryCommonPojoTemp.getId())) {
                index = i;
                break;
            }
        }

        if (index >= 0 && index < getmList().size()) {
            replace(index, newCategoryCommonPojo);
            // Refreshes just the matched row through the list view instead of redrawing the whole
            // list.
            notifyDataSetChanged(mXGroupCategoryListView, index);//根据指定的Pos刷新item
        } else {
            PalLog.d(TAG, "updateItem 没有找到");
        }
    }


    //根据id移除对应的圈子item，遇到非圈子item即停止查找
    public void removeItem(String groupId) {
        PalLog.d(TAG, "removeItem");

        if (TextUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "removeItem groupid 为空");
            return;
        }

        List<GroupCategoryCommonPojo> categoryCommonPojosList = getmList();
        if (null == categoryCommonPojosList || categoryCommonPojosList.size() == 0) {
            PalLog.d(TAG, "updateItem categoryCommonPojosList为空");
            return;
        }

        int index = -1;
        // Stops at the first non-circle item, so only circles before the first label or divider
        // can be removed.
        for (int i = 0; i < categoryCommonPojosList.size(); i++) {
            GroupCategoryCommonPojo categoryCommonPojoTemp = categoryCommonPojosList.get(i);
            if (categoryCommonPojoTemp.isGroup()) {
                if (groupId.equals(categoryCommonPojoTemp.getId())) {
                    index = i;
                    break;
                }
            } else {
                break;
            }
        }

        if (index >= 0 && index < getmList().size()) {
            remove(index);
            // Refreshes the whole list, because removing an item shifts the positions of every row
            // after it.
            notifyDataSetChanged();
        } else {
            PalLog.d(TAG, "removeItem 没有找到");
        }
    }

    public interface GroupCategoryClickListener {
        void OnSwipeDeleteClick(GroupCategoryCommonPojo pojo, int position);

        boolean OnItemClick(GroupCategoryCommonPojo pojo, int position);

        void OnExpand(SwipeMenuLayout view);
    }


    public boolean isSelectMode() {
        return selectMode;
    }

    public void setCanSwipe(boolean isCanSwipe) {
        this.isCanSwipe = isCanSwipe;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }


    public void setGroupCategoryClickListener(GroupCategoryClickListener mGroupCategoryClickListener) {
        this.mGroupCategoryClickListener = mGroupCategoryClickListener;
    }
}
