/*
 * Checks that friends received from the server are stored locally and come back from the local
 * contact list ordered by the pinyin of their names. Latin and Chinese names are interleaved
 * alphabetically, and a name starting with a digit goes last. One UserListPresenter is shared by
 * all loads; its view copies the usernames into shown and counts down a latch that loadLocal
 * replaces before each load.
 */
package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.UserListPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Jobs 36/42: friends from the server are stored and listed for the friend list / user picker sorted by pinyin, A-Z then '#'. */
@RunWith(RobolectricTestRunner.class)
public class ContactSortTest {

    /**
     * Reused across loads; each showUserList call clears it first, so it holds only the latest
     * list.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Replaced before every load, because a CountDownLatch cannot be reset once counted down.
     */
    private CountDownLatch done;
    private final UserListPresenter presenter = new UserListPresenter(new UserListPresenter.UserListView() {
        @Override
        public void getUserListError(String errorMsg) {
        }

        @Override
        public void showUserList(List<User> userList) {
            shown.clear();
            for (User u : userList) shown.add(u.getUsername());
            done.countDown();
        }
    });

    private List<String> loadLocal() throws InterruptedException {
        done = new CountDownLatch(1);
        presenter.getLocalHistoricalContactList(false, true, false);
        // Waits up to 200 × 20 ms, about 4 s, idling the main looper between tries so the result
        // posted there can be delivered.
        for (int i = 0; i < 200 && !done.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();  // the list is shown on the main thread
        }
        assertEquals(0, done.getCount());
        return shown;
    }

    @Test
    public void friendsAreSortedByPinyin() throws Exception {
        ReceiveMessageTest.login("u8008");
        assertEquals(0, loadLocal().size());  // the list shows the stored friends first: none yet

        List<User> friends = new ArrayList<>();
        String[] names = {"张三", "1号", "Alice", "王五", "李四"};
        for (int i = 0; i < names.length; i++) {
            User u = new User();
            u.setCode("f" + i);
            u.setUsername(names[i]);
            friends.add(u);
        }
        UserListPayload payload = new UserListPayload();
        payload.setContactList(friends);
        payload.setContactVersion("1");
        BaseEntity<UserListPayload> reply = new BaseEntity<>();
        reply.setPayload(payload);
        // Feeds a server reply straight into the presenter's handler with no network request, so
        // the five friends are stored as if they had been fetched.
        presenter.dealGetFriendsFromNet(reply);

        // Expected order by pinyin: Alice (a), 李四 (li), 王五 (wang), 张三 (zhang), then 1号 under '#'
        // because it starts with a digit.
        assertEquals(Arrays.asList("Alice", "李四", "王五", "张三", "1号"), loadLocal());
    }
}
