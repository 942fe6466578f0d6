/*
 * Decides whether do-not-disturb rules let an incoming chat message push and whether the
 * do-not-disturb icon shows, using state held in the NoDisturbMemory singleton. Setters write
 * flags, times and the whitelist into that memory. The switch and whitelist setters then send the
 * current settings to the server through a lazily built NotDisturbPresenter, whose success
 * callbacks persist the bean. Both deciders check one-key DND first, then the main switch, then
 * the all-day switch, and only then the daily start/end interval. Stored times may be in seconds
 * or milliseconds and are normalised by their digit count.
 */
package com.pelnenex.tortatix.manager.notdisturb;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.NoDisturbConstant;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.email.model.NotDistrubBean;
import com.pelnenex.tortatix.memory.nodisturb.NoDisturbMemory;
import com.pelnenex.tortatix.presenter.NotDisturbPresenter;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.Date;
import java.util.List;

public class NotDisturbManager {

    private static final String TAG = "NotDisturbManager";

    /**
     * Created on the first getNotDisturbPresenter call and shared by every later sync.
     */
    private static NotDisturbPresenter mNotDisturbPresenter;

    /**
     * @param oneKeyDnd
     * @param isSaveCache 是否将参数保存到内存里， true-保存，false-不保存
     */
    public static void setOneKeyDndCheckLoginStatus(boolean oneKeyDnd, boolean isSaveCache) {

        PalLog.d(TAG, "setOneKeyDndCheckLoginStatus oneKeyDnd=" + oneKeyDnd + ",isSaveCache=" + isSaveCache);
        // When the user is logged out, one-key DND cannot be changed and the call silently does
        // nothing.
        if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            return;
        }

