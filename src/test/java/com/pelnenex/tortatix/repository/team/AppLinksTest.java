package com.pelnenex.tortatix.repository.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.nav.Nav;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;
import com.velrofen.activity.VelvaLiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import standin.Running;

/** The apps list gives each web app its link; the to-do app's link is the app's own route to its to-do page. */
@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    @Test
    public void theToDoAppsLinkOpensTheToDoPage() throws Exception {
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

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(page).to(todo.getLink());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VelvaLiaActivity.class.getName(), next.getComponent().getClassName());
    }
}
