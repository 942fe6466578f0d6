/*
 * Creates or edits a group bulletin on the server and mirrors the result into the local database.
 * Each public method validates its input, calls GroupBulletinRequest, and in onSuccess turns the
 * server payload into a GroupBulletinContent built from the server id and creation time plus the
 * local content and self identity. That object is saved on Bolts' background executor. A
 * continuation on the UI executor then posts an EventBus event and tells the view. Empty input, a
 * null payload or onFail each end in the matching failed callback on the view.
 */
package com.pelnenex.tortatix.presenter.group.bulletin

import android.content.Context
import android.text.TextUtils

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.GroupBulletinBizImpl
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent
import com.pelnenex.tortatix.eventbus.EBBulletinoperation
import com.pelnenex.tortatix.eventbus.EBNewOrUpdateBulletin
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.GroupBulletinRequest
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

import de.greenrobot.event.EventBus

import org.apache.commons.lang3.StringUtils

class GroupBulletinEditPresenter(view: GroupBulletinEditPresenter.GroupBulletinEditView) : BasePresenter<GroupBulletinEditPresenter.GroupBulletinEditView>(view) {

    interface GroupBulletinEditView : IBaseView {
        /**
         * 编辑公告成功
         */
        fun editBulletinSuccess()


        /**
         * 编辑公告失败
         */
        fun editBulletinFailed()

        /**
         * 新建公告成功
         */
        fun newBulletinSuccess()

        /**
         * 新建公告失败
         */
        fun newBulletinFailed()
    }

    /**
     * Runs inside the background task, so the database write stays off the UI thread.
     */
    private fun saveorUpdateGroupBulletin(gcode:String, content:GroupBulletinContent){
        val bulletinBiz = BizFactory.getBizImpl(GroupBulletinBizImpl::class.java)
        bulletinBiz.saveOrUpdateGroupBulletin(gcode, content)
    }


    /**
     * 编辑群公告
     *
     * @param bulletinId    公告ID
     * @param newContent     新内容
     */
    fun editGroupBulletin(context: Context?, gcode: String, bulletinId: String, newContent: String, sendToChat: Boolean){
        // Both the log line and editBulletinFailed run only when a view is attached; without one
        // the call returns silently.
        if (TextUtils.isEmpty(gcode) || TextUtils.isEmpty(bulletinId) || TextUtils.isEmpty(newContent)) {
            mView?.let {
                PalLog.d(TAG, "editGroupBulletin gcode=$gcode,bulletinId=$bulletinId,newContent=$newContent")
                it.editBulletinFailed()
            }
            return
        }

        // The caller's context, which may be null, is handed to BusinessCallback; newBulletin uses
        // the application context instead.
        GroupBulletinRequest.editGroupBulletin(gcode, bulletinId, newContent, sendToChat, object : BusinessCallback<BaseEntity<GroupBulletinContent?>?>(context,false,false){

            override fun onSuccess(response: BaseEntity<GroupBulletinContent?>?) {
                super.onSuccess(response)

                var gBulletin = response?.payload

                // A success response without a payload is treated as a failure, and nothing is
                // written locally.
                if (gBulletin == null) {
                    PalLog.d("NetworkCallback", "editGroupBulletin groupBulletin is null>error!")
                    mView?.editBulletinFailed()
                    return
                }

                val bulletinId = gBulletin.id
                val bulletinCreatedAt: Long = gBulletin.createdAt
                val bulletinAt: Long = gBulletin.bulletin_at//编辑公告后将返回的公告时间写入更新时间

                // Read on the callback thread before the task starts; the !! inside the task
                // throws there if either value is null.
                val selfCode = MemoryMgr.getInstance().selfCode
                val selfName = MyAppSetting.getSelfName(MyAppApplication.getContext())

                val task = Task.call({
                    // Only the id and creation time come from the server; the text is the
                    // newContent the caller sent, and the editor is recorded as the current user.
                    val gBulletin = GroupBulletinContent.buildBulletin(
                        bulletinId!!,
                        bulletinCreatedAt,
                        selfCode!!,
                        selfName!!,
                        gcode,
                        newContent
                    )
                    // A bulletin_at of 0 or below leaves whatever updatedAt buildBulletin set.
                    if (bulletinAt > 0) {
                        gBulletin!!.updatedAt = bulletinAt
                    }
                    saveorUpdateGroupBulletin(gcode, gBulletin!!)
                    gBulletin
                }, Task.BACKGROUND_EXECUTOR)

                // The continuation runs on the UI thread, so the event subscribers and the view
                // callback both run on the main thread.
                task.continueWith({ task1 ->
                    val groupBulletin = task1.getResult()
                    if (groupBulletin != null) {
                        // With sendToChat the event carries the creator code and creation time;
                        // otherwise EBBulletinoperation carries the whole bulletin, with operation
                        // 2 here and 1 in newBulletin.
                        if (sendToChat) {
                            EventBus.getDefault().post(
                                EBNewOrUpdateBulletin(
                                    gcode,
                                    selfCode,
                                    bulletinCreatedAt
                                )
                            )
                        } else { //气泡方式不用发聊天消息
                            EventBus.getDefault().post(
                                EBBulletinoperation(
                                    2,
                                    gcode,
                                    groupBulletin
                                )
                            )
                        }
                    }

                    // The view hears success whenever this continuation runs, whether or not an
                    // event was posted above.
                    mView?.editBulletinSuccess()
                    null
                }, Task.UI_THREAD_EXECUTOR)

            }

            // super.onFail runs first, then the view is told the edit failed.
            override fun onFail() {
                super.onFail()
                mView?.editBulletinFailed()
            }
        })
    }

