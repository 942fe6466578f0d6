/*
 * Approves a chat-auth request end to end. u1002 sends a request to u1003; the test signs in as
 * u1003, opens ApplyFriendActi, and waits for a row with a visible accept button. It clicks that
 * button, then re-fetches the requests through NewRequestPresenter until the one from u1002 reads
 * approved. The second test posts an EBApplyItemDelete on the default EventBus carrying only a
 * request id. It waits until both the listed row and the stored Invite are gone. Both tests create
 * the recent-message table before the page opens.
 */
package com.pelnenex.tortatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.impl.InviteDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.eventbus.apply.EBApplyItemDelete;
import com.pelnenex.tortatix.presenter.NewRequestPresenter;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import standin.Running;

/** A chat-auth request is approved from its row in the new-requests page. */
@RunWith(RobolectricTestRunner.class)
public class ApproveChatAuthTest {

    /**
     * Fetches the new requests once through the presenter and waits for its callback. It returns
     * the last Invite whose invitee code equals from and whose invitee type is 4, or null when
     * none matches. The error callback throws AssertionError and never sets done.
     */
    private static Invite request(String from) throws Exception {
        AtomicReference<Invite> found = new AtomicReference<>();
        // Stays null until the first answer arrives; Running.await polls for it to become
        // non-null.
        AtomicReference<Boolean> done = new AtomicReference<>();
        new NewRequestPresenter(new NewRequestPresenter.NewRequestView() {
            public void showNewRequest(List<Invite> list) {
                for (Invite i : list) if (from.equals(i.getInviteeCode()) && i.getInviteeType() == 4) found.set(i);
                done.set(true);
            }
            public void showGetNewRequestError(String s) { throw new AssertionError(s); }
        }).getNetNewRequest();
        Running.await(() -> done.get() != null);
        return found.get();
    }

    @Test
    public void chatAuthRequestIsApproved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Running.signIn("u1002");
        // The request is sent while signed in as u1002, so it is addressed to u1003, who signs in
        // next.
        Running.send(cb -> FriendRequest.applyChatAuth("u1003", "May I write to you?", cb));

        Running.signIn("u1003");
        MyAppSetting.setHasLogined(app, true);
        DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).createRecentMsgTable();  // made when the request's notice is listed
        ApplyFriendActi page = Robolectric.buildActivity(ApplyFriendActi.class).setup().get();
        ListView list = page.findViewById(R.id.listView);
        // A one-element array lets the lambda pass the found button out. When several rows show an
        // accept button, the last one wins.
        View[] accept = new View[1];
        Running.await(() -> {
            if (list.getAdapter() == null) return false;  // set once the page's first load arrives
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A null convertView makes each row be built fresh, so the button's visibility
                // matches that row's item.
                View b = list.getAdapter().getView(i, null, list).findViewById(R.id.btn_accept);
                if (b != null && b.getVisibility() == View.VISIBLE) accept[0] = b;
            }
            return accept[0] != null;
        });
        accept[0].performClick();  // the row's Approve
        Invite approved = null;
        // The approval goes out asynchronously, so the request is fetched again up to 50 times. If
        // no fetch shows INVITE_STATE_THROUGH, the assertion fails. If the sender is never found,
        // approved stays null and the assertion throws NullPointerException.
        for (int i = 0; i < 50 && (approved == null || approved.getState() != Invite.INVITE_STATE_THROUGH); i++) {
            approved = request("u1002");
        }
        assertEquals(Invite.INVITE_STATE_THROUGH, approved.getState());
    }

    /**
     * Scans the adapter's items rather than its views and returns the first Invite from the given
     * invitee code. It returns null while the adapter is unset or holds no such item.
     */
    private static Invite row(ListView list, String from) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof Invite && from.equals(((Invite) o).getInviteeCode())) return (Invite) o;
        }
        return null;
    }

    @Test
    public void requestGoneOnTheServerLeavesTheListAndDatabase() throws Exception {
        Running.signIn("u1003");
        Running.send(cb -> FriendRequest.applyChatAuth("u1001", "Hello", cb));
        Running.signIn("u1001");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).createRecentMsgTable();
        ApplyFriendActi page = Robolectric.buildActivity(ApplyFriendActi.class).setup().get();
        ListView list = page.findViewById(R.id.listView);
        InviteDaoImpl dao = DaoFactory.getDaoImpl(InviteDaoImpl.class);
        Running.await(() -> row(list, "u1003") != null);
        // The id is taken from the listed row. The database lookup then proves the request was
        // stored before the delete event.
        String id = row(list, "u1003").getRequest_id();
        assertNotNull(dao.queryInvite(id));
        // as the group-invite page reports a request the server no longer has: by its id alone
        EventBus.getDefault().post(new EBApplyItemDelete(id));
        // Both the page's list and the InviteDaoImpl record must drop the request, though the
        // event carried only its id.
        Running.await(() -> row(list, "u1003") == null && dao.queryInvite(id) == null);
    }
}
