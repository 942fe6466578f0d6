/*
 * Builds and posts status-bar notifications for incoming chat messages and to-do reminders, clears
 * them, and starts the notification for a foreground service. The message and to-do paths each get
 * a notification id from getRequestCode and pick a title, an avatar bitmap and a click intent.
 * Both then go through notifyNotification, which creates the PendingIntent, applies the sound and
 * vibration settings and posts. The id map and the cached NotificationManager are static state
 * shared by the posting and clearing methods. Message notifications get their click intent through
 * a listener, read the unread count on a background executor and post on the UI thread.
 */
package com.pelnenex.tortatix.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.velvalia.TodoRingtoneManager;
import com.velvalia.activity.VelvaLiaDetailActivity;
import com.velvalia.model.PrivoDexWindowData;
import com.velvalia.model.VelvaLiaItemPojo;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.handler.MsgNotificationHandler;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.presenter.RecentMsgPresenter;
import com.pelnenex.tortatix.push.PushHandler;
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import bolts.Task;
import bolts.Continuation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller shares the same id map and cached
 * NotificationManager.
 */
@SuppressLint("InlinedApi")
public class NotificationMgr {

    /**
     * Type tag that both show methods pass to getRequestCode; it does not enter the key, so an id
     * depends only on the account code and the id argument.
     */
    public static final String TYPE_MESSAGE = "type_message";
    /**
     * Cached system service, set by notifyNotification and by the clear methods;
     * clearNotification(type, id) skips its cancel while this is still null.
     */
    private static NotificationManager mNotificationManager = null;
    private static final String TAG = "NotificationMgr";
    /**
     * Maps "accountCode_id" keys to notification ids, so repeated notifications for one remote
     * code reuse one id and replace each other instead of stacking. Entries are never removed in
     * this class.
     */
    private static Map<String, Integer> map = new HashMap<>();
    private static NotificationCompat.Builder mBuilder = null;
    private static int mForegroundServiceType = 0;
    private static int mBuilderId = 0;

    /**
     * Prefixes the id with the current account code from MyAppSetting, so the same remote code
     * under two accounts gets separate keys. Example: account code A1 and id u9 give the key
     * A1_u9.
     */
    private static String getKey(String id) {
        return MyAppSetting.getCode(MyAppApplication.getContext()) + "_" + id;
    }

    /**
     * Returns the id stored for the key, or creates one from the current time on first use and
     * remembers it. The cast to int keeps only the low 32 bits of the millisecond clock, so the id
     * can be any int, negative included; it only has to stay stable for its key.
     */
    private static int getRequestCode(String type, String id) {
        int requestCode;
        String key = getKey(id);
        if (map.get(key) == null) {
            requestCode = (int) System.currentTimeMillis();
            map.put(key, requestCode);
        } else {
            requestCode = map.get(key);
        }
        return requestCode;
    }

