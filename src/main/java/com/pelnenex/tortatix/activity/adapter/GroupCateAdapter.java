/*
 * Shows a list of group categories in a RecyclerView, each row with the category name taken from a
 * string resource and a tick shown only on the row whose id equals the selected id. The rows are
 * copied in through setGroupCateList, and each bind compares the row's id with mSelectId. A tap
 * only reports the row's id to the registered listener. The tick moves only when setSelectedId is
 * called, which redraws every row.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.model.GroupCate;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

public class GroupCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "GroupCateAdapter";

    private Context mContext;
    /**
     * This is an adapter-owned copy: setGroupCateList replaces its contents and does not keep the
     * caller's list.
     */
    private List<GroupCate> mGroupCateList = new ArrayList<>();

    /**
     * It starts at 0, so until setSelectedId is called, a category whose id is 0 shows the tick.
     */
    private int mSelectId;

    private GroupCateSelectedListener mGroupCateSelectedListener;

    public GroupCateAdapter(Context context) {
        mContext = context;
    }

    public void setGroupCateList(List<GroupCate> groupCateList) {
        // A null list leaves the current rows unchanged instead of clearing them.
        if (groupCateList == null) {
            PalLog.d(TAG, "setGroupCateList groupCateList is null>error!");
            return;
        }
        // No change notification is sent here, so the rows redraw only on a later notify call,
        // such as the one in setSelectedId.
        mGroupCateList.clear();
        mGroupCateList.addAll(groupCateList);
    }

    public int getSelectedId() {
        return mSelectId;
    }

    public void setSelectedId(int selectedId) {
        this.mSelectId = selectedId;
        // Every row is rebound because both the previously selected row and the new one need their
        // tick visibility changed.
        notifyDataSetChanged();
    }

    public void setGroupCateSelectedListener(GroupCateSelectedListener groupCateSelectedListener) {
        this.mGroupCateSelectedListener = groupCateSelectedListener;
    }

    @Override
    public int getItemCount() {
        return mGroupCateList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupCateViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_group_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GroupCateViewHolder.
        GroupCate groupCate = mGroupCateList.get(position);
        ((TypeAbstractViewHolder<GroupCate>) holder).bindHolder(groupCate, mGroupCateList, position);
    }

    public interface GroupCateSelectedListener {
        void onSelected(int id);
    }

    private class GroupCateViewHolder extends TypeAbstractViewHolder<GroupCate> {

        private RelativeLayout mContentLayout;
        private TextView mGroupCateTextView;
        private ImageView mGroupCateSelectedImageView;

        public GroupCateViewHolder(View itemView) {
            super(itemView);
            mContentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            mGroupCateTextView = (TextView) itemView.findViewById(R.id.tv_group_cate);
            mGroupCateSelectedImageView = (ImageView) itemView.findViewById(R.id.iv_group_cate_selected);
        }

        @Override
        public void bindHolder(GroupCate itemData, List<GroupCate> groupCateList, int position) {
            // The id is captured as final so the click listener reports the id of the item bound
            // at this time; a rebind installs a new listener with the new id.
            final int id = itemData.getId();
            int groupCateNameResId = itemData.getGroupCateNameResId();
            mGroupCateTextView.setText(groupCateNameResId);
            // GONE rather than INVISIBLE, so unselected rows keep no space for the tick.
            mGroupCateSelectedImageView.setVisibility(id == mSelectId ? View.VISIBLE : View.GONE);

            mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener a tap does nothing.
                    if (mGroupCateSelectedListener != null) {
                        mGroupCateSelectedListener.onSelected(id);
                    }
                }
            });
        }
    }

}
