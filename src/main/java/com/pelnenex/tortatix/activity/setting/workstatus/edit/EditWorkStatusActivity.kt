/*
 * Edits one work status, or creates one when no status is passed in, and hands the result to
 * EditWorkStatusPresenter. The presenter reports back through the view callbacks: showWorkStatus
 * fills the screen, and saveSuccess, deleteFinished and showLoading report results. The icon,
 * auto-reply flag and end time are written onto the presenter as soon as the user changes them.
 * The name and reply text are read only when saving. Every change sets contentChange, which makes
 * the back action ask for confirmation before leaving.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.edit

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.todo.TodoRepository
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.databinding.PageEditWorkStatusBinding
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.ByteLengthInputFilter
import com.pelnenex.tortatix.view.SwitchView
import com.pelnenex.tortatix.view.pickerview.builder.LTimePickerBuilder
import com.pelnenex.tortatix.view.pickerview.start.LTimePickerView
import java.util.Calendar
import java.util.Date

class EditWorkStatusActivity : BaseActivity(), EditWorkStatusPresenter.EditWorkStatusView,
    WorkStatusSelectIconPopWindow.OnClickItemListener {
    private lateinit var binding: PageEditWorkStatusBinding
    private var mLTimePickerView: LTimePickerView? = null
    private var workStatus: WorkStatus? = null
    /**
     * Becomes true on any edit and is never reset; clickBack reads it to decide whether to confirm
     * before leaving.
     */
    private var contentChange = false
    private val editPresenter = EditWorkStatusPresenter(this)
    private var workStatusSelectIconPopWindow: WorkStatusSelectIconPopWindow? = null

    companion object {
        const val tag = "EditWorkStatusActivity"
        const val WORK_STATUS_DATA = "work_status_data"

        /**
         * A null workStatus adds no extra, so getIntentData leaves the field null and the page
         * opens in "new" mode.
         */
        fun gotoThisPage(context: Context, workStatus: WorkStatus?) {
            val bundle = Bundle()
            if (workStatus != null) {
                bundle.putSerializable(WORK_STATUS_DATA, workStatus)
            }
            GotoUtil.goToActivityFromRight2Left(context, EditWorkStatusActivity::class.java, bundle)
        }

        // 工作状态名支持输入的最大字节长度
        const val INPUT_WORK_STATUS_NAME_MAX_LEN = 60

        // 自动回复支持输入的最大字节长度
        const val INPUT_WORK_STATUS_REPLY_MAX_LEN = 200

        // 输入操作的字符集类型
        const val INPUT_CHARSET_TYPE = "GBK"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFixbug5497 = false
        super.onCreate(savedInstanceState)
        binding=PageEditWorkStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before initData, because initWorkStatus receives the workStatus read here.
        getIntentData()

        initView()
        initListener()
        initData()
    }

    private fun initData() {
        // The text watchers are attached only after this call, so text set during it does not mark
        // the page as changed.
        editPresenter.initWorkStatus(workStatus)

        //监听名称和自动回复内容的变动
        initTextChangeListener()
    }

    private fun initTextChangeListener() {
        binding.etWorkStatusName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                saveContentChangeFlag()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.etAutoReplyInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                saveContentChangeFlag()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun getIntentData() {
        intent.extras?.let {
            // The safe cast yields null when the extra is missing or of another type, which is
            // treated the same as creating a new status.
            workStatus = it.getSerializable(WORK_STATUS_DATA) as? WorkStatus
        }
    }

    private fun initView() {
        setRightTvText(getString(R.string.save))
    }

    private fun initListener() {
        //自动回复
        binding.switchviewAutoReply.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: View) {
                // Passes the current name as the reply text, so turning the switch on fills the
                // reply field with the name when the name is non-empty.
                showAutoReply(
                    1,
                    binding.etWorkStatusName.editableText.toString()
                )
                editPresenter.autoReply = 1
                saveContentChangeFlag()
            }

            override fun toggleToOff(view: View) {
                // Only hides the reply area; the typed reply text stays in the field.
                showAutoReply(0, "")
                editPresenter.autoReply = 0
                saveContentChangeFlag()
            }
        })

        binding.llEndTime.setOnClickListener{
            showTimePickerView(editPresenter.endTime)
        }

        binding.rlWorkStatusSwitchIcon.setOnClickListener {
            // A new popup is built on every click and set back to null when an icon is picked or
            // back is pressed.
            workStatusSelectIconPopWindow = WorkStatusSelectIconPopWindow(this, this)
            workStatusSelectIconPopWindow!!.initPopWindow(WorkStatusIcon.iconList)
            workStatusSelectIconPopWindow!!
                .showAtLocation(binding.ivWorkStatusIcon, Gravity.BOTTOM, 0, 0)
        }

        binding.tvWorkStatusDelete.setOnClickListener {
            // Deletion goes to the presenter only after confirmation; the empty lambda makes
            // cancel do nothing.
            TodoRepository.showConfirmDialog(this,R.string.confirm_to_delete,{
                editPresenter.delete()
            },{})
        }

        // 工作状态名输入长度控制
        binding.etWorkStatusName.filters = arrayOf<InputFilter>(ByteLengthInputFilter(
            INPUT_WORK_STATUS_NAME_MAX_LEN,
            INPUT_CHARSET_TYPE
        ))
        // 自动回复输入长度控制
        binding.etAutoReplyInput.filters = arrayOf<InputFilter>(ByteLengthInputFilter(
            INPUT_WORK_STATUS_REPLY_MAX_LEN,
            INPUT_CHARSET_TYPE
        ))
        binding.idIvAutoReply.setOnClickListener {
            binding.etAutoReplyInput.requestFocus()
            // Puts the cursor at the end of the existing reply, or at 0 when it is empty, before
            // opening the keyboard.
            binding.etAutoReplyInput.setSelection(binding.etAutoReplyInput.editableText?.toString()?.length?:0)
            showSoftKeyBoard(binding.etAutoReplyInput)
        }
    }

    /**
     * A null value clears the end time, both on the presenter and in the label.
     */
    private fun saveChangeTime(dateMillis:Long?) {
        editPresenter.endTime = dateMillis
        showEndTime(dateMillis)
        saveContentChangeFlag()
    }

    private fun showEndTime(dateMillis:Long?){
        binding.tvShowEndTime.text=if(dateMillis== null) "" else DateUtil.getMDHM(dateMillis)
    }

    /**
     * Builds a fresh picker on each call and keeps it in mLTimePickerView so the callbacks can
     * dismiss it.
     */
    private fun createTimePickerView():LTimePickerView{
        mLTimePickerView=LTimePickerBuilder(this) { date, _ ->
            if(date.time< System.currentTimeMillis()){
                toast(R.string.work_status_select_time_warning)
            }else{
                mLTimePickerView?.dismiss()
                saveChangeTime(date.time)
            }
        }
            .setCancelText(getString(R.string.clear))
            .setSubmitText(getString(R.string.picker_select)).setType(booleanArrayOf(true,
                DateUtil.get24HourMode(), true, true)).setCancelClickListener {
                // The cancel button is labelled "clear": it dismisses the picker and removes the
                // end time.
                mLTimePickerView?.dismiss()
                saveChangeTime(null)
            }.setTimeSelectChangeListener { }
            .isDialog(true)
            .setMinuteMode(1)
            .setTextColorCenter(ContextCompat.getColor(this,R.color.text_black))
            .build()
        return mLTimePickerView!!
    }

    /**
     * 默认时间：下一个整点
     */
    private fun getDefaultTime(): Calendar {
        val calendar = Calendar.getInstance()
        // Adds the minutes left in the hour. For example, 14:25 gets 35 minutes added to give
        // 15:00, and 14:00 gets 60 added to give 15:00. Seconds and milliseconds are not cleared.
        calendar.add(Calendar.MINUTE, 60 - calendar.get(Calendar.MINUTE))
        return calendar
    }

    /**
     * 显示时间选择器
     */
    private fun showTimePickerView(lastSelectTime: Long?) {
        PalLog.d(tag, "showTimePickerView:lastSelectTime=$lastSelectTime")
        // A null or non-positive time has no usable date, so the picker starts at the default next
        // full hour.
        var date = if (lastSelectTime == null) null else if (lastSelectTime > 0) Date(lastSelectTime) else null
        if (date == null) {
            val calendar = getDefaultTime()
            date = calendar.time
        }
        val pickerView: LTimePickerView = createTimePickerView()
        pickerView.setDate(date)
        pickerView.show()
    }

    /**
     * 显示工作状态标题(新建/设置)
     */
    private fun showTitle(workStatus: WorkStatus?) {
        setMidText(
            if (workStatus == null) getString(R.string.work_status_new) else getString(
                R.string.work_status_set
            )
        )
    }

    /**
     * 显示开关图标
     *
     * @param isSwitchable 0（可切换），其他（不可切换）
     */
    private fun showImg(statusCode: String?, isSwitchable: Int) {
        val img = WorkStatusIcon.getDrawableByName(this, statusCode)
        // Falls back to the default drawable when no icon matches the code, including a null code.
        binding.ivWorkStatusIcon.setImageDrawable(img
            ?: WorkStatusIcon.getDefaultDrawable(this))
        // A value of 0 enables the icon row and shows the switch hint; any other value disables
        // the row and removes its background.
        if (isSwitchable == 0) {
            binding.ivWorkStatusSwitchNotice.setVisibility(View.VISIBLE)
            binding.rlWorkStatusSwitchIcon
                .setBackground(getDrawable(R.drawable.shape_rect_white_bg))
            binding.rlWorkStatusSwitchIcon.setEnabled(true)
        } else {
            binding.ivWorkStatusSwitchNotice.setVisibility(View.GONE)
            binding.rlWorkStatusSwitchIcon.setBackground(null)
            binding.rlWorkStatusSwitchIcon.setEnabled(false)
        }
    }

    /**
     * 显示工作状态名称
     */
    private fun showName(statusName: String?) {
        binding.etWorkStatusName.setText(statusName)
    }

    /**
     * 显示自动回复按钮
     *
     * @param replyStatus 自动回复，0（关），1（开）
     */
    private fun showAutoReply(replyStatus: Int, replyInfo: String?) {
        // Any positive value counts as on. Reply text is replaced only when it is non-empty, so an
        // empty replyInfo keeps whatever the field already holds.
        if (replyStatus > 0) {
            binding.switchviewAutoReply.setOpened(true)
            if (replyInfo != null && replyInfo.isNotEmpty()) {
                binding.etAutoReplyInput.setText(replyInfo)
                binding.idIvAutoReply.setVisibility(View.VISIBLE)
            }
            binding.viewAutoReplyDivider.visibility = View.VISIBLE
            binding.idLlAutoReplyEdit.visibility = View.VISIBLE
        } else {
            binding.switchviewAutoReply.setOpened(false)
            binding.viewAutoReplyDivider.visibility = View.GONE
            binding.idLlAutoReplyEdit.visibility = View.GONE
        }
    }

    override fun onPopWindowItemClick(selectIcon: String?) {
        // The picked icon is shown with switching still enabled. It reaches the presenter as
        // newIcon and is saved later by commitData.
        showImg(selectIcon, 0)
        editPresenter.newIcon = selectIcon
        workStatusSelectIconPopWindow?.dismiss()
        saveContentChangeFlag()
        workStatusSelectIconPopWindow = null
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.rightLayout){
            // Sends the current text of both fields; the other edited values are already on the
            // presenter.
            editPresenter.commitData(
                binding.etWorkStatusName.editableText.toString(),
                binding.etAutoReplyInput.editableText.toString()
            )
        }
    }

    // region EditWorkStatusPresenter.EditWorkStatusView Section
    override fun getActivityContext(): Activity {
        return this
    }

    override fun showWorkStatus(status: WorkStatus?) {
        showTitle(status)
        // Only an existing status of type 0 gets 1, which locks the icon. A new status or any
        // other type can change its icon.
        showImg(status?.icon, if(status!=null&&status?.type==0)1 else 0)
        showName(status?.statusName)
        showAutoReply(status?.autoReply?:0, status?.replyContent)
        showEndTime(status?.endTime)
        // Type 0 statuses and new ones cannot be deleted.
        showDeleteButton(status!=null&&status.type!=0)
    }

    private fun showDeleteButton(show: Boolean) {
        binding.tvWorkStatusDelete.visibility=if(show) View.VISIBLE else View.GONE
    }

    override fun saveSuccess(success: Boolean) {
        // The page closes only on success; on failure it stays open so the edits are kept.
        if(success){
            finish()
        }else{
            toast(R.string.operate_failed)
        }
    }

    override fun deleteFinished(success: Boolean) {
        if(success){
            // Same handling as saving: close on success, otherwise show a toast and stay on the
            // page.
            finish()
        }else{
            toast(R.string.operate_failed)
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) showProgressDialog("") else dismissProgressDialog()
    }
    // endregion
    fun saveContentChangeFlag() {
        contentChange = true
    }

    override fun clickBack() {
        // Back first closes an open icon popup and stops there, without leaving the page.
        if(workStatusSelectIconPopWindow?.isShowing == true){
            workStatusSelectIconPopWindow?.dismiss()
            workStatusSelectIconPopWindow = null
            return
        }
        // Unsaved edits require confirmation; only the confirm action runs the normal back
        // behavior.
        if (contentChange) {
            TodoRepository.showConfirmDialog(this,R.string.todo_edit_not_save_warning,{
                super.clickBack()
            },{})
        } else {
            super.clickBack()
        }
    }
}
