/*
 * Drives a top CloudPiercingArrowTopFloatView and a bottom CloudPiercingArrowBottomFloatView from
 * EBCloudPiercingArrowMsg events, through one shared lazily created instance. showTopFloat and
 * showBottomFloat read each event's dismiss flag and status. Depending on those, they tear their
 * view down, remove message ids, replace the view's list or add a single message. Each view is
 * created on demand and its reference is nulled when it is dismissed. View callbacks loop back: a
 * bottom tap posts a status 1 event, a later-handling tap on the top posts a status 3 event, and
 * an immediate tap opens a chat page.
 */
package com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow;

import android.content.Context;
import android.text.TextUtils;

import com.velvalia.model.PrivoDexWindowData;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.core.CloudPiercingArrowMsgManager;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.eventbus.EBCloudPiercingArrowMsg;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

public class CloudPiercingArrowFloatManager {
    private final static String TAG = "CloudPiercingArrowFloatManager";
    private CloudPiercingArrowTopFloatView cloudPiercingArrowTopFloatView;
    private CloudPiercingArrowBottomFloatView cloudPiercingArrowBottomFloatView;

    /**
     * The JVM initializes the holder class on the first getInstance call, which creates the single
     * instance once.
     */
    public static CloudPiercingArrowFloatManager getInstance() {
        return CloudPiercingArrowTopFloatManagerHolder.getManager();
    }

    private static class CloudPiercingArrowTopFloatManagerHolder {
        private static final CloudPiercingArrowFloatManager INSTANCE = new CloudPiercingArrowFloatManager();

        static CloudPiercingArrowFloatManager getManager() {
            return INSTANCE;
        }
    }

