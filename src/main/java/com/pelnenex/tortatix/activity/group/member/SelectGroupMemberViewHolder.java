/*
 * Binds one member row of the selection list: name, admin label, optional letter header, avatar,
 * checkbox state, and a dimmed look for members whose selection cannot be cancelled. Because rows
 * are recycled, bindHolder sets every view on each bind, including clearing the label, hiding the
 * header and restoring full opacity. Row taps go to the adapter's OnItemClickListener with the
 * member and its bound position, while the checkbox only mirrors data.isSelect.
 */
package com.pelnenex.tortatix.activity.group.member;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.List;

public class SelectGroupMemberViewHolder extends TypeAbstractViewHolder<GroupUserRelate> {

    private RelativeLayout rlGroupMemberItem;
    private CheckBox checkBox;
    private AvatarImageView headView;
    private TextView tvLetter;
    private TextView tvGroupMemberName;
    private TextView tvGroupMemberLevel;
    private SelectGroupMemberListAdapter.OnItemClickListener onItemClickListener;
    private Context mCon;
    private SelectGroupMemberListAdapter groupMemberListAdapter;

    public SelectGroupMemberViewHolder(Context context, View itemView, SelectGroupMemberListAdapter.OnItemClickListener onItemClickListener, SelectGroupMemberListAdapter groupMemberListAdapter) {
        super(itemView);
        mCon = context;
        tvLetter = (TextView) itemView.findViewById(R.id.tv_catalog);
        tvGroupMemberName = (TextView) itemView.findViewById(R.id.tv_group_member_name);
        tvGroupMemberLevel = (TextView) itemView.findViewById(R.id.tv_group_member_level);
        rlGroupMemberItem = (RelativeLayout) itemView.findViewById(R.id.rl_group_member);
        headView = (AvatarImageView) itemView
                .findViewById(R.id.iv_head);
        checkBox = itemView.findViewById(R.id.checkbox_add_member);
        checkBox.setVisibility(View.VISIBLE);
        // The checkbox is shown but not clickable, so it takes no taps itself; its state changes
        // only when the row is bound again with a new isSelect.
        checkBox.setClickable(false);
        this.onItemClickListener = onItemClickListener;
        this.groupMemberListAdapter = groupMemberListAdapter;
    }

    /**
     * A header shows when this row's letter differs from the previous row's; the first row shows
     * one only if its letter is non-empty. For letters A, A, B, headers appear at positions 0 and
     * 2.
     */
    private boolean isShowTvLetter(GroupUserRelate data, List<GroupUserRelate> dataSet, int position) {
        int lastPosition = position - 1;
        if (ListUtil.isIndexAvailableInList(lastPosition, dataSet)) {
            GroupUserRelate lastData = dataSet.get(lastPosition);

            if (!TextUtils.equals(data.sortLetters, lastData.sortLetters)) {
                return true;
            } else {
                return false;
            }
        }

        return !TextUtils.isEmpty(data.sortLetters);
    }

    @Override
    public void bindHolder(GroupUserRelate data, List<GroupUserRelate> dataSet, final int position) {
        if (data == null) return;
        // The current user's own row uses getShowSelfName instead of getShowName.
        if (MemoryMgr.getInstance().getSelfCode().equals(data.getCode())) {
            tvGroupMemberName.setText(data.getShowSelfName(mCon));
        } else {
            tvGroupMemberName.setText(data.getShowName());
        }

        // Levels 10 and 5 get their label strings; any other level clears the text so a recycled
        // row keeps no old label.
        if (data.getAdminLevel() == 10) {
            tvGroupMemberLevel.setText(mCon.getString(R.string.group_super_name));
        } else if (data.getAdminLevel() == 5) {
            tvGroupMemberLevel.setText(mCon.getString(R.string.group_admin_name));
        } else {
            tvGroupMemberLevel.setText("");
        }
        // The member and position are fixed at bind time, and the listener's boolean result is
        // ignored.
        rlGroupMemberItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position);
                }
            }
        });
        if (isShowTvLetter(data, dataSet, position)) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(data.sortLetters);
        } else {
            tvLetter.setVisibility(View.GONE);
        }


        // The entry with code "000000" gets a fixed drawable, with its code stored under the
        // ImageLoaderUtils.DEFAULT_KEY tag, instead of a loaded avatar.
        if (TextUtils.equals(data.getCode(), "000000")) {
            headView.setTag(ImageLoaderUtils.DEFAULT_KEY, data.getCode());
            headView.setImageResource(R.drawable.ic_all_group_member);
        } else {
            AvatarLoader.loadUserAvatar(mCon, data.getCode(), headView, data.getAvatar(), data.getShowName());
        }

        checkBox.setBackground(mCon.getResources().getDrawable(R.drawable.selector_checkbox_add_member));

        // Members SelectUserMemory reports as not cancelable are drawn at half opacity; the else
        // branch restores full opacity on recycled rows.
        if (!SelectUserMemory.isCanCelable(data.getCode())) {
            rlGroupMemberItem.setAlpha(0.5f);
        } else {
            rlGroupMemberItem.setAlpha(1.0f);
        }
        setChecked(data.isSelect);

    }

    private void setChecked(boolean isChecked) {
        if (isChecked) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

}
