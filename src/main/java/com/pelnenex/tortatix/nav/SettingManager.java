/*
 * Keeps app preferences in the SharedPreferences file named by SETTING_NAME, reached through one
 * shared instance. Accessors that touch storage first call checkValid, which opens the file on
 * first use. Each one then reads or writes one key from Name with a fixed default. Some setters
 * use commit, which writes synchronously; the others use apply, which writes in the background.
 */
package com.pelnenex.tortatix.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;
import com.selrovel.core.utils.AppHelper;

public class SettingManager {
    public static final String SETTING_NAME = "daily_setting";
    /**
     * Null until the first checkValid call, then shared by every caller of the singleton.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Created when the class loads; getInstance always returns this object.
     */
    private static final SettingManager ourInstance = new SettingManager();

    public static SettingManager getInstance() {
        return ourInstance;
    }

    /**
     * The first context passed opens the file; contexts passed later are ignored because the field
     * is already set.
     */
    private void checkValid(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(
                    SETTING_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    /**
     * Returns the env_online resource string and opens no preferences, so no stored value is read
     * here.
     */
    public String getApiHost(Context context) {
        return context.getString(R.string.env_online);
    }

    public void setApiHost(Context context, String host) {
        checkValid(context);
        // commit blocks until the value is written; its success flag is discarded.
        mSharedPreferences.edit().putString(Name.HOST, host).commit();
    }

    /**
     * Release builds always report true. In debug builds the stored HTTPS flag is used; when none
     * is stored, the default is true only if env_scheme_default equals the data_scheme_https
     * string.
     */
    public boolean isOpenHttps(Context context) {
        if (!AppHelper.isDebug()) {
            return true;
        }
        checkValid(context);
        String env = context.getString(R.string.env_scheme_default);
        return mSharedPreferences.getBoolean(Name.HTTPS, TextUtils.equals(context.getString(R.string.data_scheme_https), env));
    }

    public void setOpenHttps(Context context, boolean isOpen) {
        checkValid(context);
        mSharedPreferences.edit().putBoolean(Name.HTTPS, isOpen).apply();
    }

    public void setPassport(Context context, String passport) {
        checkValid(context);
        mSharedPreferences.edit().putString(Name.PASSPORT, passport).commit();
    }

    /**
     * Returns an empty string until setClearCacheTime has stored a value.
     */
    public String getClearTime(Context context) {
        checkValid(context);
        return mSharedPreferences.getString(Name.CLEAR_CACHE_TIME, "");
    }

    public void setClearCacheTime(Context context, String time) {
        checkValid(context);
        mSharedPreferences.edit().putString(Name.CLEAR_CACHE_TIME, time).apply();
    }

    /**
     * Returns 0 when no timestamp has been stored, which is earlier than any real timestamp; the
     * comment, praise, notice, fans and mention getters below follow the same rule.
     */
    public long getLatestReadingMessageTime(Context context) {
        checkValid(context);
        return mSharedPreferences.getLong(Name.LAST_READING_MESSAGE_TIME, 0);
    }

    public void setLatestReadingMessageTime(Context context, long timestamp) {
        checkValid(context);
        mSharedPreferences.edit().putLong(Name.LAST_READING_MESSAGE_TIME, timestamp).apply();
    }

    public long getLatestReadingMsgCommentTime(Context context) {
        checkValid(context);
        return mSharedPreferences.getLong(Name.LAST_READING_MSG_COMMENT_TIME, 0);
    }

    public void setLatestReadingMsgCommentTime(Context context, long timestamp) {
        checkValid(context);
        mSharedPreferences.edit().putLong(Name.LAST_READING_MSG_COMMENT_TIME, timestamp).apply();
    }

    public long getLatestReadingMsgPraiseTime(Context context) {
        checkValid(context);
        return mSharedPreferences.getLong(Name.LAST_READING_MSG_PRAISE_TIME, 0);
    }

    public void setLatestReadingMsgPraiseTime(Context context, long timestamp) {
        checkValid(context);
        mSharedPreferences.edit().putLong(Name.LAST_READING_MSG_PRAISE_TIME, timestamp).apply();
    }

    public long getLatestReadingMsgNoticeTime(Context context) {
        checkValid(context);
        return mSharedPreferences.getLong(Name.LAST_READING_MSG_NOTICE_TIME, 0);
    }

    public void setLatestReadingMsgNoticeTime(Context context, long timestamp) {
        checkValid(context);
        mSharedPreferences.edit().putLong(Name.LAST_READING_MSG_NOTICE_TIME, timestamp).apply();
    }

    public long getLatestReadingMsgFansTime(Context context) {
        checkValid(context);
        return mSharedPreferences.getLong(Name.LAST_READING_MSG_FANS_TIME, 0);
    }

    /**
     * Writes the fans key that getLatestReadingMsgFansTime reads.
     */
    public void setLastedReadingMsgFansTime(Context context, long timestamp) {
        checkValid(context);
        mSharedPreferences.edit().putLong(Name.LAST_READING_MSG_FANS_TIME, timestamp).apply();
    }

    public long getLatestReadingMsgMentionTime(Context context) {
        checkValid(context);
        return mSharedPreferences.getLong(Name.LAST_READING_MSG_MENTION_TIME, 0);
    }

    /**
     * Writes the mention key that getLatestReadingMsgMentionTime reads.
     */
    public void setLastedReadingMsgMentionTime(Context context, long timestamp) {
        checkValid(context);
        mSharedPreferences.edit().putLong(Name.LAST_READING_MSG_MENTION_TIME, timestamp).apply();
    }

    /**
     * Stays false until setGestureGuideClicked stores true.
     */
    public boolean isGestureGuideClicked(Context mContext) {
        checkValid(mContext);
        return mSharedPreferences.getBoolean(Name.SHORT_VIDEO_GRSTURE_GUIDE, false);
    }

    public void setGestureGuideClicked(Context mContext, boolean isClicked) {
        checkValid(mContext);
        mSharedPreferences.edit().putBoolean(Name.SHORT_VIDEO_GRSTURE_GUIDE, isClicked).apply();
    }

    /**
     * 设置广告缓存
     */
    public void setAdCache(Context context, String adStr) {
        checkValid(context);
        mSharedPreferences.edit().putString(Name.AD_CACHE, adStr).apply();
    }
    /**
     * 获取广告缓存
     */
    public String getAdCache(Context context) {
        checkValid(context);
        return mSharedPreferences.getString(Name.AD_CACHE, "");
    }

    /**
     * 设置小程序显示模式
     */
    public void setAppletModel(Context context, int mode) {
        checkValid(context);
        mSharedPreferences.edit().putInt(Name.APPLET_MODEL, mode).apply();
    }
    /**
     * 获取小程序显示模式
     */
    public int getAppletModel(Context context) {
        // Falls back to UN_HOLE_MODEL, which is 0, when no mode has been stored.
        checkValid(context);
        return mSharedPreferences.getInt(Name.APPLET_MODEL, AppletModel.UN_HOLE_MODEL);
    }

    public String getBeautyParms(Context context) {
        checkValid(context);
        return mSharedPreferences.getString(Name.BEAUTY_PARAMS, "");
    }

    /**
     * Uses commit, so the parameters are on disk before the method returns.
     */
    public void setBeautyParms(Context context, String parms) {
        checkValid(context);
        mSharedPreferences.edit().putString(Name.BEAUTY_PARAMS, parms).commit();
    }

    /**
     * Defaults to true, starting with the front camera, until a choice is stored.
     */
    public boolean getInitFrontCamera(Context context) {
        checkValid(context);
        return mSharedPreferences.getBoolean(Name.UGC_INIT_WITH_FRONT_CAMERA, true);
    }

    public void setInitFrontCamera(Context context, boolean front) {
        checkValid(context);
        mSharedPreferences.edit().putBoolean(Name.UGC_INIT_WITH_FRONT_CAMERA, front).commit();
    }

    /**
     * Int values stored under the APPLET_MODEL key.
     */
    public interface AppletModel {
        int UN_HOLE_MODEL = 0;
        int HOLE_MODEL = 1;
    }

    /**
     * Key strings inside the preferences file; changing a value leaves data stored under the old
     * key unreachable through these accessors.
     */
    public interface Name {
        /***
         * passport存储名
         */
        String PASSPORT = "passport";
        /***
         * 接口地址存储名
         */
        String HOST = "host";

        /***
         * 是否开启https存储名
         */
        String HTTPS = "https";

        /***
         * 清理缓存
         */
        String CLEAR_CACHE_TIME = "clear_cache_time";

        /***
         * 消息阅读时间戳
         */
        String LAST_READING_MESSAGE_TIME = "last_reading_message_time";

        /***
         * 评论提醒时间戳
         */
        String LAST_READING_MSG_COMMENT_TIME = "last_reading_msg_comment_time";

        /***
         * 点赞提醒时间戳
         */
        String LAST_READING_MSG_PRAISE_TIME = "last_reading_msg_praise_time";

        /***
         * 通知提醒时间戳
         */
        String LAST_READING_MSG_NOTICE_TIME = "last_reading_msg_notice_time";

        /***
         * 粉丝提醒时间戳
         */
        String LAST_READING_MSG_FANS_TIME = "last_reading_msg_fans_time";

        /***
         * 提到我的提醒时间戳
         */
        String LAST_READING_MSG_MENTION_TIME = "last_reading_msg_mention_time";

        /***
         * 触屏手势指引
         */
        String SHORT_VIDEO_GRSTURE_GUIDE = "short_video_gesture_guide";

        /***
         * 广告缓存
         */
        String AD_CACHE = "ad_cache";


        /***
         * 小程序显示模式
         */
        String APPLET_MODEL = "applet_model";

        /**
         * Key for the beauty parameter string, read with an empty-string default.
         */
        String BEAUTY_PARAMS = "ugc_beauty_params";

        String UGC_INIT_WITH_FRONT_CAMERA = "ugc_init_with_front_camera";

        String CONTACTS_TIMESTAMP = "contacts_timestamp";

    }
}
