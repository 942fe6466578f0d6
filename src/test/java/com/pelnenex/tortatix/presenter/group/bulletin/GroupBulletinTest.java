/*
 * Checks group bulletins in group g5001 as two users. u1001 publishes through
 * GroupBulletinEditPresenter. u1002 is refused when publishing, reads the list through
 * GroupBulletinPresenter, and opens GroupChatActivity, built with Robolectric, whose switcher bar
 * must show the newest bulletin. A third test works on the local store only, saving a bulletin
 * through GroupBulletinBizImpl and pinning it. Texts end in System.nanoTime() so each run's
 * bulletin can be told apart from those of earlier runs and tests.
 */
package com.pelnenex.tortatix.presenter.group.bulletin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBulletinBizImpl;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.presenter.GroupBulletinPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** A bulletin published by the group owner reaches the members' bulletin list and the bar above the group chat;
 *  members may not publish. */
@RunWith(RobolectricTestRunner.class)
public class GroupBulletinTest {

    /**
     * Publishes to g5001 as the signed-in user, waits for either new-bulletin callback, and
     * returns "published" or "failed".
     */
    private static String publish(String text) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        new GroupBulletinEditPresenter(new GroupBulletinEditPresenter.GroupBulletinEditView() {
            public void editBulletinSuccess() { }
            public void editBulletinFailed() { }
            public void newBulletinSuccess() { result.set("published"); }
            public void newBulletinFailed() { result.set("failed"); }
        }).newBulletin("g5001", text, false);
        Running.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void publishedBulletinIsListedForMembers() throws Exception {
        Running.signIn("u1001");
        // The nanoTime suffix makes the text unique, so the list check below can't match a
        // bulletin from an earlier run.
        String text = "Meeting moved to Friday " + System.nanoTime();
        assertEquals("published", publish(text));

        Running.signIn("u1002");
        // u1002 is a member but not the owner, so the server refuses the post.
        assertEquals("failed", publish("Not mine to post"));
        AtomicReference<List<GroupBulletinContent>> shown = new AtomicReference<>();
        new GroupBulletinPresenter(new GroupBulletinPresenter.GroupBulletinView() {
            public void getBulletinListSuccessed(List<GroupBulletinContent> list) { shown.set(list); }
            public void getBulletinListFailed(String msg) { }
            public void showBulletinListFromDB(List<GroupBulletinContent> list) { }
            public void deleteBulletinSuccessed(List<String> ids) { }
            public void deleteBulletinFailed(String msg) { }
            public void bulletinListNoModified() { }
            public void setBulletinConfigSuccess(boolean ok, String name) { }
        }).getGroupBulletinListFromNetwork(MyAppApplication.getContext(), "g5001", 0);
        Running.await(() -> shown.get() != null);
        boolean listed = false;
        // Matches both the text and the creator code, so the same text from another user wouldn't
        // count.
        for (GroupBulletinContent b : shown.get()) listed |= text.equals(b.getContent()) && "u1001".equals(b.getCreatedCode());
        assertTrue("the member sees the owner's bulletin", listed);
    }

    @Test
    public void groupChatShowsTheBulletinInItsBar() throws Exception {
        Running.signIn("u1001");
        Thread.sleep(1000);  // bulletins are timed in seconds: this one is newer than the other test's, listed first
        String text = "Lunch at one " + System.nanoTime();
        assertEquals("published", publish(text));

        Running.signIn("u1002");
        // The extras name the group and its title for the chat page. setup() runs the activity
        // through to resumed.
        Intent open = new Intent().putExtra("remote_code", "g5001").putExtra("chat_display_name", "Stand-in Group");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, open).setup().get();
        // Polls the view tree until the switcher is shown and its current child's text view holds
        // this test's bulletin. That happens only if this bulletin is the one listed first.
        Running.await(() -> {
            View bar = chat.findViewById(R.id.id_group_bulletin_switcher);
            View shown = bar == null ? null : ((ViewSwitcher) bar).getCurrentView();
            return shown != null && bar.isShown()
                    && text.equals(((TextView) shown.findViewById(R.id.id_scroll_tv_bulletin)).getText().toString());
        });
    }

    @Test
    public void pinningABulletinPinsItAndLeavesItUnread() throws Exception {
        Running.signIn("u1001");
        // Built locally with an id unique to this run, with no server call.
        GroupBulletinContent bulletin = new GroupBulletinContent();
        bulletin.setId("pin" + System.nanoTime());
        bulletin.setGcode("g5001");
        bulletin.setContent("Pinned rules");
        GroupBulletinBizImpl biz = BizFactory.getBizImpl(GroupBulletinBizImpl.class);
        biz.saveOrUpdateGroupBulletin("g5001", bulletin);

        // Sets pintop only. The getRead assert below checks that pinning doesn't mark the bulletin
        // read.
        biz.updatePinTop("g5001", bulletin.getId(), GroupBulletinContent.PinTop);
        // Reads the row back by bulletin_id within g5001, so the asserts see what was stored
        // rather than the in-memory object.
        GroupBulletinContent stored = biz.queryOnGroupBulletin("g5001", Collections.singletonMap("bulletin_id", bulletin.getId()));
        assertEquals(GroupBulletinContent.PinTop, stored.getPintop());
        assertEquals(GroupBulletinContent.UNREAD, stored.getRead());
    }
}
