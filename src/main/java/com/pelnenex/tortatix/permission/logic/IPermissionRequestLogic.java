/*
 * Contract for starting a permission request, releasing it, and receiving the overall result.
 */
package com.pelnenex.tortatix.permission.logic;

public interface IPermissionRequestLogic {

    void request(Callback callback);

    void release();

    interface Callback {

        void onGranted();

        void onDenied();
    }
}
