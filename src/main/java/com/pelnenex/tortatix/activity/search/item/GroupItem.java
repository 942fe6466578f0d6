/*
 * Shows a Group as a row in a search list using the shared contact row layout. newView inflates
 * the row. bindView caches the row's child views in a ViewHolder kept in the view's tag, then
 * loads the group avatar, falling back to the round group drawable, and sets the group name.
 */
package com.pelnenex.tortatix.activity.search.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.common.lib.adapter.AdapterItem;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

public class GroupItem extends AdapterItem<Group>{

    public GroupItem(Group data) {
        super(data);
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_chat_search_local_contact, null);
    }

    /**
     * A holder already stored in the tag is reused, so findViewById runs only the first time a
     * recycled row is bound. A missing tag, or a tag of another type, gets a new holder.
     */
    @Override
    protected void bindView(View view, Group data) {
        ViewHolder viewHolder = null;
        Object tag = view.getTag();
        if (tag != null && tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // A null group is logged and returns before any widget is touched, so the row keeps what
        // it showed before.
        if (data == null) {
            PalLog.e("GroupItem", "bindView:data is null>error!");
            return;
        }

        ImageLoaderUtils.loadPicWithDefault(finalViewHolder.iv_head, data.getAvatar(), R.drawable.group_chat_round);
        finalViewHolder.tv_local_contact_name.setText(data.getGroupName());

    }

    /**
     * Looks up the four child views of the row layout once. This item fills only the name and the
     * avatar.
     */
    public class ViewHolder {

        public View rootView;


        public CheckBox checkbox_add_member;

        public TextView tv_local_contact_name;

        public AvatarImageView iv_head;
        public RelativeLayout ll_constact;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.checkbox_add_member = (CheckBox) rootView.findViewById(R.id.checkbox_add_member);
            this.tv_local_contact_name = (TextView) rootView.findViewById(R.id.tv_local_contact_name);
            this.iv_head = (AvatarImageView) rootView.findViewById(R.id.iv_head);
            this.ll_constact = (RelativeLayout) rootView.findViewById(R.id.ll_constact);
        }

    }

}
