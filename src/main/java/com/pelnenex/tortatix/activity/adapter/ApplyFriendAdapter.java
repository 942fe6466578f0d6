/*
 * Turns a caller-owned list of Invite records into swipeable rows with accept and delete actions;
 * the list is edited in place. generateView inflates a row once and keeps its child views in a
 * ViewHolder stored as the row's tag. fillValues then binds a position: it resets the swipe menu
 * and routes accept and delete taps to the registered AcceptButtonClickListener. It also picks the
 * button, label, name and avatar from the invite's state and from whether its invitee code equals
 * the current user's code. setApplyReason builds highlighted text for group invitations, and
 * deleteItem and getInvite find entries by request id.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.LockableButton;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.SwipeLayout;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

public class ApplyFriendAdapter extends BaseSwipeAdapter {
    private static final String TAG = "ApplyFriendAdapter";
    private Context mContext;
    private List<Invite> mApplyFriendList;

    public interface AcceptButtonClickListener {
        void onAcceptButtonClick(Invite applyFriend);
        void onItemDelClick(Invite invite);
    }


    /**
     * Receives accept and delete taps; both callbacks are skipped while it is null.
     */
    private AcceptButtonClickListener mListener;

    public void setAcceptButtonClickListener(AcceptButtonClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Removes by index from the caller's list and does not refresh the view, so callers must call
     * notifyDataSetChanged afterwards, as deleteItem does.
     */
    private void remove(int position) {
        if(mApplyFriendList == null)
            return;

        mApplyFriendList.remove(position);
    }

    public ApplyFriendAdapter(Context context, List<Invite> applyFriendList ) {
        this.mContext = context;
        this.mApplyFriendList = applyFriendList;
    }

    class ViewHolder {
        SwipeLayout swipeLayout;
        AvatarImageView headImageView;
        TextView usernameTextView;
        TextView applyReasonTextView; //申请理由
        TextView inviterTextView;  //邀请人

        LockableButton acceptButton;         // 接收按钮
        Button hasAcceptTextView;     //已被接受
        Button waitTextView;
        LinearLayout newRequestItem;    //可点击的item
        LinearLayout deleteLayout;

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent, View convertView) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apply_friend_list, null);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
            holder.deleteLayout =  convertView.findViewById(R.id.ll_menu_delete);
            holder.headImageView = (AvatarImageView) convertView.findViewById(R.id.iv_head);
            holder.usernameTextView = (TextView) convertView.findViewById(R.id.tv_username);
            holder.applyReasonTextView = (TextView) convertView.findViewById(R.id.tv_apply_reason);
            holder.inviterTextView = convertView.findViewById(R.id.tv_inviter);
            holder.acceptButton = (LockableButton) convertView.findViewById(R.id.btn_accept);
            holder.hasAcceptTextView = (Button) convertView.findViewById(R.id.tv_has_accept);
            holder.waitTextView = convertView.findViewById(R.id.wait);
            holder.newRequestItem = convertView.findViewById(R.id.id_ll_new_request_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    private void setApplyReason(ViewHolder holder, int type, String applyReason,  String inviterName,  String groupName, String attachedRecord) {
        if(holder == null)
            return;

        // Hidden first so a recycled row never keeps an earlier row's inviter line; only the
        // group-invite branch shows it again.
        holder.inviterTextView.setVisibility(View.GONE);
        if(type == 3){
            // Group invitations (type 3) get the highlighted text only when both the inviter name
            // and the group name are non-empty and are not the text "null" in any letter case.
            // Otherwise the plain reason is shown.
            if(!TextUtils.isEmpty(inviterName) && !"null".equals(inviterName.toLowerCase()) &&
                    !TextUtils.isEmpty(groupName) && !"null".equals(groupName.toLowerCase())){

                String reasonFull = String.format(mContext.getString(R.string.apply_to_join_group), groupName);
                // The highlight starts one character before the group name and ends one after it.
                // A 4-character name found at index 5 gives the span 4 to 10, covering indexes 4
                // through 9.
                int groupNameIndex = reasonFull.indexOf(groupName) - 1;
                int groupNameEnd = groupNameIndex + groupName.length() + 2;
                SpannableString groupNameSpanStr = new SpannableString(reasonFull);
                groupNameSpanStr.setSpan
                        (new ForegroundColorSpan(mContext.getResources().getColor(R.color.calendar_selected_theme_color)),
                                groupNameIndex, groupNameEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.applyReasonTextView.setText(groupNameSpanStr);

                String inviterStr = String.format(mContext.getString(R.string.inviter), inviterName);
                // An attached chat record flag of "1" appends an extra note after the inviter
                // text; the highlight still covers only the inviter name.
                if("1".equals(attachedRecord)){
                    inviterStr = inviterStr +" " + mContext.getString(R.string.invite_with_chat_record);
                }
                int inviterNameIndex = inviterStr.indexOf(inviterName);
                int inviterNameEnd = inviterNameIndex + inviterName.length();
                SpannableString inviterNameSpanStr = new SpannableString(inviterStr);
                inviterNameSpanStr.setSpan
                        (new ForegroundColorSpan(mContext.getResources().getColor(R.color.calendar_selected_theme_color)),
                                inviterNameIndex, inviterNameEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.inviterTextView.setVisibility(View.VISIBLE);
                holder.inviterTextView.setText(inviterNameSpanStr);
            }else{
                holder.applyReasonTextView.setText(applyReason);
            }
        }else{
            holder.applyReasonTextView.setText(applyReason);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the loops in deleteItem and getInvite simply don't run.
        return mApplyFriendList == null ? 0 : mApplyFriendList.size();
    }

    @Override
    public Invite getItem(int position) {
        return mApplyFriendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // Closes the swipe menu so a recycled row doesn't appear with the delete action already
        // open.
        holder.swipeLayout.close();

        // The delete and accept listeners capture position and look the item up through getItem at
        // tap time.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PalLog.d(TAG,"click delete_friend apply " +
                        "userCode="+(String) view.getTag());
                Invite itemInvite = ApplyFriendAdapter.this.getItem(position);
                // 回调用户事件
                if (mListener != null) {
                    mListener.onItemDelClick(itemInvite);
                }
                holder.swipeLayout.close(true);
            }
        });

        // 绑定 acceptButton 事件
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Invite applyFriend = ApplyFriendAdapter.this.getItem(position);
                if (applyFriend == null) {
                    PalLog.e(TAG,"holder.acceptButton->onClick:applyFriend is null>error!");
                    return;
                }
                PalLog.d(TAG,"onClick accept friend apply " +
                        "userCode="+applyFriend.getInviteeCode());
                // 回调用户事件
                if (mListener != null) {
                    mListener.onAcceptButtonClick(applyFriend);
                }
            }
        });


        final Invite applyFriend = mApplyFriendList.get(position);
        if (applyFriend != null) {

            // State 1 shows the accepted label and state 0 shows either the wait label or the
            // accept button. The label reads as approved for invitee type 4, or when the invitee
            // code equals the current user's code.
            int itemState = applyFriend.getState(); // 状态:0待处理,1已接受
            String inviterCode = applyFriend.getInviteeCode();
            int inviteeType = applyFriend.getInviteeType();
            if (itemState == 1) {
                holder.acceptButton.setVisibility(View.GONE); // 接受按钮隐藏
                holder.waitTextView.setVisibility(View.GONE);
                holder.hasAcceptTextView.setVisibility(View.VISIBLE);   // 显示已接受

                if(inviteeType == 4){
                    holder.hasAcceptTextView.setText(mContext.getResources().getString(R.string.approved));
                }else{
                    if(inviterCode.equals(MyAppSetting.getCode(mContext))){
                        holder.hasAcceptTextView.setText(mContext.getResources().getString(R.string.approved));
                    }else{
                        holder.hasAcceptTextView.setText(mContext.getResources().getString(R.string.has_accept));
                    }
                }
            } else if (itemState == 0) {
                // When the invitee code is the current user's own, the row shows the wait label
                // instead of the accept button.
                if(inviterCode.equals(MyAppSetting.getCode(mContext))){
                    holder.acceptButton.setVisibility(View.GONE);
                    holder.waitTextView.setVisibility(View.VISIBLE);
                    holder.hasAcceptTextView.setVisibility(View.GONE);
                }else{
                    holder.acceptButton.setVisibility(View.VISIBLE);
                    if(inviteeType == 4){
                        holder.acceptButton.setText(mContext.getResources().getString(R.string.approve));
                    }else{
                        holder.acceptButton.setText(mContext.getResources().getString(R.string.accept));
                    }
                    holder.waitTextView.setVisibility(View.GONE);
                    holder.hasAcceptTextView.setVisibility(View.GONE); // 否则,已接受标签设置为 gone
                }

            }

            String headUrl = "";
            String username = "";

            // The same own-code test picks the receive name and avatar; otherwise the invitee's
            // name and avatar are used.
            if(inviterCode.equals(MyAppSetting.getCode(mContext))){
                username = applyFriend.getReceive_name();
                headUrl = applyFriend.getReceive_avatar();
            }else{
                username = applyFriend.getInviteeName();
                headUrl = applyFriend.getAvatar();            }
            // A background color id derived from the code is passed with the URL and name to the
            // avatar loader.
            int bgId = ImageLoaderUtils.checkContactBgColorByCode(mContext,inviterCode);
            ImageLoaderUtils.withAvatarImageDefaultByText(mContext, holder.headImageView, headUrl, username, bgId);
            holder.usernameTextView.setText(username);

            //设置acceptButton的tag,为了响应acceptButton的点击事件,添加好友
            holder.acceptButton.setTag(applyFriend);

            // The delete view's tag holds the code so the delete click can log it.
            holder.deleteLayout.setTag(inviterCode);

            String applyReason = applyFriend.getInviteReason();
            int inviteType = applyFriend.getInviteeType();
            Invite.Appdata appdata = applyFriend.getAppdata();
            String inviterName = null;
            String groupName = null;
            if(appdata != null){
                inviterName = appdata.getInviter_name();
                groupName = appdata.getGroup_name();
            }

            String attachedChatRecord = applyFriend.getAttached_chat_record();
            setApplyReason(holder, inviteType, applyReason, inviterName, groupName,
                    attachedChatRecord );
        }
    }

    /**
     * Scans linearly by request id: null entries are skipped, and the first match is removed and
     * the list refreshed, ending the loop. Null input or no match leaves the list unchanged.
     */
    public void deleteItem(Invite deleteApplyFriend) {
        if(deleteApplyFriend == null){
            PalLog.d(TAG,"deleteItem invite->error");
            return ;
        }
        Invite itemApplyFriend = null;
        String deleteRequestId = deleteApplyFriend.getRequest_id();
        for(int i = 0; i < getCount(); i++){
            itemApplyFriend = getItem(i);
            if (itemApplyFriend == null) {
                PalLog.e(TAG,"deleteFile:item is null>error i="+i);
                continue;
            }
            if (itemApplyFriend.getRequest_id().equals(deleteRequestId)) {
                remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the first invite whose request id equals requestId. It returns null for an empty id,
     * for no match, or when the list is null (getCount is then 0). requestId.equals tolerates
     * items whose id is null.
     */
    public Invite getInvite(String requestId){
        if(TextUtils.isEmpty(requestId)){
            return null;
        }
        Invite itemApplyFriend = null;
        for(int i = 0; i < getCount(); i++){
            itemApplyFriend = getItem(i);
            if (itemApplyFriend == null) {
                PalLog.e(TAG,"deleteFile:item is null>error i="+i);
                continue;
            }
            if (requestId.equals(itemApplyFriend.getRequest_id())) {
                return itemApplyFriend;
            }
        }
        return null;
    }
}
