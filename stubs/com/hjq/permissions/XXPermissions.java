// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): asks Android for the permissions not yet granted,
// through a headless fragment that receives the result, and reports the granted and denied ones.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class XXPermissions {
    private final Activity activity;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;
    private OnPermissionDescription description;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permissions(List<IPermission> list) {
        permissions.addAll(list);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    /**
     * Nothing is checked against the manifest before asking, unlike the library, which in debug
     * builds throws for a permission the manifest does not declare.
     */
    public void request(OnPermissionCallback callback) {
        List<IPermission> missing = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!permission.isGranted(activity)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finish(callback);
            return;
        }
        if (description != null) {
            description.onRequestStart(activity, missing);
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.callback = callback;
        // Special permissions such as all-files access go into the runtime request here as well,
        // whereas the library sends the user to their settings pages instead.
        fragment.names = new String[missing.size()];
        for (int i = 0; i < missing.size(); i++) {
            fragment.names[i] = missing.get(i).getPermissionName();
        }
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private void finish(OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            (permission.isGranted(activity) ? granted : denied).add(permission);
        }
        if (interceptor != null) {
            interceptor.onRequestResult(activity, granted, denied, callback);
        } else {
            callback.onResult(granted, denied);
        }
    }

    /** Asks for the permissions once added, and removes itself when Android answers. */
    public static class RequestFragment extends Fragment {
        XXPermissions request;
        OnPermissionCallback callback;
        String[] names;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request.description != null) {
                request.description.onRequestEnd(request.activity);
            }
            request.finish(callback);
        }
    }
}
