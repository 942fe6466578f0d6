/*
 * Drives a friend request end to end against the server that Running starts. A fresh phone number
 * is registered through SMS login and applies to befriend u1003. The test then signs in as u1003,
 * finds the pending invite in the new-requests list, accepts it, and checks that each side lists
 * the other. register captures System.out to read the verification code the server prints.
 * friendCodes loads the friend list the way the friends page does. Flow turns whichever apply or
 * accept callback fires into one string. Later steps depend on which account Running.signIn last
 * selected, so the order of the steps matters.
 */
package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.repository.LoginRepository;
import com.pelnenex.tortatix.retorfit.entity.Self;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import standin.Running;

/** Add a friend: a new account asks a seeded user, who finds the request in the new-requests list and accepts it. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {
    /**
     * The Robolectric application context, passed to the presenter and MyAppSetting calls that
     * take a Context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A new account, registered by SMS login as the login page does (the code read from the server's console). */
    private Self register(String phone) throws Exception {
        // Makes sure the server is up before the first request, since register is the first thing
        // the test runs.
        Running.server();
        PrintStream console = System.out;
        // System.out is swapped for an in-memory stream with autoflush, so the SMS code the server
        // prints can be searched afterwards; the original stream is kept so it can be put back.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        // Every one of the four callbacks sets this, success or failure, so the wait ends as soon
        // as the request has answered at all; whether a code was printed is checked by the regex
        // instead.
        AtomicBoolean sent = new AtomicBoolean();
        try {
            LoginRepository.INSTANCE.requestVerifyCode(phone, info -> { sent.set(true); return Unit.INSTANCE; },
                    info -> { sent.set(true); return Unit.INSTANCE; }, (status, msg) -> { sent.set(true); return Unit.INSTANCE; },
                    msg -> { sent.set(true); return Unit.INSTANCE; });
            Running.await(sent::get);
        } finally {
            // Restored in finally, so a failed wait does not leave later output going into the
            // buffer.
            System.setOut(console);
        }
        // Matches only the six-digit code printed for this exact phone number. For example, a line
        // "SMS code for 13900000301: 123456" gives group 1 = "123456", and lines for other numbers
        // do not match.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(out.toString());
        assertTrue(m.find());
        AtomicReference<Self> self = new AtomicReference<>();
        // Both failure callbacks throw an AssertionError instead of setting self, so only a
        // successful login ends the wait below with a value.
        LoginRepository.INSTANCE.requestSmsLogin(phone, m.group(1), s -> { self.set(s); return Unit.INSTANCE; },
                (status, msg) -> { throw new AssertionError(msg); }, msg -> { throw new AssertionError(msg); });
        Running.await(() -> self.get() != null);
        return self.get();
    }

    /**
     * Loads friends in the order the friends page uses, local list first and then the server's,
     * and returns the user codes from the second list.
     */
    private List<String> friendCodes() throws Exception {
        AtomicReference<List<User>> shown = new AtomicReference<>();
        MyFriendPresenter presenter = new MyFriendPresenter(new MyFriendPresenter.MyFriendView() {
            public void getFriendsSuccess(List<User> list) { shown.set(list); }
            public void getFriendsFailed(String error) { throw new AssertionError(error); }
        });
        presenter.getFrinedsFromLocal();
        Running.await(() -> shown.get() != null);
        // Cleared between the two loads, so the next wait ends only on the network result and not
        // on the local list already held.
        shown.set(null);
        presenter.getFriendsFromNet();
        Running.await(() -> shown.get() != null);
        List<String> codes = new ArrayList<>();
        for (User u : shown.get()) codes.add(u.getCode());
        return codes;
    }

    /**
     * A view for both apply and accept that reduces the outcome to one string, such as "accepted"
     * or "apply failed <msg>", so a single assertEquals shows the error text when the outcome is
     * wrong.
     */
    private static class Flow implements ApplyFriendPresenter.ApplyFriendView {
        final AtomicReference<String> result = new AtomicReference<>();
        public void acceptAddFriendFailed(String errorMsg) { result.set("accept failed " + errorMsg); }
        public void acceptAddFriendSuccess() { result.set("accepted"); }
        public void applyFriendError(String errorMsg) { result.set("apply failed " + errorMsg); }
        public void applyFriendSuccess() { result.set("applied"); }
    }

    @Test
    public void requestListedForTheReceiverAndAcceptingMakesBothFriends() throws Exception {
        // The new account's code, used later to pick out its invite and to sign in as it.
        String dave = register("13900000301").getCode();
        Flow apply = new Flow();
        // Sent while the newly registered account is the current login, addressed to u1003, with a
        // reason that is checked again on the receiver's side.
        new ApplyFriendPresenter(apply).applyFriend(app, "u1003", "Hello Carol, it's Dave");
        Running.await(() -> apply.result.get() != null);
        assertEquals("applied", apply.result.get());

        Running.signIn("u1003");
        MyAppSetting.setHasLogined(app, true);
        AtomicReference<Invite> request = new AtomicReference<>();
        new NewRequestPresenter(new NewRequestPresenter.NewRequestView() {
            public void showNewRequest(List<Invite> list) {
                // Other invites may also be listed, so only one whose invitee code is the new
                // account is kept; if several match, the last one wins.
                for (Invite i : list) if (dave.equals(i.getInviteeCode())) request.set(i);
            }
            public void showGetNewRequestError(String s) { throw new AssertionError(s); }
        }).getNetNewRequest();
        Running.await(() -> request.get() != null);
        assertEquals("Hello Carol, it's Dave", request.get().getInviteReason());
        assertEquals(Invite.INVITE_STATE_WAIT, request.get().getState());

        Flow accept = new Flow();
        new ApplyFriendPresenter(accept).acceptAddFriend(app, request.get());
        Running.await(() -> accept.result.get() != null);
        assertEquals("accepted", accept.result.get());
        // Checked from the receiver's side first: after accepting, the server's list for u1003
        // includes the new account.
        assertTrue(friendCodes().contains(dave));

        // Then checked from the requester's side: a fresh account's only friend is u1003, so the
        // whole list is compared as a string.
        Running.signIn(dave);
        List<String> davesFriends = friendCodes();
        assertNotNull(davesFriends);
        assertEquals("[u1003]", davesFriends.toString());
    }
}
