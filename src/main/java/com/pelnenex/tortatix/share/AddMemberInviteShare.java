/*
 * Builds invitation text from an invite link that the server generates, then hands it to an email
 * app, an SMS app, a generic text share, or the chat forwarding screen. Each public entry point
 * shows the caller's optional progress indicator, requests the link through FriendRequest, and
 * closes the indicator in both onSuccess and onFail. getInviteContent turns the returned InviteUrl
 * into the message body. The private send helpers start the target app only when the device has
 * one that resolves the intent, and show a toast otherwise.
 */
package com.pelnenex.tortatix.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.model.PhoneContact;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.InviteUrl;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.ShareUtils;

import bolts.Task;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * 邀请联系人分享统一逻辑
 *
 */

public class AddMemberInviteShare {

    private static final String TAG = "AddMemberInviteShare";

    /**
     * The single shared instance, created on the first getInstance call. It is volatile so that
     * other threads see the assigned reference.
     */
    private static volatile AddMemberInviteShare ourInstance;

    /**
     * The private constructor means this method is the only way to get an instance.
     */
    public static AddMemberInviteShare getInstance() {
        if (ourInstance == null) {
            synchronized (AddMemberInviteShare.class) {
                ourInstance = new AddMemberInviteShare();
            }
        }
        return ourInstance;
    }

    /**
     * Callers implement this to show and hide their own progress UI around the network request. A
     * null implementation is accepted everywhere.
     */
    public interface ShowProgressInterface {

        void closeMainProgress();

        void showMainProgress(String msg);
    }

    private AddMemberInviteShare() {
    }

    /**
     * Joins the text and the URL with a newline. For example, text "T" and url "U" give "T\nU",
     * only url "U" gives "\nU", and neither gives "". A null inviteUrl is logged and yields "".
     */
    private String getInviteContent(InviteUrl inviteUrl) {
        String content = "";
        if (inviteUrl == null) {
            PalLog.d(TAG, "getInviteContent inviteUrl->error");
            return "";
        }
        String text = inviteUrl.getText();
        String url = inviteUrl.getUrl();
        if (!StringUtils.isEmpty(text)) {
            content = text;
        }
        if (!StringUtils.isEmpty(url)) {
            content += "\n" + url;
        }
        return content;
    }

    private void inviteBySendEmail(Context context, String content, String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        String[] add = {email};
        intent.putExtra(Intent.EXTRA_EMAIL, add);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.add_contacts_invitation));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and Android
        // requires this flag to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 在任意Activity都能启动
        Intent chooser = Intent.createChooser(intent, BasePresenter.getString(R.string.send_to));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The check is made on the inner mail intent rather than the chooser, so the toast appears
        // when no app handles message/rfc822.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        } else {
            Toast.makeText(context, R.string.about_no_email_app_tip, Toast.LENGTH_SHORT).show();
        }
    }


    private void inviteByShortMessage(Context context, String content, String phone) {
        // The smsto: URI carries the recipient, and the sms_body extra prefills the message.
        Uri smsToUri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.can_not_send_short_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a personal invite to one contact. Nothing happens, and no progress is shown, when
     * phoneContact is null. The receiver parameter is not used here.
     */
    public void inviteByPhone(final Context context, String jumpType, final String receiver, PhoneContact phoneContact, final ShowProgressInterface progressInterface) {
        if (phoneContact == null) {
            PalLog.d(TAG, "inviteByPhone phoneContact is null");
            return;
        }
        if (progressInterface != null) {
            progressInterface.showMainProgress("");
        }
        FriendRequest.generateInviteUrl(jumpType, new BusinessCallback<BaseEntity<InviteUrl>>(context, true, true) {
            @Override
            public void onSuccess(BaseEntity<InviteUrl> entity) {
                super.onSuccess(entity);
                if (progressInterface != null) {
                    progressInterface.closeMainProgress();
                }
                String inviteContent = getInviteContent(entity.getPayload());
                // The contact's isEmail flag picks the channel: email with getEmail, otherwise SMS
                // with getPhone.
                if (phoneContact.isEmail()) {
                    String email = phoneContact.getEmail();
                    inviteBySendEmail(context, inviteContent, email);
                } else {
                    String phone = phoneContact.getPhone();
                    inviteByShortMessage(context, inviteContent, phone);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                if (progressInterface != null) {
                    progressInterface.closeMainProgress();
                }
            }
        });

    }

    /**
     * Shares a general invite through ShareUtils. It uses an empty jump type, and the subject line
     * is formatted with the given appName.
     */
    public void shareInvite(final Context context, final String appName, final ShowProgressInterface progressInterface) {
        if (progressInterface != null) {
            progressInterface.showMainProgress("");
        }
        FriendRequest.generateInviteUrl("", new BusinessCallback<BaseEntity<InviteUrl>>(context, false, true) {
            @Override
            public void onSuccess(BaseEntity<InviteUrl> entity) {
                super.onSuccess(entity);
                if (progressInterface != null) {
                    progressInterface.closeMainProgress();
                }
                String inviteContent = getInviteContent(entity.getPayload());
                ShareUtils.shareText(context, context.getString(R.string.add_contacts_invitation), inviteContent, String.format(context.getString(R.string.share_email_subject_from_app), appName));
            }

            @Override
            public void onFail() {
                super.onFail();
                if (progressInterface != null) {
                    progressInterface.closeMainProgress();
                }
            }
        });
    }

    /**
     * Invites people to a group by forwarding a rich chat message that holds the group invite
     * link. The groupName parameter is not used here.
     */
    public void shareInviteToGroup(final Context context, final String groupId, String groupName, final ShowProgressInterface progressInterface) {
        if (progressInterface != null) {
            progressInterface.showMainProgress("");
        }
        FriendRequest.generateGroupInviteUrl(groupId, 3, new BusinessCallback<BaseEntity<InviteUrl>>(context, false, true) {
            @Override
            public void onSuccess(BaseEntity<InviteUrl> entity) {
                super.onSuccess(entity);
                if (progressInterface != null) {
                    progressInterface.closeMainProgress();
                }
                final InviteUrl inviteUrlEntity = entity.getPayload();
                // Unlike the other flows, a missing payload stops here after the progress
                // indicator is closed. No empty message is built.
                if (inviteUrlEntity == null) {
                    PalLog.d("NetworkCallback", "shareInviteToGroup:inviteUrlEntity is null");
                    return;
                }
                // The group lookup runs on the Bolts background executor, so the local database
                // query does not run on the callback's thread.
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() {
                        String previewimageurl = "";
                        // The group's avatar becomes the preview image when the group exists
                        // locally. Otherwise the preview URL stays empty.
                        Group group = BizFactory.getBizImpl(GroupBizImpl.class).queryGroupInfo(groupId);
                        if (group != null) {
                            previewimageurl = group.getAvatar();
                        }
                        // 构造消息对象
                        ChatMsg chatMsg = new ChatMsg();
                        ChatMsg.Body body = new ChatMsg.Body();
                        chatMsg.setBody(body);
                        // The message is typed "rich", with the invite URL as details and the
                        // invite text as title.
                        body.setType("rich");
                        body.setDetails(inviteUrlEntity.getUrl());
                        body.setTitle(inviteUrlEntity.getText());
                        body.setPreviewimageurl(previewimageurl);
                        // A presenter is created with a null argument just to open the
                        // user-selection screen that forwards this message.
                        new ChatroomPresenter(null).transpondGotoSelectUserActivity(context, chatMsg);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (progressInterface != null) {
                    progressInterface.closeMainProgress();
                }
            }
        });
    }
}
