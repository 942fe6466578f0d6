/*
 * Lists recent chats, both one-to-one and group, as selectable rows. getView inflates a row once
 * and keeps its views in a ViewHolder tag. It then draws the avatar, title, group type label and
 * checkbox from a RecentMsgPojo, and dims entries that SelectUserMemory marks as not cancellable.
 * A click runs a chain of checks and then does one of two things. It may replace the
 * SelectUserMemory selection with that chat and call the OnItemClickListener. Otherwise it toggles
 * the chat through SelectUserDealCheckedPresenter and posts an EBRefreshSelectUser event.
 */
package com.pelnenex.tortatix.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 最近聊天消息的adapter
 */
public class SelectUserRecentMsgAdapter extends BaseAdapter {

    /**
     * The list.
     */
    public List<RecentMsgPojo> list;
    /**
     * The mContext.
     */
    public Context mContext;
    /**
     * Invoked only in commit-on-click mode, after the selection has been replaced.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public RecentMsgPojo getItem(int position) {
        return list.get(position);
    }

    public SelectUserRecentMsgAdapter(Context c, List<RecentMsgPojo> list) {
        this.mContext = c;
        this.list = list;
    }

    /**
     * Builds a User from a chat and adds it to SelectUserMemory. The chatroom id becomes the code.
     * Group chats (per isTroop) use the chatroom name as username, while others copy username and
     * nickname. A CHATROOM_TYPE_TROOP type also sets isGroup to 1.
     */
    private void addSelectUserInfo(RecentMsgPojo pojo) {
        if (pojo == null) {
            PalLog.e("SelectUserRecentMsgAdapter", "addSelectUserInfo:input is null>error!");
            return;
        }
        int type = pojo.getChatroomType();
        User user = new User();
        user.setCode(pojo.getChatroomId());
        if (RecentMsgPojo.isTroop(pojo)) {
            user.setUsername(pojo.getChatroomName());
        } else {
            user.setUsername(pojo.getUsername());
            user.setNickname(pojo.getNickname());
        }
        if (type == RecentMsg.CHATROOM_TYPE_TROOP) {
            user.isGroup = 1;
        }
        SelectUserMemory.addSelectUser(user);
    }

    private boolean checkSendPermission(RecentMsgPojo pojo) {
        // When SelectUserMemory does not ask for permission checks, every chat passes. Otherwise
        // isCanSendMsg decides.
        if (!SelectUserMemory.getIsCheckCanSendMsg()) {
            return true;
        }
        return isCanSendMsg(pojo);
    }

    /**
     * 是否 可以发送消息(群组发消息权限控制)
     *
     * @return true, if is can send msg
     */
    private boolean isCanSendMsg(RecentMsgPojo pojo) {
        // Only group chats can be restricted: Group.CanSendMsg decides from the mute type and the
        // admin level. Every other chat type may send.
        if (pojo.getChatroomType() == RecentMsg.CHATROOM_TYPE_TROOP) {
            return Group.CanSendMsg(pojo.getMuteType(), pojo.getAdminLevel());
        } else {
            return true;
        }
    }

