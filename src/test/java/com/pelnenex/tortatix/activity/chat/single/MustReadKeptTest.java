/*
 * Turns must-read on for the chat with u1003 through SingleSettingPresenter, using a view that
 * records only the success flag of setMustReadResult. The test then clears the in-memory message
 * repository and opens SingleSettingActivity for the same peer. The must-read switch must still
 * read as opened, so its state has to come from what was stored rather than from memory.
 */
package com.pelnenex.tortatix.activity.chat.single;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.repository.message.MessageRepository;
import com.pelnenex.tortatix.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** A chat set to must-read still shows the switch on after the app restarts. */
@RunWith(RobolectricTestRunner.class)
public class MustReadKeptTest {

    @Test
    public void mustReadIsKeptAfterARestart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(app, true);
        // The value stays null until the presenter reports, and the await below polls for any
        // non-null result.
        AtomicReference<Boolean> result = new AtomicReference<>();
        SingleSettingPresenter presenter = new SingleSettingPresenter(new SingleSettingPresenter.SingleSettingView() {
            public void showLoading(boolean show) { }
            // Only the second flag, success, is kept; the first is ignored by this test.
            public void setMustReadResult(boolean ok, boolean success) { result.set(success); }
            public void setScreenShotNotifyResult(int screenShotNotify, boolean success) { }
            // No activity is supplied, so this flow is driven without an activity context.
            public Activity getActivityContext() { return null; }
        });
        // initData names the peer before setMustRead, so the setting is applied to u1003.
        presenter.initData("u1003");
        presenter.setMustRead(true);  // what the settings page's must-read switch does
        Running.await(() -> result.get() != null);
        assertTrue(result.get());

        MessageRepository.getInstance().cleanMemory();  // a restart keeps only what was stored
        Intent intent = new Intent(app, SingleSettingActivity.class).putExtra("remote_code", "u1003");
        SingleSettingActivity page = Robolectric.buildActivity(SingleSettingActivity.class, intent).setup().get();
        assertTrue(((SwitchView) page.findViewById(R.id.switchview_must_read)).isOpened());
    }
}
