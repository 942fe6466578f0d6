/*
 * Structural checks on settings-style pages. A row must be the direct parent of its switch and
 * have a height. A manage click must reveal the operation menu that holds the dismiss button. The
 * category list must get more than half the height. The dark-mode radio group must move its check
 * and raise a dialog. Logout must complete when the network is down.
 */
package com.pelnenex.tortatix.activity.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.single.SingleSettingActivity;
import com.pelnenex.tortatix.activity.group.GroupCategoryActivity;
import com.pelnenex.tortatix.activity.group.list.GroupListActivity;
import com.pelnenex.tortatix.activity.setting.GeneralSettingActivity;
import com.pelnenex.tortatix.activity.setting.pref.DarkModeActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.manager.setting.DarkModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Running;

/** Settings rows hold what they stand for: a tap on the row reaches its content, a RadioGroup holds its choices. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    @Test
    public void singleChatSettingRowsHoldTheirLabelAndSwitch() throws Exception {
        Running.signIn("u1001");
        Intent open = new Intent().putExtra("remote_code", "u1002").putExtra("group_type", 0);
        Activity page = Robolectric.buildActivity(SingleSettingActivity.class, open).setup().get();
        View row = page.findViewById(R.id.rl_screenshot_notification);
        // assertSame compares identity with the direct parent, so wrapping the switch in another
        // layout inside the row fails the check.
        assertSame(row, page.findViewById(R.id.switch_single_screenshot).getParent());
        // A positive height shows that the row was laid out with size, not just inflated.
        assertTrue(row.getHeight() > 0);
        assertTrue(page.findViewById(R.id.rl_clear_history).getHeight() > 0);
    }

    @Test
    public void groupListManageModeShowsTheDismissBar() throws Exception {
        Running.signIn("u1001");
        Activity page = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        View menu = page.findViewById(R.id.id_ll_group_operation_menu);
        assertEquals(View.GONE, menu.getVisibility());
        // The title bar's right button switches the list into manage mode, which turns the menu
        // from GONE to VISIBLE.
        page.findViewById(R.id.rightLayout).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertSame(menu, page.findViewById(R.id.id_bt_group_dismiss).getParent());
    }

    @Test
    public void groupCategoryPageGivesItsListTheRoom() throws Exception {
        Running.signIn("u1001");
        GroupCategoryCommonPojo category = new GroupCategoryCommonPojo();
        category.setId("c1");
        category.setName("Projects");
        // The category travels as an intent extra together with the from-type 1.
        Intent open = new Intent().putExtra("group_category_common_pojo", category).putExtra("group_category_from_type", 1);
        Activity page = Robolectric.buildActivity(GroupCategoryActivity.class, open).setup().get();
        View list = page.findViewById(R.id.id_fl_group_category_list);
        // Integer division: with 1920 px of content, the category list must be taller than 960 px.
        assertTrue("list height " + list.getHeight(), list.getHeight() > page.findViewById(android.R.id.content).getHeight() / 2);
        assertTrue(page.findViewById(R.id.id_tv_add_group).getHeight() > 0);
    }

    @Test
    public void choosingDarkModeReachesThePage() {
        // The mode is held by the DarkModeManager singleton, so it is reset to "no" first and the
        // page opens with the close option checked regardless of earlier tests.
        DarkModeManager.INSTANCE.setCurrentNightMode(DarkModeManager.MODE_NIGHT_NO);
        Activity page = Robolectric.buildActivity(DarkModeActivity.class).setup().get();
        RadioGroup group = page.findViewById(R.id.rg_night_setting);
        assertEquals(R.id.rb_setting_close, group.getCheckedRadioButtonId());
        // Clicking the open button both moves the group's check and shows a dialog, and the dialog
        // is read as the latest one shown.
        page.findViewById(R.id.rb_setting_open).performClick();
        assertEquals(R.id.rb_setting_open, group.getCheckedRadioButtonId());
        assertNotNull("asks to restart", ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutGoesThroughWhenThePushLogoutRequestFails() throws Exception {
        Running.signIn("u1001");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);
        Activity page = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        // The network is cut only after the page is built, so setup succeeds and only the logout's
        // requests fail.
        Running.noNetwork();
        page.findViewById(R.id.layout_logout).performClick();
        // The confirm button is found in the dialog that the logout row just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();  // confirm
        // The logged-in flag is cleared asynchronously, so it is polled before the final
        // assertion.
        Running.await(() -> !MyAppSetting.getHasLogined(app));
        assertFalse(MyAppSetting.getHasLogined(app));
    }
}
