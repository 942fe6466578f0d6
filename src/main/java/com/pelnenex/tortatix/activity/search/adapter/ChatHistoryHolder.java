/*
 * Binds one chat-history search result row: avatar, chat title, group-genre tag and a line that
 * either counts the matching messages or shows the single match with its hits colored. When that
 * single message has no ranges yet, its plain content is shown first. SearchManager.queryRangeList
 * is then asked for the ranges, and its callback re-renders the line with highlights or falls back
 * to the plain text. A click passes the entity, the row position and the more-than-one-match flag
 * to the adapter's listener.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.search.BaseSearchEntity;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class ChatHistoryHolder extends DescHolder {
    public static final String TAG = "ChatHistoryHolder";
    public EmojiconTextView mRecentTextView;

    /**
     * Found by initView. It may be null when the layout has no such view, which showGroupGenre
     * checks for.
     */
    private TextView mGroupGenreTextView;
    /**
     * This is read when the row is clicked, not when it is bound. It holds the value from the
     * latest bind.
     */
    boolean isJumpSingleChatHistory = false;

    public ChatHistoryHolder(View itemView) {
        super(itemView);
    }

    /**
     * Maps 2 to the org tag, 1 to the team tag and 0 to hidden. Any other value leaves the view's
     * visibility and text as an earlier bind set them.
     */
    private void showGroupGenre(int mGroupGenre, TextView mGroupGenreTextView) {
        if (mGroupGenreTextView == null) {
            return;
        }

        if (2 == mGroupGenre) {
            mGroupGenreTextView.setVisibility(View.VISIBLE);
            mGroupGenreTextView.setText(R.string.org);
        } else if (1 == mGroupGenre) {
            mGroupGenreTextView.setVisibility(View.VISIBLE);
            mGroupGenreTextView.setText(R.string.team);
        } else if (0 == mGroupGenre) {
            mGroupGenreTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mGroupGenreTextView = itemView.findViewById(R.id.tv_group_genre);
        mRecentTextView = itemView.findViewById(R.id.tv_team_name);
    }

    /**
     * Returns before setting anything or attaching a click listener when the entity is null.
     * Otherwise the entity is cast to SearchEntityMsg without a check.
     */
    @Override
    public void onBindItemViewHolder(DescHolder holder, int  sectionPosition, final int position, BaseSearchEntity baseSearchEntity) {
        super.onBindItemViewHolder(holder, sectionPosition, position, baseSearchEntity);

        if (baseSearchEntity == null) {
            PalLog.d(TAG, "onBindItemViewHolder:searchEntityMsg is null>error!");
            return;
        }

        final ChatHistoryHolder historyHolder = (ChatHistoryHolder) holder;

        final SearchEntityMsg searchEntityMsg = (SearchEntityMsg) baseSearchEntity;

        int chatType = searchEntityMsg.getChatroomType();
        // Chat types 0 and 2 get a user avatar with the title passed along; every other type gets
        // a group avatar with the round group drawable.
        if (chatType == 0 || chatType == 2) {
            AvatarLoader.loadUserAvatar(mCon, searchEntityMsg.getCode(), historyHolder.mHeadImageView, "",searchEntityMsg.getTitle());
        } else {
            AvatarLoader.loadGroupAvatar(mCon, searchEntityMsg.getCode(), historyHolder.mHeadImageView, "", R.drawable.group_chat_round);
        }

        historyHolder.mTitleNameTextView.setText(searchEntityMsg.getTitle());

        showGroupGenre(searchEntityMsg.getGroupGenre(), mGroupGenreTextView);

        if (ListUtil.isListAvailable(searchEntityMsg.getTfsMsgList())) {
            int messageCount = searchEntityMsg.getTfsMsgList().size();

            // For example, 3 matched messages set the flag true and the line reads the
            // search_related_results text formatted with "3". A single message sets it false and
            // shows that message instead.
            isJumpSingleChatHistory = messageCount > 1;
            if (isJumpSingleChatHistory) {
                // Converts the count to a string because the resource is formatted with a string
                // argument.
                String countStr = "" + messageCount;

                String resultText = String.format(mCon.getResources().getString(R.string.search_related_results), countStr);
                historyHolder.mRecentTextView.setText(resultText);
            } else {
                final TfsMsg tfsMsg = searchEntityMsg.getTfsMsgList().get(0);
                List<Range> rangeList = tfsMsg.getRangeList();
                if (!ListUtil.isListAvailable(rangeList)) {
                    historyHolder.mRecentTextView.setText(tfsMsg.getContent());
                    // The itemView is passed along with the message, and the callback reads the
                    // ranges back from the same TfsMsg. This makes queryRangeList responsible for
                    // storing them on that object before calling back.
                    SearchManager.getInstance().queryRangeList(0, tfsMsg, itemView, new SearchManager.OnGetRangeListCallback() {
                        @Override
                        public void onGetRangeList() {
                            List<Range> rangeList = tfsMsg.getRangeList();
                            if (ListUtil.isListAvailable(rangeList)) {
                                highlightShowContent(historyHolder, tfsMsg, rangeList);
                            } else {
                                PalLog.e(TAG, "rangeList is null>error!");
                                historyHolder.mRecentTextView.setText(tfsMsg.getContent());
                            }
                        }
                    });
                } else {
                    highlightShowContent(historyHolder, tfsMsg, rangeList);
                }
            }
        } else {
            // Reset here as well, because a recycled holder keeps the value from its previous row.
            isJumpSingleChatHistory = false;
            historyHolder.mRecentTextView.setText("");
        }

        //点击事件处理
        historyHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchItemClickListener != null) {
                    mOnSearchItemClickListener.onChatHistoryItemClick(searchEntityMsg, isJumpSingleChatHistory,position);
                }
            }
        });
    }

    /**
     * Colors every range, then cuts the text around the first range to fit the adapter's width
     * limit. On any exception the plain content is shown.
     */
    private void highlightShowContent(ChatHistoryHolder historyHolder, TfsMsg tfsMsg, List<Range> rangeList) {
        try {
            CharSequence spannableString = CommonUtil.getSpannableString(mCon, R.color.calendar_selected_theme_color, tfsMsg.getContent(), rangeList);
            Range range = rangeList.get(0);
            int limitCount = SearchGroupAdapter.getSearchHistoryTextViewMax(mCon);
            // The first range's offset and count pick which part of the colored text is kept
            // within the width limit; later ranges stay colored but may be cut off.
            spannableString = CommonUtil.getAssignationShow(spannableString, historyHolder.mRecentTextView, range.getOffset(), range.getCount(), limitCount);
            historyHolder.mRecentTextView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            historyHolder.mRecentTextView.setText(tfsMsg.getContent());
        }
    }
}
