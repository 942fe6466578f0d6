/*
 * Drives the chat list tab of MainActivity for a signed-in user across four cases. They cover a
 * group's row title, the recent row left by a mass send, the category tabs filtering rows and
 * opening the manage page, and the add button's popup starting the scan and group-selection pages.
 * Helpers queue messages for the user on the test server and pull them with the offline request
 * handler until the stored sequence moves. Others open the main activity and find the chat
 * fragment's view, or read row titles after a forced measure and layout. The controller is kept in
 * a field so the @After step can close whatever activity a case opened.
 */
package com.pelnenex.tortatix.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.recentcate.manage.RecentCateManageActivity;
import com.pelnenex.tortatix.activity.scan.ScanActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.handler.OfflineMsgRequestHandler;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory;
import com.pelnenex.tortatix.eventbus.recent.EBRefreshRecentCateList;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.GroupListTest;
import com.pelnenex.tortatix.retorfit.request.RecentCategoryRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.Messages;
import standin.Running;

/** The chat list tab as Bob uses it: the PC-online row, the category tabs, the add button, the group's row, his own mass send. */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobsTest {

    /**
     * Set only by openChatList; it stays null in any case that never opens the list, which close
     * checks.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void signedIn() throws Exception {
        Running.signIn("u1002");
        // The app is marked logged in before any case builds MainActivity.
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void close() {
        // Pause, stop and destroy in lifecycle order; skipped when no activity was opened.
        if (main != null) main.pause().stop().destroy();
    }

    /** As on a return to the foreground: the pull of what the server holds for the user. */
    private static void pull() throws Exception {
        Context app = MyAppApplication.getContext();
        // The sequence before the pull; the wait ends once a different one is stored. If the
        // sequence never changes, the wait cannot end through this condition.
        String cursor = MyAppSetting.getSequence(app);
        // The handler is a shared instance, so its request state is reset before each fetch.
        OfflineMsgRequestHandler.getInstance().resetRequestStateData();
        OfflineMsgRequestHandler.getInstance().doGetPushData(app);
        Running.await(() -> !cursor.equals(MyAppSetting.getSequence(app)));
    }

    private static void deliver(String cate, String group, String from, JsonObject body) throws Exception {
        // Builds the message JSON with cate, an optional groupId that is left out when null, the
        // sender, the fixed receiver u1002 and the body.
        JsonObject msg = new JsonObject();
        msg.addProperty("cate", cate);
        if (group != null) msg.addProperty("groupId", group);
        msg.addProperty("senderCode", from);
        msg.addProperty("receiverCode", "u1002");
        msg.add("body", body);
        // Only queues the message for u1002 on the test server; nothing reaches the device until
        // pull runs.
        Running.server().part(Messages.class).deliver("u1002", msg);
    }

    /**
     * A plain text body: type txt and the given content.
     */
    private static JsonObject text(String content) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "txt");
        body.addProperty("content", content);
        return body;
    }

    private View openChatList() throws Exception {
        // setup() runs the activity to resumed, but the fragment's view may come later, so it is
        // polled.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View[] chat = new View[1];
        // Each poll scans every fragment and keeps the last ChatFragment with a view; the
        // one-element array lets the lambda hand back the result.
        Running.await(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatFragment && f.getView() != null) chat[0] = f.getView();
            }
            return chat[0] != null;
        });
        return chat[0];
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews count, so hidden labels are skipped. The walk is depth first with
        // children in order, and the tab check relies on that when it treats the first entry as
        // the leftmost tab.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static List<String> rows(View chat) {
        // Runs pending main-looper work first so adapter updates land before the list is laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // An exact 480 by 800 measure and layout makes the RecyclerView bind its rows now.
        // getChildCount then counts only the rows that fit in 800 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's title is its android.R.id.text1 TextView; a row without one makes
            // findViewById return null and getText throw.
            titles.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aGroupChatsRowShowsTheGroupsSavedName() throws Exception {
        GroupListTest.fetchGroups();  // the user's groups saved, as the group list does after login
        // Bob writes in the group, as the group chat page sends (its messages carry no group name)
        new ChatroomPresenter(null).sendTxtMsg("g5001", "Stand-in Group", "g5001", 0, "hi all " + System.nanoTime(),
                false, false, null, null, 0);
        // the row is saved in the background; the list opened after that reads it
        Running.await(() -> BizFactory.getBizImpl(RecentMsgBizImpl.class).queryRecentMsg("g5001") != null);
        // The list opens only after the recent row exists, so its first load already includes the
        // group.
        View chat = openChatList();
        // startsWith allows text after the name, as in the category case where " (" follows it.
        Running.await(() -> rows(chat).stream().anyMatch(r -> r.startsWith("Stand-in Group")));
    }

    @Test
    public void aMassSendLeavesTheSendersRowsWithNoUnread() throws Exception {
        List<User> to = new ArrayList<>();
        // Two recipients, matching the count of 2 the listener is built with.
        for (String code : new String[]{"u1001", "u1003"}) {
            User user = new User();
            user.setCode(code);
            to.add(user);
        }
        ChatroomPresenter.MassSendMsgEntity text = new ChatroomPresenter.MassSendMsgEntity();
        text.setMsgType("txt");
        // nanoTime makes the content unique per run, so the row can only match this send.
        text.setContent("to both " + System.nanoTime());
        boolean[] done = new boolean[1];
        // as the mass send page sends
        new ChatroomPresenter(null).massSend(to, text, 0, new ChatroomPresenter.OnMassSendListener(to.size()) {
            @Override
            public void onAllFinished(List<String> failed, List<String> muted) {
                // Set once the listener reports that all sends finished; the failed and muted
                // lists are not checked.
                done[0] = true;
            }
        }, false);
        Running.await(() -> done[0]);
        // Alice's row holds Bob's message alone (Carol's also gets what she sent Bob in the other tests)
        RecentMsg alice = BizFactory.getBizImpl(RecentMsgBizImpl.class).queryRecentMsg("u1001");
        // The row's content equals the text just sent, which shows this send wrote it.
        assertEquals(text.getContent(), alice.getContent());
        // The sender's own message leaves the unread count at 0.
        assertEquals(0, alice.getUnReadMsgCount());
    }

    @Test
    public void categoryTabsFilterTheListAndTheManageButtonOpensTheManagePage() throws Exception {
        GroupListTest.fetchGroups();  // the user's groups saved, as the group list does after login
        // One message into group g5001 from u1001 and one direct message from u1003, so the list
        // gets at least two rows.
        deliver("msg", "g5001", "u1001", text("to the group " + System.nanoTime()));
        deliver("msg", null, "u1003", text("to Bob " + System.nanoTime()));
        // Both queued messages are fetched before the list opens.
        pull();
        // the server keeps a category "Work" holding the group chat
        RecentMsgPojo group = new RecentMsgPojo();
        // The category entry is keyed by chat room id together with the troop type.
        group.setChatroomId("g5001");
        group.setChatroomType(RecentMsg.CHATROOM_TYPE_TROOP);
        // nanoTime makes the category name unique, so the tab found below belongs to this run.
        String name = "Work " + System.nanoTime();
        // Running.send returns the request's reply, and status 0 is required before the page
        // opens.
        assertEquals(0, Running.<RecentCategory>send(cb -> RecentCategoryRequest.Companion.addRecentCategory(
                null, name, Collections.singletonList(group), cb)).getStatus());

        View chat = openChatList();
        // At least two rows: the group and the direct chat delivered above.
        Running.await(() -> rows(chat).size() >= 2);
        // as the server's refresh command for the categories does
        EventBus.getDefault().post(new EBRefreshRecentCateList(true));
        View tabs = chat.findViewById(R.id.rv_recent_category);
        // Waits for the new category's tab to appear among the shown texts.
        Running.await(() -> texts(tabs).contains(name));
        // texts walks depth first, so the first shown text must be the "all" tab.
        assertEquals(getString(R.string.cate_all), texts(tabs).get(0));

        // clickText climbs from the matching TextView to its nearest clickable ancestor, which
        // takes the tap.
        clickText(tabs, name);
        // Filtered to the category, exactly one row remains: the group.
        Running.await(() -> rows(chat).size() == 1);
        // The row list is the failure message; the title must start with the group name and then "
        // (".
        assertTrue(rows(chat).toString(), rows(chat).get(0).startsWith("Stand-in Group ("));

        clickText(tabs, getString(R.string.cate_all));
        // Back on the "all" tab, both earlier rows return.
        Running.await(() -> rows(chat).size() >= 2);

        chat.findViewById(R.id.bt_manage_cate).performClick();
        // Under Robolectric the click only records the intent, so the page is built from that
        // intent by hand.
        Intent manage = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RecentCateManageActivity.class.getName(), manage.getComponent().getClassName());
        ActivityController<RecentCateManageActivity> page = Robolectric.buildActivity(RecentCateManageActivity.class, manage).setup();
        RecyclerView shownList = page.get().findViewById(R.id.id_rv_cate_manage_member_show_list);
        // Waits until the manage page's list holds at least one entry.
        Running.await(() -> shownList.getAdapter().getItemCount() > 0);
        // Closed here, since the @After step only closes the main activity.
        page.pause().stop().destroy();
    }

    @Test
    public void addButtonOffersScanAndCreateGroup() throws Exception {
        View chat = openChatList();
        // The add button is the fragment's rightLayout view, and it must be visible.
        View add = chat.findViewById(R.id.rightLayout);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        // Each click opens a new popup, so the latest one is fetched after every click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.layout_scan).performClick();
        // getNextStartedActivity consumes the recorded intent, so the next call sees only later
        // starts.
        Intent scan = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        add.performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.layout_chat_group).performClick();
        Intent create = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SelectUserActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(2, create.getIntExtra(SelectUserActivity.FROM_TYPE, -1));  // SelectUserMemory.FROM_CREATE_GROUP
        // Null here means the two taps started no activity beyond the two already checked.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void clickText(View root, String text) {
        // contentEquals compares the CharSequence text directly. The return ends only this branch:
        // siblings are still searched, so every TextView with the same text gets a click.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
