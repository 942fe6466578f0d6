/*
 * Cancels tracked requests when a fragment's view is destroyed, using the fragment object itself
 * as the RequestTracker tag. registerCallbacks attaches one shared listener to the activity's
 * platform FragmentManager. When the AndroidX FragmentActivity class loads and the activity is
 * one, it also attaches a second shared listener to the support manager. Both are registered
 * recursively, so nested fragments are covered too. Fragments whose activity's simple class name
 * is MainActivity are skipped, and their requests keep running.
 */
package com.core.network;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

class FragmentRequestCanceller {
    /**
     * One listener instance is shared by every activity it is registered with.
     */
    private static ActivityFragmentCallbacks fragmentCallbacks;
    private static SupportFragmentCallbacks supportFragmentCallbacks;
    /**
     * Null until the first probe, then holds the class check's result for later calls.
     */
    private static Boolean supportAvailable;

    static void registerCallbacks(Activity activity) {
        try {
            if (fragmentCallbacks == null) {
                fragmentCallbacks = new ActivityFragmentCallbacks();
            }
            // true also covers child fragments. Any exception is swallowed, so a failed
            // registration does not stop the support-manager step.
            activity.getFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        } catch (Exception e) {
        }

        try {
            if (supportAvailable == null) {
                // Probes whether the support FragmentActivity class is available
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    Class.forName(FragmentActivity.class.getName());
                    supportAvailable = true;
                } catch (ClassNotFoundException exception) {
                    supportAvailable = false;
                }
            }

            if (supportAvailable) {
                if (activity instanceof FragmentActivity) {
                    if (supportFragmentCallbacks == null) {
                        supportFragmentCallbacks = new SupportFragmentCallbacks();
                    }
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(supportFragmentCallbacks, true);
                }
            }
        } catch (Exception e) {
        }
    }

    private static class ActivityFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
            super.onFragmentViewDestroyed(fm, fragment);
            if (TextUtils.equals(fragment.getActivity().getClass().getSimpleName(), "MainActivity")) {
                return;
            }
            // Only requests started with this exact fragment as their tag are cancelled.
            RequestTracker.getInstance().cancelByTag(fragment);
        }
    }

    private static class SupportFragmentCallbacks extends androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentViewDestroyed(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment fragment) {
            super.onFragmentViewDestroyed(fm, fragment);
            if (TextUtils.equals(fragment.getActivity().getClass().getSimpleName(), "MainActivity")) {
                return;
            }
            RequestTracker.getInstance().cancelByTag(fragment);
        }
    }


}
