package com.pelnenex.tortatix.core.handler;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import com.velvalia.TodoRingtoneManager;
import com.velvalia.model.PrivoDexWindowData;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.manager.NotificationMgr;
import com.pelnenex.tortatix.manager.notdisturb.NotDisturbManager;
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.AudioModeUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.recordAndPlay.CallMediaManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import privodex.PrivoDexWindowHandler;

public class MsgNotificationHandler {
    /**
     * Milliseconds after any ring during which a throttled ring is skipped.
     */
    private static final long ACCUMULATE_TIME = 500;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MsgNotificationHandler sMsgNotificationHandler;

    private AudioManager mAudioManager;

    /**
     * Set to the application context at every public entry; the private helpers read it, so an
     * entry point must run before any ring.
     */
    private Context mContext;

    private Map<String, Ringtone> mRingtoneMap = new HashMap<String, Ringtone>();

    /**
     * The user's own code, refreshed in notify and used to tell incoming, arrow and @-mention
     * messages apart.
     */
    private String mSelfCode;

    private Vibrator mVibrator;

    private static final String TAG = "MsgNotificationHandler";

    private volatile long mLastRingTime = 0;

    /**
     * Rings with settings and ringer mode checked, the headset check on and the ring stream.
     */
    public void startVibrateAndSound(Context context, String uriStr) {
        mContext = context.getApplicationContext();
        startVibrateAndSound(uriStr, true, true, AudioManager.STREAM_RING);
    }

    public void startVibrateAndSound(Context context, String uriStr, boolean checkSettingAndRinger,
            boolean checkHeadSet, int streamType) {
        mContext = context.getApplicationContext();
        startVibrateAndSound(uriStr, checkSettingAndRinger, checkHeadSet, streamType);
    }

