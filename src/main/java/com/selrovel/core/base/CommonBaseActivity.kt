/*
 * Base activity that sets up edge-to-edge window drawing, the status-bar icon appearance, a fixed
 * font scale and a locale-wrapped base context, and exposes system-bar and keyboard inset values.
 * The first setContentView creates one WindowInsetsMonitor with this activity as its listener.
 * Each inset change then arrives in onWindowInsetsChanged and is fanned out to the listeners
 * registered through registerWindowInsetsListener. Bar heights read 0 until a content view is set,
 * and onDestroy unregisters the monitor and drops all listeners.
 */
package com.selrovel.core.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.selrovel.core.utils.LocaleContextUtils
import com.selrovel.core.utils.WindowInsetsMonitor
import insets.OnWindowInsetsListener
import java.util.LinkedHashSet
import java.util.Locale

/**
 * 基类
 */
abstract class CommonBaseActivity : AppCompatActivity(), OnWindowInsetsListener {
    // ========
    //  Field
    // ========

    private var mWindowInsetsWatcher: WindowInsetsMonitor? = null

    private var isAudioFloatDisable = false

    // ============
    //  Life Cycle
    // ============

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initWindowInsetsWatcher()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        initWindowInsetsWatcher()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        initWindowInsetsWatcher()
    }

    /**
     * The guard keeps a single monitor even if setContentView is called several times.
     */
    private fun initWindowInsetsWatcher() {
        if (null != mWindowInsetsWatcher) {
            return
        }
        mWindowInsetsWatcher = WindowInsetsMonitor(window, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isImmersive returns false by default, so the decor does not fit system windows and
        // content draws under the bars unless a subclass overrides it.
        WindowCompat.setDecorFitsSystemWindows(window, isImmersive())
        // 设置状态栏颜色
        WindowCompat.getInsetsController(
            window,
            findViewById(android.R.id.content)
        ).apply {
            // A true light flag gives a light status-bar appearance with dark icons, chosen by
            // isAppearanceLightStatusBars.
            val types = WindowInsetsCompat.Type.statusBars()
            show(types)
            // 设置状态栏颜色类型
            setAppearanceLightStatusBars(this@CommonBaseActivity.isAppearanceLightStatusBars)
        }
    }

    override fun onDestroy() {
        // The monitor is released and the listeners dropped before the framework's own teardown.
        mWindowInsetsWatcher?.unregister()
        mOnWindowInsetsListeners.clear()
        super.onDestroy()
    }

    /**
     * 屏蔽所有"更改系统字体大小"的设置
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        res?.let {
            // Runs on every resource lookup but writes the configuration only when the scale
            // differs; for example, 1.3 is reset to 1.0, so text sizes ignore the system font
            // setting.
            if (res.configuration?.fontScale != 1.0f) {// 非默认值
                val newConfig = res.configuration
                newConfig.fontScale = 1.0f
                res.updateConfiguration(newConfig, res.displayMetrics)
            }
        }
        return res
    }

    open fun getActivityName(): String? {
        return null
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context, not newBase, becomes this activity's base context.
        super.attachBaseContext(
            LocaleContextUtils.withLocale(newBase, Locale.SIMPLIFIED_CHINESE)
        )
    }

    // ===========
    //  Function
    // ===========


    override fun onBackPressed() {
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            // Exceptions from the default back handling are printed and dropped rather than
            // crashing.
            e.printStackTrace()
        }

    }


    // =================
    //  Window Insets
    // =================

    /**
     * 默认与 isAudioFloatDisable() 一致
     */
    open fun isAudioNotificationDisable(): Boolean {
        // Overriding isAudioFloatDisable changes both flags unless this method is overridden too.
        return isAudioFloatDisable()
    }

    /**
     * 如果"true"的话，则代表开关音频播放浮窗按钮将不会显示
     * 适用于页面内已经有播放相同音频的按钮
     */
    open fun isAudioFloatDisable(): Boolean {
        return isAudioFloatDisable
    }

    /**
     * 如果"true"的话，则代表开关音频播放浮窗按钮将不会显示
     * 适用于页面内已经有播放相同音频的按钮
     */
    fun setAudioFloatDisable(isAudioFloatDisable: Boolean) {
        // This only takes effect while the default isAudioFloatDisable is not overridden.
        this.isAudioFloatDisable = isAudioFloatDisable
    }

    /**
     * 是否将本页 status bar 设置为深色
     * 默认为深色状态栏
     * 如果需要透明、白色，请重写该方法
     */
    open val isAppearanceLightStatusBars: Boolean
        get() = true

    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * 获取状态栏高度
     */
    val statusBarHeight: Int
        get() = mWindowInsetsWatcher?.getStatusBarHeight() ?: 0


    /**
     * 获取NavigationBar 高度
     */
    val navigationBarHeight: Int
        get() {
            return mWindowInsetsWatcher?.getNavigationBarHeight() ?: 0
        }

    private val mOnWindowInsetsListeners = LinkedHashSet<OnWindowInsetsListener>()

    /**
     * 注册布局变化回调
     */
    fun registerWindowInsetsListener(listener: OnWindowInsetsListener) {
        // The LinkedHashSet ignores duplicates and notifies in registration order. The listener
        // still receives the current values at once, which are false and zeros before a monitor
        // exists.
        mOnWindowInsetsListeners.add(listener)
        val imeVisible = mWindowInsetsWatcher?.isImeVisible() ?: false
        val imeHeight = mWindowInsetsWatcher?.getImeHeight() ?: 0
        val statusBarHeight = mWindowInsetsWatcher?.getStatusBarHeight() ?: 0
        val navigationBarHeight = mWindowInsetsWatcher?.getNavigationBarHeight() ?: 0
        listener.onWindowInsetsChanged(imeVisible, imeHeight, statusBarHeight, navigationBarHeight)
    }

    /**
     * 解注册布局变化回调
     */
    fun unregisterWindowInsetsListener(listener: OnWindowInsetsListener) {
        mOnWindowInsetsListeners.remove(listener)
    }

    /**
     * 布局高度发现变化回调
     */
    override fun onWindowInsetsChanged(imeVisible: Boolean, imeHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        for (listener in mOnWindowInsetsListeners) {
            listener.onWindowInsetsChanged(imeVisible, imeHeight, statusBarHeight, navigationBarHeight)
        }
    }
}
