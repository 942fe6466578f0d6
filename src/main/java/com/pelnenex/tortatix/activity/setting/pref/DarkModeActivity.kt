/*
 * Shows the dark-mode setting page: a follow-system switch and a manual on/off radio group below
 * it, which is visible only while the switch is off. onCreate builds the binding, attaches the
 * listeners in initView, and then sets the controls from DarkModeManager's saved mode in initData.
 * Every user choice goes through checkSelectMode. It either saves the new mode directly or, when
 * the visible night state would change, asks for confirmation and then saves the mode and restarts
 * the app. The checkByProgram flag lets code set the radio group without the listener treating
 * that as a user choice.
 */
package com.pelnenex.tortatix.activity.setting.pref

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.databinding.PageDarkModeSettingBinding
import com.pelnenex.tortatix.manager.setting.DarkModeManager
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.SwitchView
import dialog.DialogHelper

/**
 *深色模式设置界面
 */
class DarkModeActivity : BaseActivity() {

    //使用ViewBinding 新方式
    // 申明一个该XML（layoutid）的binding
    private lateinit var binding: PageDarkModeSettingBinding

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        //使用ViewBinding 新方式
        binding = PageDarkModeSettingBinding.inflate(layoutInflater)
        //使用ViewBinding 新方式后，这里一定要用binding.root了
        setContentView(binding.root)

        // Listeners are attached before initData sets the radio state, so that step relies on
        // checkByProgram to keep the listener quiet.
        initView()
        initData()
    }

    private fun initData() {
        initRadioViewSelectState()
    }

    /**
     * True only while code calls RadioGroup.check, which fires the checked-change listener
     * synchronously; the listener returns early while this flag is set.
     */
    private var checkByProgram = false
    private fun checkRadioView(id:Int){
        checkByProgram = true
        binding.rgNightSetting.check(id)
        checkByProgram = false
    }
    /**
     * Maps the saved mode onto the controls; in follow-system mode no radio is checked here, so
     * the group keeps whatever selection it already had.
     */
    private fun initRadioViewSelectState(){
        val mode = DarkModeManager.getCurrentNightMode()
        PalLog.d(tag,"initRadioViewSelectState:entry mode=$mode!")
        when (mode){
            MODE_NIGHT_YES -> {
                checkRadioView(R.id.rb_setting_open)
                binding.llDarkModeManual.setVisibility(View.VISIBLE)
                binding.switchviewFollowSystem.isOpened  = false
            }
            //跟随系统
            MODE_NIGHT_FOLLOW_SYSTEM -> {
                binding.llDarkModeManual.setVisibility(View.GONE)
                binding.switchviewFollowSystem.isOpened  = true
            }
            //关闭深色模式及其他模式
            else -> {
                checkRadioView(R.id.rb_setting_close)
                binding.llDarkModeManual.setVisibility(View.VISIBLE)
                binding.switchviewFollowSystem.isOpened  = false
            }
        }
    }

    /**
     * Example: the saved mode is MODE_NIGHT_NO and the user picks open. The modes differ, so a
     * restart dialog is shown if DarkModeManager says the night state changes; otherwise
     * MODE_NIGHT_YES is simply saved.
     */
    private fun checkSelectMode(newMode:Int){
        PalLog.d(tag,"checkSelectMode:entry! newMode=$newMode!")
        if (DarkModeManager.getCurrentNightMode()==newMode){
            PalLog.d(tag,"checkSelectMode:same mode,no need to deal newMode=$newMode!")
            return
        }

        //检测这种更改是否需要重启生效
        if (!DarkModeManager.checkIsNightModeChange(this,newMode)) {
            PalLog.d(tag,"checkSelectMode:night mode not change in this newMode=$newMode!")

            DarkModeManager.setCurrentNightMode(newMode)

            //无需重启生效,也就是从跟随系统模式 到 手动开启和关闭模式
            return
        }

        // On cancel nothing is saved, and initRadioViewSelectState puts the radio group and switch
        // back to the saved mode, undoing the user's tap.
        DialogHelper.showConfirmDialog(this, R.string.tip_change_setting_and_restart, {
            //确认
            DarkModeManager.setCurrentNightMode(newMode)
            MyAppApplication.restartApp()
        }, {
                //取消，恢复成本来的模式
                initRadioViewSelectState()
            }, null)
    }

    private fun initView() {
        //设置标题
        setMidText(getString(R.string.dark_mode))

        binding.rgNightSetting.setOnCheckedChangeListener { group, id ->
            if (checkByProgram){
                PalLog.d(tag,"initView:change by program!")
                return@setOnCheckedChangeListener
            }
            when(id){
                //关闭深色模式
                R.id.rb_setting_close -> {
                    PalLog.d(tag,"initView:close click!")
                    checkSelectMode(MODE_NIGHT_NO)
                }
                //开启深色模式
                R.id.rb_setting_open -> {
                    PalLog.d(tag, "initView:open click!")

                    checkSelectMode(MODE_NIGHT_YES)
                }
            }
        }
        //开启或关闭 跟随系统夜间模式 开关
        binding.switchviewFollowSystem
                .setOnStateChangedListener(object :SwitchView.OnStateChangedListener{
                    // Shows the manual section and checks the close radio without triggering the
                    // listener. It then calls checkSelectMode itself, so turning the switch off
                    // lands on MODE_NIGHT_NO.
                    override fun toggleToOff(view: View?) {
                        binding.llDarkModeManual.setVisibility(View.VISIBLE)
                        binding.switchviewFollowSystem.setOpened(false)

                        checkByProgram = true
                        checkRadioView(R.id.rb_setting_close)
                        checkByProgram = false
                        //恢复成手动 不跟随系统的 关闭夜间模式
                        checkSelectMode(MODE_NIGHT_NO)
                    }

                    // Hides the manual section and requests MODE_NIGHT_FOLLOW_SYSTEM; if the
                    // restart dialog is cancelled, initRadioViewSelectState restores the switch
                    // and section from the saved mode.
                    override fun toggleToOn(view: View?) {
                        binding.llDarkModeManual.setVisibility(View.GONE)
                        //切换成跟随系统的 夜间模式
                        checkSelectMode(MODE_NIGHT_FOLLOW_SYSTEM)

                        binding.switchviewFollowSystem.setOpened(true)
                    }
                })
    }

    companion object {
        const val tag = "DarkModeActivity-1"
        /**
         * 引领到本页面
         */
        fun gotoThisPage(context: Context) {
            // The Bundle is empty because the page reads everything it needs from DarkModeManager.
            val extras = Bundle()
            GotoUtil.goToActivityFromRight2Left(context, DarkModeActivity::class.java, extras)
        }

    }
}