    private void startVibrateAndSound(String uriStr, boolean checkSettingAndRinger,
            boolean checkHeadSet, int streamType) {
        PalLog.d(TAG, "startVibrateAndSound:uriStr:" + uriStr);
        // Set before the mode checks, so even a call that neither vibrates nor plays restarts the
        // throttle window.
        mLastRingTime = System.currentTimeMillis();
        boolean isPlayVoice = MyAppSetting.getIsPlayVoice();
        boolean isVibrate = MyAppSetting.getIsVibrate();
        int ringMode = getAudioManager().getRingerMode();
        // Passing checkSettingAndRinger false forces both vibration and sound. Otherwise, with
        // both settings on, normal mode gives both, vibrate mode gives vibration only, and silent
        // mode gives neither.
        boolean vibrate = (((isVibrate && (ringMode == AudioManager.RINGER_MODE_NORMAL
                || ringMode == AudioManager.RINGER_MODE_VIBRATE)) || !checkSettingAndRinger));
        boolean playVoice = ((isPlayVoice && ringMode == AudioManager.RINGER_MODE_NORMAL)
                || !checkSettingAndRinger);

        PalLog.d(TAG, "startVibrateAndSound ringMode:" + ringMode + " isVibrate="
                + vibrate + " isPlayVoice=" + playVoice);

        if (vibrate) {
            initVibrator();
            if (mVibrator != null) {
                // No initial delay and one 500 ms pulse; repeat index -1 makes it play once.
                long[] audioVibrate = new long[] { 0, 500 };

                try {
                    // Failures are only printed so that the sound below can still play.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                              .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                              .setUsage(AudioAttributes.USAGE_ALARM)
                                              .build();
                    mVibrator.vibrate(audioVibrate, -1, audioAttributes);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if (playVoice) {
            // Any Throwable from playback is logged here, so a failed sound never escapes to
            // notify.
            try {
                playVoice(uriStr, checkHeadSet, streamType);
            } catch (Throwable e) {
                PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            }
        }
    }

    /**
     * Created lazily from mContext on first use; synchronized so concurrent callers share one
     * instance.
     */
    private synchronized AudioManager getAudioManager() {
        if (mAudioManager == null)
            mAudioManager = (AudioManager) mContext.getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);

        return mAudioManager;
    }

    public static MsgNotificationHandler getInstance() {
        if (sMsgNotificationHandler == null) {
            synchronized (MsgNotificationHandler.class) {
                if (sMsgNotificationHandler == null)
                    sMsgNotificationHandler = new MsgNotificationHandler();
            }
        }
        return sMsgNotificationHandler;
    }

    /**
     * Returns the group's mode for group messages and the sender's mode otherwise, falling back to
     * "default" when the message, group or user is missing; notify treats "default" or empty as
     * unrestricted.
     */
    private String getMessageMode(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d(TAG, "getMessageMode chatMsg->error");
            return "default";
        }

        if (ChatMsg.isTroopMsg(chatMsg)) {
            final Group groupList = DaoFactory.getDaoImpl(GroupDaoImpl.class)
                                              .queryGroupInfo(chatMsg.getGcode());
            if (groupList == null) {
                PalLog.d(TAG, "getMessageMode 没有搜索到群，没有免打扰功能");
                return "default";
            }
            return groupList.getMessageMode();
        } else {
            User user = DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser(chatMsg.getScode());
            if (user == null) {
                PalLog.d(TAG, "getMessageMode 没有搜索到个人，没有免打扰功能");

                return "default";
            }
            return user.getMessageMode();
        }
    }

    private synchronized void initVibrator() {
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private boolean isArrowMsgRemindsMe(ChatMsg chatMsg)
    {
        return ChatMsg.isArrowMsgRemindsMe(mSelfCode, chatMsg);
    }

    private boolean isBeAt(ChatMsg chatMsg)
    {
        return ChatMsg.isBeAt(mSelfCode, chatMsg);
    }

    private void notifyArrowMsg(Context context, ChatMsg chatMsg) {
        if (AppUtil.isAppInBackgroundWhenReceiveMsg()) {
            NotificationMgr.showMsgNotification(context, chatMsg,
                    NotificationMgr.getNotificationConfigWithNoVoiceAndVibrate());
        }

        int uriGenerateKey = R.raw.music_double_notify;
        // The id is made a string first because MessageFormat would format an int with locale
        // grouping, e.g. 1234567 as "1,234,567", breaking the resource URI.
        String arrowNotifiUriStr = MessageFormat.format("android.resource://{0}/{1}", mContext.getPackageName(), uriGenerateKey + "");
        // Arrow reminders use the double-notify sound on the ring stream and bypass the throttle;
        // in the background the notification is shown silent so only this ring is heard.
        startVibrateAndSound(arrowNotifiUriStr, true, true, AudioManager.STREAM_RING);
    }

    private void notifyTodoMsg(Context context, PrivoDexWindowData privoDexWindowData) {
        if (AppUtil.isAppInBackgroundWhenReceiveMsg()) {
            NotificationMgr.showTodoNotification(context, privoDexWindowData);
        } else {
            if (!privoDexWindowData.getVibrateAndSoundAlready()) {
                String uriStr = TodoRingtoneManager.INSTANCE.getDefaultRingUrl(context);
                startVibrateAndSound(uriStr, true, true, AudioManager.STREAM_RING);
            }
        }
    }

    private void playVoice(String uriStr, boolean checkHeadSet, int streamType) {
        Uri uri = null;

        // A null or empty string, as the throttled path passes, plays the system default
        // notification sound.
        if (TextUtils.isEmpty(uriStr)) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            uri = Uri.parse(uriStr);
        }

        // The headset-check flag reaches CallMediaManager as false whenever a wired headset is
        // plugged in.
        if (checkHeadSet && AudioModeUtils.isWiredHeadsetOn()) {
            checkHeadSet = false;
        }

        CallMediaManager soundManager = new CallMediaManager();
        soundManager.playSound(null, uri, false,
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer paramMediaPlayer) {
                        PalLog.d(TAG, "playVoice onCompletion");
                    }
                },
                new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer paramMediaPlayer, int what, int extra) {
                        PalLog.d(TAG, "playVoice:onError what=" + what + " extra=" + extra);
                        return false;
                    }
                },
                null,
                checkHeadSet,
                streamType);
    }

    private void startVibrateAndSoundAccumulate()
    {
        // Example: a ring at 10000 ms and a message at 10300 ms gives 300 < 500, so this ring is
        // skipped; at 10600 ms it plays.
        if (System.currentTimeMillis() - mLastRingTime < ACCUMULATE_TIME)
        {
            PalLog.d(TAG, "startVibrateAndSoundAccumulate:ring to fast!");
            return;
        }

        // Throttled rings use the default notification sound on the notification stream.
        startVibrateAndSound(null, true, true, AudioManager.STREAM_NOTIFICATION);
    }

    public void notify(Context context, ChatMsg chatMsg) {
        // mSelfCode must be set before the incoming, arrow and @-mention checks below.
        mContext = context.getApplicationContext();
        mSelfCode = MyAppSetting.getCode(MyAppApplication.getContext());
        PalLog.d(TAG, "dealReceiveMsgNoti");

        if (chatMsg == null) {
            PalLog.d(TAG, "dealReceiveMsgNoti chatMsg 为空");
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "dealReceiveMsgNoti body为空");
            return;
        }

        if (!ChatMsg.isComingMessage(mSelfCode, chatMsg))
            return;

        if (isArrowMsgRemindsMe(chatMsg))
        {
            PalLog.d(TAG,"dealReceiveMsgNoti:arrow msg received!");
            notifyArrowMsg(context, chatMsg);
            return;
        }

        PrivoDexWindowData privoDexWindowData = PrivoDexWindowHandler.buildFloatWindowData(context, chatMsg);
        if (privoDexWindowData != null) {
            PalLog.d(TAG, "dealReceiveMsgNoti:todo msg time approach!");
            notifyTodoMsg(context, privoDexWindowData);
            return;
        }

        if (body.isPushTypeSilent())
        {
            PalLog.d(TAG, "dealReceiveMsgNoti:push silent!");
            return;
        }
        
        // A forced push overrides a non-default message mode, so it alerts as if the mode were
        // default.
        boolean forceNoti = body.isPushTypeForce();
        
        String messageMode = getMessageMode(chatMsg);

        // Background path: shows a notification built without voice or vibration, then rings
        // through the throttle, so a burst of messages gives at most one sound per 500 ms.
        if (AppUtil.isAppInBackgroundWhenReceiveMsg())
        {
            PalLog.d(TAG, "dealReceiveMsgNoti:app in background!");
            if (AppBusinessCommonUtils.ifRemindWithMutiPartLogin())
            {
                if (TextUtils.isEmpty(messageMode) || "default".equals(messageMode)
                        || forceNoti)
                {
                    if (ChatMsg.isInNeedNotifType(body.getType(), ""))
                    {
                        if (NotDisturbManager.isCanPushIMMessage(chatMsg)) {
                            NotificationMgr.showMsgNotification(context, chatMsg,
                                    NotificationMgr.getNotificationConfigWithNoVoiceAndVibrate());
                            startVibrateAndSoundAccumulate();
                        }
                    }
                }
                else
                {
                    // With a non-default mode only messages that @-mention the user alert, and
                    // this branch skips the type check used above.
                    if (isBeAt(chatMsg))
                    {
                        if (NotDisturbManager.isCanPushIMMessage(chatMsg)) {
                            NotificationMgr.showMsgNotification(context, chatMsg,
                                    NotificationMgr.getNotificationConfigWithNoVoiceAndVibrate());
                            startVibrateAndSoundAccumulate();
                        }
                    }
                }
            }
        }
        else
        {
            // Foreground path: no notification, only vibration and sound for types accepted by
            // isInNeedVirbateAndSoundType, with the do-not-disturb check first and the same mode
            // and @-mention rule.
            PalLog.d(TAG, "dealReceiveMsgNoti:app in foreround!");
            if (AppBusinessCommonUtils.ifRemindWithMutiPartLogin())
            {
                if (NotDisturbManager.isCanPushIMMessage(chatMsg)) {
                    if (TextUtils.isEmpty(messageMode) || "default".equals(messageMode)
                            || forceNoti)
                    {
                        if (ChatMsg.isInNeedVirbateAndSoundType(body.getType()))
                        {
                            startVibrateAndSoundAccumulate();
                        }
                    }
                    else
                    {
                        if (isBeAt(chatMsg))
                        {
                            if (ChatMsg.isInNeedVirbateAndSoundType(body.getType()))
                                startVibrateAndSoundAccumulate();
                        }
                    }
                }
            }
        }
    }

}
