/*
 * Builds team, department and web-app requests for TeamService. Unlike the other request objects,
 * TeamRequest does not extend BaseRequest, so it calls BaseRequest.addStringCodeAndToken and
 * BaseRequest.enqueue by their qualified names. Every method returns enqueue's Int.
 */
package com.pelnenex.tortatix.retorfit.request

import com.pelnenex.tortatix.model.team.RoomDeptInfo
import com.pelnenex.tortatix.model.team.RootTeamData
import com.pelnenex.tortatix.model.team.TeamCategoryData
import com.pelnenex.tortatix.retorfit.entity.App
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.TeamService

import java.util.HashMap

object TeamRequest {
    /**
     * Keys for the id and type fields of getTeamCategoryInId.
     */
    const val PARAMS_ID = "id"
    const val PARAM_TYPE = "type"


    /**
     * The map takes nullable values, so companyId is put in the map even when it is null.
     */
    fun exchangeTeamIdToRootDeptId(companyId: String?, callback: BusinessCallback<BaseEntity<RoomDeptInfo>>): Int {
        val requestMap = HashMap<String, String?>()
        BaseRequest.addStringCodeAndToken(requestMap)
        requestMap["companyId"] = companyId
        return BaseRequest.enqueue(ServiceFactory.getServiceByClass(TeamService::class.java).exchangeTeamIdToRootDeptId(requestMap), callback)
    }

    fun getRootTeams(callback: BusinessCallback<BaseEntity<RootTeamData>>): Int {
        val requestMap = HashMap<String, String>()
        BaseRequest.addStringCodeAndToken(requestMap)
        return BaseRequest.enqueue(ServiceFactory.getServiceByClass(TeamService::class.java).getRootTeams(requestMap), callback)
    }

    /**
     * type is sent as decimal text, so 3 becomes "3".
     */
    fun getTeamCategoryInId(id: String, type: Int, callback: BusinessCallback<BaseEntity<TeamCategoryData>>): Int {
        val requestMap = HashMap<String, String>()
        BaseRequest.addStringCodeAndToken(requestMap)
        requestMap[PARAMS_ID] = id
        requestMap[PARAM_TYPE] = type.toString() + ""
        return BaseRequest.enqueue(ServiceFactory.getServiceByClass(TeamService::class.java).getTeamCategoryInId(requestMap), callback)
    }


    /**
     * As in exchangeTeamIdToRootDeptId, a null appId is still stored under "appId".
     */
    fun getWebAppInfo(appId: String?, callback: BusinessCallback<BaseEntity<App>>): Int {
        val requestMap = HashMap<String, String?>()
        BaseRequest.addStringCodeAndToken(requestMap)
        requestMap["appId"] = appId
        return BaseRequest.enqueue(ServiceFactory.getServiceByClass(TeamService::class.java).getWebAppInfo(requestMap), callback)
    }


}
