/*
 * Lists each member's read state for a message, using ChatMsg.Body.MarkRead entries from a list
 * passed to the constructor. getView reuses recycled rows through a ViewHolder tag. It shows each
 * entry's name, a read or unread label in its own colour, and an arrow when the entry's arrow flag
 * is set. The adapter keeps the caller's list reference, so later changes to that list show up the
 * next time the list view redraws.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.List;

public class MarkReadAdapter extends BaseAdapter {

    private List<ChatMsg.Body.MarkRead> mReadList;
    private Context mContext;

    class ViewHolder {
        TextView nameTextView;
        TextView stateTextView;
        ImageView arrowMsgRead;
    }

    public MarkReadAdapter(Context context, List<ChatMsg.Body.MarkRead> read) {
        mContext = context;
        mReadList = read;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView do not check for null, so they rely on
        // being called only for positions below this count.
        return mReadList == null ? 0 : mReadList.size();
    }

    @Override
    public Object getItem(int index) {
        return mReadList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // A row is inflated and its three views looked up only when there is no recycled row;
        // otherwise the holder comes from the recycled row's tag.
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_burn_read, null);
            holder.nameTextView = (TextView) view.findViewById(R.id.tv_mem_name);
            holder.stateTextView = (TextView) view.findViewById(R.id.tv_read_state);
            holder.arrowMsgRead = (ImageView) view.findViewById(R.id.id_iv_arrow_msg);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        ChatMsg.Body.MarkRead mr = mReadList.get(index);
        String name = mr.getName();
        boolean isReadMsg = mr.isRead();

        // An empty or null name is set as blank text, so a recycled row does not keep showing an
        // earlier member's name.
        if (!TextUtils.isEmpty(name)) {
            holder.nameTextView.setText(name);
        } else {
            holder.nameTextView.setText("");
        }
        if (isReadMsg) {
            holder.stateTextView.setText(mContext.getString(R.string.has_read));
            holder.stateTextView.setTextColor(mContext.getResources().getColor(R.color.fire_has_burned));
        } else {
            holder.stateTextView.setText(mContext.getString(R.string.un_read));
            holder.stateTextView.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout is the same
        // whether or not the arrow shows.
        holder.arrowMsgRead.setVisibility(mr.isArrowAlert() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
