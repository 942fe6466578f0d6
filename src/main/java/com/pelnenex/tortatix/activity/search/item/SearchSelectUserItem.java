/*
 * Renders one person row in a searchable select-users list and adds that user to or removes them
 * from the shared SelectUserMemory selection. bindView reuses the holder cached in the view tag,
 * shows the name (with a "myself" suffix for the current user), loads the avatar and installs a
 * click listener. The click path matches the recent-chat row: multiselect goes through
 * SelectUserDealCheckedPresenter, and single-select clears and replaces the selection. Both paths
 * then sync the checkbox from SelectUserMemory and post EBRefreshSelectUser. Users that
 * SelectUserMemory marks as not cancellable ignore clicks and are drawn as checked at half
 * opacity.
 */
package com.pelnenex.tortatix.activity.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.common.lib.adapter.AdapterItem;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

/**
 * 查找本地联系人
 */
public class SearchSelectUserItem extends AdapterItem<UserInDeptPojo> {
    /**
     * Reassigned on every bind; the click listener and presenter callback read this field when
     * they run.
     */
    ViewHolder viewHolder = null;

    @Override
    protected void bindView(View view, final UserInDeptPojo user) {
        // The tag caches the holder, so the view lookups run only the first time a view is bound.
        Object tag = view.getTag();
        if (tag != null && tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        // The current user's row shows the username followed by the localized "myself" string in
        // parentheses; every other row shows the contact display name.
        String code = MemoryMgr.getInstance().getSelfCode();
        if (code.equals(user.getCode())) {
            viewHolder.tv_local_contact_name.setText(user.getUsername() + "(" + view.getContext().getResources()
                    .getString(R.string.myself) + ")");
        } else {
            viewHolder.tv_local_contact_name.setText(user.getContactShowName());
        }

        // The avatar is loaded by user code, and the display name is passed along as well.
        AvatarLoader.loadUserAvatar(view.getContext(), user.getCode(), viewHolder.iv_head, "", user.getContactShowName());

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who cannot be cancelled ignores clicks in both modes, so this row can
                // never change that user's checked state.
                if (!SelectUserMemory.isCanCelable(user.getCode())) {
                    PalLog.e("SelectUserAdapter", " can't be canceled code:" + user.getCode());
                    return;
                }

                if (multiselect) {//需要多选
                    // The new state is the inverse of the checkbox, which is not clickable, so a
                    // row click is the only toggle.
                    boolean isChecked = !viewHolder.checkbox_add_member.isChecked();
                    // While the selection is full, rows can still be unchecked but not checked.
                    if (isChecked && SelectUserMemory.checkSelectIsFull()) {
                        PalLog.e("SearchSelectUserItem", "SelectUserMemory.checkSelectIsFull is true!");
                        return;
                    }
                    // People rows never set isGroup; only code, username and email are copied.
                    User selectedUser = new User();
                    selectedUser.setCode(getData().getCode());
                    selectedUser.setUsername(getData().getUsername());
                    selectedUser.setEmail(getData().getEmail());
                    // The callback ignores its argument and re-reads SelectUserMemory: checked
                    // when the code is in the list or cannot be cancelled, and that value is also
                    // posted in the event.
                    new SelectUserDealCheckedPresenter(new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
                        @Override
                        public void onChecked(boolean isChecked) {
                            viewHolder.checkbox_add_member.setChecked(SelectUserMemory.isInList(getData().getCode())
                                    || !SelectUserMemory.isCanCelable(getData().getCode()));
                            EventBus.getDefault().post(
                                    new EBRefreshSelectUser(3, getData()
                                            .getCode(), SelectUserMemory.isInList(getData().getCode())
                                            || !SelectUserMemory.isCanCelable(getData().getCode())));
                        }
                    }).dealItemSelect(isChecked, selectedUser);
                } else {//不需要多选
                    // Single-select replaces the whole selection with this user; email is not
                    // copied on this path.
                    SelectUserMemory.clearSelectUser();
                    User selectedUser = new User();
                    selectedUser.setCode(getData().getCode());
                    selectedUser.setUsername(getData().getUsername());
                    SelectUserMemory.addSelectUser(selectedUser);
                    viewHolder.checkbox_add_member.setChecked(SelectUserMemory.isInList(getData().getCode())
                            || !SelectUserMemory.isCanCelable(getData().getCode()));
                    EventBus.getDefault().post(
                            new EBRefreshSelectUser(3, getData().getCode(),
                                    SelectUserMemory.isInList(getData().getCode()) || !SelectUserMemory
                                            .isCanCelable(getData().getCode())));
                }

            }
        });

        // The checkbox is visible but unclickable; a locked user shows checked at half opacity,
        // even when not in the list.
        if (multiselect) {
            boolean isShow = SelectUserMemory.isCanCelable(getData().getCode());
            viewHolder.checkbox_add_member.setVisibility(View.VISIBLE);
            viewHolder.checkbox_add_member.setClickable(false);
            viewHolder.checkbox_add_member
                    .setChecked(SelectUserMemory.isInList(getData().getCode()) || !isShow);
            if (isShow) {
                viewHolder.rootView.setAlpha(1.0f);
            } else {
                viewHolder.rootView.setAlpha(0.5f);
            }
        } else {
            // Single-select rows hide the checkbox and its space.
            viewHolder.checkbox_add_member.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the child views of one inflated row so that each lookup happens once per view.
     */
    public class ViewHolder {
        public CheckBox checkbox_add_member;
        public View rootView = null;
        public TextView tv_local_contact_name;
        /**
         * 头像
         */
        public AvatarImageView iv_head;

        public RelativeLayout ll_constact;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            // 多选
            this.checkbox_add_member = (CheckBox) rootView.findViewById(R.id.checkbox_add_member);
            // 联系人的名字
            this.tv_local_contact_name = (TextView) rootView.findViewById(R.id.tv_local_contact_name);
            // 头像
            this.iv_head = (AvatarImageView) rootView.findViewById(R.id.iv_head);

            this.ll_constact = (RelativeLayout) rootView.findViewById(R.id.ll_constact);

        }
    }

    /**
     * Set once in the constructor; it picks toggle or replace on click and whether the checkbox
     * shows.
     */
    private boolean multiselect = false;

    public SearchSelectUserItem(boolean multiselect, UserInDeptPojo pojo) {
        super(pojo);
        // The item id is the user code.
        setId(pojo.getCode());
        this.multiselect = multiselect;
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        // Uses the same layout as the recent-chat row; with a null parent, the root's layout_*
        // attributes are not applied by this call.
        return inflater.inflate(R.layout.item_chat_search_local_contact, null);
    }


    /**
     * True when the given code equals the code MyAppSetting stores for this context.
     */
    public boolean isMe(Context context, String code) {
        String myself = MyAppSetting.getCode(context);
        return myself.equals(code);
    }
}
