/*
 * Checks OAuth sign-in for another app in two ways. The first goes through the presenter, against
 * the test server's white list. The second starts the exported entry activity from outside without
 * a data URI. check() wraps the presenter in a view that records whichever of success or failure
 * arrives, then drives the main looper until one does.
 */
package com.taldador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.pelnenex.tortatix.retorfit.entity.auth.OauthResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.Personal;
import standin.Running;

/** OAuth: another app may sign in with the account only when the server's white list holds it. */
@RunWith(RobolectricTestRunner.class)
public class OauthCheckTest {

    /**
     * Returns the first reply the presenter delivers; success and failure land in the same
     * reference, so callers tell them apart by status.
     */
    private static OauthResponseData check(String packageName) throws Exception {
        AtomicReference<OauthResponseData> answer = new AtomicReference<>();
        new OauthCheckPresenter(new OauthCheckPresenter.OauthCheckView() {
            public Context getMyActivity() { return RuntimeEnvironment.getApplication(); }
            public void showLoading(String tips) { }
            public void hideLoadingView() { }
            public void onOauthSuccess(OauthResponseData data) { answer.set(data); }
            public void onOauthFailed(OauthResponseData data) { answer.set(data); }
        }).checkOauth(packageName);
        // Fails after Running.await's 10 s limit if neither callback fires.
        Running.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void listedAppIsAllowedOthersRefused() throws Exception {
        // Puts the package into the server's white list before sign-in, so the check request finds
        // it there.
        Running.server().part(Personal.class).oauthApps.put("com.partner.listed", "");  // as the server's admin lists it
        Running.signIn("u1003");
        OauthResponseData allowed = check("com.partner.listed");
        // Status 1 is the allowed answer and 0 the refused one, as the two checks pair them.
        assertEquals(1, allowed.getStatus());
        assertEquals("u1003", allowed.getUserInfo().getEmail());
        assertEquals(0, check("com.partner.unlisted").getStatus());
    }

    @Test
    public void outsideAppStartWithoutDataUriFinishes() throws Exception {
        // another app starts the exported entry page by its component, with a session id but no data URI
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), "com.taldador.OauthEntryActivity"))
                .putExtra("sessionId", "session-1");
        // Resolves the component through the package manager to read the manifest's exported flag
        // and the page's real class name.
        ActivityInfo entry = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertTrue(entry.exported);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(entry.name);
        // setup runs create, start and resume; a page started without a data URI is expected to
        // finish itself.
        assertTrue(Robolectric.buildActivity(page, intent).setup().get().isFinishing());
    }
}