    /**
     * 设置 checkbox的状态
     *
     * @param isCheckFlag       是否是选中状态
     */
    private void setChecked(ViewHolder holder, boolean isCheckFlag, boolean isCanSendMsg) {
        if (isCheckFlag) {
            holder.addMemberCheckBox.setChecked(true);
        } else {
            holder.addMemberCheckBox.setChecked(false);
        }

        // Status 1 removes the box. Otherwise a chat that fails the send or size checks gets an
        // INVISIBLE box, which keeps its space but can't be seen.
        if (SelectUserMemory.getsCurrentSelectStatus() == 1) {
            holder.addMemberCheckBox.setVisibility(View.GONE);
        } else {
            if (isCanSendMsg) {
                holder.addMemberCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.addMemberCheckBox.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置 群组类型
     */
    private void showGroupGenre(int intGroupGenre, TextView tvGroupGenre) {
        if (tvGroupGenre == null) {
            return;
        }

        // Codes other than 0, 1 and 2 leave the label's visibility unchanged. getView sets it to
        // GONE first, so a recycled row never keeps an old label.
        if (2 == intGroupGenre) {
            // 机构
            tvGroupGenre.setVisibility(View.VISIBLE);
            tvGroupGenre.setText(R.string.org);
        } else if (1 == intGroupGenre) {
            // 团队
            tvGroupGenre.setVisibility(View.VISIBLE);
            tvGroupGenre.setText(R.string.team);
        } else if (0 == intGroupGenre) {
            // 普通群组
            tvGroupGenre.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root's XML layout params are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_same_content_list,
                    null);
            viewHolder.contactLayout = (LinearLayout) convertView.findViewById(R.id.ll_contact);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.addMemberCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox_add_member);
            viewHolder.addMemberCheckBox.setVisibility(View.VISIBLE);
            // The checkbox only displays state. Clicks are handled by contactLayout's listener.
            viewHolder.addMemberCheckBox.setClickable(false);
            viewHolder.headImageView = (AvatarImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.sendMsgButton = (ImageView) convertView.findViewById(R.id.ibtn_send_msg);
            // The send button in the shared row layout is hidden once, when the row is created.
            viewHolder.sendMsgButton.setVisibility(View.GONE);
            // 群组类型，是团队显示“团队”，是机构显示“机构”，普通群组，不显示标记
            viewHolder.mGroupGenreTextView = (TextView) convertView.findViewById(R.id.tv_group_genre);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        final RecentMsgPojo user = getItem(position);
        if (user != null) {

            // 判断 聊天室
            final String chatroomId = user.getChatroomId();
            final int chatroomType = user.getChatroomType();

            // Reset before drawing because only group chats call showGroupGenre. Without it, a
            // recycled row that last showed a group could keep its label on a one-to-one chat.
            viewHolder.mGroupGenreTextView.setVisibility(View.GONE);
            // 设置头像
            if (chatroomType == RecentMsg.CHATROOM_TYPE_C2C) {
                // One-to-one chats get a text avatar built from the chatroom name, with a color
                // index derived from the chat id. Group chats fall back to the group chat icon.
                int collorBgIndex = ImageLoaderUtils.checkContactBgColorByCode(mContext, chatroomId);
                ImageLoaderUtils.withAvatarImageDefaultByText(
                        mContext,
                        viewHolder.headImageView,
                        user.getAvatar(),
                        user.getChatroomName(),
                        collorBgIndex
                );
            } else if (chatroomType == RecentMsg.CHATROOM_TYPE_TROOP) {

                ImageLoaderUtils.withAvatarImageDefaultByImageResource(
                        mContext,
                        viewHolder.headImageView,
                        user.getAvatar(),
                        R.drawable.group_chat_round
                );

                // 设置群组类型
                showGroupGenre(user.getGroupGenre(), viewHolder.mGroupGenreTextView);
            }

            // The title defaults to the chatroom name and is replaced by the self-display name
            // when the chat id equals the logged-in user's code.
            viewHolder.tvTitle.setText(user.getChatroomName());
            // 如果是自己，显示自己的名称
            if (!TextUtils.isEmpty(chatroomId) && chatroomId.equals(MyAppSetting.getCode(mContext))) {
                String showSelfName = user.getShowSelfName(mContext);
                viewHolder.tvTitle.setText(showSelfName);
            }

            viewHolder.addMemberCheckBox.setBackground(mContext.getResources().getDrawable(R.drawable.selector_checkbox_add_member));
            // The row is dimmed to half opacity when SelectUserMemory won't let this id be
            // deselected. Otherwise alpha is reset to 1, since recycled rows keep their old alpha.
            if (!SelectUserMemory.isCanCelable(chatroomId)) {
                viewHolder.contactLayout.setAlpha(0.5f);
            } else {
                viewHolder.contactLayout.setAlpha(1);
            }
            // The checked state comes from the pojo's isSelect flag. The box is shown only when
            // sending is allowed and the group is not too large; for example, a muted group gets
            // an invisible box.
            setChecked(viewHolder, user.isSelect, checkSendPermission(user) && !SelectUserMemory.isGroupMemberNumTooBig(user.getMemberCount()));
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order and any failure ends the click. An empty id is
                    // logged, a chat that can't be cancelled is logged, a missing send permission
                    // shows the mute toast, and a group that is too large just returns.
                    String code = user.getChatroomId();
                    if (TextUtils.isEmpty(code)) {
                        PalLog.e("SelectUserRecentMsgAdapter", " code->error");
                        return;
                    }
                    if (!SelectUserMemory.isCanCelable(code)) {
                        PalLog.e("SelectUserRecentMsgAdapter", " can't be canceled code:" + code);
                        return;
                    }

                    if (!checkSendPermission(user)) {
                        CommonToast.showToast(mContext, mContext.getString(R.string.group_mute_sendmsg));
                        return;
                    }

                    if (SelectUserMemory.isGroupMemberNumTooBig(user.getMemberCount())) {
                        return;
                    }

                    // In commit mode the selection is cleared and set to only this chat before the
                    // listener receives the position, the pojo, the name and the id.
                    if (SelectUserMemory.isCommitWhenClickItem()) {
                        SelectUserMemory.clearSelectUser();
                        addSelectUserInfo(user);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, user, user.getChatroomName(), user.getChatroomId());
                        }
                    } else {
                        // The requested state is the opposite of what the box shows. The User
                        // built below is filled like the one in addSelectUserInfo, but it also
                        // carries the bound email.
                        boolean isCheck = !finalViewHolder.addMemberCheckBox.isChecked();
                        int type = user.getChatroomType();
                        User item = new User();
                        item.setCode(user.getChatroomId());
                        if (RecentMsgPojo.isTroop(user)) {
                            item.setUsername(user.getChatroomName());
                        } else {
                            item.setUsername(user.getUsername());
                            item.setNickname(user.getNickname());
                        }
                        item.setEmail(user.getBindEmail());
                        if (type == RecentMsg.CHATROOM_TYPE_TROOP) {
                            item.isGroup = 1;
                        }
                        SelectUserDealCheckedPresenter presenter = new SelectUserDealCheckedPresenter(new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
                            @Override
                            public void onChecked(boolean flag) {
                                // Applies the state reported by the presenter, then posts
                                // EBRefreshSelectUser with type value 4, the chat id and that
                                // state, with no department id.
                                setChecked(finalViewHolder, flag, checkSendPermission(user));
                                EventBus.getDefault().post(new EBRefreshSelectUser(4, user.getChatroomId(), flag));
                            }
                        });
                        presenter.dealItemSelect(isCheck, item);
                    }
                }
            });
        }

        return convertView;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 列表item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RecentMsgPojo pojo, String name, String id);
    }

    /**
     * Kept as each row's tag, so a recycled view reuses its looked-up child views instead of
     * calling findViewById again.
     */
    class ViewHolder {
        // item 布局
        public LinearLayout contactLayout;
        // 标题(用户，聊天室)
        public TextView tvTitle;
        // 是否选中checkbox
        public CheckBox addMemberCheckBox;
        // 头像
        public AvatarImageView headImageView;
        // 发送消息按钮
        public ImageView sendMsgButton;
        // 群组类型
        public TextView mGroupGenreTextView;
    }
}
