/*
 * Binds one group search result row: title, optional member line, group avatar and group-genre
 * tag. The expand range decides the layout. Match type 3 highlights the bound member's name under
 * a plain title. Any other type highlights the title and may show the member name with its own
 * second range. With no range at all, only the plain title is shown. A row click passes the group
 * entity to the adapter's listener.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.search.BaseSearchEntity;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.fts.entity.ExpandRange;
import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.utils.CommonUtil;

public class GroupHolder extends DescHolder {

    private static final String TAG = "GroupHolder";

    private LinearLayout mMemberLayout;
    private TextView mGroupGenreTextView;

    private TextView mMemberNameTextView;

    public GroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        super.initView();
        mGroupGenreTextView = itemView.findViewById(R.id.tv_group_genre);
        mMemberLayout = itemView.findViewById(R.id.layout_member);
        mMemberNameTextView = itemView.findViewById(R.id.tv_member_name);
    }

    @Override
    public void onBindItemViewHolder(DescHolder holder, int  sectionPosition, final int position, BaseSearchEntity baseSearchEntity) {
        super.onBindItemViewHolder(holder, sectionPosition, position, baseSearchEntity);

        GroupHolder mGroupHolder = (GroupHolder) holder;
        // Hidden first because the view may be recycled from a row that showed a member; only the
        // branches below turn it back on.
        mGroupHolder.mMemberLayout.setVisibility(View.GONE);


        final SearchEntityGroupName searchEntityGroupName = (SearchEntityGroupName) baseSearchEntity;

        ExpandRange expandRange =  searchEntityGroupName.getExpandRange();
        if(expandRange != null){
            int index = expandRange.getOffset();
            int length = expandRange.getCount();
            // Match type 3: the match is in a member's name
            if (expandRange.getMatchType() == 3) {
                mGroupHolder.mMemberLayout.setVisibility(View.VISIBLE);
                mGroupHolder.mTitleNameTextView.setText(searchEntityGroupName.getTitle());
                // Here the range offsets apply to the bound user name, not the title.
                CharSequence matchMemberName = CommonUtil.getSpannableString(mCon, R.color.calendar_selected_theme_color, searchEntityGroupName.getBindUserName(), index, length);
                mGroupHolder.mMemberNameTextView.setText(matchMemberName);
            } else {
                // The title is highlighted with the main range, and the member line appears only
                // when a bound user name exists.
                CharSequence ss = CommonUtil.getSpannableString(mCon, R.color.calendar_selected_theme_color, searchEntityGroupName.getTitle(), index, length);
                mGroupHolder.mTitleNameTextView.setText(ss);
                Range range2 =  searchEntityGroupName.getExpandRangeForMember();
                String username = searchEntityGroupName.getBindUserName();
                if (!TextUtils.isEmpty(username)) {
                    mGroupHolder.mMemberLayout.setVisibility(View.VISIBLE);
                    // The member range is separate from the title range. Without it the name is
                    // shown plainly, with no highlight.
                    if (range2 != null) {
                        int index2 = range2.getOffset();
                        int length2 = range2.getCount();
                        CharSequence ss2 = CommonUtil.getSpannableString(mCon, R.color.calendar_selected_theme_color, username, index2, length2);
                        mGroupHolder.mMemberNameTextView.setText(ss2);
                    } else {
                        mGroupHolder.mMemberNameTextView.setText(username);
                    }
                }
            }
        }else{
            // No range leaves the member line hidden and the title uncolored.
            mGroupHolder.mTitleNameTextView.setText(searchEntityGroupName.getTitle());
        }

        //头像
        AvatarLoader.loadGroupAvatar(mCon, searchEntityGroupName.getCode(), mGroupHolder.mHeadImageView, "", R.drawable.group_chat_round);

        //点击事件处理
        mGroupHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchItemClickListener != null) {
                    mOnSearchItemClickListener.onGroupItemLayoutClick(searchEntityGroupName);
                }
            }
        });

        // Uses the same 2/1/0 mapping as the chat-history row, and other values leave the tag view
        // as an earlier bind set it.
        showGroupGenre(searchEntityGroupName.getGroupGenre(), mGroupGenreTextView);
    }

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
}
