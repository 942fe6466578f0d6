package com.pelnenex.tortatix.repository.team;

import static com.pelnenex.tortatix.jsbridge.JsBridgeTest.findWebView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.fragment.apps.BaseAppsGroupFragment;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;
import com.velrofen.activity.VelvaLiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Running;

/**
 * The apps list gives each web app its link; the to-do app's tile opens its home page in the browser, which the
 * stand-in redirects to the app's own route to the to-do page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    @Test
    public void theToDoTileOpensTheToDoPage() throws Exception {
        Running.signIn("u1002");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);
        AtomicReference<AppBlock> block = new AtomicReference<>();
        AppsRepository.INSTANCE.getCurrentAppsFromNet("1", true, b -> { block.set(b); return Unit.INSTANCE; },
                e -> { throw new AssertionError("apps list failed"); });
        Running.await(() -> block.get() != null);
        App todo = null;
        for (App a : block.get().getShowData()) {
            if (a.getId() == 167L) assertFalse("the media club's tile has a link", TextUtils.isEmpty(a.getLink()));
            if ("To-do".equals(a.getName())) todo = a;
        }

        // the tile's tap opens the browser, which loads the app's home URL once the server has verified the app
        Activity apps = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAppsGroupFragment.clickWebAppItem(apps, todo, "1");
        Intent browserIntent = shadowOf(apps).getNextStartedActivity();
        assertEquals(BrowserWithVideoActivity.class.getName(), browserIntent.getComponent().getClassName());
        BrowserWithVideoActivity browser = Robolectric.buildActivity(BrowserWithVideoActivity.class, browserIntent).setup().get();
        WebView webView = findWebView(browser.getWindow().getDecorView());
        Running.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String home = shadowOf(webView).getLastLoadedUrl();
        assertTrue(home, home.contains("/app/168/"));

        // Robolectric has no web engine: as a device's web view does, fetch the home page and, on the server's
        // redirect, hand its target to the page's WebViewClient
        String target;
        try (Response page = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(home).build()).execute()) {
            assertEquals(302, page.code());
            target = page.request().url().resolve(page.header("Location")).toString();
        }
        assertTrue("the web view leaves the redirect to the app", shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, redirect(target)));

        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(VelvaLiaActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The request a web view passes its client for a main-frame redirect. */
    private static WebResourceRequest redirect(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
