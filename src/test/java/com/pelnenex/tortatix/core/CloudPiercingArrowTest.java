/*
 * Sends two messages down the offline receive path, one listing the logged-in user in its alert
 * codes and one without. Only the first must be stored as an arrow message and raised as the top
 * floating card on an open SafetyActivity. The test then dismisses the cards and has
 * CloudPiercingArrowMsgManager query the stored arrow messages again to bring the card back.
 * tearDown runs pending main-thread work before dismissing cards and finishing activities, so
 * nothing carries into later tests.
 */
package com.pelnenex.tortatix.core;

import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.login;
import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.msg;
import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnenex.tortatix.activity.SafetyActivity;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;
import com.pelnenex.tortatix.database.dao.impl.CloudPiercingArrowMsgDaoImpl;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.CloudPiercingArrowFloatManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 27: a received urgent arrow message is stored and brought up as the top floating card. */
@RunWith(RobolectricTestRunner.class)
public class CloudPiercingArrowTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        CloudPiercingArrowFloatManager.getInstance().dismissAllFloat();
        ActivityMgr.getInstance().finishAllActi();
    }

    @Test
    public void receivedArrowMsgIsStoredAndShownAsTopFloat() throws Exception {
        login("u5005");
        ChatMsg arrow = msg("a1", "u6006", "u5005", "1700000000", "come now");
        // Listing "u5005" in the alert codes is what marks this message; the plain one sent with
        // it has none and must not be stored.
        arrow.setAlertcodes(new String[]{"u5005"});
        ChatMsg plain = msg("a2", "u6006", "u5005", "1700000001", "no alert");
        SafetyActivity page = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        CloudPiercingArrowFloatManager floats = CloudPiercingArrowFloatManager.getInstance();
        // Nothing is showing before the receive, so the later positive check comes from this
        // receive.
        assertFalse(floats.isTopFloatShowOnThisPage(page));
        receive("u6006", arrow, plain);
        awaitTopFloat(floats, page);

        CloudPiercingArrowMsgDaoImpl dao = BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl.class);
        List<CloudPiercingArrowMsg> stored = dao.queryAllArrowMsg();
        // Only one stored row is expected: the plain message must not have become an arrow
        // message.
        assertEquals(1, stored.size());
        CloudPiercingArrowMsg a = stored.get(0);
        assertEquals("a1", a.getId());
        // The room id is the sender's code, since the message came in through the chat with
        // "u6006".
        assertEquals("u6006", a.getRoom_id());
        assertEquals(0, a.getRoom_type());
        assertEquals(1, a.getStatus());  // unread

        // back on a page later, the manager brings the stored unread card up again
        floats.dismissAllFloat();
        assertFalse(floats.isTopFloatShowOnThisPage(page));
        // Rebuilds the cards from the stored rows, which are still marked unread.
        CloudPiercingArrowMsgManager.getInstance().queryArrowMsgAndRefreshFloat();
        awaitTopFloat(floats, page);
    }

    /**
     * Waits up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds, because
     * the card appears only after background work posts to the main thread. The assertion at the
     * end makes a timeout fail the test.
     */
    private static void awaitTopFloat(CloudPiercingArrowFloatManager floats, SafetyActivity page) throws InterruptedException {
        for (int i = 0; i < 500 && !floats.isTopFloatShowOnThisPage(page); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(floats.isTopFloatShowOnThisPage(page));
    }
}
