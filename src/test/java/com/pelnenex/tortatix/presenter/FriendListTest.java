/*
 * Tests the contacts flow against the server behind Running. Signed in as u1002, the friends
 * page's local-then-network load must show exactly two nicknames, while the robot r9001 is still
 * stored in the user table with friendship 1. A second case makes a request with a replaced token
 * and expects the error callback and a cleared logged-in flag.
 */
package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.retorfit.entity.Self;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** Contacts page: the friends list comes from the stand-in, is stored in the app's database and shown. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

    @Test
    public void seededFriendsAreStoredAndListedWithTheRobotApart() throws Exception {
        Running.signIn("u1002");
        AtomicReference<List<User>> shown = new AtomicReference<>();
        MyFriendPresenter presenter = new MyFriendPresenter(new MyFriendPresenter.MyFriendView() {
            @Override
            public void getFriendsSuccess(List<User> list) {
                shown.set(list);
            }

            @Override
            public void getFriendsFailed(String error) {
                throw new AssertionError(error);
            }
        });
        presenter.getFrinedsFromLocal();  // as the friends page opens: the stored list, then the server's
        Running.await(() -> shown.get() != null);
        // Cleared so the next wait ends only on the network result.
        shown.set(null);
        presenter.getFriendsFromNet();
        Running.await(() -> shown.get() != null);

        List<String> names = new ArrayList<>();
        for (User u : shown.get()) names.add(u.getNickname());
        // Sorted by natural order before comparing, so the test does not depend on the order the
        // list is shown in.
        names.sort(null);
        assertEquals("[Alice, Carol]", names.toString());
        // Read directly from the local table: the robot is expected to be stored even though it is
        // not among the names shown.
        User robot = DaoFactory.getDaoImpl(UserDaoImpl.class).queryUser("r9001");
        assertTrue(User.isRobot(robot));
        assertEquals(1, robot.getFriendship());
    }

    @Test
    public void wrongTokenIsRefusedAndLogsTheAppOut() throws Exception {
        Running.signIn("u1003");
        Context app = RuntimeEnvironment.getApplication();
        // The logged-in flag is set, and u1003's stored token is overwritten, so the next request
        // carries a token other than the one issued at sign-in.
        MyAppSetting.setHasLogined(app, true);
        Self self = new Self();
        self.setCode("u1003");
        self.setToken("not-the-token");
        MyAppSetting.saveConfig(self);
        AtomicBoolean failed = new AtomicBoolean();
        new UserListPresenter(new UserListPresenter.UserListView() {
            @Override
            public void getUserListError(String errorMsg) {
                failed.set(true);
            }

            @Override
            public void showUserList(List<User> userList) {
                throw new AssertionError("listed with a wrong token");
            }
        }).getNetHistoricalContactList(true, true, false);
        Running.await(failed::get);
        // Awaited separately, because the flag may be cleared later than the error is reported.
        Running.await(() -> !MyAppSetting.getHasLogined(app));
        assertFalse(MyAppSetting.getHasLogined(app));
    }
}
