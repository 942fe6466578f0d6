/*
 * Drives MsgNotificationHandler directly while the app counts as being in the background, and
 * counts the notifications Robolectric's NotificationManager records. Do-not-disturb comes from
 * two sources: NoDisturbMemory holds the interval and its white list, and NotDisturbManager holds
 * one-key mode. The @Before and @After methods turn both off, so tests do not affect each other.
 * Counts add up within a test, so each expected value includes earlier notifications.
 */
package com.pelnenex.tortatix.core.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.email.model.NotDistrubBean;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.notdisturb.NotDisturbManager;
import com.pelnenex.tortatix.memory.nodisturb.NoDisturbMemory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.Collections;

/** Job 70: the do-not-disturb interval, its white list and one-key DND decide whether a new message notifies. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsAndDndTest {

    private static final String SELF = "u7001";
    private Context app;
    private ShadowNotificationManager notifications;

    /**
     * Builds a text message to SELF; timeval is the current time in seconds, which is milliseconds
     * divided by 1000.
     */
    private static ChatMsg msgFrom(String from, String id) {
        ChatMsg m = new ChatMsg();
        m.setId(id);
        m.setCate("msg");
        m.setScode(from);
        m.setSname(from);
        m.setRcode(SELF);
        m.setTimeval(String.valueOf(System.currentTimeMillis() / 1000));
        ChatMsg.Body body = new ChatMsg.Body();
        body.setType("txt");
        body.setContent("hi");
        m.setBody(body);
        return m;
    }

    /** Hands a message to the notification handler (app in the background); returns the notifications shown. */
    private int receive(ChatMsg msg, int expected) throws InterruptedException {
        MsgNotificationHandler.getInstance().notify(app, msg);
        for (int i = 0; i < 200 && notifications.getAllNotifications().size() < expected; i++) {
            Thread.sleep(10);  // the unread count is read on a background thread before posting
            shadowOf(Looper.getMainLooper()).idle();
        }
        return notifications.getAllNotifications().size();
    }

    /**
     * open 1 turns the interval on and 0 turns it off; start and end are in milliseconds, like
     * System.currentTimeMillis; whiteListed is the only entry in the white list.
     */
    private static void dndSettings(int open, long start, long end, String whiteListed) {
        NotDistrubBean bean = new NotDistrubBean();  // as the server's settings are stored
        bean.setIsNotDisturbOpen(open);
        bean.setNotDisturbStartTime(start);
        bean.setNotDisturbEndTime(end);
        bean.setRecentMsgPojos(Collections.singletonList(whiteListed));
        NoDisturbMemory.getInstance().saveNotDisturbBean(false, bean);
    }

    @Before
    public void loggedInInBackground() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (DBManager.isInstanciated()) DBManager.getInstance().closeDatabase();
        MyAppSetting.setCode(SELF);
        MemoryMgr.getInstance().setSelfCode(SELF);
        // Sets the private static sActiveCount to 0 by reflection, so the application sees no open
        // page.
        Field active = MyAppApplication.class.getDeclaredField("sActiveCount");  // no page open
        active.setAccessible(true);
        active.setInt(null, 0);
        NotDisturbManager.setOneKeyDnd(false, false);
        // The shadow collects every notification posted during the test, which receive counts.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void clearDnd() {
        NotDisturbManager.setOneKeyDnd(false, false);
        NoDisturbMemory.getInstance().saveNotDisturbBean(false, new NotDistrubBean());
    }

    @Test
    public void insideTheIntervalOnlyWhiteListedSendersNotify() throws Exception {
        long now = System.currentTimeMillis();
        // The interval runs from one hour ago to one hour ahead, so the current time falls inside
        // it.
        dndSettings(1, now - 3_600_000L, now + 3_600_000L, "u7003");

        // The sender is not on the white list, so nothing is posted.
        assertEquals(0, receive(msgFrom("u7002", "m1"), 0));
        assertEquals(1, receive(msgFrom("u7003", "m2"), 1));

        // once the interval is over everyone notifies again
        dndSettings(1, now - 7_200_000L, now - 3_600_000L, "u7003");
        // Two is the earlier white-listed notification plus this one.
        assertEquals(2, receive(msgFrom("u7002", "m3"), 2));
    }

    @Test
    public void oneKeyDndLetsOnlyTheWhiteListThroughEvenWithTheIntervalOff() throws Exception {
        // The interval is off, so only one-key DND can hold messages back here.
        dndSettings(0, 0, 0, "u7003");
        NotDisturbManager.setOneKeyDnd(true, false);

        assertEquals(0, receive(msgFrom("u7002", "m1"), 0));
        assertEquals(1, receive(msgFrom("u7003", "m2"), 1));
    }
}
