// Stand-in for the XXPermissions request description the app uses: while Android asks, a bar at the top of the
// activity names the permissions asked for.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public class PermissionDescription implements OnPermissionDescription {
    private TextView bar;

    @Override
    public void onRequestStart(Activity activity, List<IPermission> permissions) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        bar = new TextView(activity);
        bar.setText("Needed to continue: " + labels(activity, permissions));
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xCC333333);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void onRequestEnd(Activity activity) {
        if (bar != null && bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        bar = null;
    }

    /** The system's labels of the permissions, or their names where the system has none. */
    static String labels(Activity activity, List<IPermission> permissions) {
        PackageManager pm = activity.getPackageManager();
        StringBuilder text = new StringBuilder();
        for (IPermission permission : permissions) {
            CharSequence label;
            try {
                label = pm.getPermissionInfo(permission.getPermissionName(), 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException e) {
                label = permission.getPermissionName();
            }
            text.append(text.length() == 0 ? "" : ", ").append(label);
        }
        return text.toString();
    }
}