    /**
     * Builds a TfsMsg from the message's room fields for the chat page to open on. A room_type of
     * 0 opens the single chat at once. Any other value first looks up the group on
     * Task.BACKGROUND_EXECUTOR and deletes the room's cached messages when the group is missing.
     */
    private void jumpToChatActivity(Context context, CloudPiercingArrowMsg msg) {
        final TfsMsg tfsMsg = new TfsMsg();
        tfsMsg.setTime(msg.getTime());
        tfsMsg.setRemoteCode(msg.getRoom_id());
        tfsMsg.setSenderName(msg.getRoom_name());
        tfsMsg.setSenderMemoName(msg.getRoom_name());

        if (msg.getRoom_type() == 0) {//单聊
            SingleChatActivity.searchGotoThisPage(context, tfsMsg);
        } else {//群聊
            Task.call(new Callable<Group>() {
                @Override
                public Group call() {
                    Group group = DaoFactory.getDaoImpl(GroupDaoImpl.class).queryGroupInfo(tfsMsg.getRemoteCode());
                    //若没有查询到该群，直接删除缓存箭信
                    if (group == null) {
                        CloudPiercingArrowMsgManager.getInstance().deleteArrowMsgOnEnterChatRoom(tfsMsg.getRemoteCode(), true);
                    }
                    return group;
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Group, Object>() {
                @Override
                public Object then(Task<Group> task) {
                    // The group chat opens on the UI thread only when a group was found. getResult
                    // is also null when the query faulted, so in that case nothing opens either.
                    if (task.getResult() != null) {
                        GroupChatActivity.searchGotoThisPage(context, tfsMsg);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void showCloudPiercingArrowBottomFloatView(Context context) {
        // Created once and reused until dismissBottomFloat nulls it, so the listener is attached
        // only to a fresh view.
        if (cloudPiercingArrowBottomFloatView == null) {
            cloudPiercingArrowBottomFloatView = new CloudPiercingArrowBottomFloatView(context);
            cloudPiercingArrowBottomFloatView.setOnEventListener(new CloudPiercingArrowBottomFloatView.OnEventListener() {
                @Override
                public void onNoCountDismiss() {
                    dismissBottomFloat();
                }

                @Override
                public void onClick(List<CloudPiercingArrowMsg> msgList) {
                    //把所有待查看消息改为未读
                    CloudPiercingArrowMsgManager.getInstance().setAllPendingArrowMsgToUnread();
                    //显示顶部view
                    EBCloudPiercingArrowMsg ebCloudPiercingArrowMsg = new EBCloudPiercingArrowMsg(1);
                    ebCloudPiercingArrowMsg.setUnreadArrowMsgList(msgList);
                    // The event is posted before dismissBottomFloat, which clears the very list
                    // handed to this callback. showTopFloat binds the unread list of a status 1
                    // event, while showBottomFloat ignores status 1.
                    EventBus.getDefault().post(ebCloudPiercingArrowMsg);
                    //dismiss底部view
                    dismissBottomFloat();
                }
            });
        }

        if (!cloudPiercingArrowBottomFloatView.isShow()) {
            cloudPiercingArrowBottomFloatView.showFloat();
        }
    }

    private void showCloudPiercingArrowTopFloatView(Context context) {
        // The top view is rebuilt, after the old one is removed, when it is absent or not showing
        // for a context of this page's class. A view already showing here is reused with its data.
        if (cloudPiercingArrowTopFloatView == null || !isTopFloatShowOnThisPage(context)) {
            dismissTopFloat();
            cloudPiercingArrowTopFloatView = new CloudPiercingArrowTopFloatView(context);
            cloudPiercingArrowTopFloatView.setOnEventListener(new CloudPiercingArrowTopFloatView.OnEventListener() {
                @Override
                public void onDismissTheLastOne() {
                    dismissTopFloat();
                }

                @Override
                public void onDealLaterClick(Context context, CloudPiercingArrowMsg currentShowArrowMsg) {
                    //把这条消息改为待查看
                    CloudPiercingArrowMsgManager.getInstance().setUnreadArrowMsgToPending(currentShowArrowMsg);
                    // showBottomFloat adds the single message of a status 3 event to the bottom
                    // view, and showTopFloat ignores status 3.
                    EBCloudPiercingArrowMsg ebCloudPiercingArrowMsg = new EBCloudPiercingArrowMsg(3);
                    ebCloudPiercingArrowMsg.setArrowMsg(currentShowArrowMsg);
                    EventBus.getDefault().post(ebCloudPiercingArrowMsg);
                }

                @Override
                public void onDealNowClick(Context context, CloudPiercingArrowMsg currentShowArrowMsg) {
                    jumpToChatActivity(context, currentShowArrowMsg);
                }
            });
        }

        if (!cloudPiercingArrowTopFloatView.isShow()) {
            cloudPiercingArrowTopFloatView.showFloat();
        }
    }

    public void dismissAllFloat() {
        dismissTopFloat();
        dismissBottomFloat();
    }

    /**
     * Removes the window only while it is showing but drops the reference either way, so the next
     * show builds a new view and listener.
     */
    public void dismissBottomFloat() {
        if (cloudPiercingArrowBottomFloatView != null) {
            if (cloudPiercingArrowBottomFloatView.isShow()) {
                cloudPiercingArrowBottomFloatView.dismissFloat();
            }
            cloudPiercingArrowBottomFloatView = null;
        }
    }

    public void dismissTopFloat() {
        if (cloudPiercingArrowTopFloatView != null) {
            if (cloudPiercingArrowTopFloatView.isShow()) {
                cloudPiercingArrowTopFloatView.dismissFloat();
            }
            cloudPiercingArrowTopFloatView = null;
        }
    }

    /**
     * 判断本页面是否已经显示了顶部view
     */
    public boolean isTopFloatShowOnThisPage(Context context) {
        // The match is by class, not instance. A view bound to one activity counts as shown for
        // another instance of that class or of a subclass.
        boolean isCurrentPageShow = false;
        if (cloudPiercingArrowTopFloatView == null) {
            return false;
        }
        if (cloudPiercingArrowTopFloatView.isShow()) {
            Context boundContext = cloudPiercingArrowTopFloatView.getBindContext();
            isCurrentPageShow = boundContext.getClass().isInstance(context);
        }
        return isCurrentPageShow;
    }

    /*只有在存在缓存消息时，才显示底部消息条*/
    public void showBottomFloat(Context context, EBCloudPiercingArrowMsg ebCloudPiercingArrowMsg) {
        // The dismiss flag wins over the status, and the method returns even when the view is
        // already gone.
        if (ebCloudPiercingArrowMsg.isDismissBottomFloat()) {
            if (cloudPiercingArrowBottomFloatView != null && cloudPiercingArrowBottomFloatView.isShow()) {
                PalLog.d(TAG, "showBottomFloat ---> isDismissBottomFloat=true");
                dismissBottomFloat();
            }
            return;
        }

        int status = ebCloudPiercingArrowMsg.getStatus();
        List<CloudPiercingArrowMsg> pendingArrowMsgList = ebCloudPiercingArrowMsg.getPendingArrowMsgList();
        CloudPiercingArrowMsg arrowMsg = ebCloudPiercingArrowMsg.getArrowMsg();

        // Status 2 touches the bottom view only while it is showing, and a non-empty deleteIdList
        // wins over deleteId. A removal that reaches zero messages dismisses the view through
        // onNoCountDismiss.
        if (status == 1) {
            return;
        } else if (status == 2) {
            if (cloudPiercingArrowBottomFloatView != null && cloudPiercingArrowBottomFloatView.isShow()) {
                List<String> deleteIdList = ebCloudPiercingArrowMsg.getDeleteIdList();
                String deleteId = ebCloudPiercingArrowMsg.getDeleteId();
                if (ListUtil.isListAvailable(deleteIdList)) {
                    cloudPiercingArrowBottomFloatView.removeData(deleteIdList);
                } else if (!TextUtils.isEmpty(deleteId)){
                    cloudPiercingArrowBottomFloatView.removeData(ebCloudPiercingArrowMsg.getDeleteId());
                }
            }
        } else if (status == 3 || status == 4) {

            // A non-empty pending list replaces the view's messages; otherwise a single arrowMsg
            // is appended. The show call must come first because it creates the view. With neither
            // list nor message present, no view appears.
            if (ListUtil.isListAvailable(pendingArrowMsgList)) {
                showCloudPiercingArrowBottomFloatView(context);
                cloudPiercingArrowBottomFloatView.bindData(pendingArrowMsgList);
            } else {
                if (arrowMsg != null) {
                    showCloudPiercingArrowBottomFloatView(context);
                    cloudPiercingArrowBottomFloatView.addData(arrowMsg);
                }
            }
        }
    }

    /**
     * Null data is ignored. Otherwise the top view is shown, or rebuilt for this page, before the
     * data is added.
     */
    public void showPrivoDexData(Context context,PrivoDexWindowData data){
        if(data==null){
            return;
        }
        showCloudPiercingArrowTopFloatView(context);
        cloudPiercingArrowTopFloatView.addShowTodoData(data);
    }

    /*只有在存在未读消息时，才显示顶部消息条*/
    public void showTopFloat(Context context, EBCloudPiercingArrowMsg ebCloudPiercingArrowMsg) {
        if (ebCloudPiercingArrowMsg.isDismissTopFloat()) {
            if (cloudPiercingArrowTopFloatView != null && cloudPiercingArrowTopFloatView.isShow()) {
                dismissTopFloat();
            }
            return;
        }

        int status = ebCloudPiercingArrowMsg.getStatus();
        List<CloudPiercingArrowMsg> unreadMsgList = ebCloudPiercingArrowMsg.getUnreadArrowMsgList();
        CloudPiercingArrowMsg arrowMsg = ebCloudPiercingArrowMsg.getArrowMsg();

        // Mirrors showBottomFloat, but ignores status 3 and handles status 1 or 4. After status 2
        // removals, checkToHide lets the top view decide whether to hide.
        if (status == 3) {
            return;
        } else if (status == 2) {
            if (cloudPiercingArrowTopFloatView != null && cloudPiercingArrowTopFloatView.isShow()) {
                List<String> deleteIdList = ebCloudPiercingArrowMsg.getDeleteIdList();
                String deleteId = ebCloudPiercingArrowMsg.getDeleteId();
                if (ListUtil.isListAvailable(deleteIdList)) {
                    cloudPiercingArrowTopFloatView.removeData(deleteIdList);
                } else if(!TextUtils.isEmpty(deleteId)){
                    cloudPiercingArrowTopFloatView.removeData(deleteId);
                }
                cloudPiercingArrowTopFloatView.checkToHide();
            }
        } else if (status == 1 || status == 4) {

            // The unread list replaces the top view's messages, or else a single arrowMsg is
            // added. The show call runs first because it may create or replace the view.
            if (ListUtil.isListAvailable(unreadMsgList)) {
                showCloudPiercingArrowTopFloatView(context);
                cloudPiercingArrowTopFloatView.bindData(unreadMsgList);
            } else {
                if (arrowMsg != null) {
                    showCloudPiercingArrowTopFloatView(context);
                    cloudPiercingArrowTopFloatView.addData(arrowMsg);
                }
            }
        }
    }

}
