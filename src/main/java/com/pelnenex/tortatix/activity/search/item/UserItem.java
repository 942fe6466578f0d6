/*
 * Binds a display-only contact row: the display name and an avatar, with no click handling or
 * checkbox logic. bindView takes the holder from the view tag or creates and caches one, then
 * fills the two views. The avatar prefers the head URL from ImageUrlCache and falls back to the
 * pojo's own avatar.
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
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

public class UserItem extends AdapterItem<UserInDeptPojo> {

    public UserItem(UserInDeptPojo data) {
        super(data);
    }

    @Override
    protected void bindView(View convertView, UserInDeptPojo data) {
        // The holder is cached in the view tag, so lookups happen only on the first bind of each
        // inflated view.
        Object tag = convertView.getTag();
        ViewHolder viewHolder = null;
        if (tag != null && tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        String text = data.getContactShowName();
        viewHolder.tv_local_contact_name.setText(text);
        // The fallback avatar background color is computed from the user code, not from the name.
        int color = ImageLoaderUtils.checkContactBgColorByCode(convertView.getContext(), data.getCode());

        // If reading the cached head URL throws, the catch branch loads the pojo avatar instead;
        // in both branches the text fallback is the username, while the label shows the display
        // name.
        try {
            String url = ImageUrlCache.readUserHead(data.getCode());
            ImageLoaderUtils.withAvatarImageDefaultByText(convertView.getContext(), viewHolder.iv_head, url, data.getUsername(), color);
        } catch (Exception e) {
            ImageLoaderUtils.withAvatarImageDefaultByText(convertView.getContext(), viewHolder.iv_head, data.getAvatar(), data.getUsername(), color);
        }
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        // Same layout as the select rows; with a null parent, the root's layout_* attributes are
        // not applied by this call.
        return inflater.inflate(R.layout.item_chat_search_local_contact, null);
    }

    /**
     * Looks up every view of the shared layout, although bindView fills only the name and the
     * avatar.
     */
    public class ViewHolder {
        public CheckBox checkbox_add_member;
        public View rootView = null;
        public TextView tv_local_contact_name;
        /**
         * 头像
         */
        public AvatarImageView iv_head;

        public RelativeLayout ll_constact;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            // 多选
            this.checkbox_add_member = (CheckBox) rootView.findViewById(R.id.checkbox_add_member);
            // 联系人的名字
            this.tv_local_contact_name = (TextView) rootView.findViewById(R.id.tv_local_contact_name);
            // 头像
            this.iv_head = (AvatarImageView) rootView.findViewById(R.id.iv_head);

            this.ll_constact = (RelativeLayout) rootView.findViewById(R.id.ll_constact);

        }
    }
}
