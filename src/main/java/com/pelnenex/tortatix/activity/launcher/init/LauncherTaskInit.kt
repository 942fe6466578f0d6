/*
 * Runs the privacy-notice task and then the notification-permission task on the main thread, and
 * forwards every event to the caller's observer. The requesting flag stays true from the call
 * until completion or error, so a second init call made meanwhile is logged and dropped.
 */
package com.pelnenex.tortatix.activity.launcher.init

import android.app.Activity
import com.pelnenex.tortatix.utils.PalLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class LauncherTaskInit {
    private var TAG = "LauncherTaskInit"
    var requesting = false

    fun init(context: Activity, observer: Observer<String>) {
        if (requesting) {
            PalLog.w(TAG, "init:requesting!")
            return
        }
        requesting = true

        // concatArray subscribes to the permission task only after the privacy task completes. If
        // the user declines the privacy terms, the resulting error ends the chain and the
        // permission is never requested.
        Observable.concatArray(
            Observable.create(PrivacyNoticeTask(context)),
            Observable.create(RequestNotificationPermissionTask(context))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    observer.onSubscribe(d)
                }

                override fun onNext(t: String) {
                    observer.onNext(t)
                }

                override fun onError(e: Throwable) {
                    observer.onError(e)
                    requesting= false
                }

                override fun onComplete() {
                    observer.onComplete()
                    requesting= false
                }
            })
    }
}
