package com.velvalia.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnenex.tortatix.R
import com.velvalia.model.TodoRemindMode
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.view.SwitchView
import todo.presenter.TodoRemindPresenter

class TodoSettingActivity : BaseActivity(), TodoRemindPresenter.TodoRemindView,
    SwitchView.OnStateChangedListener {
    private var modeLayout: RelativeLayout?= null
    private var switchView: SwitchView?= null
    private var modeGroup: RadioGroup?= null
    private var tipView: TextView?= null
    private var ringSelectLayout: RelativeLayout? = null
    /**
     * The position in this array maps a mode type to its button, so type n checks radioIds[n-1].
     */
    private  var radioIds: Array<Int> = arrayOf(
        R.id.rb_setting_1,
        R.id.rb_setting_2,
        R.id.rb_setting_3,
    )
    private var presenter: TodoRemindPresenter? = null
    companion object Launcher{
            fun start(context: Context) {
                val extras = Bundle()
                GotoUtil.goToActivityFromRight2Left(
                    context,
                    TodoSettingActivity::class.java,
                    extras
                )
            }

            @JvmStatic
            fun gotoThisPage(context: Context) {
                start(context)
            }

            /**
             * 提醒模式选择监听
             */
            private fun onModeChecked(activity: TodoSettingActivity,group: RadioGroup, checkedId: Int) {
                // Any other checkedId is ignored. This includes -1, which RadioGroup reports when
                // its selection is cleared.
                when (checkedId) {
                    R.id.rb_setting_1 -> {
                        activity.presenter?.changeMode(TodoRemindMode.TodoRemindType.REMIND_OVERTIME.type)
                    }

                    R.id.rb_setting_2 -> {
                        activity.presenter?.changeMode(TodoRemindMode.TodoRemindType.REMIND_OVERTIME_AND_TODAY.type)
                    }

                    R.id.rb_setting_3 -> {
                        activity.presenter?.changeMode(TodoRemindMode.TodoRemindType.REMIND_OVERTIME_AND_TODAY_AND_MORE.type)
                    }
                }
            }
            /**
             *ring选择跳转
             */
            private fun onRingSelectClick(activity: TodoSettingActivity,view: View) {
                // The clicked view is not used. The activity only serves as the Context for the
                // launch.
                TodoRingSettingActivity.Launcher.start(activity)
            }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        initData()
    }


    private fun initData() {
        presenter = TodoRemindPresenter(this)
        // The listeners are already installed at this point. If restoring leads showRemindMode to
        // call modeGroup.check, onModeChecked can fire and send the restored type back to
        // changeMode.
        presenter!!.restoreSettings()
    }

    private fun initListener() {
        // The companion function has no instance of its own, so the lambda passes this activity in
        // explicitly.
        modeGroup?.setOnCheckedChangeListener { group, checkedId -> onModeChecked(this,group, checkedId) }
        switchView?.setOnStateChangedListener(this)
        ringSelectLayout?.setOnClickListener{view -> onRingSelectClick(this,view)}
    }

    private fun initView() {
        setMidText(R.string.setting_todo)
        setContentView(R.layout.page_todo_setting)
        modeLayout = findViewById<RelativeLayout>(R.id.rl_todo_setting)
        switchView = findViewById<SwitchView>(R.id.switchview_todo_setting)
        modeGroup = findViewById<RadioGroup>(R.id.rg_todo_setting)
        tipView = findViewById<TextView>(R.id.tv_todo_setting_tip)
        ringSelectLayout = findViewById<RelativeLayout>(R.id.id_rl_select_todo_ring)

    }

    override fun showFetchFailed() {
    }

    override fun showSaveResult(success: Boolean) {
        // A successful save closes the screen. A failed save keeps it open so the user can leave
        // again and retry the save.
        if (success) {
            finish()
        } else {
            dismissProgressDialog()
            CommonToast.showToast(R.string.operate_failed)
        }
    }

    override fun showRemindMode(type: Int) {
        // NO_REMIND turns the switch off and hides the mode choices entirely.
        if (type == TodoRemindMode.TodoRemindType.NO_REMIND.type) {
            switchView?.setOpened(false)
            modeGroup?.visibility = View.GONE
            tipView?.setText(R.string.todo_remind_tip)
        } else {
            switchView?.setOpened(true)
            modeGroup?.visibility = View.VISIBLE
            tipView?.setText(R.string.todo_remind_select)
            // Types above the number of buttons are not checked. For example, type 2 checks
            // radioIds[1] (rb_setting_2), while type 4 leaves the group unchanged.
            if (type <= radioIds.size) {
                modeGroup?.check(radioIds[type -1])
            }
        }
    }

    override fun clickBack() {
        // The save happens here when leaving. The result comes back through showSaveResult.
        presenter?.saveRemindMode()
    }

    override fun toggleToOff(view: View?) {
        switchView?.setOpened(false)
        applyMode(TodoRemindMode.TodoRemindType.NO_REMIND.type)
    }

    override fun toggleToOn(view: View?) {
        switchView?.setOpened(true)
        // Turning reminders on always selects the broadest mode, whatever mode was chosen before
        // they were turned off.
        applyMode(TodoRemindMode.TodoRemindType.REMIND_OVERTIME_AND_TODAY_AND_MORE.type)
    }

    private fun applyMode(type: Int) {
        // The UI is updated before the presenter receives the change, so the view reflects the new
        // type even if no presenter exists yet.
        showRemindMode(type)
        presenter?.changeMode(type)
    }
}
