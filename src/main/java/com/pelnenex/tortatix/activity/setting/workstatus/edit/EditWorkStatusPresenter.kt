/*
 * Validates and saves a work status edited on screen, either updating the record passed to
 * initWorkStatus or building a new one, and deletes the held record on request. While workStatus
 * is null, commitData treats the input as a new record, so initWorkStatus must run before
 * commitData when editing. The screen stores its choices in newSelectTime, newIcon and autoReply,
 * and endTime reads and writes through to the held record when there is one. Results go back to
 * the view through showLoading, saveSuccess and deleteFinished, called from the repository
 * callbacks.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.edit

import android.app.Activity

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.setting.WorkStatusRepository
import com.pelnenex.tortatix.utils.CommonToast

class EditWorkStatusPresenter(cateView: EditWorkStatusView) : BasePresenter<EditWorkStatusPresenter.EditWorkStatusView>(cateView) {
    companion object {
        const val Tag = "EditWorkStatusPresenter"
    }

    var workStatus:WorkStatus?=null
    var newSelectTime:Long?=null
    var newIcon:String?=null

    var autoReply:Int?=null

    /**
     * Reads the held record's end time when editing and the pending selection otherwise; a write
     * goes to both, so newSelectTime is set during an edit too and gets the past-time check in
     * commitData.
     */
    var endTime:Long?
        get() = if(workStatus==null) newSelectTime else workStatus?.endTime
        set(value){
            newSelectTime=value
            workStatus?.endTime=value
        }



    /**
     * Checks run in order, and the first failure shows its toast and returns before loading
     * starts: blank name, then blank reply text when autoReply is 1, then a chosen time before
     * now. A name of "   " fails because it trims to empty.
     */
    fun commitData(name:String?,autoReplyContent:String?){
        if(name==null||name.isEmpty()||name.trim().isEmpty()){
            CommonToast.showToast(R.string.work_status_input_name_warning)
            return
        }
        if(autoReply!=null&&autoReply==1){
            if(autoReplyContent==null||autoReplyContent.isEmpty()||autoReplyContent.trim().isEmpty()){
                CommonToast.showToast(R.string.work_status_input_reply_contentWarning)
                return
            }
        }

        // Skipped when no time was chosen, so an end time that was not changed is not checked.
        newSelectTime?.let {
            if(it<System.currentTimeMillis()){
                CommonToast.showToast(R.string.work_status_select_time_warning)
                return
            }
        }

        this.mView.showLoading(true)
        // Editing path: autoReply and icon override the record only when set, while replyContent
        // always takes the passed text, even when auto reply is off.
        workStatus?.let { ws->
            ws.statusName=name
            autoReply?.let{
                ws.autoReply=it
            }

            ws.replyContent=autoReplyContent
            newIcon?.let{
                ws.icon=it
            }
            WorkStatusRepository.modifyWorkStatusDetail(ws,{
                mView.saveSuccess(true)
            },{
                mView.saveSuccess(false)
            })

        }?:run{
            // New-record path: autoReply defaults to 0 and the reply text is kept only when it is
            // 1; the icon falls back to the default drawable name, and endTime may stay null.
            val ws= WorkStatus()
            ws.statusName=name

            ws.autoReply=autoReply?:0
            if(ws.autoReply==1){
                ws.replyContent=autoReplyContent
            }
            ws.icon=newIcon?:WorkStatusIcon.defaultDrawableName
            ws.endTime=newSelectTime
            WorkStatusRepository.newWorkStatus( ws,{
                mView.saveSuccess(true)
            },{
                mView.saveSuccess(false)
            })
        }
    }


    /**
     * Works on the held record's id, and the loading indicator is hidden before the result is
     * reported, whether the delete succeeded or failed.
     */
    fun delete(){
        this.mView.showLoading(true)

        WorkStatusRepository.deleteWorkStatus(workStatus!!.id,{
            mView.showLoading(false)
            this@EditWorkStatusPresenter.mView.deleteFinished(true)
        },{
            mView.showLoading(false)
            this@EditWorkStatusPresenter.mView.deleteFinished(false)
        })

    }

    /**
     * Passing null leaves the presenter in create mode; the view is asked to show the record
     * either way.
     */
    fun initWorkStatus(ws:WorkStatus?){
        this.workStatus=ws
        mView?.showWorkStatus(ws)
    }


    interface EditWorkStatusView : IBaseView{
        fun getActivityContext(): Activity
        fun showLoading(isLoading:Boolean)
        fun saveSuccess(isSuccess:Boolean)
        fun deleteFinished(isSuccess:Boolean)
        fun showWorkStatus(workStatus: WorkStatus?)
    }

}
