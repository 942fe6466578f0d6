/*
 * Sends work-status requests through WorkStatusService. Each method starts a map with
 * addStringCodeAndToken, adds snake_case keys and returns the Int from enqueue.
 * modifyWorkStatusDetail and newWorkStatus map the same WorkStatus fields, except that only the
 * modify path sends status_id, and both leave out reply_content and end_time when those are null.
 */
package com.pelnenex.tortatix.retorfit.request

import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.WorkStatusService

import java.util.HashMap

object WorkStatusRequest : BaseRequest() {

    const val APPEND_STRING = ","


    /**
     * The status is identified only by status_id; nothing else about it is sent.
     */
    fun delWorkStatus(statusId: String, callback: BusinessCallback<BaseEntity<Any>>?): Int {

        val params = HashMap<String, String>()

        addStringCodeAndToken(params)
        params["status_id"] = statusId

        // The !! makes a null service from ServiceFactory throw NullPointerException before the
        // call is made; every method here uses the same lookup.
        val call = ServiceFactory.getServiceByClass(WorkStatusService::class.java)!!.delWorkStatus(params)

        return enqueue(call, callback)

    }


    /**
     * Only the code/token pair is sent.
     */
    fun getCurrentWorkStatus(callback: BusinessCallback<BaseEntity<WorkStatus>>?): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)


        val call = ServiceFactory.getServiceByClass(WorkStatusService::class.java)!!.getCurrentWorkStatus(params)

        return enqueue(call, callback)

    }

    /**
     * The other person's code is sent under target_code.
     */
    fun getOtherWorkStatus(code: String, callback: BusinessCallback<BaseEntity<WorkStatus>>?): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params["target_code"] = code


        val call = ServiceFactory.getServiceByClass(WorkStatusService::class.java)!!.getOtherWorkStatus(params)

        return enqueue(call, callback)

    }

    fun getWorkStatusList(callback: BusinessCallback<BaseEntity<List<WorkStatus>>>?): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)


        val call = ServiceFactory.getServiceByClass(WorkStatusService::class.java)!!.getWorkStatusList(params)

        return enqueue(call, callback)

    }

    /**
     * Sends status_id together with the full editable field set, so every field on workStatus is
     * written as it currently stands.
     */
    fun modifyWorkStatusDetail(workStatus: WorkStatus, callback: BusinessCallback<BaseEntity<Any>>?): Int {
        val params = HashMap<String, String>()

        // workStatus.icon is read with !!, so a WorkStatus without an icon throws
        // NullPointerException while the map is being built and no request is enqueued.
        addStringCodeAndToken(params)


        // 状态id
        params["status_id"] = workStatus.id
        // 状态名
        params["status_name"] = workStatus.statusName
        // 状态图标
        params["status_icon"] = workStatus.icon!!
        // 是否自动回复
        params["open_reply"] = "" + workStatus.autoReply
        // 回复内容
        workStatus.replyContent?.let {
            params["reply_content"] = it
        }
        // 预设结束时间
        workStatus.endTime?.let {
            // endTime is passed through toLong() before being turned into text, so the server
            // receives a whole-number string.
            params["end_time"] = "" + it.toLong()
        }

        val call = ServiceFactory.getServiceByClass(WorkStatusService::class.java)!!.modifyWorkStatusDetail(params)

        return enqueue(call, callback)

    }

    /**
     * Unlike modifyWorkStatusDetail, no status_id is sent, and the callback expects a WorkStatus
     * in the response body rather than Any.
     */
    fun newWorkStatus(workStatus: WorkStatus, callback: BusinessCallback<BaseEntity<WorkStatus>>?): Int {
        val params = HashMap<String, String>()

        // icon is again read with !!, so it must be set before calling.
        addStringCodeAndToken(params)


        // 状态名
        params["status_name"] = workStatus.statusName
        // 状态图标
        params["status_icon"] = workStatus.icon!!
        // 是否自动回复
        params["open_reply"] = "" + workStatus.autoReply
        // 回复内容
        workStatus.replyContent?.let {
            params["reply_content"] = it
        }
        // 预设结束时间
        workStatus.endTime?.let {
            params["end_time"] = "" + it.toLong()
        }

        val call = ServiceFactory.getServiceByClass(WorkStatusService::class.java)!!.newWorkStatus(params)

        return enqueue(call, callback)

    }

    /**
     * Only the chosen status_id is sent along with the code/token pair.
     */
    fun setCurrentWorkStatus(statusId: String, callback: BusinessCallback<BaseEntity<Any>>?): Int {
        val params = HashMap<String, String>()

        addStringCodeAndToken(params)


        // 状态id
        params["status_id"] = statusId

        val call = ServiceFactory.getServiceByClass(WorkStatusService::class.java)!!.setCurrentWorkStatus(params)

        return enqueue(call, callback)

    }

}
