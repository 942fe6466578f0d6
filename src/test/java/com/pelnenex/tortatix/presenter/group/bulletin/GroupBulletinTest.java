package com.pelnenex.tortatix.presenter.group.bulletin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.presenter.GroupBulletinPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** A bulletin published by the group owner reaches the members' bulletin list; members may not publish. */
@RunWith(RobolectricTestRunner.class)
public class GroupBulletinTest {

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
        String text = "Meeting moved to Friday " + System.nanoTime();
        assertEquals("published", publish(text));

        Running.signIn("u1002");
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
        for (GroupBulletinContent b : shown.get()) listed |= text.equals(b.getContent()) && "u1001".equals(b.getCreatedCode());
        assertTrue("the member sees the owner's bulletin", listed);
    }
}
