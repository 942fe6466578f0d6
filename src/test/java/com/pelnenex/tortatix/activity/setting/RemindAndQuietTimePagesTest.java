/*
 * Checks the to-do remind setting and the quiet-time hour picker. The first test makes the
 * remind-mode radio group visible if needed and checks that taps move the single selection. The
 * other tests open the hour picker, either from the interval row or directly through its builder,
 * and inspect the dialog through ShadowDialog.
 */
package com.pelnenex.tortatix.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.pickerview.builder.HourMiniteTimePickerBuilder;
import com.velvalia.activity.TodoSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The to-do remind mode is chosen in its radio group; the quiet-time interval opens its hour picker. */
@RunWith(RobolectricTestRunner.class)
public class RemindAndQuietTimePagesTest {

    @Test
    public void remindModeIsChosenInItsGroup() {
        TodoSettingActivity page = Robolectric.buildActivity(TodoSettingActivity.class).setup().get();
        RadioGroup modes = page.findViewById(R.id.rg_todo_setting);
        // The radio group is hidden while reminders are off, so the switch is tapped only in that
        // case.
        if (modes.getVisibility() != View.VISIBLE) {
            page.findViewById(R.id.switchview_todo_setting).performClick();  // remind turned on
        }
        page.findViewById(R.id.rb_setting_2).performClick();
        // The radio group keeps one checked button, so the id follows each tap.
        assertEquals(R.id.rb_setting_2, modes.getCheckedRadioButtonId());
        page.findViewById(R.id.rb_setting_3).performClick();
        assertEquals(R.id.rb_setting_3, modes.getCheckedRadioButtonId());
    }

    @Test
    public void quietTimeRowOpensTheHourPicker() {
        NoDisturbIntervalActivity page = Robolectric.buildActivity(NoDisturbIntervalActivity.class).setup().get();
        page.findViewById(R.id.rl_interval_from).performClick();
        // Idling the main looper runs any queued work, so a dialog shown through a posted task
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The most recently created dialog is taken to be the picker opened by the row.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        assertTrue(picker.isShowing());
        // isShown is true only when the hour view and all of its ancestors are visible.
        assertTrue(picker.findViewById(R.id.hour).isShown());
        assertNotNull(picker.findViewById(R.id.btnSubmit));
    }

    @Test
    public void hourPickerClosesOnCancelWithoutACancelListener() {
        NoDisturbIntervalActivity page = Robolectric.buildActivity(NoDisturbIntervalActivity.class).setup().get();
        // The builder gets an empty time-selected callback and no cancel listener. isDialog(true)
        // makes it show as a dialog, which ShadowDialog can then see.
        new HourMiniteTimePickerBuilder(page, (date, v) -> { }).isDialog(true).build().show();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnCancel).performClick();
        // Cancel must dismiss the dialog even though no cancel listener was set.
        assertFalse(picker.isShowing());
    }
}
