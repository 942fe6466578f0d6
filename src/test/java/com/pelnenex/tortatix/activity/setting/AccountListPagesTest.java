/*
 * Checks that two account pages, the work status list and the login devices list, fill in rows
 * that show their text and respond to taps. A recursive helper collects every view with a given id
 * under the window's decor view. The tests poll with that helper until rows exist and then inspect
 * one row. The devices test first sends one device to the server, so the page has a known row to
 * show.
 */
package com.pelnenex.tortatix.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.DevicesManageActi;
import com.pelnenex.tortatix.activity.setting.workstatus.list.WorkStatusListActivity;
import com.pelnenex.tortatix.retorfit.request.DeviceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Running;

/** The work status list and the login devices list open and show their rows, each row one tap target. */
@RunWith(RobolectricTestRunner.class)
public class AccountListPagesTest {

    /** The views with this id under v, in layout order. */
    private static List<View> all(View v, int id, List<View> into) {
        // The view is checked before its children, so matches come out in depth-first,
        // top-to-bottom layout order. Matches nested inside other matches are included too.
        if (v.getId() == id) into.add(v);
        // The walk stops only at views that are not ViewGroups, so it reaches every descendant.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, into);
        return into;
    }

    @Test
    public void workStatusRowsHoldTheirNames() throws Exception {
        Running.signIn("u1002");
        WorkStatusListActivity page = Robolectric.buildActivity(WorkStatusListActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // At least two rows are needed because the test inspects the row at index 1.
        Running.await(() -> all(root, R.id.ll_work_status_item, new ArrayList<>()).size() > 1);

        // The tree is searched again, not reused from the wait, so the row comes from the layout
        // as it is now.
        View row = all(root, R.id.ll_work_status_item, new ArrayList<>()).get(1);
        TextView name = row.findViewById(R.id.id_work_status_name);
        assertTrue(name.getText().length() > 0);
        // A nonzero height means the row was laid out, and a click listener means tapping it does
        // something.
        assertTrue(row.getHeight() > 0 && row.hasOnClickListeners());
        // the go-setting row is shown only for the selected status, inside that status's row
        View goSetting = row.findViewById(R.id.ll_work_status_go_setting);
        // The go-setting view may be absent. When it is present, it must be a direct child of this
        // row and not a separate view.
        if (goSetting != null) assertEquals(row, goSetting.getParent());
    }

    @Test
    public void loginDeviceRowShowsTheDevice() throws Exception {
        Running.signIn("u1003");
        Map<String, String> device = new HashMap<>();
        device.put("device_id", "tablet-1");
        device.put("device_name", "Office tablet");
        device.put("device_os", "android");
        // The device is sent to the server before the page opens, so the list fetched on open
        // includes it.
        Running.<Object>send(cb -> DeviceRequest.updateDeviceInfo(cb, device));  // as the rename page sends it

        DevicesManageActi page = Robolectric.buildActivity(DevicesManageActi.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The wait ends as soon as at least one device row exists.
        Running.await(() -> !all(root, R.id.content_layout, new ArrayList<>()).isEmpty());

        View row = all(root, R.id.content_layout, new ArrayList<>()).get(0);
        // Name and OS must match the values sent in the map above.
        assertEquals("Office tablet", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals("android", ((TextView) row.findViewById(R.id.device_system)).getText().toString());
        assertTrue(row.getHeight() > 0 && row.hasOnClickListeners());
    }
}
