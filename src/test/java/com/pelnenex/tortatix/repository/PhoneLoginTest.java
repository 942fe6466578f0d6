/*
 * Runs the login repository's code request, SMS login, set-password and password-login calls
 * against the server from Running.server(), set up before each test. The tests then check the
 * server's user records and the session kept by MyAppSetting. requestCode captures System.out
 * while the code request runs and reads the six-digit code the server prints there. smsLogin and
 * passwordLogin turn the Kotlin callbacks into a returned Self plus an error slot holding the
 * server's status, or -99 from the third callback.
 */
package com.pelnenex.tortatix.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.Self;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.UserRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import standin.Running;
import standin.StandInServer;

/** Jobs 2-4: SMS login / register, set password then password login, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * Kept so tests can look users up by mobile and read their stored records.
     */
    private StandInServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = Running.server();
    }

    /** Asks for a code as the login page does and reads it where a user reads it: the server's console. */
    private String requestCode(String phone) throws Exception {
        // System.out is swapped only for the request and restored in finally, so a failing wait
        // doesn't leave the console captured.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        AtomicReference<Object> sent = new AtomicReference<>();
        try {
            // Any of the four callbacks ends the wait. The first stores its info, the second
            // stores "exists", and the last two store their message, which appears only in the
            // assert message.
            LoginRepository.INSTANCE.requestVerifyCode(phone, info -> { sent.set(info); return Unit.INSTANCE; },
                    info -> { sent.set("exists"); return Unit.INSTANCE; },
                    (status, msg) -> { sent.set(msg); return Unit.INSTANCE; },
                    msg -> { sent.set(msg); return Unit.INSTANCE; });
            Running.await(() -> sent.get() != null);
        } finally {
            System.setOut(console);
        }
        // Finds a line like "SMS code for 13900000101: 123456" and takes the six digits. With no
        // such line, the assert fails and reports what the callback stored.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(out.toString());
        assertTrue("no code on the console: " + sent.get(), m.find());
        return m.group(1);
    }

    /**
     * Returns the Self, or null on failure, in which case error holds the status or -99. The wait
     * ends on either outcome, so error must start at 0.
     */
    private Self smsLogin(String phone, String code, AtomicInteger error) throws Exception {
        AtomicReference<Self> self = new AtomicReference<>();
        LoginRepository.INSTANCE.requestSmsLogin(phone, code, s -> { self.set(s); return Unit.INSTANCE; },
                (status, msg) -> { error.set(status); return Unit.INSTANCE; },
                msg -> { error.set(-99); return Unit.INSTANCE; });
        Running.await(() -> self.get() != null || error.get() != 0);
        return self.get();
    }

    /**
     * Same shape as smsLogin, for the password request.
     */
    private Self passwordLogin(String phone, String password, AtomicInteger error) throws Exception {
        AtomicReference<Self> self = new AtomicReference<>();
        LoginRepository.INSTANCE.requestPswLogin(phone, password, s -> { self.set(s); return Unit.INSTANCE; },
                (status, msg) -> { error.set(status); return Unit.INSTANCE; },
                msg -> { error.set(-99); return Unit.INSTANCE; });
        Running.await(() -> self.get() != null || error.get() != 0);
        return self.get();
    }

    @Test
    public void smsLoginRegistersNewPhoneAndTheAppKeepsItsSession() throws Exception {
        String phone = "13900000101";
        // The code is requested first, and smsLogin sends the one the server printed for this
        // phone.
        Self self = smsLogin(phone, requestCode(phone), new AtomicInteger());

        assertTrue(self.isCurrentRegister());
        assertTrue(self.getMobileTeamId() > 0);
        assertFalse(self.getSetPasswordToken().isEmpty());  // a new account is asked to set a password
        StandInServer.User user = server.userByMobile(phone);
        assertEquals(user.code, self.getCode());
        // After login, MyAppSetting returns the new user's code and the token the server holds for
        // that user.
        assertEquals(self.getCode(), MyAppSetting.getCode(app));
        assertEquals(user.token, MyAppSetting.getToken(app));
    }

    @Test
    public void passwordSetAfterSmsLoginThenLogsIn() throws Exception {
        String phone = "13900000102";
        Self first = smsLogin(phone, requestCode(phone), new AtomicInteger());
        AtomicInteger done = new AtomicInteger();
        // done becomes 1 on success and 2 or 3 from the two failure callbacks, so the assert below
        // tells success apart.
        LoginRepository.INSTANCE.setPassword(phone, "abcd1234", first.getSetPasswordToken(),
                () -> { done.set(1); return Unit.INSTANCE; }, (status, msg) -> { done.set(2); return Unit.INSTANCE; },
                msg -> { done.set(3); return Unit.INSTANCE; });
        Running.await(() -> done.get() != 0);
        assertEquals(1, done.get());

        Self second = passwordLogin(phone, "abcd1234", new AtomicInteger());
        assertEquals(first.getCode(), second.getCode());
        // The second login gets a fresh token and, with a password now set, an empty set-password
        // token.
        assertNotEquals(first.getToken(), second.getToken());
        assertEquals("", second.getSetPasswordToken());
        assertEquals(second.getToken(), MyAppSetting.getToken(app));
    }

    @Test
    public void wrongSmsCodeAndUnknownOrPasswordlessAccountsAreRefused() throws Exception {
        String phone = "13900000103";
        String code = requestCode(phone);
        AtomicInteger error = new AtomicInteger();
        // Sends a wrong code that can't match the real one: "000000", or "000001" when the real
        // code is "000000".
        assertEquals(null, smsLogin(phone, code.equals("000000") ? "000001" : "000000", error));
        assertEquals(LoginRepository.STATUS_SMS_CODE_ERROR, error.get());
        // A refused SMS login creates no account for the phone.
        assertEquals(null, server.userByMobile(phone));

        error.set(0);
        assertEquals(null, passwordLogin("13900000199", "abcd1234", error));  // no such account
        assertNotEquals(0, error.get());
        assertNotNull(smsLogin(phone, code, new AtomicInteger()));  // the right code still works once
        error.set(0);
        assertEquals(null, passwordLogin(phone, "abcd1234", error));  // the account has no password yet
        // The test expects status 1 for an account without a password. The unknown-account case
        // above only has to be non-zero.
        assertEquals(1, error.get());
    }

    @Test
    public void callWithWrongTokenAnswersMinusOne() throws Exception {
        String phone = "13900000104";
        Self self = smsLogin(phone, requestCode(phone), new AtomicInteger());
        AtomicReference<BaseEntity<Object>> reply = new AtomicReference<>();
        // Both outcomes store the entity, so the wait ends either way and the status decides the
        // result.
        BusinessCallback<BaseEntity<Object>> callback = new BusinessCallback<BaseEntity<Object>>(app, false, true, false) {
            @Override public void onSuccess(BaseEntity<Object> entity) { reply.set(entity); }
            @Override public void onFail(BaseEntity<Object> entity) { reply.set(entity); }
        };

        // A Self holding only a token replaces the saved session, so the request goes out with the
        // wrong token.
        Self stale = new Self();
        stale.setToken("not-the-token");
        MyAppSetting.saveConfig(stale);
        UserRequest.createChangeNickname(self.getCode(), "Dora", callback);
        Running.await(() -> reply.get() != null);
        // The server answers -1 and the nickname stays the phone number the account started with.
        assertEquals(-1, reply.get().getStatus());
        assertEquals(phone, server.users.get(self.getCode()).nickname);

        // Restoring the real session makes the same request succeed with status 0.
        MyAppSetting.saveConfig(self);
        reply.set(null);
        UserRequest.createChangeNickname(self.getCode(), "Dora", callback);
        Running.await(() -> reply.get() != null);
        assertEquals(0, reply.get().getStatus());
        assertEquals("Dora", server.users.get(self.getCode()).nickname);
    }
}
