/*
 * Attaches a row in the shared contact layout to a list of ChatMsg. bindView only makes sure a
 * ViewHolder is cached in the view's tag and writes a debug log. It sets none of the row's widgets
 * from the messages, so the row shows whatever the layout or an earlier bind left there.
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
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

public class SearchChatRoomMsgItem extends AdapterItem<List<ChatMsg>>{

    public SearchChatRoomMsgItem(List<ChatMsg> data) {
        super(data);
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_chat_search_local_contact, null);
    }

    @Override
    protected void bindView(View view, List<ChatMsg> data) {
        // The tag is reused when it already holds this class's holder. Otherwise a new holder is
        // made and stored, so the lookups run once per view.
        Object tag = view.getTag();
        ViewHolder viewHolder = null;
        if (tag != null && tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        // The log line is written only when ListUtil.isListAvailable accepts the list. The list's
        // contents are never read.
        if (ListUtil.isListAvailable(data)) {
            PalLog.d("SearchChatRoomMsgItem", "bindView  chatMsgList->error");
        }
    }

    /**
     * Private, unlike the holders in the other items, so only this class can reach it. It caches
     * the same four child views of the row.
     */
    private class ViewHolder {
        public View view;


        public CheckBox checkbox_add_member;

        public TextView tv_local_contact_name;

        public AvatarImageView iv_head;
        public RelativeLayout ll_constact;

        public ViewHolder(View view) {
            this.view=view;
            this.checkbox_add_member = (CheckBox) view.findViewById(R.id.checkbox_add_member);
            this.tv_local_contact_name = (TextView) view.findViewById(R.id.tv_local_contact_name);
            this.iv_head = (AvatarImageView) view.findViewById(R.id.iv_head);
            this.ll_constact = (RelativeLayout) view.findViewById(R.id.ll_constact);
        }
    }

}
