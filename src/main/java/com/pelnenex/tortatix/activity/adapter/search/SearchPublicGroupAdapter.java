/*
 * Shows public group search results in a RecyclerView. setData refills the adapter's own list,
 * onCreateViewHolder inflates one row layout for every item, and onBindViewHolder passes the group
 * at each position to PublicGroupViewHolder. Each row shows the group name, a member line with the
 * member count highlighted, and the avatar. It also shows a status button whose text, background
 * and click action depend on two things: whether the user is already a member, and whether the
 * group is full. setData does not notify the RecyclerView, so the caller has to refresh it after
 * changing the data.
 */
package com.pelnenex.tortatix.activity.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GroupProfileActivity;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

public class SearchPublicGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SearchPublicGroupAdapter";

    private Context mContext;
    /**
     * Owned by the adapter and created in the constructor. setData copies element references into
     * it rather than keeping the caller's list, so later changes to the caller's list do not show
     * up here.
     */
    private List<Group> mSearchGroupList;

    public SearchPublicGroupAdapter(Context mContext) {
        this.mContext = mContext;
        mSearchGroupList = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return mSearchGroupList == null ? 0 : mSearchGroupList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns a PublicGroupViewHolder for every view
        // type, and that holder extends TypeAbstractViewHolder.
        final Group dataModel = mSearchGroupList.get(position);
        ((TypeAbstractViewHolder) holder).bindHolder(dataModel, mSearchGroupList, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        View groupItem = LayoutInflater.from(mContext)
                .inflate(R.layout.item_search_public_group_item, parent, false);
        return new PublicGroupViewHolder(groupItem);
    }


    public void setData( List<Group> list) {
        // Clearing comes before the empty check, so a null or empty argument leaves the adapter
        // with no rows instead of keeping the previous results.
        mSearchGroupList.clear();

        if (list == null || list.size() == 0) {
            PalLog.d(TAG, "setData");
            return;
        }

        mSearchGroupList.addAll(list);
    }


    private class PublicGroupViewHolder extends TypeAbstractViewHolder<Group> {

        public AvatarImageView mGroupHeadView;
        public TextView mGroupNameView;
        public TextView mGroupMemberView;
        public TextView mGroupItemStatusView;

        @Override
        public void bindHolder(final Group dataModel,  List<Group> dataModelList, int pos) {

            final boolean isGroupmember;
            final boolean isGroupFull;

            mGroupNameView.setText(dataModel.getGroupName());


            //set group member name
            mGroupMemberView.setText(dataModel.getSearchGroupMemberShow());

            // The count is turned into a string by appending "" (for example 12 becomes "12") and
            // is coloured inside the member text with the theme colour through
            // CommonUtil.getSpannableString.
            mGroupMemberView.setText(CommonUtil.getSpannableString(mContext.getResources()
                    .getColor(R.color.calendar_selected_theme_color), dataModel.getSearchGroupMemberShow(), dataModel.getMemberCount() + ""));

            ImageLoaderUtils.withAvatarImageDefaultByImageResource(mContext,
                    mGroupHeadView, dataModel.getAvatar(), R.drawable.group_chat_round);


            mGroupItemStatusView.setOnClickListener(null);

            // Both flags are computed once per bind and captured by the click listener below, so a
            // click acts on the state the row was bound with. Example: memberCount 200 with
            // memberlimit 200 counts as full, while 199 does not.
            isGroupmember = dataModel.getIs_group_member() == 1;
            isGroupFull = dataModel.getMemberCount() >= dataModel.getMemberlimit();


            // Membership is checked first, so a member sees "joined" even when the group is full.
            // Only non-members see the gray "full" button or the blue "join" button.
            if (isGroupmember) {
                mGroupItemStatusView.setText(mContext.getString(R.string.has_joined));
                mGroupItemStatusView.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.group_shape_round_blue_button));
            } else {

                if (isGroupFull) {
                    mGroupItemStatusView.setText(mContext.getString(R.string.group_full));
                    mGroupItemStatusView.setBackground(mContext.getResources()
                            .getDrawable(R.drawable.group_shape_round_gray_button));
                } else {
                    mGroupItemStatusView.setText(mContext.getString(R.string.join));
                    mGroupItemStatusView.setBackground(mContext.getResources()
                            .getDrawable(R.drawable.group_shape_round_blue_button));
                }
            }

            // A member opens the group chat. A non-member of a group that is not full opens the
            // group profile, passing as the last argument whether adding members skips
            // verification. A non-member of a full group only gets a toast.
            mGroupItemStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isGroupmember) {
                        GroupChatActivity.gotoGroupChatActi(mContext, dataModel.getGroupType(),
                                dataModel.getGroupId(), dataModel.getGroupName());
                    } else {
                        if (!isGroupFull) {
                            GroupProfileActivity.gotoThisPage(mContext,
                                    dataModel.getGroupId(), dataModel.getGroupName(),
                                    dataModel.getAvatar(), 1, dataModel.getGroupCate(),
                                    2, "", "", !Group.isAddMemberNeedVerify(dataModel.getGroupConfig()));
                        } else {
                            CommonToast.showToast(mContext.getString(R.string.group_full_tip));
                        }
                    }
                }
            });
        }

        /**
         * Views are looked up once when the holder is created, and bindHolder reuses them on every
         * bind.
         */
        public PublicGroupViewHolder(View itemView) {
            super(itemView);
            mGroupHeadView = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            mGroupNameView = (TextView) itemView.findViewById(R.id.id_tv_name);
            mGroupMemberView = (TextView) itemView.findViewById(R.id.id_tv_dept);
            mGroupItemStatusView = (TextView) itemView.findViewById(R.id.btn_group_item);
        }


    }




}
