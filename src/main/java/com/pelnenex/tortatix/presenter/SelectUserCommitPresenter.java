/*
 * Finishes a contact-selection screen once the user confirms. commitSelectUser picks one handler
 * from SelectUserMemory.sFromType, and each handler reads the shared static selection state (the
 * selected-user map, sBundle and related flags). A handler then does one of four things: posts an
 * EventBus event, opens a page, calls a group request, or shows a confirm or forward dialog whose
 * button sends messages through ChatroomPresenter. Results reach the view as commitListSuccess
 * codes, commitError text and progress-bar calls, and async results are moved back to the UI
 * thread with bolts Task. Most paths end by posting EBSelectUserFinished and calling
 * SelectUserMemory.cleanSelectUserData, so every read of the selection has to happen before that
 * clear.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velvalia.model.VelvaLiaItemPojo;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.group.GroupCreateActivity;
import com.pelnenex.tortatix.activity.group.MoveGroupToCategoryActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.eventbus.EBCancelSelectMode;
import com.pelnenex.tortatix.eventbus.EBCreateGroupAdd;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.EBRefreshMassSendUserList;
import com.pelnenex.tortatix.eventbus.EBSelectContactsFromWebview;
import com.pelnenex.tortatix.eventbus.EBSelectNotDisturbWhiteListSendUserList;
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished;
import com.pelnenex.tortatix.eventbus.recent.EBAddMemberToRecentCate;
import com.pelnenex.tortatix.eventbus.todo.EBAddTodoPartner;
import com.pelnenex.tortatix.exception.GetUserInfoException;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.model.contact.ShareContact;
import com.pelnenex.tortatix.model.file.VoiceFileShareName;
import com.pelnenex.tortatix.model.user.SelectedContact;
import com.pelnenex.tortatix.presenter.cloud.SendCloudFileMsgPresenter;
import com.pelnenex.tortatix.presenter.group.CategoryOperateGroupPresenter;
import com.pelnenex.tortatix.presenter.select.SelectToEditTodoPartner;
import com.pelnenex.tortatix.presenter.select.SelectToTransferTodo;
import com.pelnenex.tortatix.presenter.view.ChatroomView;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.CheckUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.TranspondDialog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.StringUtils;

/**
 * 选择用户后的提交处理
 */
public class SelectUserCommitPresenter extends BasePresenter<SelectUserCommitPresenter.SelectUserCommitView> {


    /**
     * The view is held by BasePresenter as mView. Most calls below test it for null first, because
     * network and Task callbacks can arrive after it has gone.
     */
    public SelectUserCommitPresenter(SelectUserCommitView selectUserCommitView) {
        super(selectUserCommitView);
    }


    /**
     * 选择成员结束后 添加员工到最近联系人
     */

    private void addMemberToRecentCate(Context context) {
        // Success code 2 is reported before the event is posted. This handler does no network
        // work, so there is nothing to wait for.
        if (mView != null) {
            PalLog.d(TAG, "addMemberToRecentCate->call commitListSuccess!");
            mView.commitListSuccess(2);
        }

        EBAddMemberToRecentCate event = new EBAddMemberToRecentCate();
        // The selected map is attached and the event posted before cleanSelectUserData at the end.
        // Subscribers therefore receive the event while the selection is still populated.
        event.setUserHashMap(SelectUserMemory.getSelectUserList());
         /*
         添加更新到最近联系人
         */
         EventBus.getDefault().post(event);
        // EBSelectUserFinished followed by cleanSelectUserData is the closing pair used by almost
        // every handler in this class. Any new handler should keep this order.
        EventBus.getDefault().post(new EBSelectUserFinished());
        SelectUserMemory.cleanSelectUserData();
    }

    /**
     * 选择成员结束后，添加处理
     */

    private void addTodoPartner(Context context) {
        if (mView != null) {
            PalLog.d(TAG, "addTodoPartner->call commitListSuccess!");
            mView.commitListSuccess(2);
        }


        EBAddTodoPartner event = new EBAddTodoPartner();
        event.setUserHashMap(SelectUserMemory.getSelectUserList());
 
         /*
         添加处理事件成功标记
         */
         EventBus.getDefault().post(event);
        EventBus.getDefault().post(new EBSelectUserFinished());
        SelectUserMemory.cleanSelectUserData();
    }


