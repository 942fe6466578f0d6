/*
 * Shows the user's groups as rows with an avatar and a name, built on the shared base adapter.
 * newView inflates a row and tags it with a ViewHolder. bindView loads the avatar, with a default
 * group image, and sets the name. It also makes the row open the group chat screen for that
 * group's type, id and name.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortatix.commonlib.views.ShapedImageView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

public class MyGroupListAdapter extends MyBaseAdapter<Group> {


    public MyGroupListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(View v, int position, final Group data) {
        // The holder is read before the null-data check; a null item leaves the row's earlier
        // content and click handler in place.
        ViewHolder holder = (ViewHolder) v.getTag();
        if (data == null) {
            PalLog.e("MyGroupListAdapter", "bindView:data is null>error!");
            return;
        }


        ImageLoaderUtils.loadPicWithDefault(holder.ivHead, data.getAvatar(), R.drawable.group_chat_round);
        holder.groupName.setText(data.getGroupName());
        // The handler is replaced on every bind, so a recycled row opens the group it now shows.
        holder.llGroupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupChatActivity.gotoGroupChatActi(mContext, data.getGroupType(),
                        data.getGroupId(), data.getGroupName());
            }
        });

    }

    @Override
    protected View newView(Context context, int position, ViewGroup vg, Group data) {
        View view = mInflater.inflate(R.layout.item_group_list, vg, false);
        ViewHolder holder = new ViewHolder();
        holder.ivHead = (ShapedImageView) view.findViewById(R.id.id_rv_group_head);
        holder.groupName = (TextView) view.findViewById(R.id.id_tv_group_name);
        holder.llGroupItem = (LinearLayout) view.findViewById(R.id.id_rl_group_item);
        view.setTag(holder);
        return view;
    }

    @Override
    public long getItemId(int position) {
        Group item = getItem(position);
        return item == null ? 0 : item.hashCode();
    }


    public static class ViewHolder {
        ShapedImageView ivHead;
        TextView groupName;
        LinearLayout llGroupItem;

        ViewHolder() {}
    }
}
