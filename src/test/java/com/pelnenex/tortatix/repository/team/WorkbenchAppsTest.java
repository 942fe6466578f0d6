/*
 * Signs a user in through Running, fetches company "1"'s web apps from AppsRepository into an
 * AppBlock, edits which apps are shown or deleted, saves through OperateWebAppPresenter and reads
 * the result back from the network or the repository's cache. The apps helper blocks until the
 * success callback has filled its reference, so each test edits a complete block. The first test
 * also calls verifyWebApp twice for app 167 and compares the authCode query parameters of the two
 * home URLs.
 */
package com.pelnenex.tortatix.repository.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.net.Uri;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.presenter.webapp.OperateWebAppPresenter;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import standin.Running;

/** Workbench: the team's apps list, hiding an app, and the media-club app's home URL with its auth code. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchAppsTest {

    /**
     * Keeps the apps' order, so the list assertions check order as well as membership.
     */
    private static List<Long> ids(List<App> apps) {
        List<Long> ids = new ArrayList<>();
        for (App a : apps) ids.add(a.getId());
        return ids;
    }

    /**
     * The lambda can only write to an effectively final holder, so the block comes back through an
     * AtomicReference that Running.await polls until it is set.
     */
    private static AppBlock apps() throws Exception {
        AtomicReference<AppBlock> block = new AtomicReference<>();
        AppsRepository.INSTANCE.getCurrentAppsFromNet("1", true, b -> { block.set(b); return Unit.INSTANCE; },
                e -> { throw new AssertionError("apps list failed"); });
        Running.await(() -> block.get() != null);
        return block.get();
    }

    @Test
    public void appsListedThenOneHiddenAndHomeUrlCarriesAnAuthCode() throws Exception {
        Running.signIn("u1002");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);
        AppBlock block = apps();
        // The three apps are expected in this order for this user, and the steps below index into
        // it.
        assertEquals(Arrays.asList(1L, 167L, 168L), ids(block.getShowData()));

        // Index 1 is app 167, by the order asserted above.
        App club = block.getShowData().get(1);
        // Arrays.asList gives a fixed-size list, so each list is copied into an ArrayList; app 168
        // is put in neither the shown nor the deleted list.
        block.setShowData(new ArrayList<>(Arrays.asList(block.getShowData().get(0))));
        block.setDel_data(new ArrayList<>(Arrays.asList(club)));
        AtomicReference<String> saved = new AtomicReference<>();
        new OperateWebAppPresenter(new OperateWebAppPresenter.OperateWebAppView() {
            public void saveWebAppSuccess(String companyId) { saved.set(companyId); }
            public void saveWebAppFailed(String errorMsg) { throw new AssertionError(errorMsg); }
        }).saveWebAppList(app, block, "1");
        // Waits for saveWebAppSuccess; saveWebAppFailed fails the test with the server's message.
        Running.await(() -> saved.get() != null);
        // Fetched again, not read from the cache, so the asserts show what the server kept.
        AppBlock again = apps();
        assertEquals(Arrays.asList(1L), ids(again.getShowData()));
        assertEquals(Arrays.asList(167L), ids(again.getDel_data()));

        List<String> codes = new ArrayList<>();
        // Each pass waits until its own code is added before the next call, so the first code
        // comes from the first call; n is copied from i because the lambda needs an effectively
        // final value.
        for (int i = 0; i < 2; i++) {
            AppsRepository.INSTANCE.verifyWebApp("167", "1", v -> {
                codes.add(Uri.parse(v.getAppHomeUrl()).getQueryParameter("authCode"));
                return Unit.INSTANCE;
            }, e -> { throw new AssertionError("home url refused"); });
            int n = i + 1;
            Running.await(() -> codes.size() == n);
        }
        assertFalse(codes.get(0).isEmpty());
        // Two calls in a row must give two different codes, so a code cannot be reused.
        assertNotEquals("each home URL carries a fresh auth code", codes.get(0), codes.get(1));
    }

    @Test
    public void savingAnEditedCopyPutsTheEditedListInTheCache() throws Exception {
        Running.signIn("u1003");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);
        AppBlock block = apps();
        assertEquals(Arrays.asList(1L, 167L, 168L), ids(block.getShowData()));

        // the edit page works on a copy of the cached list and saves that copy
        AppBlock edit = block.copyDataTo(new AppBlock());
        // Keeps indexes 0 and 2 of the copy, which are apps 1 and 168; the block from the fetch is
        // left unchanged.
        edit.setShowData(new ArrayList<>(Arrays.asList(edit.getShowData().get(0), edit.getShowData().get(2))));
        AtomicReference<String> saved = new AtomicReference<>();
        new OperateWebAppPresenter(new OperateWebAppPresenter.OperateWebAppView() {
            public void saveWebAppSuccess(String companyId) { saved.set(companyId); }
            public void saveWebAppFailed(String errorMsg) { throw new AssertionError(errorMsg); }
        }).saveWebAppList(app, edit, "1");
        Running.await(() -> saved.get() != null);
        // Polls rather than checking once, until the cache for company "1" shows exactly 1 and 168
        // in that order, which only the edited copy holds.
        Running.await(() -> ids(AppsRepository.INSTANCE.getWebAppInCache("1").getShowData()).equals(Arrays.asList(1L, 168L)));
    }
}
