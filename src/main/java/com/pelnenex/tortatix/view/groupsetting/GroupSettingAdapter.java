/*
 * Feeds a RecyclerView with group members and an add-member entry from one list. Each item's own
 * type value picks the view type. onCreateViewHolder turns that value into the matching holder,
 * and onBindViewHolder hands the item and the shared click listener to the holder's bindHolder.
 * Replacing the list redraws every row. The listener should be set before rows are bound, since
 * holders capture it at bind time.
 */
package com.pelnenex.tortatix.view.groupsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.groupconference.TypeAbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GroupSettingAdapter";

    /**
     * View type values; they must match what getType returns on the list items.
     */
    public static final int GROUP_MEMBER = 0;
    public static final int GROUP_ADD_MEMBER = 1;

    private LayoutInflater mLayoutInflater;
    private List<Group.FrontUser> mList = new ArrayList<>();

    public GroupSettingAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents rather than appending: a null list is ignored, and an empty one clears
     * every row.
     */
    public void addList(List<Group.FrontUser> list) {
        if (list == null) {
            PalLog.d(TAG, "addList 参数list为null");
            return;
        }

        if (mList != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item whose type is 1 is built with the add-member layout.
        return mList.get(position).getType();
    }

    public interface GroupHeadMemberItemClickListener {
        void itemClick(int position, Group.FrontUser headMember);
    }

    private GroupHeadMemberItemClickListener mGroupHeadMemberItemClickListener;
    public void setGroupHeadMemberItemClickListener(GroupHeadMemberItemClickListener listener) {
        mGroupHeadMemberItemClickListener = listener;
    }

    /**
     * Returns the same listener set through setGroupHeadMemberItemClickListener.
     */
    public GroupHeadMemberItemClickListener getConferenceItemClickListener() {
        return mGroupHeadMemberItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case GROUP_MEMBER:
                viewHolder = new GroupMemberViewHolder(mLayoutInflater.inflate(R.layout.item_group_setting_member, parent, false));
                break;
            case GROUP_ADD_MEMBER:
                viewHolder = new GroupAddMemberViewHolder(mLayoutInflater.inflate(R.layout.item_group_setting_add, parent, false));
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(mList.get(position), mGroupHeadMemberItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
