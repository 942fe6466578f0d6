/*
 * Shows group members in a RecyclerView, each row bound by a SelectGroupMemberViewHolder that gets
 * the item, the whole list and its position. The adapter keeps its own copy of the list and a map
 * from sort letter to first position, which the owning screen fills through getmSortLetterMap.
 * After setGroupUserRelateList the caller must call notifyDataSetChanged itself.
 */
package com.pelnenex.tortatix.activity.group.member;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectGroupMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private List<GroupUserRelate> groupUserRelateList = new ArrayList<>();
    private HashMap<String, Integer> mSortLetterMap = new HashMap<>();

    public SelectGroupMemberListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return groupUserRelateList == null ? 0 : groupUserRelateList.size();
    }

    /**
     * Returns the mapped first position for a letter, or -1 for a null or empty letter or one not
     * in the map.
     */
    public int getPositionForSection(String letter) {
        if (TextUtils.isEmpty(letter)) {
            return -1;
        }

        if (mSortLetterMap.containsKey(letter)) {
            return mSortLetterMap.get(letter);
        }

        return -1;
    }

    public HashMap<String, Integer> getmSortLetterMap() {
        return mSortLetterMap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupUserRelate data = groupUserRelateList.get(position);
        final SelectGroupMemberViewHolder normalViewHolder = (SelectGroupMemberViewHolder) viewHolder;
        normalViewHolder.bindHolder(data, groupUserRelateList,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int p) {
        // The listener is handed over here, so rows created before setOnItemClickListener keep the
        // old one.
        return new SelectGroupMemberViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_select_group_member, viewGroup, false), onItemClickListener, this);
    }

    /**
     * Copies the items into the adapter's own list; the argument must not be null, and no change
     * notification is sent.
     */
    public void setGroupUserRelateList(List<GroupUserRelate> list) {
        this.groupUserRelateList.clear();
        this.groupUserRelateList.addAll(list);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        boolean onItemClick(GroupUserRelate info, int position);
    }
}