    /**
     * 清理通知栏
     */
    public static void clearNotification(String type, String id) {
        // A null manager means notifyNotification has not run in this process, since it always
        // sets the field, so the local cancel is skipped.
        if (mNotificationManager != null) {
            int requestCode = getRequestCode(type, id);
            mNotificationManager.cancel(requestCode);
        }
        try {
            // Also clears notifications shown through the MiPush client; a failure is printed and
            // does not reach the caller.
            MiPushClient.clearNotification(MyAppApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels by a raw notification id, such as the one passed to startForeground, fetching the
     * manager if it is not cached yet; exceptions from cancel are logged, not thrown.
     */
    public static void clearNotification(int id) {
        PalLog.d(TAG, "clearNotification:notificationId" + id);
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) MyAppApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {
            mNotificationManager.cancel(id);
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /**
     * 发表一则通知
     */
    static void postNotification(Context context,
                                 int notificationId,
                                 Intent intent,
                                 String contentTitle,
                                 CharSequence contentText,
                                 int defaults,
                                 int unreadCount,
                                 Bitmap bitmap) {
        // Package-private entry that passes its arguments straight to notifyNotification.
        notifyNotification(context, notificationId, intent, contentTitle, contentText, defaults, unreadCount, bitmap);
    }

    /**
     * Builds the payload put under PushHandler.PUSH_CONTENT when a tap has to launch the app from
     * scratch; returns an empty string if JSONObject.put throws.
     */
    private static String buildPushMsgJSONString() {
        JSONObject pushMsgJSONObject = new JSONObject();
        String pushMsgJSONString = "";
        try {
            // 消息主类型
            pushMsgJSONObject.put("type", "2");
            pushMsgJSONObject.put("content", "not empty");
            pushMsgJSONString = pushMsgJSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pushMsgJSONString;
    }

    /**
     * 清除通知栏所有通知
     */
    public static void clearAllNotification() {
        // Fetches the manager lazily, so this works before anything was posted in this process; it
        // then cancels every notification of this app, plus the MiPush ones.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) MyAppApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        PalLog.d(TAG, "clearAllNotification!");
        try {
            MiPushClient.clearNotification(MyAppApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears one conversation's notification after the delay, and only if the app is then in the
     * foreground.
     */
    public static void delayCleanNotification(final String type, final String id) {
        delayClearNotificationWhenInFrontGround(new Runnable() {
            @Override
            public void run() {
                clearNotification(type, id);
            }
        });
    }

    public static void delayClearAllNotification() {
        delayClearNotificationWhenInFrontGround(new Runnable() {
            @Override
            public void run() {
                clearAllNotification();
            }
        });
    }

    /**
     * Waits 500 ms with bolts Task.delay, then checks AppUtil.isAppInBackgroundWhenReceiveMsg on
     * the UI thread. The clearing action runs only when that check is false, so a notification is
     * not wiped while the app is in the background. A null runnable is ignored.
     */
    private static void delayClearNotificationWhenInFrontGround(final Runnable runnable) {
        Task.delay(500).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) {
                if (!AppUtil.isAppInBackgroundWhenReceiveMsg()) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Turns the requested defaults into the final bit mask. -1, the value of
     * Notification.DEFAULT_ALL, becomes sound, vibrate and lights, and then the user settings
     * strip sound and vibrate. Example: -1 gives 1|2|4 = 7; with sound off, 7 & ~1 = 6; with
     * vibration also off, 6 & ~2 = 4, lights only.
     */
    private static int getDefaultConfig(int defaults) {
        boolean isVoice = MyAppSetting.getIsPlayVoice();
        boolean isShake = MyAppSetting.getIsVibrate();
        int defaultConfig;
        if (defaults == -1) {
            // 默认响铃、震动、闪灯
            defaultConfig = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        } else {
            // Any other value is used as given. Since the settings can only clear bits, passing
            // DEFAULT_LIGHTS keeps a notification silent whatever the settings say.
            defaultConfig = defaults;
        }
        if (!isVoice) {
            // 如果禁用声音
            defaultConfig = defaultConfig & ~Notification.DEFAULT_SOUND;
        }
        if (!isShake) {
            // 如果禁用震动
            defaultConfig = defaultConfig & ~Notification.DEFAULT_VIBRATE;
        }

        return defaultConfig;
    }

    /**
     * Chooses where a tap on a message notification leads and hands the result to the listener, in
     * the group case through the lookup callback; the listener may receive null. With a null
     * listener the method returns without building anything.
     */
    private static void getMessageIntent(
            final Context context, final String type, final String gcode,
            final String id,
            final String scode, final String sname, final OnBuildIntentListener listener) {
        if (listener == null) {
            PalLog.d(TAG, "getMessageIntent OnBuildIntentListener 入参为空");
            return;
        }
        // When ActivityMgr has no MainActivity, the channel's launcher activity is started with
        // the push payload in its extras instead of a chat screen.
        if (!ActivityMgr.getInstance().hasActi(MainActivity.class)) {
            Intent intent;
            Class mainActivityClass = ChannelSettings.getLauncherActivityClass();
            Bundle bundle = new Bundle();
            String pushMsgJSONString = buildPushMsgJSONString();
            bundle.putString(PushHandler.PUSH_CONTENT, pushMsgJSONString);
            intent = new Intent(context, mainActivityClass);
            intent.putExtras(bundle);
            listener.onIntentResult(intent);
        } else {
            // Types flagged by ChatMsg.isInNotificationNotGoToChatActivity open MainActivity
            // rather than a chat room.
            if (ChatMsg.isInNotificationNotGoToChatActivity(type)) {
                Intent intent = new Intent(context, MainActivity.class);
                listener.onIntentResult(intent);
            } else if (!TextUtils.isEmpty(gcode)) {
                // A non-empty gcode leads to the group chat room. The group is fetched through
                // AppBusinessCommonUtils, and if it is missing the listener gets null, so no
                // notification is posted.
                AppBusinessCommonUtils.getGroupInfo(gcode, new AppBusinessCommonUtils.OnGetGroupInfoListener() {
                    @Override
                    public void onGetGroupInfo(Group group) {
                        Intent intent = null;
                        if (group == null) {
                            //本地群信息为空
                            PalLog.d("NotificationMgr", "getMessageIntent 本地群信息为空");
                            listener.onIntentResult(null);
                            return;
                        } else {
                            intent = GroupChatActivity.getGroupChatroomIntent(context, gcode, group.getGroupName(), group.getGroupType());
                        }
                        listener.onIntentResult(intent);
                    }
                });
            } else {
                // Otherwise a single chat room intent is built from the remote code and the sender
                // name.
                Intent intent = null;
                intent = SingleChatActivity.getSingleChatroomIntent(context, id, sname);
                listener.onIntentResult(intent);
            }
        }
    }

    /**
     * Lights only; because getDefaultConfig only clears the sound and vibrate bits, this value
     * always stays without sound and vibration.
     */
    public static int getNotificationConfigWithNoVoiceAndVibrate() {
        return Notification.DEFAULT_LIGHTS;
    }

    /**
     * Callback for getMessageIntent; showMsgNotification treats a null intent as a reason to drop
     * the notification.
     */
    public interface OnBuildIntentListener {
        public void onIntentResult(Intent intent);
    }

    /**
     * Builds the notification body. With details enabled the text depends on the body type, and
     * for troop messages the who_text format wraps it with the sender's memo name; with details
     * off only a generic sentence is shown. The mention prefix is added only in the details
     * branch, the arrow reminder prefix in every case.
     */
    private static String getNotificationContentText(Context context, ChatMsg chatMsg) {
        String contentText = "";

        boolean isTroopMsg = ChatMsg.isTroopMsg(chatMsg);

        String troopReminderText = "";
        // troopReminderText stays empty unless the message is a troop message and
        // ChatMsg.isBeAtInCateMsg matches the current user's code.
        if (isTroopMsg) {
            String myCode = MemoryMgr.getInstance().getSelfCode();
            boolean isBeAtInCateMsg = ChatMsg.isBeAtInCateMsg(myCode, chatMsg);
            if (isBeAtInCateMsg) {
                troopReminderText += context.getString(R.string.you_are_mentioned);
            }
        }

        ChatMsg.Body body = chatMsg.getBody();
        String type = body.getType();
        String sname = chatMsg.getSname();
        String scode = chatMsg.getScode();
        // MemoNameMgr picks the name from sname and scode; the result is used both in the who_text
        // formats and in the generic single-chat sentence.
        String memoName = MemoNameMgr.getMemoNameWithDefault(sname, scode);
        if (MyAppSetting.getShowNotificationDetails()) {
            String who_text = context.getResources().getString(R.string.who_text);
            String formatText = "";
            // The branches are tested in order, so the longtxt subtype check only runs when the
            // type matched none of img, audio, file or mix. Example: a troop image that mentions
            // the user becomes you_are_mentioned followed by who_text filled with the memo name
            // and the image label.
            if ("img".equals(type)) {
                // 图片
                formatText = context.getResources().getString(R.string.image);
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if ("audio".equals(type)) {
                // 语音
                formatText = context.getResources().getString(R.string.audio);
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if ("file".equals(type)) {
                // 文件
                formatText = context.getResources().getString(R.string.file);
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if ("mix".equals(type)) {
                // 混合消息
                formatText = context.getResources().getString(R.string.mix);
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
                String mix_content = chatMsg.getMixContent();
                if (!TextUtils.isEmpty(mix_content)) {
                    formatText = formatText + mix_content;
                }
            } else if ("longtxt".equals(body.getSubtype())) {
                // 文档
                formatText = context.getResources().getString(R.string.notify_full_txt);
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if ("withdraw".equals(type)) {
                // Withdraw bodies, like bulletin bodies further down, use their content as is,
                // with no sender prefix even in troops.
                formatText = body.getContent();
            } else if ("contact".equals(type)) {
                // For contacts with app data, troop text starts with the memo name and a colon and
                // single chats get no prefix; the card's user name fills recent_contact. Without
                // app data, troop messages show only the memo name and colon.
                if (chatMsg.getBody() != null && chatMsg.getBody().getAppData() != null) {
                    String recent_contact = MyAppApplication.getContext().getString(R.string.recent_contact);
                    if (isTroopMsg) {
                        memoName = memoName + ":";
                    } else {
                        memoName = "";
                    }
                    String user_name = AppData.getUser_name(chatMsg.getBody().getAppData());
                    String notify_recent_contact = String.format(recent_contact, user_name);
                    formatText = memoName + notify_recent_contact;
                } else {
                    if (isTroopMsg) {
                        formatText = memoName + ":";
                    } else {
                        String notify_contact = MyAppApplication.getContext().getString(R.string.notify_contact);
                        formatText = "" + notify_contact;
                    }
                }
            } else if ("newbulletin".equals(type) || "updatebulletin".equals(type)) {
                // 群公告
                formatText = body.getContent();

            } else if ("rich".equals(type)) {
                String title = body.getTitle();
                String notify_link = MyAppApplication.getContext().getString(R.string.notify_link);
                formatText = notify_link + title;
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if ("mov".equals(type)) {
                formatText = context.getResources().getString(R.string.notify_video);
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if ("history".equals(type)) {
                formatText = context.getString(R.string.notify_history);
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if ("todo".equals(type)) {
                // todo类型
                formatText = TodoChatMsgBinder.Companion.getTodoNoticeTitleContent(chatMsg.getBody().getAppData());
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if ("note".equals(type)) {
                // note类型
                formatText = context.getResources().getString(R.string.notify_note);
                formatText += NoteChatMsgBinder.INSTANCE.getNoteContentFirstLine(chatMsg);
                if (isTroopMsg) {
                    formatText = String.format(who_text, memoName, formatText);
                }
            } else if (isTroopMsg) {
                formatText = String.format(who_text, memoName, body.getContent());
            } else {
                formatText = body.getContent();
            }
            contentText = troopReminderText + formatText;
        } else if (isTroopMsg) {
            contentText = context.getResources().getString(R.string.you_have_received_a_new_group_message);
        } else {
            contentText = String.format(context.getResources().getString(R.string.you_have_received_a_new_message_from_who), memoName);
        }
        // The arrow reminder prefix goes in front of everything, including the mention prefix.
        String myScode = MemoryMgr.getInstance().getSelfCode();
        boolean arrowMsgRemindsMe = ChatMsg.isArrowMsgRemindsMe(myScode, chatMsg);
        if (arrowMsgRemindsMe) {
            contentText = context.getResources().getString(R.string.cloud_piercing_arrow_remind) + contentText;
        }
        return contentText;
    }

    /**
     * 显示消息通知
     */
    public static void showMsgNotification(final Context context,
                                           final ChatMsg chatMsg,
                                           final int defaults) {
        // Posts or replaces the notification for the conversation of chatMsg. Title, avatar and
        // body are built on the calling thread, including a database group query and a bitmap
        // load. The click intent then comes from getMessageIntent, the unread count is read on a
        // background executor, and posting happens on the UI thread.
        PalLog.d(TAG, "showMsgNotification");
        if (context == null || chatMsg == null) {
            PalLog.d(TAG, "showMsgNotification 参数为空");
            return;
        }
        if (chatMsg.getBody() == null) {
            PalLog.d(TAG, "showMsgNotification body is null");
            return;
        }

        PalLog.d(TAG, "showMsgNotification id->" + chatMsg.getId());

        // Keyed by the remote code, so every message of one conversation reuses one id and the
        // newest notification replaces the previous one.
        final int requestCode = getRequestCode(NotificationMgr.TYPE_MESSAGE, ChatMsg.getRemoteCode(chatMsg));
        // 通知内容
        String contentTitle = "";
        String imageUrl = "";
        Bitmap bitmap = null;
        if (ChatMsg.isTroopMsg(chatMsg)) {
            // 群聊
            GroupBizImpl groupBiz = BizFactory.getBizImpl(GroupBizImpl.class);
            Group group = groupBiz.queryGroupInfo(chatMsg.getGcode());
            // Without local group info, the app name becomes the title.
            if (group == null) {
                contentTitle = context.getString(R.string.app_name);
            } else {
                contentTitle = group.getGroupName();
            }

            // The avatar URL from AvatarUrlMgr comes first; the group's own avatar is used only
            // when that URL is empty and a group row exists.
            imageUrl = AvatarUrlMgr.loadGroupAvatar(chatMsg.getGcode());
            if (TextUtils.isEmpty(imageUrl) && group != null) {
                imageUrl = group.getAvatar();
            }
        } else {
            // 单聊
            contentTitle = MemoNameMgr.getMemoNameWithDefault(chatMsg.getSname(), chatMsg.getScode());
            imageUrl = AvatarUrlMgr.loadUserAvatar(chatMsg.getScode());
        }

        // A URL is loaded at 100 by 100 through ImageLoaderUtils; with no URL, a bundled round
        // icon for group or single chat is decoded. If the bitmap is still null,
        // notifyNotification falls back to the large push icon.
        if (!TextUtils.isEmpty(imageUrl)) {
            bitmap = ImageLoaderUtils.getBitmapByUrl(imageUrl, 100, 100, 10);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    ChatMsg.isTroopMsg(chatMsg) ? R.drawable.group_chat_round : R.drawable.single_chat_round);
        }
        final String unescapeContent = getNotificationContentText(context, chatMsg);
        // 点击通知后要转向的Activity

        final String chatMsgBodyType = chatMsg.getBody().getType();
        // Copied into finals so the anonymous listener and continuation can capture them.
        final String contentTitle1 = contentTitle;
        final Bitmap bitmap1 = bitmap;

        getMessageIntent(context,
                chatMsgBodyType,
                chatMsg.getGcode(),
                ChatMsg.getRemoteCode(chatMsg),
                chatMsg.getScode(),
                chatMsg.getSname(),
                new OnBuildIntentListener() {

                    @Override
                    public void onIntentResult(final Intent intent) {
                        // A null intent, as with a missing group, ends the flow here and nothing
                        // is posted.
                        if (intent == null) {
                            PalLog.d(TAG, "getMessageIntent intent为空");
                            return;
                        }
                        // The unread count is read off the UI thread; the badge and the
                        // notification are then applied on the UI thread in the continuation.
                        Task.call(new Callable<Integer>() {
                            @Override
                            public Integer call() {
                                return RecentMsgPresenter.getUnreadCountSync();
                            }
                        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Integer, Void>() {
                            @Override
                            public Void then(Task<Integer> task) {
                                int unreadCount = task.getResult();
                                ShortcutBadger.applyCount(MyAppApplication.getContext(), unreadCount);
                                String my_code = MyAppSetting.getMyCode();
                                CharSequence text1;
                                CharSequence content_text;
                                boolean isBeAtInCateMsg = ChatMsg.isBeAtInCateMsg(my_code, chatMsg);
                                // The mention text is coloured with chat_draft inside the body
                                // text.
                                if (isBeAtInCateMsg) {
                                    // 高亮显示<有人@了你>
                                    text1 = CommonUtil.getSpannableString(
                                            context.getResources().getColor(R.color.chat_draft),
                                            unescapeContent,
                                            context.getString(R.string.you_are_mentioned));
                                } else {
                                    text1 = unescapeContent;
                                }

                                String myScode = MemoryMgr.getInstance().getSelfCode();
                                boolean arrowMsgRemindsMe = ChatMsg.isArrowMsgRemindsMe(myScode, chatMsg);
                                // When the arrow reminder applies, its highlight is built from the
                                // plain body text and replaces text1, so only the arrow prefix is
                                // coloured even if the user was also mentioned.
                                if (arrowMsgRemindsMe) {
                                    content_text = CommonUtil.getSpannableString(
                                            context.getResources().getColor(R.color.chat_draft),
                                            unescapeContent,
                                            context.getString(R.string.cloud_piercing_arrow_remind));
                                } else {
                                    content_text = text1;
                                }

                                // Exceptions from posting are printed, so the continuation still
                                // completes.
                                try {
                                    postNotification(context,
                                            requestCode,
                                            intent,
                                            contentTitle1,
                                            content_text,
                                            defaults,
                                            unreadCount,
                                            bitmap1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }
                });
    }

    /**
     * 显示代办通知
     */
    public static void showTodoNotification(final Context context, final PrivoDexWindowData todoPojo) {
        // Posts a reminder for a to-do item, with the time range as the body and the subject as
        // the title. Sound and vibration are not set through the notification defaults; they are
        // started separately, and only when the item says they have not played yet.
        PalLog.d("NotificationMgr", "showTodoNotification ");
        if (todoPojo == null || context == null) {
            PalLog.d("NotificationMgr", "showTodoNotification todoPojo is null>error");
            return;
        }
        // 通知内容，显示时间
        final String contentText;
        // If the time text cannot be built, no notification is shown.
        try {
            contentText = VelvaLiaItemPojo.Companion.showNotificationTime(todoPojo.getStartTime(), todoPojo.getEndTime(), todoPojo.getFullDay());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final String contentTitle = todoPojo.getSubject();
        // 点击通知后要转向的Activity
        final String todoId = todoPojo.getTodoId();
        // Uses the same key map as message notifications, so a to-do and a chat from the same
        // remote code share a notification id and replace each other.
        final int requestCode = getRequestCode(NotificationMgr.TYPE_MESSAGE, todoPojo.getRemoteCode());
        Intent intent1;
        // 代办推送特殊处理
        if (todoPojo.getTargetIntent() == null) {
            intent1 = VelvaLiaDetailActivity.Companion.createIntent(context, todoId);
        } else {
            intent1 = todoPojo.getTargetIntent();
        }
        final Intent intent = intent1;
        // Unlike showMsgNotification, the unread count and the badge are computed synchronously on
        // the calling thread.
        final int unreadCount = RecentMsgPresenter.getUnreadCountSync();
        ShortcutBadger.applyCount(MyAppApplication.getContext(), unreadCount);

        // Uses the remote code's avatar, or the to-do float-window icon when there is no URL.
        String avatarUrl = AvatarUrlMgr.loadUserAvatar(todoPojo.getRemoteCode());
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(avatarUrl)) {
            bitmap = ImageLoaderUtils.getBitmapByUrl(avatarUrl, 100, 100, 10);
        } else {
            bitmap = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.float_window_todo);
        }
        // Defaults are lights only, so the notification itself makes no sound and does not
        // vibrate.
        notifyNotification(context,
                requestCode,
                intent,
                contentTitle,
                contentText,
                NotificationMgr.getNotificationConfigWithNoVoiceAndVibrate(),
                unreadCount,
                bitmap);

        // getVibrateAndSoundAlready keeps the ring and vibration from playing twice for the same
        // item.
        if (!todoPojo.getVibrateAndSoundAlready()) {
            String ringUrl = TodoRingtoneManager.INSTANCE.getDefaultRingUrl(context);
            MsgNotificationHandler.getInstance().startVibrateAndSound(context, ringUrl);
        }
    }

    /**
     * 显示 App 保活 前台服务通知
     */
    public static void startAppForegroundService(final Service service, int serviceId, int foregroundServiceType) {
        // Builds the ongoing notification for a service and passes it to
        // ServiceCompat.startForeground with the given id and type; the same id can later be given
        // to clearNotification(int).
        PalLog.d(TAG, "startForegroundService");
        Intent intent = null;
        // A tap returns to MainActivity when ActivityMgr has it, otherwise it uses the package's
        // launch intent.
        if (ActivityMgr.getInstance().hasActi(MainActivity.class)) {
            intent = new Intent(service, MainActivity.class);
        } else {
            final String pkg = service.getPackageName();
            intent = service.getPackageManager().getLaunchIntentForPackage(pkg);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls update one PendingIntent;
        // FLAG_IMMUTABLE keeps its intent from being changed by whoever sends it.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Uses the call notification channel, not the one for message notifications.
        String channelId = NotificationChannelManager.initCallNotificationChannel(service);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(service, channelId);
        mBuilder.setContentTitle(ChannelSettings.getAppName())
                .setContentText(service.getString(R.string.restored))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(ChannelSettings.getSmallPushIcon())
                .setLargeIcon(BitmapFactory.decodeResource(service.getResources(), ChannelSettings.getLargePushIcon()));
        ServiceCompat.startForeground(service, serviceId, mBuilder.build(), foregroundServiceType);
    }

    private static void notifyNotification(Context context,
                                           int notificationId,
                                           Intent intent,
                                           String contentTitle,
                                           CharSequence contentText,
                                           int defaults,
                                           int unreadCount,
                                           Bitmap bitmap) {
        // Using notificationId as the request code gives each conversation its own PendingIntent,
        // and FLAG_UPDATE_CURRENT swaps in the latest intent extras when the same conversation
        // notifies again.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // 取得NotificationManager对象
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The manager was cached just above for the clear methods; a null avatar falls back to the
        // channel's large push icon.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), ChannelSettings.getLargePushIcon());
        }
        // 配置以上信息到Builder对象
        String channelId = NotificationChannelManager.initNotificationChannel(context);
        // The channel is set up through NotificationChannelManager on each call. Lights are green,
        // 1000 ms on and 5000 ms off; auto-cancel removes the notification when tapped, and
        // BigTextStyle shows the full body when expanded.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        // 设置信息
        mBuilder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setContentIntent(contentIntent)
                .setTicker(contentText)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(ChannelSettings.getSmallPushIcon())
                .setLights(Color.GREEN, 1000, 5000)
                .setLargeIcon(bitmap);
        PalLog.d(TAG, "notifyNotification:default=" + defaults);
        // Applies the final sound, vibrate and lights mask after the user settings.
        mBuilder.setDefaults(getDefaultConfig(defaults));
        // 2 and 1 are NotificationCompat.PRIORITY_MAX and VISIBILITY_PUBLIC, so the notification
        // gets the highest priority and shows its full content on the lock screen.
        mBuilder.setPriority(2);
        mBuilder.setVisibility(1);

        Notification notification = mBuilder.build();
        // The badge count is attached before posting, so launchers that read the count from the
        // notification see it.
        ShortcutBadger.applyNotification(context, notification, unreadCount);
        mNotificationManager.notify(notificationId, notification);
        PalLog.d(TAG, "notifyNotification：notify!");
    }
}
