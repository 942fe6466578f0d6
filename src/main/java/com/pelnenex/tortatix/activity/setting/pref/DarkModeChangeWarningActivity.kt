/*
 * Offers a prompt asking whether to move from forced dark mode to following the system, shown as
 * an activity that the back key cannot close. gotoThisPage stores a callback in the companion
 * object, then either invokes it directly or opens this page. onCreate checks needShowWarning
 * again and shows the dialog after a short delay. Either answer saves a night mode, marks the
 * notice as shown, invokes the callback and finishes the activity; onDestroy clears the stored
 * callback.
 */
package com.pelnenex.tortatix.activity.setting.pref

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.ChannelSettings
import com.pelnenex.tortatix.config.NoUserPreferenceSetting
import com.pelnenex.tortatix.manager.setting.DarkModeManager
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.AlertDialog

/**
 * 深色模式更改警告界面
 */
class DarkModeChangeWarningActivity : AppCompatActivity() {
    /**
     * 弹窗 ，是否 由原来的强制深色模式改成保持系统时间模式
     */
    private fun alertCheckDialog(context: Context, callback: (Boolean) -> Unit) {
        // The dialog cannot be cancelled, so it is dismissed only through its two buttons.
        AlertDialog(context).builder().setCancelable(false)
            .setTitle(getResources().getString(R.string.hint))
            .setMsg(getResources().getString(R.string.dark_mode_ask_to_change, ChannelSettings.getAppName()))
            .setPositiveButton(context.getResources().getString(R.string.sure)) { v ->
                callback.invoke(true)
            }.setNegativeButton(context.getResources().getString(R.string.cancel)) { v ->
                callback.invoke(false)
            }.also {
                //解决安卓10 系统深色模式问题
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10 and later this stops the system's force-dark from recolouring
                    // the dialog background.
                    it.getlLayout_bg().isForceDarkAllowed = false
                }
            }.show()
    }
    
    private fun showAlertDialog() {
        alertCheckDialog(this) { ret ->
            PalLog.d(TAG, "showAlertDialog:ret=$ret")
            // Recorded before the branch, so the notice counts as shown whichever button was
            // pressed.
            NoUserPreferenceSetting.setChangeNightNotice(true)

            // Sure switches to MODE_NIGHT_FOLLOW_SYSTEM; cancel keeps a manual light theme with
            // MODE_NIGHT_NO.
            if (ret) {
                DarkModeManager.setCurrentNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

                CommonToast.showToastLong(getString(R.string.dark_mode_ask_to_change_already))
            } else {
                DarkModeManager.setCurrentNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                CommonToast.showToastLong(getString(R.string.dark_mode_ask_to_change_no))
            }
            if (null != callback)
                callback?.invoke()
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PalLog.d(TAG, "on create!")

        // Finishes at once when no warning is needed, before any dialog is scheduled.
        if (!needShowWarning(this)) {
            PalLog.d(TAG, "on create:no need to alert,finish it!")
            finish()
            return
        }

        //界面加载延迟100ms 再显示
        window.decorView.postDelayed({
            // Runs 100 ms after onCreate through the decor view's message queue, giving the page
            // time to load first.
            showAlertDialog()
        }, 100L)
    }

    override fun onDestroy() {
        // The callback lives in the companion object, so clearing it here stops it from outliving
        // this activity.
        super.onDestroy()

        //回调方法一定要在此处销毁
        callback = null
    }

    /**
     * Not calling super leaves the back key with no effect, so the page can be left only through
     * the dialog.
     */
    override fun onBackPressed() {
        //屏蔽返回键
    }

    companion object {
        const val TAG = "DarkModeChangeWarningAct"

        /**
         * 是否需要显示 警告
         */
        private fun needShowWarning(c: Context): Boolean {
            return false
        }

        var callback: (() -> Unit)? = null


        /**
         * 决定是否显示提醒
         * @param context
         * @param callbackFunc 不需要提醒时的回调
         * @return ret:true 需要显示  false:无需显示
         */
        @JvmStatic
        fun gotoThisPage(context: Context, callbackFunc: () -> Unit): Boolean {
            // Returns true when this page was opened and false when the callback was invoked
            // directly; because needShowWarning returns false, the direct branch is the one taken.
            callback = callbackFunc
            if (needShowWarning(context)) {

            } else {
                //不需要提醒,直接回调
                callback?.invoke()
                return false
            }
            val intent = Bundle()
            GotoUtil.goToActivityNoAnim(context, DarkModeChangeWarningActivity::class.java, intent)
            return true
        }
    }


}
