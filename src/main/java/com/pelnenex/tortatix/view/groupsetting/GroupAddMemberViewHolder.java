/*
 * Holder for the add-member row: it shows no item data and only forwards a tap on the whole row to
 * the listener, along with the row's current layout position and its item.
 */
package com.pelnenex.tortatix.view.groupsetting;

import android.view.View;

import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.view.groupconference.TypeAbstractViewHolder;

public class GroupAddMemberViewHolder extends TypeAbstractViewHolder<Group.FrontUser, GroupSettingAdapter.GroupHeadMemberItemClickListener> {

    View layoutItem;

    @Override
    public void bindHolder(final Group.FrontUser dataModel, final GroupSettingAdapter.GroupHeadMemberItemClickListener listener) {
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it matches where the row sits when
                    // tapped, not when it was bound.
                    listener.itemClick(getLayoutPosition(), dataModel);
                }
            }
        });
    }

    public GroupAddMemberViewHolder(View itemView) {
        super(itemView);
        layoutItem = itemView;
    }
}
