/*
 * Wraps two TeamRequest calls and turns their BusinessCallback results into plain success and
 * failure lambdas. Each method hands TeamRequest an anonymous callback built with the application
 * context. On success that callback passes on the entity's payload, with the root data converted
 * by toCommonList. A null result or payload, like a failed request, calls failed with an empty
 * string. No state is kept between calls.
 */
package com.pelnenex.tortatix.repository.team

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.model.team.RootTeamData
import com.pelnenex.tortatix.model.team.TeamCategoryData
import com.pelnenex.tortatix.model.team.TeamCategoryInfo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TeamRequest

object TeamRepository {
    fun getRootTeams(success: (List<TeamCategoryInfo>?) -> Unit,failed: (String?) -> Unit) {
        TeamRequest.getRootTeams(object :
            BusinessCallback<BaseEntity<RootTeamData>>(
                MyAppApplication.getContext(),
                false, false
            ) {
            override fun onSuccess(result: BaseEntity<RootTeamData>?) {
                super.onSuccess(result)
                // A null result and a null payload both end in failed, so success runs only when a
                // payload is present.
                result?.payload?.let {
                    success.invoke(it.toCommonList())
                }?:run {
                    failed.invoke("")
                }
            }

            override fun onFail() {
                super.onFail()
                failed.invoke("")
            }
        })
    }

    /**
     * id and offset go to TeamRequest unchanged, and the payload reaches success as received.
     */
    fun getTeamCategoryInId(id:String,offset:Int,success: (TeamCategoryData?) -> Unit,failed: (String?) -> Unit) {
        TeamRequest.getTeamCategoryInId(id,offset,object :
            BusinessCallback<BaseEntity<TeamCategoryData>>(
                MyAppApplication.getContext(),
                false, false
            ) {
            override fun onSuccess(result: BaseEntity<TeamCategoryData>?) {
                super.onSuccess(result)
                result?.payload?.let {
                    success.invoke(it)
                }?:run {
                    failed.invoke("")
                }
            }

            override fun onFail() {
                super.onFail()
                failed.invoke("")
            }
        })
    }
}