    /**
     * 发布群公告，有两种方式，气泡和发送消息两种
     *
     */
    fun newBulletin(gcode: String?, newContent: String?, sendToChat: Boolean){
        // Reported before validation, so a click with empty input is still counted.
        BuriedPointManger.report("tortatix_tortatix_Notice_CreateNotice_pubclick", BuriedPointAction.CLICK)
        // StringUtils.isEmpty is true for null as well as "", so past this check the !! on gcode
        // and newContent below cannot throw.
        if (StringUtils.isEmpty(gcode) || StringUtils.isEmpty(newContent)) {
            PalLog.d(TAG, "newBulletin 参数->error")
            mView?.newBulletinFailed()
            return
        }
        // The application context is used here, so this request does not depend on any screen's
        // lifetime.
        GroupBulletinRequest.createGroupBulletin(gcode, newContent, sendToChat, object : BusinessCallback<BaseEntity<GroupBulletinContent?>?>(MyAppApplication.getContext(),false,false){

            override fun onSuccess(response: BaseEntity<GroupBulletinContent?>?) {
                super.onSuccess(response)
                var gBulletin = response?.payload

                if (gBulletin == null) {
                    PalLog.d("NetworkCallback", "newBulletin groupBulletin is null>error!")
                    mView?.newBulletinFailed()
                    return
                }

                val bulletinId = gBulletin.id
                val bulletinCreatedAt: Long = gBulletin.createdAt

                val selfCode = MemoryMgr.getInstance().selfCode
                val selfName = MyAppSetting.getSelfName(MyAppApplication.getContext())

                // Unlike the edit path, updatedAt is never overridden, so the stored bulletin
                // keeps the value set by buildBulletin.
                val task = Task.call({
                    val gBulletin = GroupBulletinContent.buildBulletin(
                        bulletinId!!,
                        bulletinCreatedAt,
                        selfCode!!,
                        selfName!!,
                        gcode!!,
                        newContent!!
                    )
                    saveorUpdateGroupBulletin(gcode, gBulletin!!)
                    gBulletin
                }, Task.BACKGROUND_EXECUTOR)

                // Same flow as the edit path: UI thread, an event only when the task produced a
                // bulletin, then the view callback.
                task.continueWith({ task1 ->
                    val groupBulletin = task1.getResult()

                    if (groupBulletin != null) {
                        if (sendToChat) {
                                EventBus.getDefault().post(
                                    EBNewOrUpdateBulletin(
                                        gcode,
                                        selfCode,
                                        bulletinCreatedAt
                                    )
                                )
                        } else { //气泡方式不用发聊天消息
                            EventBus.getDefault().post(
                                EBBulletinoperation(
                                    1,
                                    gcode,
                                    groupBulletin
                                )
                            )
                        }
                    }
                    mView?.newBulletinSuccess()
                    null
                }, Task.UI_THREAD_EXECUTOR)

            }

            // A server or network failure never reaches the local save, so the database is left
            // unchanged.
            override fun onFail() {
                super.onFail()
                mView?.newBulletinFailed()
            }
        })
    }
}