        setOneKeyDnd(oneKeyDnd, isSaveCache);
    }

    /**
     * @param oneKeyDnd
     * @param isSaveCache 是否将参数保存到内存里， true-保存，false-不保存
     */
    public static void setOneKeyDnd(boolean oneKeyDnd, boolean isSaveCache) {
        PalLog.d(TAG, "setOneKeyDnd oneKeyDnd=" + oneKeyDnd + ",isSaveCache=" + isSaveCache);
        // Stored as 1 or 0; isOneKeyDnd treats only exactly 1 as on.
        NoDisturbMemory.getInstance().setOneKeyDnd(oneKeyDnd ? 1 : 0, isSaveCache);
    }

    public static void changeOneKeyDndCheckLoginStatus(boolean isSaveCache) {
        if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            return;
        }
        // Toggles the flag by reading the current one-key state and writing its opposite, so on
        // becomes off and off becomes on.
        setOneKeyDndCheckLoginStatus(!isOneKeyDnd(), isSaveCache);
    }

    public static boolean isOneKeyDndCheckLoginState() {
        // Reports off whenever the user is logged out, whatever the stored flag says.
        if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
            return false;
        }

        return isOneKeyDnd();
    }

    public static boolean isOneKeyDnd() {
        boolean isOneKeyDnd = NoDisturbMemory.getInstance().isOneKeyDnd() == 1;
        PalLog.d(TAG, "isOneKeyDnd isOneKeyDnd = " + isOneKeyDnd);
        return isOneKeyDnd;
    }

    public static void synNotDisturbWhiteList(List<String> mCodes) {
        // The whitelist is stored locally first (isSaveCache false), then sent to the server as
        // one comma-joined string.
        saveWhiteList(mCodes,false);
        getNotDisturbPresenter().synNotDisturbWhiteList(buildCodesString(mCodes));
    }

    /**
     * Joins the non-null codes and puts a comma only between kept entries: ["a", null, "b"] gives
     * "a,b", and an unavailable list gives an empty string.
     */
    private static String buildCodesString(List<String> mCodes) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        if (ListUtil.isListAvailable(mCodes)) {
            for (int i = 0; i < mCodes.size(); i++) {
                String userCode = mCodes.get(i);
                if (userCode != null) {
                    if (!isFirst) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(userCode);
                    isFirst = false;
                }

            }
        }
        return stringBuilder.toString();
    }

    public static void synNotDisturbAttribute() {
        NoDisturbMemory noDisturbMemory = NoDisturbMemory.getInstance();
        NotDistrubBean notDistrubBean = noDisturbMemory.getNotDisturbBean();
        // Sends the whole bean held in memory, so the bean must already carry the latest switch
        // values before this runs.
        getNotDisturbPresenter().synNotDisturbAttribute(notDistrubBean);
    }

    public static void closeNotDisturbSwitch() {
        // The switch is updated in memory before synNotDisturbAttribute reads the bean; in the
        // reverse order the server would receive the old value.
        setNotDisturbSwitchOpen(false,false);
        synNotDisturbAttribute();
    }

    public static void openNotDisturbSwitch() {
        setNotDisturbSwitchOpen(true,false);
        synNotDisturbAttribute();
    }

    public static void closeNotDisturbAllDaySwitch() {
        setNotDisturbAllDaySwitch(false,false);
        synNotDisturbAttribute();
    }

    public static void openNotDisturbAllDaySwitch() {
        setNotDisturbAllDaySwitch(true,false);
        synNotDisturbAttribute();
    }

    public static void saveNotDisturbEndTime(long endTime, boolean isSaveCache) {
        // The time setters only change memory; nothing in them sends the times to the server.
        NoDisturbMemory.getInstance().setNotDisturbEndTime(endTime,isSaveCache);
    }

    public static void saveNotDisturbStartTime(long startTime, boolean isSaveCache) {
        NoDisturbMemory.getInstance().setNotDisturbStartTime(startTime,isSaveCache);
    }

    public static void saveWhiteList(List<String> mCodes, boolean isSaveCache) {
        NoDisturbMemory.getInstance().saveWhiteList(mCodes,isSaveCache);
    }

    private static void setNotDisturbSwitchOpen(boolean value,boolean isSaveCache) {
        PalLog.d(TAG, "setNotDisturbSwitchOpen value = " + value + ";isSaveCache == " + isSaveCache);
        NoDisturbMemory.getInstance().setNotDisturbOpen(value ? 1 : 0,isSaveCache);
    }

    private static void setNotDisturbAllDaySwitch(boolean value,boolean isSaveCache) {
        PalLog.d(TAG, "setNotDisturbAllDaySwitch value = " + value + ";isSaveCache == " + isSaveCache);
        NoDisturbMemory.getInstance().setNotDisturbAllDayOpen(value ? 1 : 0,isSaveCache);
    }

    public static boolean isCanPushIMMessage(ChatMsg chatMsg) {
        // With one-key DND on, only whitelisted senders get through, even when the main switch is
        // off.
        if (isOneKeyDnd()) {
            return isInWhiteList(chatMsg.getScode());
        } else if (!getNotDisturbSwitchOpen()) {
            // With the main switch off, every message may push.
            return true;
        } else {
            // Whitelisted senders bypass both the all-day rule and the interval rule.
            boolean isInWhiteList = isInWhiteList(chatMsg.getScode());
            if (isInWhiteList) {
                return true;
            } else {
                if (getNotDisturbAllDaySwitch()) {
                    // With all-day on, non-whitelisted messages are blocked without consulting the
                    // interval.
                    return false;
                } else {
                    //不在免打扰区间，进行推送消息
                    if (!isInNotDisturbInterval()) {
                        return true;
                    } else {//在免打扰区间
                        if (isInWhiteList) {//在白名单内
                            return true;
                        } else {//不在白名单内，不推送消息
                            return false;
                        }
                    }
                }
            }
        }

    }

    public static boolean isCanShowNotDiturbImg() {
        // One-key DND shows the icon ahead of any main-switch check.
        if (isOneKeyDnd()) {
            return true;
        } else if (!getNotDisturbSwitchOpen()) {
            return false;
        } else {
            if (getNotDisturbAllDaySwitch()) {
                return true;
            } else {
                //在免打扰区间，显示免打扰icon
                if (isInNotDisturbInterval()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * @return if true: in notDisturb Interval;
     *         if false:not notDisturb interval
     */
    private static boolean isInNotDisturbInterval() {
        try {
            // The current time comes from DateUtil.getServerTimeval applied to the device clock,
            // and only its time-of-day part is compared.
            long now = DateUtil.getServerTimeval(System.currentTimeMillis());
            long endTime = NoDisturbMemory.getInstance().getNotDisturbEndTime();
            long startTime = NoDisturbMemory.getInstance().getNotDisturbStartTime();
            // A 10-digit value is taken as epoch seconds and scaled to milliseconds; for example,
            // 1700000000 becomes 1700000000000.
            if (String.valueOf(endTime).length() == 10) {
                endTime = endTime * 1000;
            }
            if (String.valueOf(startTime).length() == 10) {
                startTime = startTime * 1000;
            }
            // Dividing by 86,400,000 gives the day index since the epoch, and the remainder gives
            // the milliseconds into that day. Both are in UTC because no time zone is applied, and
            // the day gap shows whether the window crosses midnight.
            int startDay = (int) (startTime / 86400000L);
            int endDay = (int) (endTime / 86400000L);
            int startM = (int) (startTime % 86400000L);
            int endM = (int) (endTime % 86400000L);
            int nowM = (int) (now % 86400000L);
            int sub = endDay - startDay;
            if (sub == 1) {//夸两天
                // The window crosses midnight, so a time is inside if it is after the start or
                // before the end. With start 79,200,000 (22:00) and end 25,200,000 (07:00),
                // 82,800,000 is inside and 43,200,000 is not.
                if (nowM >= startM || nowM <= endM) {//在免打扰时间段
                    return true;
                } else {//不在免打扰时间段
                    return false;
                }

            } else if (sub == 0) {
                // Same-day window, with both bounds inclusive.
                if (nowM >= startM && nowM <= endM) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Any other day gap, whether negative or two or more days, counts as outside the
                // interval.
                PalLog.d(TAG, "isInNotDisturbInterval illegal startTime =" + startTime + ",endTime=" + endTime);
                return false;
            }
        } catch (Exception ex) {
            // A failure counts as outside the interval, so messages push and the icon stays
            // hidden.
            ex.printStackTrace();
            return false;
        }
    }

    private static boolean isInWhiteList(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return false;
        } else {
            // The list is fetched from memory again on every access, including each loop step.
            if ((!ListUtil.isListAvailable(getRecentMsgPojos()))) {
                return false;
            } else {
                for (int i = 0; i < getRecentMsgPojos().size(); i++) {
                    // Exact, case-sensitive match of the sender code against each whitelist entry.
                    if (TextUtils.equals(chatId, getRecentMsgPojos().get(i))) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    public static boolean getNotDisturbSwitchOpen() {
        // Any nonzero value means open, whereas one-key DND needs exactly 1.
        boolean isNotDisturbSwitchOpen = NoDisturbMemory.getInstance()
                .getNotDisturbOpen() != 0;
        PalLog.d(TAG, "getNotDisturbSwitchOpen isNotDisturbSwitchOpen = " + isNotDisturbSwitchOpen);
        return isNotDisturbSwitchOpen;
    }

    public static boolean getNotDisturbAllDaySwitch() {
        boolean isNotDisturbAllDaySwitchOpen = NoDisturbMemory.getInstance()
                .getNotDisturbAllDayOpen() != 0;
        PalLog.d(TAG, "getNotDisturbAllDaySwitch isNotDisturbAllDaySwitchOpen = " + isNotDisturbAllDaySwitchOpen);
        return isNotDisturbAllDaySwitchOpen;
    }

    /**
     * 单位是毫秒
     */
    public static long getNotDisturbEndTimeLong() {
        // Uses the NoDisturbConstant default unless memory holds a positive value; a stored value
        // is normalised from seconds when it has 10 digits.
        long endTime = NoDisturbConstant.getNotDisturbEndTime();
        long memoryTime = NoDisturbMemory.getInstance()
                .getNotDisturbEndTime();
        if (memoryTime > 0) {
            if (String.valueOf(memoryTime).length() == 10) {//秒
                endTime = memoryTime * 1000;
            } else {
                endTime = memoryTime;
            }
        }
        PalLog.d(TAG, "getNotDisturbEndTime endTime = " + endTime);
        return endTime;
    }

    /**
     * 单位是毫秒
     */
    public static long getNotDisturbStartTimeLong() {
        long startTime = NoDisturbMemory.getInstance()
                .getNotDisturbStartTime();
        // A zero or negative stored start means unset, so the NoDisturbConstant default is
        // returned without scaling.
        if (startTime <= 0) {
            startTime = NoDisturbConstant.getNotDisturbStartTime();
        } else {
            if (String.valueOf(startTime).length() == 10) {//秒
                startTime = startTime * 1000;
            }
        }
        PalLog.d(TAG, "getNotDisturbStartTime startTime = " + startTime);
        return startTime;
    }

    public static Date getNotDisturbEndData() {
        // Same resolution as getNotDisturbEndTimeLong, with the result wrapped in a Date.
        long endTime = NoDisturbConstant.getNotDisturbEndTime();
        long memoryTime = NoDisturbMemory.getInstance()
                .getNotDisturbEndTime();
        if (memoryTime > 0) {
            if (String.valueOf(memoryTime).length() == 10) {//秒
                endTime = memoryTime * 1000;
            } else {
                endTime = memoryTime;
            }
        }
        PalLog.d(TAG, "getNotDisturbEndTime endTime = " + endTime);
        return new Date(endTime);
    }

    public static Date getNotDisturbStartDate() {
        // Same resolution as getNotDisturbStartTimeLong, with the result wrapped in a Date.
        long startTime = NoDisturbMemory.getInstance()
                .getNotDisturbStartTime();
        if (startTime <= 0) {
            startTime = NoDisturbConstant.getNotDisturbStartTime();
        } else {
            if (String.valueOf(startTime).length() == 10) {//秒
                startTime = startTime * 1000;
            }
        }
        PalLog.d(TAG, "getNotDisturbStartTime startTime = " + startTime);
        return new Date(startTime);
    }

    public static String getNotDisturbEndTime() {
        return getStringTime(getNotDisturbEndTimeLong());
    }

    public static String getNotDisturbStartTime() {
        return getStringTime(getNotDisturbStartTimeLong());
    }

    private static String getStringTime(long time) {
        // A zero timestamp formats as an empty string instead of a clock time.
        if (time == 0) {
            PalLog.d(TAG, "getStringTime stamp == " + time);
            return "";
        } else {
            return DateUtil.getHourMinSec(time);
        }
    }

    public static List<String> getRecentMsgPojos() {
        // The whitelist is the recent-message list held inside the in-memory NotDistrubBean.
        return NoDisturbMemory.getInstance().getNotDisturbBean().getRecentMsgPojos();
    }

    public static NotDisturbPresenter getNotDisturbPresenter() {
        // Built on first use and reused afterwards; its callbacks write server results back into
        // NoDisturbMemory.
        if (mNotDisturbPresenter == null) {
            mNotDisturbPresenter = new NotDisturbPresenter(new NotDisturbPresenter.NotDisturbView() {
                @Override
                public void synNotDisturbAttributeSuccess() {
                    // After a successful attribute sync, the bean in memory is persisted.
                    NoDisturbMemory.getInstance().getNotDisturbBean().saveNotDisturbBean(true);
                }

                // Failure callbacks do nothing, so memory keeps the local values without
                // persisting them.
                @Override
                public void synNotDisturbAttributeFail() {
                }

                @Override
                public void getNotDisturbAttributeSuccess(NotDistrubBean notDistrubBean) {
                    // A fetched bean replaces the one in memory and is saved.
                    NoDisturbMemory.getInstance().saveNotDisturbBean(true, notDistrubBean);
                }

                @Override
                public void getNotDisturbAttributeFail() {
                }

                @Override
                public void synNotDisturbWhiteListSuccess() {
                    // After a successful whitelist sync, the bean in memory is persisted.
                    NoDisturbMemory.getInstance().getNotDisturbBean().saveNotDisturbBean(true);
                }

                @Override
                public void synNotDisturbWhiteListFail() {
                }

            });
        }
        return mNotDisturbPresenter;
    }

}
