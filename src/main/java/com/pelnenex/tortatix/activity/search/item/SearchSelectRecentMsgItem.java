/*
 * Renders one recent-chat row (a single chat or a group) in a searchable select-users list, and
 * adds it to or removes it from the shared SelectUserMemory selection. bindView takes the holder
 * cached in the view tag, sets the name, avatar and group label, then installs a click listener.
 * In multiselect mode a click builds a User and passes it to SelectUserDealCheckedPresenter, whose
 * callback updates the checkbox and posts EBRefreshSelectUser. In single-select mode a click
 * clears the selection, adds this chat and posts the same event. The checkbox state is read back
 * from SelectUserMemory each time, not kept in the row, so a recycled view shows the current
 * shared selection.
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
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

/**
 * 查找本地联系人
 */
public class SearchSelectRecentMsgItem extends AdapterItem<RecentMsgPojo> {
    /**
     * Reassigned on every bind; the click listener and presenter callback read this field when
     * they run.
     */
    ViewHolder viewHolder = null;

    @Override
    protected void bindView(View view, final RecentMsgPojo pojo) {
        // The holder is cached in the view tag, so the findViewById lookups run only when a view
        // is bound for the first time.
        Object tag = view.getTag();
        if (tag != null && tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        final String chatroomId = pojo.getChatroomId();
        String text = pojo.getChatroomName();
        final int chatRoomType = pojo.getChatroomType();

        viewHolder.tv_local_contact_name.setText(text);

        // Type 0 is a single chat: the avatar falls back to the name as text, on a background
        // color computed from the chatroom id.
        if (chatRoomType == 0) {
            int colors = ImageLoaderUtils.checkContactBgColorByCode(view.getContext(), chatroomId);
            ImageLoaderUtils.withAvatarImageDefaultByText(view.getContext(),
                    viewHolder.iv_head, pojo.getAvatar(), text, colors);
        } else {
            // Any type other than 0 falls back to the round group drawable instead of text.
            ImageLoaderUtils.withAvatarImageDefaultByImageResource(view.getContext(),
                    viewHolder.iv_head, pojo.getAvatar(), R.drawable.group_chat_round);

        }
        //群的类型是否显示
        viewHolder.groupGenreTextView.setVisibility(View.GONE);
        /**
         * 如果是0（单聊）
         * 如果是1（群聊）
         */
        if (1 == chatRoomType) {
            // The label was hidden just above, so a recycled row never keeps an earlier genre;
            // only group rows (type 1) can show it again.
            showGroupGenre(pojo.getGroupGenre(), viewHolder.groupGenreTextView);
        }
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chat that does not allow sending shows a toast and ignores the click; bindView
                // also hides its checkbox.
                if (!getData().isCanSendMsg()) {
                    CommonToast.showToast(R.string.group_mute_sendmsg);
                    return;
                }

                // A group whose member count SelectUserMemory rejects is ignored with only a log
                // line, matching the hidden checkbox further down.
                if (SelectUserMemory.isGroupMemberNumTooBig(getData().getMemberCount())) {
                    PalLog.e("SearchSelectRecentMsgItem", "bindView:select group member num is bigger!");
                    return;
                }
                if (multiselect) {//需要多选
                    // The new state is the opposite of what the checkbox shows, because the
                    // checkbox is not clickable and a row click is the only toggle.
                    boolean isChecked = !viewHolder.checkbox_add_member.isChecked();

                    // Carries the chatroom id, name and bound email; isGroup is set to 1 only for
                    // group chats.
                    User user = new User();
                    user.setCode(getData().getChatroomId());
                    user.setUsername(getData().getChatroomName());
                    user.setEmail(getData().getBindEmail());
                    if (chatRoomType == 1) {
                        user.isGroup = 1;
                    }

                    // The presenter handles the add or remove; its callback ignores its argument
                    // and re-reads SelectUserMemory, so the box is checked when the id is in the
                    // list or cannot be cancelled, and the same value is posted with the event.
                    new SelectUserDealCheckedPresenter(new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
                        @Override
                        public void onChecked(boolean isChecked) {
                            viewHolder.checkbox_add_member.setChecked(SelectUserMemory.isInList(getData()
                                    .getChatroomId()) || !SelectUserMemory.isCanCelable(getData().getChatroomId()));
                            EventBus.getDefault().post(
                                    new EBRefreshSelectUser(3, getData()
                                            .getChatroomId(), SelectUserMemory.isInList(getData().getChatroomId())
                                            || !SelectUserMemory
                                            .isCanCelable(getData().getChatroomId())));
                        }
                    }).dealItemSelect(isChecked, user);

                } else {//不需要多选
                    // Single-select replaces the earlier selection with this chat; unlike the
                    // multiselect path, no email is copied.
                    SelectUserMemory.clearSelectUser();

                    User user = new User();
                    user.setCode(getData().getChatroomId());
                    user.setUsername(getData().getChatroomName());
                    if (chatRoomType == 1) {
                        user.isGroup = 1;
                    }
                    SelectUserMemory.addSelectUser(user);
                    viewHolder.checkbox_add_member.setChecked(SelectUserMemory.isInList(getData().getChatroomId())
                            || !SelectUserMemory.isCanCelable(getData().getChatroomId()));
                    EventBus.getDefault().post(
                            new EBRefreshSelectUser(3, getData()
                                    .getChatroomId(),
                                    SelectUserMemory.isInList(getData().getChatroomId())
                                            || !SelectUserMemory.isCanCelable(getData().getChatroomId())));
                }

            }
        });

        // The checkbox is shown but made unclickable, so taps fall through to the row listener
        // above.
        if (multiselect) {
            viewHolder.checkbox_add_member.setVisibility(View.VISIBLE);
            viewHolder.checkbox_add_member.setClickable(false);

            // An id that cannot be cancelled is drawn at half opacity and shown checked, even when
            // isInList is false.
            boolean isShow = SelectUserMemory.isCanCelable(getData().getChatroomId());
            if (isShow) {
                viewHolder.rootView.setAlpha(1.0f);
            } else {
                viewHolder.rootView.setAlpha(0.5f);
            }
            viewHolder.checkbox_add_member
                    .setChecked(SelectUserMemory.isInList(getData().getChatroomId()) || !isShow);
            if (isMe(viewHolder.rootView.getContext(), getData().getChatroomId())) {
                viewHolder.checkbox_add_member.setVisibility(View.INVISIBLE);
            }

            // These branches set the final checkbox visibility: visible only when sending is
            // allowed and the member count is within the limit, the same two checks the click
            // listener applies.
            if (getData().isCanSendMsg()) {
                if (SelectUserMemory.isGroupMemberNumTooBig(getData().getMemberCount())) {
                    viewHolder.checkbox_add_member.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.checkbox_add_member.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.checkbox_add_member.setVisibility(View.INVISIBLE);
            }

        } else {
            // Single-select rows have no checkbox; GONE also removes the space it would take.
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

        public TextView groupGenreTextView;


        public ViewHolder(View rootView) {
            this.rootView = rootView;
            // 多选
            this.checkbox_add_member = (CheckBox) rootView.findViewById(R.id.checkbox_add_member);
            // 联系人的名字
            this.tv_local_contact_name = (TextView) rootView.findViewById(R.id.tv_local_contact_name);
            // 头像
            this.iv_head = (AvatarImageView) rootView.findViewById(R.id.iv_head);

            this.ll_constact = (RelativeLayout) rootView.findViewById(R.id.ll_constact);

            this.groupGenreTextView = (TextView) rootView.findViewById(R.id.tv_group_genre);

        }
    }

    /**
     * Set once in the constructor; it decides between toggle and replace on click and whether the
     * checkbox is shown.
     */
    private boolean multiselect = false;

    public SearchSelectRecentMsgItem(boolean multiselect, RecentMsgPojo pojo) {
        super(pojo);
        // The item id is the chatroom id.
        setId(pojo.getChatroomId());
        this.multiselect = multiselect;
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied by this call.
        return inflater.inflate(R.layout.item_chat_search_local_contact, null);
    }

    /**
     * 显示群的类型（组织 / 团队）
     */
    private void showGroupGenre(int genre, TextView genreTextView) {
        // A layout without the genre view leaves the row as bindView set it.
        if (genreTextView == null) {
            return;
        }
        // Genre 2 shows the organisation label, 1 the team label and 0 hides it; any other value
        // leaves the label hidden, as bindView set it.
        if (2 == genre) {
            genreTextView.setVisibility(View.VISIBLE);
            genreTextView.setText(R.string.org);
        } else if (1 == genre) {
            genreTextView.setVisibility(View.VISIBLE);
            genreTextView.setText(R.string.team);
        } else if (0 == genre) {
            genreTextView.setVisibility(View.GONE);
        }
    }


    /**
     * True when the given code equals the code MyAppSetting stores for this context.
     */
    public boolean isMe(Context context, String code) {
        String myself = MyAppSetting.getCode(context);
        return myself.equals(code);
    }
}
