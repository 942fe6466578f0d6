/*
 * Tests that rich meeting-invitation messages from u1001 reach u1002's chat and render in their
 * list rows. receiveFromAlice queues each JSON payload on the server's Messages part, then runs an
 * offline pull and waits until the stored sequence changes. openChatWithAlice builds the chat from
 * the intent that gotoSingleChatActivity starts. The tests then scan the chat adapter for rows
 * containing cl_container and check their texts, or tap them and check the opened URL's host and
 * token parameter.
 */
package com.pelnenex.tortatix.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.handler.OfflineMsgRequestHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.Messages;
import standin.Running;

/** A meeting invitation received from a peer shows in its chat row (title, text, link). */
@RunWith(RobolectricTestRunner.class)
public class MeetingInvitationRowTest {

    /** Alice sends Bob one rich message per json; the pull, as on a return to the foreground, stores them in her chat. */
    private static void receiveFromAlice(Application app, String... jsons) throws Exception {
        // Each payload becomes one message whose body is of type "rich", and the invitation JSON
        // is nested as a string under "json".
        for (String json : jsons) {
            JsonObject body = new JsonObject();
            body.addProperty("type", "rich");
            body.addProperty("content", "Meeting invitation");
            body.addProperty("json", json);
            JsonObject msg = new JsonObject();
            msg.addProperty("cate", "msg");
            msg.addProperty("senderCode", "u1001");
            msg.addProperty("senderName", "Alice");
            msg.addProperty("receiverCode", "u1002");
            msg.add("body", body);
            // The message is queued for receiver u1002 on the server, and nothing reaches the
            // device until the pull below.
            Running.server().part(Messages.class).deliver("u1002", msg);
        }
        MyAppSetting.setHasLogined(app, true);
        // The cursor is read before the pull, and the wait ends only once the pull has stored a
        // different sequence.
        String cursor = MyAppSetting.getSequence(app);
        // The handler's request state is reset before each doGetPushData, which is called here
        // directly instead of on a return to the foreground.
        OfflineMsgRequestHandler.getInstance().resetRequestStateData();
        OfflineMsgRequestHandler.getInstance().doGetPushData(app);
        Running.await(() -> !cursor.equals(MyAppSetting.getSequence(app)));
    }

    private static ActivityController<SingleChatActivity> openChatWithAlice() {
        // A plain activity calls the static helper, and the intent it starts is replayed, so the
        // chat receives exactly the extras the helper sets.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SingleChatActivity.gotoSingleChatActivity(from, "u1001", "Alice");
        Intent open = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SingleChatActivity.class, open).setup();
    }

    @Test
    public void invitationFromAPeerShowsInTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Running.signIn("u1002");
        receiveFromAlice(app, "{\"type\":1,\"data\":{\"title\":\"Weekly meeting\",\"content\":\"Room 3 at 10:00\",\"clickText\":\"View details\"}}");

        ActivityController<SingleChatActivity> page = openChatWithAlice();
        ListView list = page.get().findViewById(R.id.lv_chat);
        // More than one row is required before scanning, since the list can hold rows other than
        // the new invitation.
        Running.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);  // loaded in the background

        View row = null;
        ListAdapter rows = list.getAdapter();
        // Each row is inflated fresh (null convertView), and the loop stops at the first row that
        // contains cl_container.
        for (int i = 0; i < rows.getCount() && row == null; i++) {
            View v = rows.getView(i, null, list);
            if (v.findViewById(R.id.cl_container) != null) row = v;
        }
        assertNotNull(row);
        assertEquals("Weekly meeting", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Room 3 at 10:00", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("View details", ((TextView) row.findViewById(R.id.tv_go_detail)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_btn).getVisibility());  // no to-do attached
        // The page is taken through pause, stop and destroy so that it does not stay alive into
        // later tests.
        page.pause().stop().destroy();
    }

    @Test
    public void tappedInvitationSignsInOnlyOnTheAppsOwnServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Running.signIn("u1002");
        // The own URL is built from the server's host and port, so its host matches the app's
        // server, while the second URL uses a different host.
        String own = "http://" + Running.server().hostAndPort() + "/core/meeting/7";
        List<String> urls = Arrays.asList(own, "https://meet.example.org/room/7");
        // Each URL is also used as the title, so a rendered row can be matched back to the URL it
        // should open.
        receiveFromAlice(app, urls.stream().map(url -> "{\"type\":1,\"data\":{\"title\":\"" + url + "\",\"url\":\"" + url + "\"}}").toArray(String[]::new));

        ActivityController<SingleChatActivity> page = openChatWithAlice();
        ListView list = page.get().findViewById(R.id.lv_chat);
        // With two invitations sent, the wait needs more than two rows before the scan.
        Running.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

        ListAdapter rows = list.getAdapter();
        int tapped = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            if (row.findViewById(R.id.cl_container) == null) continue;
            String url = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
            if (!urls.contains(url)) continue;  // an invitation another case left in the chat
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));  // past the repeated-tap guard
            row.findViewById(R.id.cl_container).performClick();
            // getNextStartedActivity consumes the intent the tap started, and its data is the URL
            // that was opened.
            Uri opened = shadowOf(page.get()).getNextStartedActivity().getData();
            assertEquals(Uri.parse(url).getHost(), opened.getHost());
            // The stored token is added as a query parameter only for the app's own host; the
            // other host must get no token parameter.
            if (url.equals(own)) assertEquals(MyAppSetting.getToken(app), opened.getQueryParameter("token"));
            else assertNull(opened.getQueryParameter("token"));
            tapped++;
        }
        // A count of 2 means each of the two URLs was matched by a row and tapped.
        assertEquals(2, tapped);
        page.pause().stop().destroy();
    }
}
