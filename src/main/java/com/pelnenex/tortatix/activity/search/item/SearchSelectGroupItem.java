/*
 * Shows a group in a search list where groups can be picked, in single-select or multi-select
 * mode. bindView sets the avatar and name, and decides whether the checkbox shows. It also
 * installs a row click listener that runs several guards, then updates the shared selection in
 * SelectUserMemory and posts an EBRefreshSelectUser event with code 3, the group id and the new
 * checked state. Single-select replaces the whole selection. Multi-select hands the toggle to
 * SelectUserDealCheckedPresenter, whose callback updates the checkbox and posts the event.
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
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

public class SearchSelectGroupItem extends AdapterItem<Group> {
    /**
     * Fixed at construction. It decides whether a click toggles the group within a list or
     * replaces the selection, and whether the checkbox is shown.
     */
    private boolean multiselect = false;
    /**
     * Stored as a field, so the click listener and the presenter callback act on the holder of the
     * view bound most recently.
     */
    ViewHolder viewHolder = null;

    public SearchSelectGroupItem(boolean multiselect, Group data) {
        super(data);
        // The group must be non-null because its id is read here to become the item id.
        String id = data.getGroupId();
        setId(id);
        this.multiselect = multiselect;
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_chat_search_local_contact, null);
    }

    @Override
    protected void bindView(View view, Group data) {


        Object tag = view.getTag();
        if (tag != null && tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        if (data == null) {
            PalLog.e("GroupItem", "bindView:data is null>error!");
            return;
        }

        ImageLoaderUtils.loadPicWithDefault(viewHolder.iv_head, data.getAvatar(), R.drawable.group_chat_round);
        // A new listener is set on every bind, and it reads getData() when the click happens.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A group whose id equals the user's own stored code ignores clicks.
                if(isMe(v.getContext(),getData().getGroupId())){
                    return;
                }

                // A group where sending is not allowed shows a toast and is not selected.
                if(!canGroupSendMsg(SearchSelectGroupItem.this,getData())){
                    CommonToast.showToast(R.string.group_mute_sendmsg);
                    return;
                }
                // A group whose member count SelectUserMemory judges too large is logged and not
                // selected.
                if(SelectUserMemory.isGroupMemberNumTooBig(getData().getMemberCount())){
                    PalLog.e("SearchSelectGroupItem", "bindView:select group member num is bigger!");
                    return;
                }
                if (isMultiselect(SearchSelectGroupItem.this)) {
                    // The target state is the opposite of the checkbox: an unchecked box gives
                    // select = true. The group is wrapped in a User with isGroup = 1 and added to
                    // SelectUserMemory before the presenter handles the select or deselect.
                    boolean select = !viewHolder.checkbox_add_member.isChecked();
                    User item = new User();
                    item.setCode(getData().getGroupId());
                    item.setUsername(getData().getGroupName());
                    item.isGroup = 1;
                    SelectUserMemory.addSelectUser(item);
                    SelectUserDealCheckedPresenter selectUserDealCheckedPresenter = new SelectUserDealCheckedPresenter(new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
                        @Override
                        public void onChecked(boolean isMultiSelect) {
                            // Checked means the group is in the selection or cannot be cancelled.
                            // The same value is posted with code 3 to EventBus subscribers.
                            viewHolder.checkbox_add_member.setChecked(SelectUserMemory.isInList(getData().getGroupId()) || !SelectUserMemory.isCanCelable(getData().getGroupId()));
                            EventBus.getDefault().post(new EBRefreshSelectUser(3, getData().getGroupId(), SelectUserMemory.isInList(getData().getGroupId()) || !SelectUserMemory.isCanCelable(getData().getGroupId())));

                        }
                    });
                    selectUserDealCheckedPresenter.dealItemSelect(select, item);
                } else {
                    // Single-select clears the whole selection first, so this group becomes the
                    // only selected entry.
                    SelectUserMemory.clearSelectUser();
                    User item = new User();
                    item.setCode(getData().getGroupId());
                    item.setUsername(getData().getGroupName());
                    item.isGroup = 1;
                    SelectUserMemory.addSelectUser(item);
                    viewHolder.checkbox_add_member.setChecked(SelectUserMemory.isInList(getData().getGroupId()) || !SelectUserMemory.isCanCelable(getData().getGroupId()));
                    // This conditional gives the same value as the checked expression above: it is
                    // false only when the group is not in the list and is cancellable.
                    EventBus.getDefault().post(new EBRefreshSelectUser(3, getData().getGroupId(), !SelectUserMemory.isInList(getData().getGroupId()) && SelectUserMemory.isCanCelable(getData().getGroupId()) ? false : true));
                }
            }
        });
        viewHolder.tv_local_contact_name.setText(data.getGroupName());
        // Multi-select shows the checkbox but makes it non-clickable, so taps go to the row
        // listener. Its checked state comes from the shared selection, and its visibility is then
        // set in order: by the own-code check, then by send permission and the member limit.
        if (multiselect) {
            viewHolder.checkbox_add_member.setVisibility(View.VISIBLE);
            viewHolder.checkbox_add_member.setClickable(false);
            viewHolder.checkbox_add_member.setChecked(SelectUserMemory.isInList(getData().getGroupId()) || !SelectUserMemory.isCanCelable(getData().getGroupId()));
            if (isMe(viewHolder.rootView.getContext(), getData().getGroupId())) {
                viewHolder.checkbox_add_member.setVisibility(View.INVISIBLE);
            }
            if(isCanSendMsg(getData())){
                if(SelectUserMemory.isGroupMemberNumTooBig(getData().getMemberCount())){
                    viewHolder.checkbox_add_member.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.checkbox_add_member.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.checkbox_add_member.setVisibility(View.INVISIBLE);
            }
        } else {
            // Single-select removes the checkbox from the layout.
            viewHolder.checkbox_add_member.setVisibility(View.GONE);
        }
    }

    /**
     * Static bridge that the anonymous listener uses to call the private send check on a given
     * item.
     */
    static boolean canGroupSendMsg(SearchSelectGroupItem searchSelectGroupItem, Group data) {
        return searchSelectGroupItem.isCanSendMsg(data);

    }

    private boolean isCanSendMsg(Group data) {
        // Whether sending is allowed comes from Group.CanSendMsg, using the group's mute type and
        // admin level.
        return Group.CanSendMsg(data.getMuteType(),data.getAdminLevel());
    }

    /**
     * Static accessor that the click listener uses to read the mode fixed at construction.
     */
    static boolean isMultiselect(SearchSelectGroupItem searchSelectContractItem) {
        return searchSelectContractItem.multiselect;
    }

    public class ViewHolder {

        public View rootView;

        public CheckBox checkbox_add_member;

        public TextView tv_local_contact_name;

        public AvatarImageView iv_head;
        public RelativeLayout ll_constact;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.checkbox_add_member = (CheckBox) rootView.findViewById(R.id.checkbox_add_member);
            this.tv_local_contact_name = (TextView) rootView.findViewById(R.id.tv_local_contact_name);
            this.iv_head = (AvatarImageView) rootView.findViewById(R.id.iv_head);
            this.ll_constact = (RelativeLayout) rootView.findViewById(R.id.ll_constact);
        }

    }

    /**
     * Returns true only when the code stored in MyAppSetting equals the given id. If that code is
     * null, calling equals throws a NullPointerException.
     */
    public boolean isMe(Context context, String contractId) {
        String myCode = MyAppSetting.getCode(context);
        if (myCode.equals(contractId)) {
            return true;
        }
        return false;
    }

}