    /**
     * 添加、移除群到分类
     */
    private void addorRemoveGroupToCategory(final Context context, boolean isSort) {
        // The bundle is required because the target category is read from it further down. Without
        // it the handler reports a data error and stops before touching the selection.
        Bundle bundle = SelectUserMemory.sBundle;
        if (bundle == null) {
            PalLog.e(TAG, "addorRemoveGroupToCategory:SelectUserMemory.bundle is null!>error!");
            mView.commitError(getString(R.string.callback_data_error));
            return;
        }

        // On this path the map keys are used directly as group ids. An empty selection ends with
        // the "at least one group" error and leaves the selection as it is.
        HashMap<String, User> userList = SelectUserMemory.getSelectUserList();
        if (userList.size() < 1) {
            PalLog.e(TAG, "addorRemoveGroupToCategory:SelectUserMemory.getSelectUserList size is 0>error!");
            mView.commitError(getString(R.string.commit_atleast_one_group));
            return;
        }
        // Each key is appended followed by a comma, so keys g1 and g2 give "g1,g2," with the
        // trailing comma kept. The order follows HashMap iteration, not the order in which the
        // items were picked.
        String codeList = "";
        ArrayList<String> groupIdList = new ArrayList<>();
        for (Map.Entry<String, User> entry : userList.entrySet()) {
            codeList += entry.getKey() + ",";
            groupIdList.add(entry.getKey());
        }

        // When isSort is true (from type 17), the id list goes to MoveGroupToCategoryActivity and
        // the method returns at once. That page takes over, and no finished event is posted and no
        // clear is done here.
        if (isSort) {
            //走进分类
            MoveGroupToCategoryActivity.gotoThisPage(context, groupIdList);
            return;
        }
        // Success callbacks report 2, post the finished event and clear the selection. Failure
        // callbacks report only a generic data error and leave the selection in place.
        CategoryOperateGroupPresenter operateGroupPresenter = new CategoryOperateGroupPresenter(new CategoryOperateGroupPresenter.GroupView() {
            @Override
            public void AddGroupFail() {
                if (mView != null) {

                    PalLog.d(TAG, "addorRemoveGroupToCategory : Fail!");
                    mView.commitError(getString(R.string.callback_data_error));
                }
            }

            @Override
            public void AddGroupSuccess(String name, List<String> listStatistic) {
                if (mView != null) {
                    PalLog.d(TAG, "createGroup->call commitListSuccess!");
                    mView.commitListSuccess(2);
                }
                // Only the add path shows a success toast; the remove callback below finishes
                // silently apart from the view call.
                CommonToast.showToast(R.string.email_account_add_success);
                EventBus.getDefault().post(new EBSelectUserFinished());
                SelectUserMemory.cleanSelectUserData();

            }

            @Override
            public void removeGroupFail() {
                if (mView != null) {

                    PalLog.d(TAG, "addorRemoveGroupToCategory : Fail!");
                    mView.commitError(getString(R.string.callback_data_error));
                }
            }

            @Override
            public void removeGroupSuceess(List<String> listStatistic) {
                if (mView != null) {
                    PalLog.d(TAG, "createGroup->call commitListSuccess!");
                    mView.commitListSuccess(2);
                }
                EventBus.getDefault().post(new EBSelectUserFinished());
                SelectUserMemory.cleanSelectUserData();
            }
        });
        // The category is read under the key "group_category_common_pojo", and its id names the
        // category that the comma-joined group codes are added to.
        GroupCategoryCommonPojo categoryCommonPojo = (GroupCategoryCommonPojo) bundle.getSerializable("group_category_common_pojo");
        if (isSort) {
            operateGroupPresenter.removeGroup(codeList, categoryCommonPojo.getId());
        } else {
            operateGroupPresenter.addGroup(codeList, categoryCommonPojo.getId());
        }
    }

