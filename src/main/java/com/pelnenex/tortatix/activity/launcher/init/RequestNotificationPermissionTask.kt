/*
 * Requests the POST_NOTIFICATIONS runtime permission on Android 13 (API 33, TIRAMISU) and later,
 * where it was introduced. On earlier versions it completes immediately. Both the granted and
 * rejected callbacks complete the emitter, so this task never errors and never blocks the launcher
 * chain on the user's choice. The stream stays pending only while the permission prompt is open.
 */
package com.pelnenex.tortatix.activity.launcher.init

import android.Manifest
import android.app.Activity
import android.os.Build
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.PermissionRequestUtils
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * 申请通知权限的任务
 */
class RequestNotificationPermissionTask(var context: Activity) : ObservableOnSubscribe<String> {
    private var TAG = "RequestNotificationPermissionTask"

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // see special for tiramisu
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequestUtils.requestPermissions(
                context,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                object : PermissionRequestUtils.OnPermissionListener {
                    override fun gotPermissions() {
                        PalLog.d(TAG, "startApp:gotPermissions!")
                        emitter.onComplete()
                    }

                    override fun rejectPermissions(rejectPermissions: MutableList<String>) {
                        // A rejection still completes, so the app continues without notification
                        // permission.
                        emitter.onComplete()
                        PalLog.d(TAG, "startApp:rejectPermissions!")
                    }

                    override fun showDialog(
                        context: Activity?,
                        request: PermissionRequestUtils.Request?
                    ): Boolean {
                        return false
                    }
                })
        } else {
            PalLog.d(TAG, "startApp:no need check before TIRAMISU!")
            emitter.onComplete()
        }
    }
}
