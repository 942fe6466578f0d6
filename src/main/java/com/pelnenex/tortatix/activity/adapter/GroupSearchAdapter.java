/*
 * Shows group search results in a RecyclerView, each row with a group avatar, a name and a
 * checkbox, and either reports taps or takes part in picking users and groups. In normal mode a
 * tap is passed straight to the OnItemClickListener. In select mode the shared SelectUserMemory
 * decides several things for each row. It decides whether picking happens inside a group, in which
 * case a tap opens the member picker for that group. It also decides whether the item is locked,
 * whether its checkbox is usable, and whether a tap replaces the whole selection with this group.
 * Otherwise a tap toggles the group through SelectUserDealCheckedPresenter, whose callback redraws
 * the checkbox and posts an EBRefreshSelectUser event.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.activity.group.member.SelectMultiGroupMemberActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class GroupSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GroupCategoryCommonPojo> mGroupCategoryCommonPojoList;
    private boolean isSelectMode; //多选模式
    private OnItemClickListener mOnItemClickListener;

    /**
     * Read from SelectUserMemory only when select mode is switched on; switching it off leaves the
     * last value in place.
     */
    private boolean selectMemberInGroup = false; //选择群成员

    public GroupSearchAdapter(Context context) {
        this.mContext = context;
        mGroupCategoryCommonPojoList = new ArrayList<>();
    }

    public void setData(List<GroupCategoryCommonPojo> groupCategoryCommonPojoList) {
        // A null argument just clears the list. No change notification is sent, so callers refresh
        // the adapter themselves.
        mGroupCategoryCommonPojoList.clear();
        if (groupCategoryCommonPojoList != null) {
            mGroupCategoryCommonPojoList.addAll(groupCategoryCommonPojoList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setSelectMode(boolean selectMode) {
        this.isSelectMode = selectMode;
        if (selectMode) {
            this.selectMemberInGroup = SelectUserMemory.isCanSelectMemberInGroup(); //标记进入多选是选人模式，且是群内选人
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GroupCategoryCommonPojo groupCategoryCommonPojo, int position);
    }

    @Override
    public int getItemCount() {
        return mGroupCategoryCommonPojoList == null ? 0 : mGroupCategoryCommonPojoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupSearchViewHolder(mContext, LayoutInflater.from(mContext)
                .inflate(R.layout.item_group_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupCategoryCommonPojo groupCategoryCommonPojo = mGroupCategoryCommonPojoList.get(position);
        ((GroupSearchViewHolder) holder)
                .bindHolder(groupCategoryCommonPojo, mGroupCategoryCommonPojoList, position);
    }

    /**
     * Sets the check state first, then the visibility. The box is GONE whenever SelectUserMemory
     * reports current select status 1. Otherwise it is VISIBLE if the item can be selected, or
     * INVISIBLE if not, which keeps its space in the row.
     */
    private void setChecked(CheckBox checkBox, boolean checked, boolean isCanSeleted) {
        if (checked) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        if (SelectUserMemory.getsCurrentSelectStatus() == 1) {
            checkBox.setVisibility(View.GONE);
            return;
        }

        if (isCanSeleted) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.INVISIBLE);

        }
    }

    public class GroupSearchViewHolder extends TypeAbstractViewHolder<GroupCategoryCommonPojo> {

        private Context mContext;
        private RelativeLayout mContentLayout;
        private AvatarImageView mShapedImageView;
        private TextView mNameTextView;
        private CheckBox mCheckBox;

        public GroupSearchViewHolder(Context context, View itemView) {
            super(itemView);

            this.mContext = context;

            mContentLayout = (RelativeLayout) itemView.findViewById(R.id.group_content_layout);
            mShapedImageView = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            mNameTextView = (TextView) itemView.findViewById(R.id.id_tv_name);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.group_category_check_box);
            // The box takes no clicks itself, so every toggle goes through the row's click
            // listener below.
            mCheckBox.setClickable(false);
        }

        @Override
        public void bindHolder(final GroupCategoryCommonPojo itemData,
                               List<GroupCategoryCommonPojo> groupCategoryCommonPojoList,
                               final int position) {
            if (itemData == null) {
                return;
            }

            final String headUrl = itemData.getHeadurl();
            final String name = itemData.getName();

            // group_chat_round is passed as the default image for the group avatar.
            ImageLoaderUtils.withAvatarImageDefaultByImageResource(mContext, mShapedImageView,
                    headUrl, R.drawable.group_chat_round);
            mNameTextView.setText(name);

            if (isSelectMode) {
                if (selectMemberInGroup) {
                    mCheckBox.setVisibility(View.GONE);
                } else {
                    mCheckBox.setBackground(mContext.getResources().getDrawable(R.drawable.selector_checkbox_add_member));
                    // Items that SelectUserMemory says cannot be cancelled are drawn at half
                    // opacity, and the same check blocks their taps in the click listener.
                    if (!SelectUserMemory.isCanCelable(itemData.getId())) {
                        mContentLayout.setAlpha(0.5f);
                    } else {
                        mContentLayout.setAlpha(1.0f);
                    }
                    // The box is usable only if the group allows sending messages and its member
                    // count is within the SelectUserMemory limit. For example, a muted group with
                    // isSelect true shows a checked but INVISIBLE box.
                    setChecked(mCheckBox, itemData.isSelect, itemData.isCanSendMsg() && !SelectUserMemory.isGroupMemberNumTooBig(itemData.getMemberCount()));
                }
            }

            mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In normal mode the tap is only reported, with the position captured at bind
                    // time.
                    if (!isSelectMode && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemData, position);
                        return;
                    }

                    if (selectMemberInGroup) {//群内多选
                        // Opens the multi-member picker for this group instead of toggling the
                        // row.
                        SelectMultiGroupMemberActivity.gotoThisPageWhenInSelectInner(mContext, itemData.getId());
                    } else {
                        // Locked items are logged and ignored, matching their half-opacity drawing
                        // in bindHolder.
                        if (!SelectUserMemory.isCanCelable(itemData.getId())) {
                            PalLog.e("GroupSearchAdapter", " can't be canceled code:" + itemData.getId());
                            return;
                        } else { //不可取消的用户，在选择列表中禁选
                            // Non-group items go straight to the listener with no change to the
                            // selection.
                            if (!itemData.isGroup()) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(itemData, position);
                                }
                                return;
                            }
                            // Groups that don't allow sending show a toast and stay unselected.
                            if (!itemData.isCanSendMsg()) {
                                Toast.makeText(mContext, mContext.getString(R.string.group_mute_sendmsg), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // This is the same member-count limit that makes the checkbox INVISIBLE in
                        // bindHolder.
                        if (SelectUserMemory.isGroupMemberNumTooBig(itemData.getMemberCount())) {
                            PalLog.e("GroupSearchAdapter", "bindHolder:select group member num is bigger!");
                            return;
                        }

                        // When isShowMultiSelect() returns true, the whole selection is cleared
                        // and replaced by this one group, and the listener is notified. The
                        // checkbox is not toggled in this branch.
                        if (SelectUserMemory.isShowMultiSelect()) {
                            //如果是单选，先清空之前选择的人，再可以选择其他人
                            SelectUserMemory.clearSelectUser();
                            User user = new User();
                            user.setCode(itemData.getId());
                            user.setUsername(itemData.getName());
                            user.isGroup = 1;
                            SelectUserMemory.addSelectUser(user);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(itemData, position);
                            }
                            return;
                        }

                        // The direction comes from the box's current state: an unchecked box means
                        // add and a checked box means remove.
                        final boolean isAdd = !mCheckBox.isChecked();

                        final User user = new User();
                        user.setCode(itemData.getId());
                        user.setUsername(itemData.getName());
                        // isGroup is set to 1 for the group added here, as in the branch above.
                        user.isGroup = 1;

                        // The presenter reports the resulting state through onChecked. The box is
                        // redrawn from that value, not from isAdd, and EBRefreshSelectUser carries
                        // 3, the group id and that state to subscribers.
                        SelectUserDealCheckedPresenter.SelectUserDealCheckedView view = new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
                            @Override
                            public void onChecked(boolean checked) {
                                // Here visibility depends only on isCanSendMsg, not on the
                                // member-count limit used in bindHolder.
                                setChecked(mCheckBox, checked, itemData.isCanSendMsg());
                                EventBus.getDefault().post(new EBRefreshSelectUser(3, itemData.getId(), checked));
                            }
                        };
                        new SelectUserDealCheckedPresenter(view)
                                .dealItemSelect(isAdd, user);
                    }
                }
            });
        }
    }
}