    private void createGroup(Context context) {
        // Creating a group needs at least one selected member. An empty commitError string lets
        // the view end its pending state, while the toast carries the message the user sees.
        if (SelectUserMemory.getSelectNum() < 1) {

            if (mView != null) {
                mView.commitError("");
            }
            CommonToast.showToast(R.string.commit_atleast_one_user);
            return;
        }
        // Building the member map can hit the database, so it runs on the background executor. The
        // UI work is chained after it on the UI thread.
        Task.call(new Callable<HashMap<String, User>>() {
            @Override
            public HashMap<String, User> call() throws Exception {
                List<String> notCancelList = SelectUserMemory.getNotCancelList();
                HashMap<String, User> userList = SelectUserMemory.getSelectUserList();
                User loginUser = new User();
                loginUser.setUsername(MyAppSetting.getLoginName(MyAppApplication.getContext()));
                loginUser.setCode(MyAppSetting.getCode(MyAppApplication.getContext()));
                // The logged-in user is put under its own code. If that code was already selected,
                // this bare User holding only username and code replaces the selected entry.
                userList.put(loginUser.getCode(), loginUser);

                // 不可取消选择的成员也加入列表
                if (!ListUtil.isListAvailable(notCancelList)) {
                    return userList;
                }
                UserDaoImpl dao = DaoFactory.getDaoImpl(UserDaoImpl.class);
                for (int i = 0; i < notCancelList.size(); i++) {
                    String codeTemp = notCancelList.get(i);
                    // Codes already in the map are skipped, so selected entries win over database
                    // rows. A code with no database row is logged and left out of the new group.
                    if (userList.containsKey(codeTemp)) {
                        continue;
                    }
                    User userTemp = dao.queryUserMemoAndNameBySql(codeTemp);
                    if (userTemp != null) {
                        userList.put(codeTemp, userTemp);
                    } else {
                        String logMsg = "createGroup:user is null>error code = " + codeTemp;
                        PalLog.d(TAG, logMsg);
                    }
                }
                return userList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<HashMap<String, User>, Object>() {
            // Runs on the UI thread. It reports 2, then hands sBundle and the built map to
            // GroupCreateActivity before the selection is cleared.
            @Override
            public Object then(Task<HashMap<String, User>> task) {
                if (mView != null) {
                    PalLog.d(TAG, "createGroup->call commitListSuccess!");
                    mView.commitListSuccess(2);
                }
                HashMap<String, User> userList = task.getResult();
                GroupCreateActivity.gotoThisPage(context, SelectUserMemory.sBundle, userList);
                EventBus.getDefault().post(new EBSelectUserFinished());
                SelectUserMemory.cleanSelectUserData();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * 选成员结束后，增加群成员是处理
     */
    private void createGroupAdd(Context context) {
        // Same pattern as the other event-only handlers: report 2, post EBCreateGroupAdd with the
        // selected map, then finish and clear.
        if (mView != null) {
            PalLog.d(TAG, "createGroup->call commitListSuccess!");
            mView.commitListSuccess(2);
        }

        EBCreateGroupAdd event = new EBCreateGroupAdd();
        event.setUserHashMap(SelectUserMemory.getSelectUserList());
 
 
         /*
         添加处理事件成功标记
         */
         EventBus.getDefault().post(event);
        EventBus.getDefault().post(new EBSelectUserFinished());
        SelectUserMemory.cleanSelectUserData();
    }


    private void inviteGroupMember(Context context) {
        // The target group id comes from sBundle under "group_id". This handler assumes sBundle is
        // present.
        final String groupId = SelectUserMemory.sBundle.getString("group_id");
        String codeList = "";
        List<String> groupIdList = new ArrayList<>();
        HashMap<String, User> userList = SelectUserMemory.getSelectUserList();
        for (Map.Entry<String, User> entry : userList.entrySet()) {
            codeList += entry.getKey() + ",";
            groupIdList.add(entry.getKey());
        }
        // Strips the trailing comma. "u1,u2," becomes "u1,u2" and a single "u1," becomes "u1",
        // while an empty selection leaves the string empty.
        if (codeList.length() > 1) {
            codeList = codeList.substring(0, codeList.length() - 1);
        }
        // The attach-history flag is sent as "" when the option was not offered, and otherwise as
        // "1" or "0" from the user's choice.
        String tempTag = "";
        if (SelectUserMemory.isShowAttachChatRecord()) {
            tempTag = SelectUserMemory.getIsAttachChatRecord() ? "1" : "0";
        }
        final String codeListTrans = codeList;
        GroupRequest.inviteMember(groupId, codeListTrans, tempTag, new BusinessCallback<BaseEntity<Object>>(context, true, true) {

            @Override
            public void onFail(BaseEntity<Object> entity) {
                // The superclass callback runs first. The view then gets the server message, or
                // the generic data-error text when the entity or its message is empty.
                super.onFail(entity);
                if (SelectUserCommitPresenter.this.mView != null) {
                    String logMsg = "inviteGroupMember : Fail!";
                    PalLog.d("NetworkCallback", logMsg);
                    String msg = entity == null ? "" : entity.getMsg();
                    msg = TextUtils.isEmpty(msg) ? BasePresenter.getString(R.string.callback_data_error) : msg;
                    SelectUserCommitPresenter.this.mView.commitError(msg);
                }
            }

            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                // On success only the finished event and the clear happen here; this callback
                // makes no commitListSuccess call.
                super.onSuccess(entity);
                EventBus.getDefault().post(new EBSelectUserFinished());
                SelectUserMemory.cleanSelectUserData();
            }
        });
    }

    // 确认发送对象的弹窗
 
    private void showDialog(final Context context, String title, int flag) {
        // Code 2 is reported before the dialog opens. The actual send happens only from the
        // positive button, and then only in share or sendCloudFileMsg.
        if (mView != null) {
            PalLog.d(TAG, "changeOwner->changeTeamOwner call commitListSuccess!");
            mView.commitListSuccess(2);
        }


        StringBuilder sb = new StringBuilder();
        HashMap<String, User> userList = SelectUserMemory.getSelectUserList();
        List<User> users = new ArrayList<>();
        // Display names are joined with commas and no trailing comma: users A, B, C give "A,B,C".
        // This list is the dialog's message text.
        for (Map.Entry<String, User> entry : userList.entrySet()) {
            users.add(entry.getValue());
        }
        int size = users.size();
        for (int i = 0; i < size; i++) {
            if (i == (users.size() - 1)) {
                sb.append(users.get(i).getShowName3());
            } else {
                sb.append(users.get(i).getShowName3()).append(",");
            }
        }

        new AlertDialog(context)
                .builder()
                .setTitle(title)
                .setMsg(sb.toString())
                .setPositiveButton(getString(R.string.ok),
                        (view -> {
                            // Flag 13 sends the selected cloud file. Any other flag, which is 8
                            // when called from commitSelectUser, sends the pending share content.
                            if (flag == 13) {
                                sendCloudFileMsg(context);
                            } else {
                                share(context);
                            }
                        })
                )
                .setNegativeButton("", null).show();
    }


    /**
     * 分享名片
     */
    private void showShareContactDialog(final Context context, String title, int flag) {
        PalLog.d(TAG, "showShareContactDialog ");
        // Reports 2 before validating. A later failure then follows the earlier code-2 report with
        // commitError.
        if (mView != null) {
            PalLog.d(TAG, "showShareContactDialog: call commitListSuccess!");
            mView.commitListSuccess(2);
        }

        Bundle bundle = SelectUserMemory.sBundle;
        if (bundle == null) {
            PalLog.e(TAG, "showShareContactDialog:SelectUserMemory.bundle is null!>error!");
            mView.commitError(getString(R.string.callback_data_error));
            return;
        }
        ShareContact shareContact = (ShareContact) bundle.getSerializable("share_contact");
        if (shareContact == null) {
            PalLog.e(TAG, "showShareContactDialog:shareContact is null!>error!");
            mView.commitError(getString(R.string.callback_data_error));
            return;
        }

        // A non-empty gcode marks the card as coming from a group chat. That flag and the card
        // owner's code decide whether forwarding is allowed.
        boolean isGroupChat = !StringUtils.isEmpty(shareContact.getGcode());
        boolean isCanTranspond = ChatroomPresenter.isCanTranspondMsg(isGroupChat, shareContact.getRcode());
        // When forwarding is not allowed it reports an empty error string and stops without
        // showing a dialog.
        if (!isCanTranspond) {
            PalLog.e(TAG, "showShareContactDialog:isCanTranspondMsg error");
            if (mView != null) {
                mView.commitError("");
            }
            return;
        }

        HashMap<String, User> userList = SelectUserMemory.getSelectUserList();
        // An empty selection returns silently, without reporting anything to the view.
        if (userList.size() <= 0) {
            PalLog.d(TAG, "forwarding 选择的用户为空");
            return;
        }
        // The dialog's user list shows the contact card being shared, built from the card's name
        // and code. It does not show the recipients.
        List<User> userNameList = new ArrayList<>();
        User user = new User();
        user.setUsername(shareContact.getRname());
        user.setCode(shareContact.getRcode());
        userNameList.add(user);
        String nicknames = "";
        String selectContacsCode = "";
        //  获取选择的 名片所要发送的用户
        for (Map.Entry<String, User> entry : userList.entrySet()) {
            nicknames = entry.getValue().getShowName3();
            selectContacsCode = entry.getValue().getCode();
        }

        TranspondDialog dialog = new TranspondDialog(context).builder()
                .setTitle(context.getString(R.string.chat_bottom_contact))
                .setUserName(userNameList);

        dialog.setShareContactData(nicknames, selectContacsCode, "");
        dialog.setEditLayoutClick(false, null);
        // 选择好的用户点击发送
        dialog.setPositiveButton(getString(R.string.send),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On send only the first entry of the selection map is used as the
                        // recipient, so exactly one user receives the card.
                        Iterator<Map.Entry<String, User>> iterator = SelectUserMemory.getSelectUserList().entrySet().iterator();
                        User currentForwardingUser = null;

                        if (iterator.hasNext()) {
                            Map.Entry<String, User> next = iterator.next();
                            currentForwardingUser = next.getValue();
                        }


                        // A ChatroomPresenter with a null view performs the send. The card fields
                        // come from shareContact, and the recipient fields come from the chosen
                        // user.
                        new ChatroomPresenter(null).sendContactMsg(shareContact.getRcode(), shareContact.getRname(),
                                shareContact.getGcode(), shareContact.getLevel(), true, currentForwardingUser.getCode(),
                                currentForwardingUser.getShowName3(), currentForwardingUser.getAvatar(), currentForwardingUser.getEmail(), currentForwardingUser.getTelephone());

                        if (mView != null) {
                            PalLog.d(TAG, "showShareContactDialog->call commitListSuccess!");
                            // Code 4 marks a completed send, unlike the 2 reported when the dialog
                            // opened. The chat list refresh then goes through the down-frequency
                            // manager.
                            mView.commitListSuccess(4);
                        }
                        EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
                        EventBus.getDefault().post(new EBSelectUserFinished());
                        SelectUserMemory.cleanSelectUserData();
                    }
                });
        // Cancel and the right-side send are wired with empty listeners, so on this path the
        // dialog's own dismissal is the only effect.
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.setOnRightSendClickListener(new TranspondDialog.OnRightSendClickListener() {
            @Override
            public void onRightSendClick(ChatMsg msg) {
            }
        });
        dialog.show();
    }

    /**
     * 转发消息
     */
    private void showTranspondDialog(final Context context) {
        PalLog.d(TAG, "showTranspondDialog ");
        // Reports 2 before the dialog opens. The send result is reported later with 4 or an error
        // from forwarding.
        if (mView != null) {
            PalLog.d(TAG, "showTranspondDialog ->showTranspondDialog call commitListSuccess!");
            mView.commitListSuccess(2);
        }
        HashMap<String, User> userList = SelectUserMemory.getSelectUserList();
        if (userList.size() <= 0) {
            PalLog.d(TAG, "forwarding 选择的用户为空");
            return;
        }
        List<User> users = new ArrayList<>();
        for (Map.Entry<String, User> entry : userList.entrySet()) {
            users.add(entry.getValue());
        }

        List<ChatMsg> chatMsgList;
        if (SelectUserMemory.sFromType == 24) {
            VelvaLiaItemPojo velvaLiaItemPojo = (VelvaLiaItemPojo) SelectUserMemory.sBundle.getSerializable("share_todo_pojo");
            if (velvaLiaItemPojo == null) {
                PalLog.d(TAG, "showTranspondDialog velvaLiaItemPojo->error");
                return;
            }
            chatMsgList = new ArrayList<>();
            // 构建ChatMsg
            ChatMsg chatMsg = velvaLiaItemPojo.transfer2ChatMsg();
            chatMsgList.add(chatMsg);
        } else {
            chatMsgList = (List<ChatMsg>) SelectUserMemory.sBundle.getParcelableArrayList("transpond_chat_msg_list").get(0);
            if (chatMsgList == null) {
                PalLog.d(TAG, "showTranspondDialog chatMsgList->error");
                return;
            }
        }

        // The original chat type from the bundle (default 0) is passed on to forwarding as its
        // sendType.
        int fromType = SelectUserMemory.sBundle.getInt("chat_msg_from_type", 0);

        // 获取留言
        Message message = Message.obtain();
        TranspondDialog dialog = new TranspondDialog(context).builder().setTitle(context.getString(R.string.forwad)).setUserName(users).setShowMessageInput(true).setMessage(message);
        // Type 22 forwards several messages as one combined record, so the dialog shows one
        // summary line with a title and editing is turned off.
        if (SelectUserMemory.sFromType == 22) {
            String chatRecordTitle = getCombinationTransportTitle(chatMsgList);
             
            dialog.setMsg(BasePresenter.getString(R.string.forward_combination_notice, chatRecordTitle));
            dialog.setEditLayoutClick(false, null);
        } else {
            // A single message is previewed as itself. Several messages show a count, so 3
            // messages display as "3" followed by the messages string, with editing turned off.
            if (chatMsgList.size() == 1) {
                ChatMsg chatMsg = chatMsgList.get(0);
                if (chatMsg != null) {
                    dialog.setMsg(chatMsg);
                }
            } else {
                dialog.setMsg((chatMsgList.size()) + getString(R.string.messages));
                dialog.setEditLayoutClick(false, null);
            }
        }
        dialog.setPositiveButton(getString(R.string.send), v -> doTranspondSend(this, context, chatMsgList, message, users, fromType, v));
        dialog.setNegativeButton("", null);

        // The right-side send replaces the whole list with the message the dialog supplies and
        // forwards just that one. The context cast means this path needs a BaseActivity.
        dialog.setOnRightSendClickListener(msg -> {
            EventBus.getDefault().post(new EBCancelSelectMode());
            chatMsgList.clear();
            chatMsgList.add(msg);
            forwarding(context, chatMsgList, getForwardMessage(message), users, SelectUserMemory.sFromType, fromType);
            dialog.dismiss();
            ((BaseActivity) context).hideSoftInputFromWindow();
        });
        dialog.show();
    }

    /**
     * Static helper for the send button. Selection mode is cancelled first, then forwarding runs
     * with sFromType as it is at click time.
     */
    private static void doTranspondSend(SelectUserCommitPresenter commitPresenter, Context context, List chatMsgList, Message message, List users, int fromType, View v) {
        /*
         退出选择模式
         */
        EBCancelSelectMode event = new EBCancelSelectMode();
        EventBus.getDefault().post(event);
        commitPresenter.forwarding(context, chatMsgList, commitPresenter.getForwardMessage(message), users, SelectUserMemory.sFromType, fromType);
    }

    // 获取消息
    private String getForwardMessage(Message message) {
        // Returns null when no note was typed, so forwarding receives null rather than an empty
        // string.
        if (message != null && message.obj instanceof String) {
            return (String) message.obj;
        }
        return null;
    }

    private String getCombinationTransportTitle(List<ChatMsg> chatMsgList) {
        // An empty or null list gives an empty title.
        if (!ListUtil.isListAvailable(chatMsgList)) {
            return "";
        }

        // Only the first message decides whether the record is a group one. A group record gets
        // one fixed title.
        boolean isGroupMsg = ChatMsg.isTroopMsg(chatMsgList.get(0));// 是否是群消息
        if (isGroupMsg) {

            return BasePresenter.getString(R.string.group_chat_records);
        } else {
            List<String> sourceNames = new ArrayList<>();
            // Distinct sender names are collected in first-seen order, so senders A, B, A give [A,
            // B] and the two-name title. Three or more distinct senders give an empty title.
            for (ChatMsg msg : chatMsgList) {
                if (!sourceNames.contains(msg.getSname())) {
                    sourceNames.add(msg.getSname());
                }
            }

            if (sourceNames.size() == 1) {
                return BasePresenter.getString(R.string.one_single_chat_records, sourceNames.get(0));
            } else if (sourceNames.size() == 2) {
                return BasePresenter.getString(R.string.two_single_chat_records, sourceNames.get(0), sourceNames.get(1));
            } else {

                return "";
            }
        }
    }

    /**
     * 转发聊天消息给选中的用户
     */
    private void forwarding(final Context context, List<ChatMsg> chatMsgList, final String note, List<User> users, int fromType, int sendType) {

        PalLog.d(TAG, "forwarding");

        // Each null argument is only logged before returning. The view is not told, and no
        // progress bar has been shown yet at this point.
        if (context == null) {
            PalLog.d(TAG, "forwarding context->error");
            return;
        }

        if (chatMsgList == null) {
            PalLog.d(TAG, "forwarding chatMsgList->error");
            return;
        }
        if (users == null) {
            PalLog.d(TAG, "forwarding userList->error");
            return;
        }


        // The listener is told how many sends to expect: recipients times messages, except type
        // 22, where a combined record counts once per recipient. So 3 users and 5 messages give
        // 15, or 3 for type 22.
        ChatroomPresenter.OnMassSendListener l = new ChatroomPresenter.OnMassSendListener(users.size() * (22 == fromType ? 1 : chatMsgList.size())) {
            @Override
            public void onAllFinished(final List<String> successCodeList, final List<String> failCodeList) {
                super.onAllFinished(successCodeList, failCodeList);

                Task.call(() -> {
                    // Both result lists being null is treated as total failure. The listener's own
                    // error message is shown, or send_fail when that is empty.
                    if (successCodeList == null && failCodeList == null) {
                        if (mView != null) {
                            PalLog.d(TAG, "forwarding->call commitListSuccess!");
                            mView.commitError(TextUtils.isEmpty(getErrorMsg()) ? getString(R.string.send_fail) : getErrorMsg());
                        }
                        return null;
                    }

                    // Any other outcome, including partial failures, counts as success. It reports
                    // 4, marks the selection finished, refreshes chats, posts the finished event
                    // and clears, all on the UI thread.
                    if (mView != null) {
                        PalLog.d(TAG, "forwarding->call commitListSuccess!");
                        mView.commitListSuccess(4);
                    }
                    SelectUserMemory.onSelectFinished();
                    EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
                    EventBus.getDefault().post(new EBSelectUserFinished());
                    SelectUserMemory.cleanSelectUserData();
                    return null;
                }, Task.UI_THREAD_EXECUTOR);

            }
        };
        ChatroomPresenter mChatroomPresenter;
        mChatroomPresenter = new ChatroomPresenter(new ChatroomView() {
            @Override
            public void getCanSendUserCodeListResult(List<User> userList, List<String> canSendCodeList, Exception e) {
                PalLog.d(TAG, "getCanSendUserCodeListResult");
                // A dialog appears only when no recipient can be sent to and the cause is a
                // GetUserInfoException. The progress bar is closed first so the dialog is not
                // hidden behind it.
                if (!ListUtil.isListAvailable(canSendCodeList) && e instanceof GetUserInfoException) {
                    if (mView != null) {
                        mView.closeProgressBar();
                    }
                    showCannotSendMsgDialog(context, (GetUserInfoException) e);
                }
            }

            @Override
            public void showToast(int res) {

                Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
            }
        });
        // The progress bar is shown just before transpondMsg starts. It is closed by the listener
        // result path through the view or by the cannot-send dialog path.
        if (mView != null) {
            mView.showProgressBar();
        }
        mChatroomPresenter.transpondMsg(users, chatMsgList, note, true, l, fromType, sendType);
    }

    /**
     * 群发消息界面按钮确认 （结束）时的处理
     */

    private void groupSend(final Context context) {
        // Tells the mass-send screen to refresh its recipient list and ends the selection. Unlike
        // the other handlers it neither calls the view nor clears the selection here.
        EBRefreshMassSendUserList listEvent = new EBRefreshMassSendUserList();
        EventBus.getDefault().post(listEvent);
        EventBus.getDefault().post(new EBSelectUserFinished());
    }

    /**
     * 选中的分享文件 发送
     */
    private void sendCloudFileMsg(final Context context) {
        HashMap<String, User> userList = SelectUserMemory.getSelectUserList();
        // The file comes from sBundle under "file_data". A missing file or an empty selection both
        // return after only a log line.
        CloudDrivePojo fileData = (CloudDrivePojo) SelectUserMemory.sBundle.getSerializable("file_data");
        if (fileData == null) {
            PalLog.d(TAG, "sendCloudFileMsg: fileData is null>error!");
            return;
        }

        if (userList.size() <= 0) {
            PalLog.d(TAG, "sendCloudFileMsg: 选择的用户为空");
            return;
        }

        // Copies the selected users into a list that the success callback can check after the
        // selection has been cleared.
        final List<User> userList2 = new ArrayList<>(userList.values());


        SendCloudFileMsgPresenter fileMsgPresenter = new SendCloudFileMsgPresenter(new SendCloudFileMsgPresenter.SendCloudFileMsgView() {

            @Override
            public void commitListSuccess() {
                // With exactly one recipient, success opens that chat: a group chat when isGroup
                // is 1, otherwise a single chat. With several recipients it stays on the current
                // screen.
                if (userList2.size() == 1) {
                    User user = userList2.get(0);
                    int isGroup = user.isGroup;
                    if (isGroup == 1) {
                        GroupChatActivity.gotoGroupChatActi(context, 1, user.getCode(), user.getUsername());
                    } else {
                        SingleChatActivity.gotoSingleChatActivity(context, user.getCode(), user.getShowName());
                    }
                }
                if (mView != null) {
                    PalLog.d(TAG, "forwarding->call commitListSuccess!");
                    mView.commitListSuccess(4);
                }
                EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
                EventBus.getDefault().post(new EBSelectUserFinished());
                SelectUserMemory.cleanSelectUserData();
            }

            @Override
            public void commitError(final String error) {

                // Errors are reported through Task.call with Task.UI_THREAD_EXECUTOR, the same way as the other send
                // results in this class.
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        if (mView != null) {
                            mView.closeProgressBar();
                            mView.commitError(error);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        });

        fileMsgPresenter.sendOneCloudFileToMultiUser(context, fileData, userList2);
        // The progress bar is shown after the send call is issued and is closed by the error
        // callback above.
        mView.showProgressBar();
    }

    /**
     * 选择好用户后发送免打扰白名单用户列表
     */
    private void sendNotDisturbWhiteList() {
        // Same at-least-one check as createGroup. The whitelist screen then receives the selected
        // users as a list through the posted event.
        if (SelectUserMemory.getSelectNum() < 1) {

            if (mView != null) {
                mView.commitError("");
            }
            CommonToast.showToast(R.string.commit_atleast_one_user);
            return;
        }
        ArrayList<User> userList = new ArrayList<>(SelectUserMemory.getSelectUserList().values());
        EBSelectNotDisturbWhiteListSendUserList listEvent = new EBSelectNotDisturbWhiteListSendUserList(userList);
        EventBus.getDefault().post(listEvent);

        EventBus.getDefault().post(new EBSelectUserFinished());
        SelectUserMemory.cleanSelectUserData();
    }

    private void selectContactsFromWebview() {
        if (SelectUserMemory.getSelectNum() < 1) {

            if (mView != null) {
                mView.commitError("");
            }
            CommonToast.showToast(R.string.commit_atleast_one_user);
            return;
        }
        // Each selected user becomes a SelectedContact of code, username and nickname. The list is
        // serialized with the app's Gson, and json stays null if the list is empty.
        ArrayList<User> userList = new ArrayList<>(SelectUserMemory.getSelectUserList().values());
        List<SelectedContact> contacts = null;
        if (ListUtil.isListAvailable(userList)) {
            contacts = new ArrayList<>();
            for (User user : userList) {
                SelectedContact contact = new SelectedContact(user.getCode(), user.getUsername(), user.getNickname());
                contacts.add(contact);
            }
        }
        String json = null;
        if (ListUtil.isListAvailable(contacts)) {
            json = GsonUtil.getInstance().getGson().toJson(contacts);
        }
        // The event carries false, the web page's callback function name stored in
        // SelectUserMemory, and the JSON. It is posted before the clear so that callback name is
        // still available.
        EBSelectContactsFromWebview listEvent = new EBSelectContactsFromWebview(false, SelectUserMemory.getCallbackFunction(), json);
        EventBus.getDefault().post(listEvent);

        EventBus.getDefault().post(new EBSelectUserFinished());
        SelectUserMemory.cleanSelectUserData();
    }

    /**
     * 用户选择完成后立即发送消息
     */
    private void share(Context context) {
        PalLog.d(TAG, "share");
        // Content shared into the app is read from ChatroomMemory. If nothing is pending the
        // method returns without calling the view.
        ChatroomMemory.Share shareEntity = ChatroomMemory.getInstance().getShareEntity();
        if (shareEntity == null) {
            PalLog.d(TAG, "share 分享内容为空");
            return;
        }

        boolean isJumpToChatRoomAfterShare = shareEntity.isJumpToChatRoomAfterShare();
        String shareExtraText = shareEntity.getExtraText();
        List<String> filePathList = shareEntity.getFilePathList();
        HashMap<String, User> userList = SelectUserMemory.getSelectUserList();
        if (userList.size() <= 0) {
            PalLog.d(TAG, "share 选择的用户为空");
            return;
        }
        final List<User> userList2 = new ArrayList<>();
        for (Map.Entry<String, User> entry : userList.entrySet()) {
            userList2.add(entry.getValue());
        }
        final List<ChatroomPresenter.MassSendMsgEntity> msgConetentList = new ArrayList<>();
        String msgType = "txt";
        // Any file paths switch the whole share to file messages, and shared text is then not
        // sent. Only without files is the text sent.
        if (filePathList != null && filePathList.size() > 0) {
            msgType = "file";
        }
        if ("txt".equals(msgType)) {
            ChatroomPresenter.MassSendMsgEntity entity = new ChatroomPresenter.MassSendMsgEntity();
            entity.setMsgType(msgType);

            if (shareExtraText != null && shareExtraText.contains("http")) {
                String[] split = shareExtraText.split("http");
                if (split.length == 2 && split[1] != null) {
                    String url = "http" + split[1].trim();
                    HttpUrl parse = HttpUrl.parse(url);
                    if (parse != null && CheckUtil.isHttpUrl(url)) {
                        entity.setContent(split[0]);
                        entity.setRichLink(url);
                        entity.setMsgType("rich");
                    } else {
                        entity.setContent(shareExtraText);
                    }
                } else {
                    entity.setContent(shareExtraText);
                }
            } else {
                entity.setContent(shareExtraText);
            }

            msgConetentList.add(entity);
        } else if ("file".equals(msgType)) {
            // Each file path becomes its own message. Images and videos are detected first, then a
            // path that VoiceFileShareName can parse becomes audio with its duration, and anything
            // else is sent as a file.
            for (int i = 0; i < filePathList.size(); i++) {
                ChatroomPresenter.MassSendMsgEntity entity = new ChatroomPresenter.MassSendMsgEntity();
                String filePath = filePathList.get(i);
                entity.setFilePath(filePath);
                if (FileTypeCheckUtil.isImageFromPath(filePath)) {
                    entity.setMsgType("img");
                } else if (FileTypeCheckUtil.isMovFromPath(filePath)) {
                    entity.setMsgType("mov");
                } else {
                    VoiceFileShareName voiceFileShareName = VoiceFileShareName.parseName(filePath);
                    if (voiceFileShareName != null) {
                        entity.setMsgType("audio");
                        entity.setDuration(voiceFileShareName.getDuration());
                    } else {
                        entity.setMsgType("file");
                    }
                }
                msgConetentList.add(entity);
            }
        }

        // The listener expects one result per recipient per message, so 2 recipients and 3 files
        // give 6.
        int totalCount = userList2.size() * msgConetentList.size();
        if (mView != null) {
            mView.showProgressBar();
        }
        new ChatroomPresenter(new ChatroomView() {
            @Override
            public void getCanSendUserCodeListResult(List<User> userList, List<String> canSendCodeList, Exception e) {
                PalLog.d(TAG, "getCanSendUserCodeListResult");
                if (!ListUtil.isListAvailable(canSendCodeList) && e instanceof GetUserInfoException) {
                    if (mView != null) {
                        mView.closeProgressBar();
                    }
                    showCannotSendMsgDialog(context, (GetUserInfoException) e);
                }
            }

            @Override
            public void showToast(int res) {

                Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
            }
        }).share(context, userList2, msgConetentList, true, new ChatroomPresenter.OnMassSendListener(totalCount) {
            @Override
            public void onAllFinished(List<String> successCodeList, List<String> failCodeList) {
                super.onAllFinished(successCodeList, failCodeList);
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Jumps to the chat only for a single recipient when the share entity asks
                        // for it. It skips the jump if MainActivity is already in the activity
                        // stack.
                        if (userList2.size() == 1 && isJumpToChatRoomAfterShare) {
                            User user = userList2.get(0);
                            int isGroup = user.isGroup;
                            if (ActivityMgr.getInstance().hasActi(MainActivity.class)) {
                                String logMsg = "share:has MainActivity not jump!";
                                PalLog.d(TAG, logMsg);
                            } else {
                                String logMsg = "share:has no MainActivity then jump!";
                                PalLog.d(TAG, logMsg);
                                if (isGroup == 1) {
                                    GroupChatActivity.gotoGroupChatActi(context, 1, user.getCode(), user.getUsername());
                                } else {
                                    SingleChatActivity.gotoSingleChatActivity(context, user.getCode(), user.getShowName());
                                }
                            }
                        }
                        // Reports 4, refreshes chats and clears on completion regardless of how
                        // many sends failed; the failure list is not checked here.
                        if (mView != null) {
                            PalLog.d(TAG, "share->call commitListSuccess!");
                            mView.commitListSuccess(4);
                        }
                        EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
                        EventBus.getDefault().post(new EBSelectUserFinished());
                        SelectUserMemory.cleanSelectUserData();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        });
    }

    /**
     * 显示不不能发送消息的弹窗
     */
    private void showCannotSendMsgDialog(final Context context, GetUserInfoException e) {
        // A null exception shows nothing. An error resource id of 0 falls back to the generic
        // not-viewable tip.
        if (e == null) {
            return;
        }
        try {
            int errorResId = e.getErrorResId() != 0 ? e.getErrorResId() : R.string.not_viewable_send_msg_tip;
            // The dialog is attached to the top activity from ActivityMgr rather than the passed
            // context, is not cancelable, and has an OK button that only closes it. Any exception
            // while showing it is caught and converted to a stack string.
            new AlertDialog(ActivityMgr.getInstance().getStackTopActivity())
                    .builder()
                    .setCancelable(false)
                    .setMsg(getString(errorResId))
                    .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        } catch (Exception e1) {
            StackTrace2StringUtil.getStackMsg(e1);
        }
    }

    /**
     * 选联系人结束后，最后按下确定 按钮后的对应处理
     */
    public void commitSelectUser(Context context) {
        if (SelectUserMemory.sFromType == 2) { // 2表示从发起群聊那里传递的;3表示从新增群成员那里传递的
            createGroup(context);
        } else if (SelectUserMemory.sFromType == 3) {
            createGroupAdd(context);
        } else if (SelectUserMemory.sFromType == 6) {
            inviteGroupMember(context);
        } else if (SelectUserMemory.sFromType == 7 || SelectUserMemory.sFromType == 22) {
            showTranspondDialog(context);
        } else if (SelectUserMemory.sFromType == 8) {
            showDialog(context, BasePresenter.getString(R.string.confirm_to_send_to), 8);
        } else if (SelectUserMemory.sFromType == 9) {
            groupSend(context);
        } else if (SelectUserMemory.sFromType == 13) {
            showDialog(context, BasePresenter.getString(R.string.confirm_to_send_to), 13);
        } else if (SelectUserMemory.sFromType == 16) {
            addorRemoveGroupToCategory(context, false);
        } else if (SelectUserMemory.sFromType == 17) {
            addorRemoveGroupToCategory(context, true);
        } else if (SelectUserMemory.sFromType == 18) {//发消息时分享名片需要选择用户发送
            showShareContactDialog(context, BasePresenter.getString(R.string.confirm_to_send_to), 18);
        } else if (SelectUserMemory.sFromType == 19) {
            sendNotDisturbWhiteList();
        } else if (SelectUserMemory.sFromType == 21) {
            selectContactsFromWebview();
        } else if (SelectUserMemory.sFromType == 23) {
            addTodoPartner(context);
        } else if (SelectUserMemory.sFromType == 25) {
            new SelectToTransferTodo().transferTodo(context, mView);
        } else if (SelectUserMemory.sFromType == 24) {
            showTranspondDialog(context);
        } else if (SelectUserMemory.sFromType == 26) {
            new SelectToEditTodoPartner().commit(context, mView);
        } else if (SelectUserMemory.sFromType == 27) {
            addMemberToRecentCate(context);
        } else {
            if (mView != null) {
                PalLog.d(TAG, "commitSelectUser->call commitError!");
                mView.commitError(BasePresenter.getString(R.string.callback_data_error));
            }
        }
    }

    /**
     * Callbacks the selection screen implements. Within this class commitListSuccess is called
     * with 2 when a handler takes over or opens a dialog, and with 4 after messages have been
     * sent.
     */
    public interface SelectUserCommitView extends IBaseView {

        public void commitListSuccess(int isComplete);

        /**
         * Receives an empty string on validation paths where a toast or dialog already tells the
         * user what went wrong.
         */
        public void commitError(String error);

        /**
         * Shown around the message-sending paths and closed on errors or when sending is
         * impossible.
         */
        void showProgressBar();

        void closeProgressBar();
    }


}
