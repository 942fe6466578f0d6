/*
 * Binds one group member row: the member's name, a role label for adminLevel 10 or 5, a click
 * handler and an optional letter header. The current user's row uses getShowSelfName, found by
 * comparing the member's code with MemoryMgr's self code. isShowTvLetter decides whether the
 * header shows. For rows that show one, it writes the letter and position into the adapter's
 * mSortLetterMap, so binding rows also builds the index used to jump to sections.
 */
package com.pelnenex.tortatix.activity.adapter.group.groupsetting;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.List;

public class GroupMemberViewHolder extends TypeAbstractViewHolder<GroupUserRelate> {

    private TextView tvLetter;
    private TextView tvGroupMemberName;
    private TextView tvGroupMemberLevel;
    private RelativeLayout rlGroupMemberItem;
    private Context mCon;
    private GroupMemberListAdapter.OnItemClickListener onItemClickListener;
    private GroupMemberListAdapter groupMemberListAdapter;

    public GroupMemberViewHolder(Context ctx, View itemView, GroupMemberListAdapter.OnItemClickListener onItemClickListener, GroupMemberListAdapter groupMemberListAdapter) {
        super(itemView);

        mCon = ctx;
        this.tvLetter = itemView.findViewById(R.id.tv_catalog);
        this.tvGroupMemberName = itemView.findViewById(R.id.tv_group_member_name);
        this.tvGroupMemberLevel = itemView.findViewById(R.id.tv_group_member_level);
        this.rlGroupMemberItem = itemView.findViewById(R.id.rl_group_member);

        this.onItemClickListener = onItemClickListener;
        this.groupMemberListAdapter = groupMemberListAdapter;
    }

    @Override
    public void bindHolder(GroupUserRelate dataModel, List<GroupUserRelate> dataList, int position) {
        if (dataModel == null) return;

        if (MemoryMgr.getInstance().getSelfCode().equals(dataModel.getCode())) {
            tvGroupMemberName.setText(dataModel.getShowSelfName(mCon));
        } else {
            tvGroupMemberName.setText(dataModel.getShowName());
        }

        // Level 10 gets the super label and level 5 the admin label. Any other level clears the
        // text, so a recycled row shows no stale role.
        if (dataModel.getAdminLevel() == 10) {
            tvGroupMemberLevel.setText(mCon.getString(R.string.group_super_name));
        } else if(dataModel.getAdminLevel() == 5){
            tvGroupMemberLevel.setText(mCon.getString(R.string.group_admin_name));
        } else {
            tvGroupMemberLevel.setText("");
        }

        // The position captured here is the one from bind time, and it is what onItemClick
        // receives.
        rlGroupMemberItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataModel, position);
                }
            }
        });

        if(isShowTvLetter(dataModel, dataList, position)) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(dataModel.sortLetters);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示字母标识：群主显示管理标识，管理员不显示，普通成员仅在上一条为管理员或首字母不同时显示。
     */
    private boolean isShowTvLetter(GroupUserRelate groupUserRelate, List<GroupUserRelate> dataList, int position) {
        // The level-10 member's sortLetters is overwritten with the admin label. Its header
        // therefore reads that label, and the map and getPositionForSection find it under that
        // text.
        if (groupUserRelate.getAdminLevel() == 10) {
            groupUserRelate.sortLetters = mCon.getString(R.string.group_admin_name);
            groupMemberListAdapter.getmSortLetterMap().put(groupUserRelate.sortLetters, position);
            return true;
        } else if(groupUserRelate.getAdminLevel() == 5){
            return false;
        }

        // Only ordinary members reach this point, and a row at position 0 has no previous row, so
        // it gets no header. Example: levels [10, 5, 0 'A', 0 'A', 0 'B'] show headers at 0 (the
        // admin label), at 2 'A' (the previous row is level 5, so no letter check runs) and at 4
        // 'B'. Rows 1 and 3 show none.
        int lastIndex = position -1;
        if(ListUtil.isIndexAvailableInList(lastIndex, dataList)) {
            GroupUserRelate lastGroupUserRelate = dataList.get(lastIndex);
            //上一条不是管理员的情况下才进行判断
            if (lastGroupUserRelate.getAdminLevel() == 0) {
                if (groupUserRelate.sortLetters.equals(lastGroupUserRelate.sortLetters)) {
                    return false;
                }
            }

            // Reached when the previous row has any level other than 0, or when its letter differs
            // from this row's letter.
            groupMemberListAdapter.getmSortLetterMap().put(groupUserRelate.sortLetters, position);
            return true;
        }

        return false;
    }

}
