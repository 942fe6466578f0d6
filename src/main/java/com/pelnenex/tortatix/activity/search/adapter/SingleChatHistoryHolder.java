/*
 * Binds one message row in the result list of a search inside a chat, showing sender avatar, name,
 * time and the message text with matched words colored. Binding takes the TfsMsg at the child
 * position from a SearchEntityMsg. If that message has no match ranges yet, the row shows plain
 * text and asks SearchManager for them, then highlights in the callback. A click on the row passes
 * the entity and position to the search item listener.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.search.BaseSearchEntity;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

/**
 * 搜索单个聊天的信息记录
 */
public class SingleChatHistoryHolder extends DescHolder {
    private static final String TAG = "SingleChatHistoryHolder";

    public EmojiconTextView mRecentTextView;

    //时间
    private TextView mTimeTextView;


    public SingleChatHistoryHolder(View itemView) {
        super(itemView);
    }


    /**
     * Looks up the time and content views in the inflated row after the base class has set up its
     * own views; if an id is missing from the row layout, the field stays null and binding fails
     * on setText.
     */
    @Override
    public void initView() {
        super.initView();
        mTimeTextView = (TextView) itemView.findViewById(R.id.tv_chat_time);
        mRecentTextView = (EmojiconTextView) itemView.findViewById(R.id.tv_team_name);

    }

    @Override
    public void onBindItemViewHolder(DescHolder holder, final int adapterType, final int childPosition, BaseSearchEntity searchEntity) {
        super.onBindItemViewHolder(holder, adapterType, childPosition, searchEntity);
        final SingleChatHistoryHolder itemViewHolder = (SingleChatHistoryHolder) holder;
        // A null entity ends the bind after logging, before any view of this row is set here.
        if (searchEntity == null) {
            PalLog.d(TAG, "onBindItemViewHolder:searchEntityMsg is null>error!");
            return;
        }
        final SearchEntityMsg searchEntityMsg = (SearchEntityMsg) searchEntity;
        // childPosition indexes the entity's message list directly, so it must be below that
        // list's size.
        final TfsMsg tfsMsg = searchEntityMsg.getTfsMsgList().get(childPosition);
        searchEntityMsg.getChatroomType();

        AvatarLoader.loadUserAvatar(mCon, tfsMsg.getSenderCode(), itemViewHolder.mHeadImageView, "", tfsMsg.getShowName());
        final List<Range> rangeList = tfsMsg.getRangeList();
        // With no ranges, the plain content is shown at once, which also replaces text left from a
        // recycled row. The callback then reads the ranges from the same TfsMsg again and
        // highlights only if they are now present; otherwise the plain text stays.
        if (!ListUtil.isListAvailable(rangeList)) {
            itemViewHolder.mRecentTextView.setText(tfsMsg.getContent());
            SearchManager.getInstance().queryRangeList(1, tfsMsg, itemView, new SearchManager.OnGetRangeListCallback() {
                @Override
                public void onGetRangeList() {
                    List<Range> rangeListFromDb = tfsMsg.getRangeList();
                    if (ListUtil.isListAvailable(rangeListFromDb)) {
                        highlightShowContent(itemViewHolder, tfsMsg, rangeListFromDb);
                    } else {
                        PalLog.e(TAG, "rangeList is null>error!");
                        itemViewHolder.mRecentTextView.setText(tfsMsg.getContent());
                    }
                }
            });
        } else {
            highlightShowContent(itemViewHolder, tfsMsg, rangeList);
        }
        itemViewHolder.mTimeTextView.setText(DateUtil.getShowTime(MyAppApplication.getContext(), tfsMsg.getTime(), 1));
        //名称
        itemViewHolder.mTitleNameTextView.setText(tfsMsg.getShowName());
        // The listener is set again on every bind so that a click carries this bind's entity and
        // position, not those of an item the recycled row showed before.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSearchItemClickListener != null) {
                    mOnSearchItemClickListener.onSingleChatHistoryItemClick(searchEntityMsg, childPosition);
                }
            }
        });
    }


    //单聊文字高亮显示
    private void highlightShowContent(SingleChatHistoryHolder itemViewHolder, TfsMsg tfsMsg, List<Range> rangeList) {
        // Colors every range in the content, then passes the first range's offset and count, the
        // text view and the width limit from SearchGroupAdapter to getAssignationShow, whose
        // result is what the row shows. Any exception while building the text falls back to the
        // plain content.
        try {
            CharSequence content = CommonUtil.getSpannableString(mCon, R.color.calendar_selected_theme_color, tfsMsg.getContent(), rangeList);
            Range range = rangeList.get(0);
            //适用于textView叠加显示多个智能匹配的状况
            content = CommonUtil.getAssignationShow(content, itemViewHolder.mRecentTextView, range.getOffset(), range.getCount(), SearchGroupAdapter.getSearchHistoryTextViewMax(mCon));
            itemViewHolder.mRecentTextView.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
            itemViewHolder.mRecentTextView.setText(tfsMsg.getContent());
        }
    }

}
