/*
 * Adapter for a group member list. setGroupUserRelateList copies the members into the adapter's
 * own list, and a GroupMemberViewHolder binds each row, holding the click listener and a reference
 * back to this adapter. mSortLetterMap maps a section letter to the position of a row that carries
 * it. Both getPositionForSection and the view holders fill the map as they bind header rows, so it
 * holds only letters already looked up or bound.
 */
package com.pelnenex.tortatix.activity.adapter.group.groupsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<GroupUserRelate> groupUserRelateList;
    private OnItemClickListener onItemClickListener;
    private HashMap<String, Integer> mSortLetterMap = new HashMap<>();
    private Context mContext;
    public interface OnItemClickListener {
        void onItemClick(GroupUserRelate groupUserRelate, int pos);
    }

    public GroupMemberListAdapter(Context context) {
        super();
        groupUserRelateList = new ArrayList<>();
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return groupUserRelateList == null? 0: groupUserRelateList.size();
    }

    /**
     * 获取对应索引的位置
     */
    public int getPositionForSection(String sortLetter) {

        // A linear scan that returns the first row whose sortLetters equals the given letter and
        // caches that position in the map. It returns -1 when no row matches. For example, letters
        // [A, A, C] give 2 for C and -1 for B.
        for (int position = 0; position < getItemCount(); position++) {
            String sortStr = groupUserRelateList.get(position).sortLetters;
            if (sortStr.equals(sortLetter)) {
                getmSortLetterMap().put(sortLetter, position);
                return position;
            }
        }
        return -1;
    }

    public HashMap<String, Integer> getmSortLetterMap() {
        return mSortLetterMap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GroupUserRelate groupUserRelate = groupUserRelateList.get(position);
        GroupMemberViewHolder groupMemberViewHolder = (GroupMemberViewHolder)holder;
        groupMemberViewHolder.bindHolder(groupUserRelate,groupUserRelateList,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed over when a holder is created, so setOnItemClickListener must run
        // before rows are created for those holders to use it.
        return new GroupMemberViewHolder(mContext,
                LayoutInflater.from(mContext)
                        .inflate(R.layout.item_group_member, parent, false),
                onItemClickListener,this);
    }

    public void setGroupUserRelateList(List<GroupUserRelate> groupUserRelateList) {
        // The items are copied into the adapter's own list instead of keeping the caller's list;
        // no change notification is sent here.
        this.groupUserRelateList.clear();
        this.groupUserRelateList.addAll(groupUserRelateList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
