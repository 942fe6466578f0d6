/*
 * Headless fragment that relays onActivityResult to registered listeners; CommonWebView adds
 * itself here through its chrome client wrapper on attach and removes it on detach.
 */
package com.common.bridge.fragment;

import android.content.Intent;

import com.selrovel.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WebLifecycleFragment extends BaseFragment {

    private List<ActivityResultListener> listeners = new ArrayList<>();

    /**
     * Null listeners are ignored, and contains() stops one listener from being registered twice.
     */
    public void addListener(ActivityResultListener listener) {
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivityResultListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each listener is called whatever earlier ones return, because the boolean result is
        // ignored.
        if (!listeners.isEmpty()) {
            // 复制一份，回调中可能增删监听
            List<ActivityResultListener> listenerList = new ArrayList<>(listeners);
            for (ActivityResultListener l : listenerList) {
                l.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public interface ActivityResultListener {
        boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    }
}
