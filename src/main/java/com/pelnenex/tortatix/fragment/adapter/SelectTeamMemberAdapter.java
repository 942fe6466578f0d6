/*
 * Shows a mixed list of departments (TeamCategoryInfo) and users (TeamUserInfo) for picking
 * people, with a separate row layout and holder for each item type. newView inflates a row and
 * creates a holder whose initView stores itself as the view tag, and bindView takes that tag and
 * calls bindHolder with the item. Member rows read and change the selection kept in
 * SelectUserMemory. A click either replaces that selection with one user and calls the user
 * listener, or toggles the user through SelectUserDealCheckedPresenter and then posts an
 * EBRefreshSelectUser event carrying parentDeptID. Department rows only pass their clicks to the
 * OnTeamItemClickListener.
 */
package com.pelnenex.tortatix.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.MyBaseAdapter;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.inter.team.OnTeamItemClickListener;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.model.team.TeamUserInfo;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

import de.greenrobot.event.EventBus;

/**
 * 群组通讯录
 */
public class SelectTeamMemberAdapter extends MyBaseAdapter<Object> {

    /**
     * Type codes returned by getItemViewType. Android requires them to lie between 0 and
     * getViewTypeCount minus 1, which these values do.
     */
    public static final int ITEM_TYPE_DEPARTMENT = 0;
    public static final int ITEM_TYPE_MEMBER = 1;

    /**
     * Its length is the view type count reported to the list, so each type code must appear here
     * exactly once.
     */
    public int[] typArr = {ITEM_TYPE_DEPARTMENT, ITEM_TYPE_MEMBER};
    private OnTeamItemClickListener itemClickListener;
    private OnUserItemClickListenter userItemClickListener;
    /**
     * Department id put into every EBRefreshSelectUser event that a member row of this adapter
     * posts.
     */
    private String parentDeptID;

    public SelectTeamMemberAdapter(Context context, String parentDeptID) {
        super(context);
        this.parentDeptID = parentDeptID;
    }

