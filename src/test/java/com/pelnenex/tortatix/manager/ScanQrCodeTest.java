/*
 * Builds the scan screen, drains what it started on creation, and wraps it in the default
 * decode-result handler from DealHandlerFactory, whose listener only counts closeActivity calls.
 * Each test feeds scanned text to handler.dealResult and reads what the screen started through
 * next(), plus the clipboard and the close count. One test instead drives the camera permission
 * result and checks for the rationale banner. tearDown resets QRCodeDealManager's static state so
 * one test does not leak into the next.
 */
package com.pelnenex.tortatix.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelnenex.tortatix.activity.scan.QrCodeBuilder;
import com.pelnenex.tortatix.activity.scan.ScanActivity;
import com.pelnenex.tortatix.activity.scan.ScanLoginEnsureActivity;
import com.pelnenex.tortatix.activity.scan.ScanParam;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.DealHandlerFactory;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.IDealDecodeResultHandler;
import com.pelnenex.tortatix.activity.search.SearchPublicGroupActivity;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.memory.ScanMemory;
import com.pelnenex.tortatix.permission.logic.RequestPermissionRationaleView;
import com.pelnenex.tortatix.repository.team.AppsRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import kotlin.Unit;
import standin.Running;

/** Job 67: what the scan screen does with a scanned text, through its default result handler and QRCodeDealManager. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    private ScanActivity scan;
    private IDealDecodeResultHandler handler;
    /**
     * Number of closeActivity calls on the listener; starts at zero in each test because JUnit
     * builds a new instance per test.
     */
    private int closed;

    @Before
    public void setUp() {
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        while (next() != null) ;  // the camera permission request of the scan screen itself
        handler = DealHandlerFactory.createDealHandler(ScanMemory.PARSER_TYPE_DEFAULT, scan, new QRCodeDealManager.QRCodeDealResultListener() {
            public void showProgress(String content) { }
            public void dismissProgress() { }
            public void closeActivity() { closed++; }
            public void scanRestartPreview() { }
        }, null);
    }

    @After
    public void tearDown() {
        QRCodeDealManager.staticDestroy();
    }

    /**
     * Consumes and returns the oldest activity start the scan screen recorded, or null when none
     * is left.
     */
    private Intent next() {
        return shadowOf(scan).getNextStartedActivity();
    }

    @Test
    public void webPageCodeOpensTheBrowserAndClosesTheScanner() {
        // The url parameter is percent-decoded and the leftover parameter x=1 is appended to it as
        // a query, giving an address ending in a?x=1, while title becomes the Doc extra.
        assertTrue(handler.dealResult("tortatix://wvr?url=https%3A%2F%2Fdocs.example%2Fa&title=Doc&x=1"));
        Intent browser = next();
        assertEquals(BrowserWithVideoActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://docs.example/a?x=1", browser.getStringExtra("url"));
        assertEquals("Doc", browser.getStringExtra("title"));
        assertEquals(1, closed);
    }

    @Test
    public void webAppCodeOpensTheAppsPage() throws Exception {
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(scan, true);
        boolean[] teams = {false};
        // The user's team list is fetched and awaited before the code is handled; its error
        // callback throws.
        AppsRepository.INSTANCE.getTeamInfoListInUserProfile(l -> { teams[0] = true; return Unit.INSTANCE; },
                e -> { throw new AssertionError("teams list failed"); });
        Running.await(() -> teams[0]);
        // the code the media club's page shares (BrowserPresenter.getUrlWithAppId)
        assertTrue(handler.dealResult(ScanParam.createShareLinkByLinkTypeWar(QrCodeBuilder.getDefaultUrlHost(), "167", null)));
        // Here the scanner closes asynchronously, so the count is polled before the browser start
        // is read.
        Running.await(() -> closed == 1);
        Intent browser = next();
        assertEquals(BrowserWithVideoActivity.class.getName(), browser.getComponent().getClassName());
        // The shared code for app id 167 resolves to a browser address whose path ends in that
        // app's own segment.
        assertTrue(browser.getStringExtra("url").endsWith("/app/167/"));
    }

    @Test
    public void groupAndWebLoginCodesOpenTheirPagesOtherTextIsCopied() {
        assertTrue(handler.dealResult("tortatix://npr/2"));
        assertEquals(SearchPublicGroupActivity.class.getName(), next().getComponent().getClassName());

        assertTrue(handler.dealResult("https://portal.example/scl?p=abc123"));
        Intent login = next();
        assertEquals(ScanLoginEnsureActivity.class.getName(), login.getComponent().getClassName());
        // The p parameter's value reaches the login confirmation page inside the KEY_QR_CODE
        // extra.
        assertTrue(login.getStringExtra(ScanLoginEnsureActivity.KEY_QR_CODE).contains("abc123"));

        assertFalse(handler.dealResult("tortatix://npr/9"));  // a native page the app does not have
        assertNull(next());

        // Text that matches no known code still counts as handled: nothing is started and the text
        // lands on the clipboard.
        assertTrue(handler.dealResult("just some words"));
        assertNull(next());
        ClipboardManager cm = (ClipboardManager) scan.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("just some words", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // None of the four cases, handled or not, closes the scanner.
        assertEquals(0, closed);
    }

    @Test
    public void cameraGrantedQuicklyLeavesNoRationaleBanner() {
        // next() in setUp drained started activities, but the permission request recorded on
        // creation is still readable here.
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});  // before the 500 ms banner delay
        // Idling past the banner delay lets any posted banner task run, so its absence is checked
        // after it would have appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup content = scan.findViewById(android.R.id.content);
        // Only direct children of the content frame are checked, and a child counts as a banner
        // only if it is a RequestPermissionRationaleView and visible.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            assertFalse("rationale banner left on the scan page",
                    child instanceof RequestPermissionRationaleView && child.getVisibility() == View.VISIBLE);
        }
    }
}
