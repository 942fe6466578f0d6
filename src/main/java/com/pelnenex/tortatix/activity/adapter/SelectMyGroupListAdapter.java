/*
 * Binds a list of GroupCategoryCommonPojo rows for a selection screen, where each row is either a
 * group or a group category. newView inflates a row and caches its widgets in a ViewHolder.
 * bindView sets the row up by kind and installs a click handler. A tap on a category goes only to
 * the registered listener. A tap on a group either opens the group member picker (in
 * selectMemberInGroup mode), commits a single selection, or toggles the group through
 * SelectUserDealCheckedPresenter and posts an EBRefreshSelectUser event. Selection state, the
 * current mode and the source type are all read from static SelectUserMemory, which
 * SelectUserAdapter also uses.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.tortatix.commonlib.views.ShapedImageView;
import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.group.member.SelectMultiGroupMemberActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

public class SelectMyGroupListAdapter extends MyBaseAdapter<GroupCategoryCommonPojo> {
    /**
     * Optional listener; it may stay null. Category taps notify it, and so do group taps in
     * single-commit mode.
     */
    private OnItemClickListenter clickListenter;

    // 是为了 区别 群成员列表 和 群列表列表
    private boolean selectMemberInGroup;

    /**
     * The flag is fixed for the adapter's lifetime. When true, group rows hide the check box, show
     * the member count after the name, and a tap opens SelectMultiGroupMemberActivity instead of
     * selecting the group.
     */
    public SelectMyGroupListAdapter(Context mContext, boolean selectMemberInGroup) {
        super(mContext);
        this.selectMemberInGroup = selectMemberInGroup;
    }

    /**
     * Stored as the row view's tag by newView and read back by bindView, so bindView only works on
     * views made by newView.
     */
    public static class ViewHolder {
        AvatarImageView ivAvatarHead;
        ShapedImageView shapedImageView;
        TextView groupName;
        RelativeLayout llGroupItem;
        SwipeMenuLayout groupSwipeLayout;
        CheckBox addMember;
        ImageView mCastRight;//加个广播小喇叭
        //是否是机构或者团队
        TextView mGroupGenreTextView;

        ViewHolder() {
        }
    }

    @Override
    protected View newView(Context context, int viewType, ViewGroup viewGroup, GroupCategoryCommonPojo groupCategoryCommonPojo) {
        View convertView = mInflater.inflate(R.layout.item_base_category_group, viewGroup, false);
        final ViewHolder holder = new ViewHolder();

        holder.ivAvatarHead = (AvatarImageView) convertView.findViewById(R.id.iv_avatar_head);

        holder.shapedImageView = (ShapedImageView) convertView.findViewById(R.id.iv_shaped_head);

        holder.groupName = (TextView) convertView.findViewById(R.id.id_tv_name);
        holder.llGroupItem = (RelativeLayout) convertView.findViewById(R.id.group_category_content_layout);
        holder.groupSwipeLayout = (SwipeMenuLayout) convertView.findViewById(R.id.group_category_swipemenu_layout);
        holder.addMember = (CheckBox) convertView.findViewById(R.id.group_category_check_box);


        //加个广播小喇叭
        holder.mCastRight = (ImageView) convertView.findViewById(R.id.group_category_cast_right);

        //是否是机构或者团队
        holder.mGroupGenreTextView = (TextView) convertView.findViewById(R.id.tv_group_genre);

        // The check box ignores its own taps. Its state changes only through setChecked, called
        // from bindView or from the presenter callback after a tap on llGroupItem.
        holder.addMember.setClickable(false);

        // Swiping is turned off, so the swipe menu cannot be opened on this selection screen.
        holder.groupSwipeLayout.setSwipeEnable(false);
        convertView.setTag(holder);
        return convertView;
    }


    @Override
    protected void bindView(View convertView, final int position, final GroupCategoryCommonPojo data) {
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // A null item is logged and skipped, so a recycled view keeps whatever an earlier row
        // bound into it.
        if (null == data) {
            PalLog.e(SelectMyGroupListAdapter.class.getSimpleName(), "bindView:data is null>error!");
            return;
        }

        final String code = data.getId();
        // Reset on every bind because views are recycled. Only group rows can show the label
        // again, through showGroupGenre.
        holder.mGroupGenreTextView.setVisibility(View.GONE);
        if (data.isGroup()) {
            holder.mCastRight.setVisibility(View.GONE);
            holder.shapedImageView.setVisibility(View.GONE);
            holder.ivAvatarHead.setVisibility(View.VISIBLE);
            ImageLoaderUtils.withAvatarImageDefaultByImageResource(mContext, holder.ivAvatarHead,
                    data.getHeadurl(), R.drawable.group_chat_round);

            holder.addMember.setBackground(mContext.getResources().getDrawable(R.drawable.selector_checkbox_add_member));
            // Codes that SelectUserMemory reports as not cancelable are dimmed to half alpha. The
            // click handler also ignores them.
            if (!SelectUserMemory.isCanCelable(code)) {
                holder.llGroupItem.setAlpha(0.5f);
            } else {
                holder.llGroupItem.setAlpha(1f);
            }

            if (selectMemberInGroup) {
                holder.addMember.setVisibility(View.GONE);
            } else {
                boolean select = data.isSelect;
                // The check box is only shown when the group can send messages and its member
                // count is not too big. When needCheckCanSendMsg is false, setChecked ignores this
                // flag.
                setChecked(holder.addMember, select,
                        data.isCanSendMsg() && !SelectUserMemory.isGroupMemberNumTooBig(data.getMemberCount()));
            }
            showGroupGenre(data.getGroupGenre(), holder.mGroupGenreTextView);
        } else {         //群分类
            // Alpha goes back to 1 because this recycled view may have been dimmed by an earlier
            // group row.
            holder.llGroupItem.setAlpha(1f);
            holder.ivAvatarHead.setVisibility(View.GONE);
            holder.mCastRight.setVisibility(View.VISIBLE);

            holder.shapedImageView.setVisibility(View.VISIBLE);
            //设置默认图片
            ImageLoaderUtils.loadPicWithDefault(holder.shapedImageView, data.getHeadurl(), R.drawable.icon_group_category);

            holder.addMember.setVisibility(View.GONE);
        }

        //是否显示人数
        setName(data, holder.groupName, selectMemberInGroup);

        // A new listener is made on each bind and captures this row's position, data and holder.
        holder.llGroupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data.isGroup()) {
                    //群分类:
                    if (clickListenter != null) {
                        clickListenter.onItemClick(position, data);
                    }
                    return;
                }

                if (selectMemberInGroup) {
                    SelectMultiGroupMemberActivity.gotoThisPageWhenInSelectInner(mContext, data.getId());
                    return;
                }

                // The cancelable check comes before the mute and size checks, so locked rows never
                // show the mute toast.
                if (!SelectUserMemory.isCanCelable(code)) {
                    PalLog.e(SelectMyGroupListAdapter.class.getSimpleName(), " can't be canceled code:" + code);
                    return;
                }

                // These checks apply to every source type except 16 and 17. A muted group shows a
                // toast. An oversized group is only logged, with no feedback to the user.
                if (needCheckCanSendMsg()) {
                    if (!data.isCanSendMsg()) {
                        Toast.makeText(mContext, mContext.getString(R.string.group_mute_sendmsg), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (SelectUserMemory.isGroupMemberNumTooBig(data.getMemberCount())) {
                        PalLog.e(SelectMyGroupListAdapter.class.getSimpleName(), "bindView:select group member num is bigger!");
                        return;
                    }
                }

                // In single-commit mode, the previous selection is cleared and replaced by a User
                // built from the group's id and name with isGroup set to 1. The listener then
                // handles the commit.
                if (SelectUserMemory.isCommitWhenClickItem()) {
                    // 单选的时候 要 强制等于1 不能小于1；
                    SelectUserMemory.clearSelectUser();
                    User fakeUser = new User();
                    fakeUser.setCode(data.getId());
                    fakeUser.setUsername(data.getName());
                    fakeUser.isGroup = 1;

                    SelectUserMemory.addSelectUser(fakeUser);
                    if (clickListenter != null) {
                        clickListenter.onItemClick(position, data);
                    }
                } else {
                    // The target state comes from the check box as shown, not from data.isSelect.
                    // The presenter decides whether to apply it and calls onChecked with the
                    // result.
                    boolean checked = !holder.addMember.isChecked();
                    User fakeUser = new User();
                    fakeUser.setCode(data.getId());
                    fakeUser.setUsername(data.getName());
                    fakeUser.isGroup = 1;

                    SelectUserDealCheckedPresenter dealCheckedPresenter = new SelectUserDealCheckedPresenter(new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
                        @Override
                        public void onChecked(boolean isChecked) {
                            // Only canSendMsg is passed here. The member count is not checked
                            // again, unlike the check done in bindView.
                            setChecked(holder.addMember, isChecked, data.isCanSendMsg());

                            // Type 3 marks a group change, carrying the group id and the new
                            // state. SelectUserAdapter posts type 5 for users.
                            EventBus.getDefault().post(new EBRefreshSelectUser(3,
                                    data.getId(), isChecked));
                        }
                    });
                    dealCheckedPresenter.dealItemSelect(checked, fakeUser);
                }
            }
        } );

    }

    //除选择我的团队和选择我的机构外，该步操作均可去掉限制
    private boolean needCheckCanSendMsg() {
        // Returns false only when sFromType is 16 or 17. For those two types, muted and oversized
        // groups stay selectable.
        return SelectUserMemory.sFromType != 17
                && SelectUserMemory.sFromType != 16;
    }


    /**
     * When the current select status is 1, the box is hidden completely. Otherwise it is VISIBLE,
     * or INVISIBLE when the mute check applies and canSendMsg is false; INVISIBLE keeps the space
     * so the row layout does not shift.
     */
    private void setChecked(CheckBox addMemberCheckBox, boolean isChecked, boolean canSendMsg) {
        if (isChecked) {
            addMemberCheckBox.setChecked(true);
        } else {
            addMemberCheckBox.setChecked(false);
        }

        if (SelectUserMemory.getsCurrentSelectStatus() == 1) {
            //不展示
            addMemberCheckBox.setVisibility(View.GONE);
        } else {
            if (!needCheckCanSendMsg()) {
                addMemberCheckBox.setVisibility(View.VISIBLE);
            } else {
                if (canSendMsg) {
                    addMemberCheckBox.setVisibility(View.VISIBLE);
                } else {
                    addMemberCheckBox.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The member count is appended only when isShow is true, the item is a group and the name is
     * not empty; for example, "Dev" with 12 members gives "Dev(12)". Every other case shows the
     * plain name.
     */
    private void setName(GroupCategoryCommonPojo groupCategoryCommonPojo, TextView tv, boolean isShow) {
        if (!isShow) {
            tv.setText(groupCategoryCommonPojo.getName());
        } else {
            if (!TextUtils.isEmpty(groupCategoryCommonPojo.getName())) {
                if (groupCategoryCommonPojo.isGroup()) {
                    tv.setText(groupCategoryCommonPojo.getName() + "(" + groupCategoryCommonPojo.getMemberCount() + ")");
                } else {
                    tv.setText(groupCategoryCommonPojo.getName());
                }
            } else {
                tv.setText(groupCategoryCommonPojo.getName());
            }
        }
    }

    /**
     * 显示是机构还是团队
     */
    private void showGroupGenre(int groupGenre, TextView textView) {
        if (null == textView) {
            return;
        }

        // Genre 2 shows the org label, 1 shows the team label and 0 hides it. Any other value
        // leaves visibility unchanged, which is GONE because bindView set it before this call.
        if (2 == groupGenre) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.org);
        } else if (1 == groupGenre) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.team);
        } else if (0 == groupGenre) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, so equal items get equal ids. A null item gives
        // 0.
        GroupCategoryCommonPojo item = getItem(position);
        return ((item == null) ? 0 : item.hashCode());
    }

    public void setOnItemClickListener(OnItemClickListenter clickListener) {
        this.clickListenter = clickListener;
    }

    public interface OnItemClickListenter {
        void onItemClick(int position, GroupCategoryCommonPojo groupCategoryCommonPojo);
    }
}