    /**
     * 设置 checkbox的状态
     *
     * @param isCheckFlag       是否是选中状态
     */
    private void setChecked(CheckBox addMemberCheckBox, LinearLayout ll, boolean isCheckFlag) {
        if (isCheckFlag) {
            addMemberCheckBox.setChecked(true);
        } else {
            addMemberCheckBox.setChecked(false);
        }
        // Status 1 removes the checkbox with GONE whatever its checked value. Any other status
        // shows it.
        if (SelectUserMemory.getsCurrentSelectStatus() == 1) {
            addMemberCheckBox.setVisibility(View.GONE);
        } else {
            addMemberCheckBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindView(View view, int position, Object object) {
        // The holder is the one initView stored as the view tag. A null item is only logged, so
        // the row keeps whatever it showed before.
        AbstractViewHolder holder = (AbstractViewHolder) view.getTag();
        if (null == object) {
            PalLog.e("SelectTeamMemberAdapter", "bindView:data is null>error!");
            return;
        }
        holder.bindHolder(object, position);
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        // The ID comes from the item's hashCode rather than its position, and a null item maps to
        // 0.
        return null == item ? 0 : item.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Member is the default, so an item that is neither a TeamCategoryInfo nor a TeamUserInfo,
        // including null, reports the member type.
        int itemType = ITEM_TYPE_MEMBER;
        if (item instanceof TeamCategoryInfo) {
            itemType = ITEM_TYPE_DEPARTMENT;
        } else if (item instanceof TeamUserInfo) {
            itemType = ITEM_TYPE_MEMBER;
        }
        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        return typArr.length;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup container, Object object) {
        View view = null;
        // The type is worked out again from the position, so the inflated layout and the holder
        // match the item at that position.
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_DEPARTMENT) {
            PalLog.d("SelectTeamMemberAdapter", "newView:create Department view!");
            // With attachToRoot set to false, the row gets the parent's layout params but is not
            // added to the parent; the list adds it itself.
            view = mInflater.inflate(R.layout.item_select_team_member_info_list, container, false);
            DepartmentViewHolder holder = new DepartmentViewHolder();
            // initView sets this holder as the view's tag; bindView reads that tag to bind the
            // item.
            holder.initView(view);
        } else if (type == ITEM_TYPE_MEMBER) {
            PalLog.d("SelectTeamMemberAdapter", "newView:create UserDeptRelate view!");
            view = mInflater.inflate(R.layout.item_select_department_user_info_list, container, false);
            MemberViewHolder holder = new MemberViewHolder();
            holder.initView(view);
        } else {
            // getItemViewType only returns the two known codes, so this branch is not reached; it
            // would return a null view.
            PalLog.e("SelectTeamMemberAdapter", "newView type >error!");
        }

        return view;
    }

    public void setItemClickListener(OnTeamItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setUserItemClickListener(OnUserItemClickListenter userItemClickListener) {
        this.userItemClickListener = userItemClickListener;
    }

    public class DepartmentViewHolder extends AbstractViewHolder<TeamCategoryInfo> {
        LinearLayout llTeamIteam;
        AvatarImageView ivHead;
        TextView teamName;
        TextView teamIdentity;
        ImageView teamMemberRightArrow;
        TextView teamMemberNum;
        CheckBox cbAddmember;

        DepartmentViewHolder() {

        }

        /**
         * Wraps the count in parentheses, for example 12 becomes "(12)".
         */
        private String getStaffNumString(int staffNum) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("(");
            stringBuilder.append(staffNum);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }

        public View initView(View view) {
            ivHead = (AvatarImageView) view.findViewById(R.id.id_rv_team_head);
            teamName = (TextView) view.findViewById(R.id.id_tv_team_name);
            teamIdentity = (TextView) view.findViewById(R.id.id_tv_team_identity);
            llTeamIteam = (LinearLayout) view.findViewById(R.id.id_rl_team_iteam);
            teamMemberRightArrow = (ImageView) view.findViewById(R.id.id_iv_team_member_right_arrow);
            teamMemberNum = (TextView) view.findViewById(R.id.id_tv_team_member_num);
            cbAddmember = (CheckBox) view.findViewById(R.id.checkbox_add_member);
            view.setTag(this);
            return view;
        }

        @Override
        public void bindHolder(final TeamCategoryInfo dataModel, final int index) {
            PalLog.d("SelectTeamMemberAdapter", "bindHolder:DepartmentViewHolder view!");
            ImageLoaderUtils.loadPicWithDefault(ivHead, dataModel.getDeptAvatar(), dataModel.getDefaultAvatarRes());
            teamName.setText(dataModel.getDeptName());
            // A count of 0 or less hides the label. A department with 5 staff shows "(5)", while
            // an empty one shows nothing.
            if (dataModel.getNumber() > 0) {
                teamMemberNum.setVisibility(View.VISIBLE);
                teamMemberNum.setText(getStaffNumString(dataModel.getNumber()));
            } else {
                teamMemberNum.setVisibility(View.GONE);

            }
            // Department rows never show a visible checkbox. Status 1 removes it, and any other
            // status makes it INVISIBLE, which still keeps its space in the row.
            if (SelectUserMemory.getsCurrentSelectStatus() == 1) {
                cbAddmember.setVisibility(View.GONE);
            } else {
                cbAddmember.setVisibility(View.INVISIBLE);
            }
            // Every bind sets a new listener, replacing the one from the recycled row's previous
            // item, so a click reports the current index and department.
            llTeamIteam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onDeptItemClick(index, dataModel);
                    }
                }
            });
        }
    }

    /**
     * 部门下用户信息holder
     */
    public class MemberViewHolder extends AbstractViewHolder<TeamUserInfo> {
        LinearLayout llItem;
        AvatarImageView ivHead;
        TextView userName;
        CheckBox cbAddmember;

        MemberViewHolder() {

        }

        public View initView(View view) {
            ivHead = (AvatarImageView) view.findViewById(R.id.id_rv_department_user_head);
            userName = (TextView) view.findViewById(R.id.id_tv_department_user_name);
            llItem = (LinearLayout) view.findViewById(R.id.id_rl_department_user_item);
            cbAddmember = (CheckBox) view.findViewById(R.id.checkbox_add_member);

            view.setTag(this);
            return view;
        }

        @Override
        public void bindHolder(final TeamUserInfo dataModel, final int index) {
            PalLog.d("SelectTeamMemberAdapter", "bindHolder:MemberViewHolder view!");

            // A color index is derived from the user code and passed, together with the username,
            // to the text-based avatar loader.
            int collorBgIndex = ImageLoaderUtils.checkContactBgColorByCode(MyAppApplication.getContext(), dataModel.getCode());
            ImageLoaderUtils.withAvatarImageDefaultByText(
                    MyAppApplication.getContext(),
                    ivHead,
                    dataModel.getAvatar(),
                    dataModel.getUsername(),
                    collorBgIndex
            );
            // The checkbox only displays state. Taps are handled by llItem's listener, which
            // decides the new value.
            cbAddmember.setClickable(false);

            // When the row's code equals the logged-in user's code, the name is built by
            // User.getShowSelfMeWithName.
            if (dataModel.getCode().equals(MemoryMgr.getInstance().getSelfCode())) {
                userName.setText(User.getShowSelfMeWithName(MyAppApplication.getContext(), dataModel.getUsername()));
            } else {
                userName.setText(dataModel.getUsername());
            }

            // A member that can't be cancelled is always shown as checked, even when it is not in
            // the selection list.
            setChecked(cbAddmember, llItem, SelectUserMemory.isInList(dataModel.getCode()) || !SelectUserMemory.isCanCelable(dataModel.getCode()));
            cbAddmember.setBackground(mContext.getResources().getDrawable(R.drawable.selector_checkbox_add_member));
            // Members that can't be cancelled are dimmed to half opacity. Otherwise alpha is set
            // back to 1, because a recycled row keeps its previous alpha.
            if (!SelectUserMemory.isCanCelable(dataModel.getCode())) {
                llItem.setAlpha(0.5f);
            } else {
                llItem.setAlpha(1);
            }
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on members that can't be cancelled are ignored, in line with their
                    // dimmed, forced-checked look.
                    if (!SelectUserMemory.isCanCelable(dataModel.getCode())) {
                        PalLog.e("SelectTeamMemberAdapter", " can't be canceled code:" + dataModel.getCode());
                        return;
                    }
                    // In commit-on-click mode the selection is cleared and set to only this user
                    // before the listener is called, and the checkbox is not toggled.
                    if (SelectUserMemory.isCommitWhenClickItem()) {
                        SelectUserMemory.clearSelectUser();
                        User user = new User();
                        user.setCode(dataModel.getCode());
                        user.setUsername(dataModel.getUsername());
                        SelectUserMemory.addSelectUser(user);
                        if (userItemClickListener != null) {
                            userItemClickListener.onItemClick(index, dataModel);
                        }
                    } else {
                        // The requested state is the opposite of what the checkbox shows now. The
                        // presenter's onChecked callback supplies the state that is actually
                        // applied.
                        boolean isCheck = !cbAddmember.isChecked();
                        User user = new User();
                        user.setCode(dataModel.getCode());
                        user.setUsername(dataModel.getUsername());
                        SelectUserDealCheckedPresenter presenter = new SelectUserDealCheckedPresenter(new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
                            @Override
                            public void onChecked(boolean flag) {
                                // The state from the presenter is applied to this row, then
                                // broadcast with type value 2, the user code and parentDeptID.
                                getAdapter().setChecked(cbAddmember, llItem, flag);
                                EventBus.getDefault().post(new EBRefreshSelectUser(2, dataModel.getCode(), flag, parentDeptID));
                            }
                        });
                        presenter.dealItemSelect(isCheck, user);
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter instance, which the anonymous presenter callback uses to
         * reach setChecked.
         */
        final SelectTeamMemberAdapter getAdapter() {
            return SelectTeamMemberAdapter.this;
        }
    }

    /**
     * 列表item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Object pojo, String name, String id);
    }

    /**
     * Called from a member row only in commit-on-click mode, after the selection has been replaced
     * by that single user.
     */
    public interface OnUserItemClickListenter {
        void onItemClick(int position, TeamUserInfo pojo);
    }
}
