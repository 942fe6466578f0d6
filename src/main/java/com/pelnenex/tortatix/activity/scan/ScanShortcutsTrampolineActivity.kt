/*
 * Acts as a pass-through entry for the scan shortcut and finishes itself at once. When no login is
 * stored, the incoming intent is retargeted to the channel's launcher activity with
 * not_check_restart set, and LauncherActivity.fromScan is marked. When a login exists, it opens
 * MainActivity instead.
 */
package com.pelnenex.tortatix.activity.scan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelnenex.tortatix.activity.LauncherActivity
import com.pelnenex.tortatix.activity.MainActivity
import com.pelnenex.tortatix.config.ChannelSettings
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.utils.PalLog

/**
 * 二维码 快捷方式   的 跳板页
 * 如果未登录,跳转启动页
 * 如果登录,跳转主页面
 */
class ScanShortcutsTrampolineActivity : AppCompatActivity() {

    companion object {
        const val TAG = "ShortcutsTrampolineActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!MyAppSetting.getHasLogined(this)) {
            PalLog.d(TAG, "not login")
            // Reuses the incoming intent, so its action and any extras carry over to the launcher.
            intent.setClass(this, ChannelSettings.getLauncherActivityClass())
            var bundle = intent.extras
            // The extras may be absent, so a fresh Bundle is made to hold the flag.
            if (null == bundle) {
                bundle = Bundle()
            }
            bundle.putBoolean("not_check_restart", true)
            intent.putExtras(bundle)
            startActivity(intent)
            // The new activity is created only after this method returns, so the launcher can
            // already see this flag when it starts.
            LauncherActivity.fromScan = true
        } else {
            MainActivity.gotoThisPage(this, 0, true)
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Ensures that a paused instance that is not already finishing closes rather than staying
        // in the back stack.
        if (!isFinishing) {
            finish()
        }
    }
}
