package com.pelnenex.tortatix.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.velrofen.activity.VelvaLiaActivity;
import com.velvalia.activity.CreateVelvaLiaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Running;

/** The to-do page: its switch shows the month/week calendar instead of the list, and back; its + card opens a new to-do. */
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

        // the page's own + card (the list fragment's layout holds an unused view of the same id, searched first)
        ViewGroup center = (ViewGroup) page.get().findViewById(R.id.ll_todo_fragment_head_root).getParent().getParent();
        View add = center.getChildAt(center.getChildCount() - 1);
        assertEquals(R.id.layout_add_todo_flow, add.getId());
        add.performClick();
        assertEquals(CreateVelvaLiaActivity.class.getName(),
                shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        page.pause().stop().destroy();
    }
}
