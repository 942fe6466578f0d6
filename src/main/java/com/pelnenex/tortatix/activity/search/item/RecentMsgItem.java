/*
 * Shows a recent chat entry as a search row in the shared contact layout. bindView reuses a
 * ViewHolder kept in the view's tag and sets the chatroom name. It then chooses the avatar style
 * from the chatroom type: group chats load an image with a group fallback, and type 0 uses a
 * text-based avatar on a colour looked up from the chatroom id.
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
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

public class RecentMsgItem extends AdapterItem<RecentMsgPojo> {

    public RecentMsgItem(RecentMsgPojo data) {
        super(data);
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_chat_search_local_contact, null);
    }

    @Override
    protected void bindView(View view, RecentMsgPojo data) {
        // The pojo is read without a null check, so the item must be built with non-null data.
        ViewHolder viewHolder = null;
        Object tag = view.getTag();
        if((tag != null) && (tag instanceof ViewHolder)) {
            viewHolder = (ViewHolder)tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        //数据生成
        final String originId = data.getChatroomId();
        final String name = data.getChatroomName();
        final int type = data.getChatroomType();//单聊是0，其他是群聊

        viewHolder.tv_local_contact_name.setText(name);

        //头像处理
        if (type != 0) {
            // Any non-zero type takes this branch and loads the avatar with the round group
            // drawable as the default.
            ImageLoaderUtils.withAvatarImageDefaultByImageResource(view.getContext(), viewHolder.iv_head, data.getAvatar(), R.drawable.group_chat_round);
        } else {
            // Type 0 looks up a background colour from the chatroom id and passes it, with the
            // name, to the text-based avatar helper.
            int bgColor = ImageLoaderUtils.checkContactBgColorByCode(view.getContext(), originId);
            ImageLoaderUtils.withAvatarImageDefaultByText(view.getContext(), viewHolder.iv_head, data.getAvatar(), name, bgColor);
        }

    }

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
