/*
 * Callback hooks for permission and activity results.
 */
package app.fragment;

import android.content.Intent;

public interface ActivityResultListener {
    /**
     * Both methods default to no-ops, so implementers override only the result they handle.
     */
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    default void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
