package com.pelnenex.tortatix.fragment.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.velrofen.activity.VelvaLiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Running;

/** The to-do page: its switch shows the month/week calendar instead of the list, and back. */
@RunWith(RobolectricTestRunner.class)
public class TodoCalendarSwitchTest {

    @Test
    public void switchShowsTheCalendarAndThenTheListAgain() throws Exception {
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        ActivityController<VelvaLiaActivity> page = Robolectric.buildActivity(VelvaLiaActivity.class).setup();
        View list = page.get().findViewById(R.id.radiogroup_todo_flow);
        assertTrue(list.isShown());

        page.get().findViewById(R.id.tv_todo_fragment_switch).performClick();
        View calendar = page.get().findViewById(R.id.calendarView);
        Running.await(() -> calendar != null && calendar.isShown());
        assertTrue(page.get().findViewById(R.id.weekView).isShown());
        assertFalse(list.isShown());

        page.get().findViewById(R.id.tv_todo_fragment_switch).performClick();
        assertTrue(list.isShown());
        assertFalse(calendar.isShown());
        page.pause().stop().destroy();
    }
}
