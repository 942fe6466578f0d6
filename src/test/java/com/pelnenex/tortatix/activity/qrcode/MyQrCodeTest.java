/*
 * Checks that the "my QR code" page draws an image into its code view. The test first fetches the
 * signed-in account's user info, waiting on a success flag. It then builds the page without extras
 * and waits for the image view to receive a drawable.
 */
package com.pelnenex.tortatix.activity.qrcode;

import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.widget.ImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.repository.user.UserInfoRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import standin.Running;

/** My QR code: the page draws the code of the account's user_hash, as the server's user info gives it. */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeTest {

    @Test
    public void myQrCodePageDrawsTheCode() throws Exception {
        Running.signIn("u1002");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);
        // the app's own account as it fetches and keeps it
        AtomicBoolean fetched = new AtomicBoolean();
        // Only the success callback sets the flag the next wait polls. The two other callbacks
        // throw to mark a fetch error or an unknown user.
        UserInfoRepository.INSTANCE.getNetUserInfo("u1002", 0, u -> { fetched.set(true); return Unit.INSTANCE; },
                () -> { throw new AssertionError("user info failed"); }, () -> { throw new AssertionError("no such user"); });
        Running.await(fetched::get);

        // No intent is passed, so the page works only from the account already signed in and
        // fetched above.
        ShowUserQrCodeActivity page = Robolectric.buildActivity(ShowUserQrCodeActivity.class).setup().get();
        ImageView code = page.findViewById(R.id.team_qr_code);
        // The wait ends once any drawable has been set on the code view.
        Running.await(() -> code.getDrawable() != null);
        // The latest toast must not be the data-error message. If no toast was shown at all, the
        // text is null and the check passes.
        assertNotEquals(app.getString(R.string.callback_data_error), ShadowToast.getTextOfLatestToast());
    }
}
