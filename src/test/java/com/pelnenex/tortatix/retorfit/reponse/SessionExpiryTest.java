/*
 * Hands a BusinessCallback a successful Retrofit reply whose body status is RES_NOT_LOGIN and
 * follows what comes next. The callback skips onSuccess, clears the logged-in flag and shows a
 * dialog. Its positive button finishes the current page and starts MainActivity, which, opened
 * without a login, starts LoginByPhoneActivity and finishes itself. The @Before step resets the
 * page tracking that earlier tests leave behind.
 */
package com.pelnenex.tortatix.retorfit.reponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.SafetyActivity;
import com.pelnenex.tortatix.activity.login.phone.LoginByPhoneActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

/** Job 8: a reply with status -1 (session expired) logs the user out and leads to the login page. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Before
    public void noPagesOpen() throws Exception {
        // Closes pages that ActivityMgr still tracks from earlier tests.
        ActivityMgr.getInstance().finishAllActi();
        // actiCount is a static field of BaseActivity, hence the null target; reflection sets it
        // back to zero between tests.
        Field visible = BaseActivity.class.getDeclaredField("actiCount");
        visible.setAccessible(true);
        visible.setInt(null, 0);
    }

    @Test
    public void expiredSessionReplyShowsExpiredDialogThenOpensLogin() {
        Context app = RuntimeEnvironment.getApplication();
        // The flag starts true, so the later check shows that the reply cleared it.
        MyAppSetting.setHasLogined(app, true);
        // A page that is set up gives the callback an activity to show the dialog on and to
        // finish.
        ActivityController<SafetyActivity> page = Robolectric.buildActivity(SafetyActivity.class).setup();

        AtomicBoolean succeeded = new AtomicBoolean();
        // Records whether onSuccess ran; for a not-logged-in status it must not.
        BusinessCallback<BaseEntity<Object>> callback = new BusinessCallback<BaseEntity<Object>>(page.get()) {
            @Override
            public void onSuccess(BaseEntity<Object> dataBean) {
                succeeded.set(true);
            }
        };
        BaseEntity<Object> reply = new BaseEntity<>();
        reply.setStatus(BusinessCallback.RES_NOT_LOGIN);
        reply.setMsg("not login");
        // The Call is not used here, so null is passed.
        callback.onResponse(null, Response.success(reply));  // as retrofit hands a 200 reply
        // Runs the work posted to the main looper, such as showing the dialog, before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(succeeded.get());
        assertFalse(MyAppSetting.getHasLogined(app));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // btn_pos is the dialog's positive button; its click closes the dialog, finishes the page
        // and starts the main page.
        dialog.findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(page.get().isFinishing());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the main page, opened without a login, sends the user to the login page
        ActivityController<MainActivity> mainPage = Robolectric.buildActivity(MainActivity.class, main).create();
        Intent login = shadowOf(mainPage.get()).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(mainPage.get().isFinishing());
        // Destroys both pages at the end of the test.
        mainPage.destroy();
        page.pause().stop().destroy();
    }
}
