/*
 * Drives the do-not-disturb widget end to end under Robolectric. A widget is placed through the
 * shadow widget manager, and its icon click reaches the provider as a broadcast. The service the
 * provider starts is then run by hand, and the icon is checked again. The shadow declared below
 * lets the provider's updates by component name reach the placed widget, so icon changes can be
 * seen. Teardown undoes the service, the widget state, the do-not-disturb flag and the login flag,
 * so later tests start clean.
 */
package com.qualetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.MainProcessHelpService;
import com.pelnenex.tortatix.manager.notdisturb.NotDisturbManager;

import dnd.DndStateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 71: tapping the home-screen widget toggles one-key do-not-disturb and the widget shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DndWidgetTest.ProviderUpdatingAppWidgetManager.class)
public class DndWidgetTest {

    /** Robolectric's widget host leaves updates by provider name out; route them to the placed ids. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdatingAppWidgetManager extends ShadowAppWidgetManager {
        /**
         * Replaces the framework call for updates addressed by provider; without it the widget's
         * views would keep the first icon drawn.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Resolves the provider to every widget id placed for it and reuses the per-id update
            // path, so an empty id array updates nothing.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private ServiceController<MainProcessHelpService> service;

    /**
     * Reads the resource id the icon's drawable was created from; this is how the on and off
     * states are told apart.
     */
    private static int iconOf(ShadowAppWidgetManager widgets, int id) {
        ImageView icon = widgets.getViewFor(id).findViewById(R.id.iv_dnd);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @After
    public void tearDown() {
        // Null when a test failed before the service was built.
        if (service != null) service.destroy();
        DndStateManager.getInstance().onWidgetDisabled();
        NotDisturbManager.setOneKeyDnd(false, false);
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void tapTogglesOneKeyDndAndWidgetShowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);
        // Starts from do-not-disturb off, so the first icon check expects the off drawable.
        NotDisturbManager.setOneKeyDnd(false, false);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(DndAppWidgetProvider.class, R.layout.layout_app_widget);
        assertEquals(R.drawable.ic_app_widget_dnd_off, iconOf(widgets, id));

        // the user taps the icon: the widget's click broadcast reaches the provider, which starts the service
        widgets.getViewFor(id).findViewById(R.id.iv_dnd).performClick();
        // Runs the pending click broadcast on the main looper, so the provider receives it and
        // asks for the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MainProcessHelpService.class.getName(), start.getComponent().getClassName());

        // Robolectric does not run started services by itself, so the intent the provider sent is
        // replayed into a service built here, with flags 0 and start id 1.
        service = Robolectric.buildService(MainProcessHelpService.class, start).create().startCommand(0, 1);
        // Lets the service's posted work, the state change and the widget update, run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotDisturbManager.isOneKeyDnd());
        assertEquals(R.drawable.ic_app_widget_dnd_on, iconOf(widgets, id));
    }
}
