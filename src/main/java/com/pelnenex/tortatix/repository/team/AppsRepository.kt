/*
 * Keeps team and web-app state in memory on top of the WebAppCache disk cache, and refreshes or
 * updates it through network requests that report back through success/failed lambdas. Reads try
 * memory first, then WebAppCache. Network results are written to both. Disk writes run on the
 * Bolts background executor, and most loaders then deliver their results on the UI thread.
 * requestNet records whether an apps or verify request has succeeded, and the team-list loader
 * uses it to decide whether to refresh from the network. cleanMemory resets all of this state.
 */
package com.pelnenex.tortatix.repository.team

import bolts.Continuation
import bolts.Task
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.cache.model.WebAppCache
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.eventbus.apps.EBSaveWebAppResult
import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.model.team.RoomDeptInfo
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser
import com.pelnenex.tortatix.retorfit.entity.App
import com.pelnenex.tortatix.retorfit.entity.AppBlock
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.webapp.VerifyWebApp
import com.pelnenex.tortatix.retorfit.entity.webapp.WebAppListPojo
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.SettingRequest
import com.pelnenex.tortatix.retorfit.request.TeamRequest
import de.greenrobot.event.EventBus
import java.util.concurrent.Callable

object AppsRepository : BaseMemory() {
  private var verifyWebAppInfoMap = HashMap<String, VerifyWebApp>() // 校验某应用是否有权限 key:appId
  /**
   * Set to true only when getCurrentAppsFromNet or verifyWebApp gets a success response, even one
   * with a null payload. It is reset only by cleanMemory.
   */
  var requestNet = false
  private var dataMap: MutableMap<String, AppBlock>? = null
  /**
   * Holds the same list instance whose isSelectedTeam flags changeCurrentTeamAndSave rewrites in
   * place.
   */
  private var teamList: List<TeamInfoShowInUser>? = null

  fun changeCurrentTeam(teamId: String?, success: () -> Unit) {
    SettingRequest.setCurrentTeamInWebApp(object : BusinessCallback<BaseEntity<Any?>?>(MyAppApplication.getContext(), false, false) {
      override fun onSuccess(response: BaseEntity<Any?>?) {
        super.onSuccess(response)
        // The success lambda runs on the background executor, not the UI thread, and only after
        // the cache write and the event post.
        Task.call(Callable {
          changeCurrentTeamAndSave(teamId)
          EventBus.getDefault().post(EBSaveWebAppResult(true))
          success.invoke()
        }, Task.BACKGROUND_EXECUTOR)
      }

      override fun onFail() {
        super.onFail()
        // On failure only the result event is posted, and the success lambda is never called.
        EventBus.getDefault().post(EBSaveWebAppResult(false))
      }
    }, teamId)
  }

  /**
   * Every team whose companyId equals teamId is flagged as selected and all others are cleared. If
   * teamList is still null, nothing is saved.
   */
  fun changeCurrentTeamAndSave(teamId: String?) {
    teamList?.forEach {
      if (it.companyId == teamId) {
        it.isSelectedTeam = true
      } else {
        it.isSelectedTeam = false
      }
    }
    teamList?.let { WebAppCache.saveTeamInfoList(ArrayList(it)) }
  }

  /**
   * After this runs, the next cache reads fall back to WebAppCache, and the team loader will
   * contact the network again.
   */
  override fun cleanMemory() {
    requestNet = false
    verifyWebAppInfoMap.clear()
    teamList = null
    dataMap = null
  }

  fun exchangeTeamIdToRootDeptId(teamId: String?, success: (RoomDeptInfo) -> Unit, failed: (String) -> Unit) {
    TeamRequest.exchangeTeamIdToRootDeptId(teamId, object : BusinessCallback<BaseEntity<RoomDeptInfo>>(MyAppApplication.getContext(), false, true) {
      override fun onSuccess(response: BaseEntity<RoomDeptInfo>?) {
        super.onSuccess(response)
        val roomDeptInfo = response?.payload
        if (roomDeptInfo != null) {
          success.invoke(roomDeptInfo)
        } else {
          // A null payload counts as a failure. Every failure path in this object passes an empty
          // message.
          failed.invoke("")
        }
      }

      override fun onFail() {
        super.onFail()
        failed.invoke("")
      }
    })
  }

  fun getAppInfo(appId: String, success: (App) -> Unit, failed: (String) -> Unit) {
    TeamRequest.getWebAppInfo(appId, object : BusinessCallback<BaseEntity<App>>(MyAppApplication.getContext(), false, true) {
      override fun onSuccess(response: BaseEntity<App>?) {
        super.onSuccess(response)
        val app = response?.payload
        if (app != null) {
          success.invoke(app)
        } else {
          failed.invoke("")
        }
      }

      override fun onFail() {
        super.onFail()
        failed.invoke("")
      }
    })
  }

  fun getCurrentAppsFromNet(teamId: String, silent: Boolean, success: (AppBlock?) -> Unit, failed: (String) -> Unit) {
    // When the user is not logged in, this returns without invoking either callback.
    if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
      return
    }
    SettingRequest.getWebAppsInTeam(teamId, object : BusinessCallback<BaseEntity<WebAppListPojo>?>(MyAppApplication.getContext(), false, !silent) {
      override fun onSuccess(response: BaseEntity<WebAppListPojo>?) {
        super.onSuccess(response)
        requestNet = true
        val webAppListPojo = response?.payload
        if (webAppListPojo != null) {
          val data: AppBlock? = webAppListPojo.transferToAppBlock()
          // The apps are saved first and success runs afterwards on the UI thread. continueWith
          // fires even if the save fails, and success can receive null if transferToAppBlock
          // returns null.
          Task.call(Callable<Any?> {
            data?.let {
              saveWebAppCache(teamId, data)
            }
          }, Task.BACKGROUND_EXECUTOR).continueWith(Continuation<Any?, Any?> {
            success.invoke(data)
          }, Task.UI_THREAD_EXECUTOR)
        } else {
          failed.invoke("")
        }
      }

      override fun onFail() {
        super.onFail()
        failed.invoke("")
      }
    })
  }

  fun getTeamInfoListInUserProfile(success: (List<TeamInfoShowInUser>) -> Unit, failed: (String) -> Unit) {
    if (!MyAppSetting.getHasLogined(MyAppApplication.getContext())) {
      return
    }
    SettingRequest.getTeamInfoListInUserProfile(object : BusinessCallback<BaseEntity<List<TeamInfoShowInUser>?>?>(MyAppApplication.getContext(), false, false) {
      override fun onSuccess(response: BaseEntity<List<TeamInfoShowInUser>?>?) {
        super.onSuccess(response)
        // The in-memory list is replaced on the callback thread before the disk write starts. The
        // disk gets a new ArrayList that holds the same elements.
        teamList = response?.payload
        Task.call(Callable<Unit> {
          val teamList = ArrayList<TeamInfoShowInUser>()
          response?.payload?.let {
            teamList.addAll(it)
          }
          WebAppCache.saveTeamInfoList(teamList)
        }, Task.BACKGROUND_EXECUTOR).continueWith(Continuation<Unit, Any?> {
          // This runs after the save task even if the save failed. A null payload ends in failed.
          val list = response?.payload
          if (list != null) {
            success.invoke(list)
          } else {
            failed.invoke("")
          }
        }, Task.UI_THREAD_EXECUTOR)
      }

      override fun onFail() {
        super.onFail()
        failed.invoke("")
      }
    })
  }

  /**
   * The callbacks can fire twice. For example, with a cached list, checkNet true and requestNet
   * false, success first receives the cached list and is then called again with the network list.
   * On a cache miss, failed fires and then the network is tried.
   */
  fun getTeamListFromCacheAndNetIfNotRequest(checkNet: Boolean, success: (List<TeamInfoShowInUser>) -> Unit, failed: (String) -> Unit) {
    Task.call(Callable {
      getTeamListInCache()
    }, Task.BACKGROUND_EXECUTOR).continueWith(Continuation<List<TeamInfoShowInUser>?, Any?> {
      val teamList = it?.result
      if (teamList != null) {
        success.invoke(teamList)
      } else {
        failed.invoke("")
      }
      if (teamList == null || (checkNet && !requestNet)) {
        getTeamInfoListInUserProfile(success, failed)
      }
    }, Task.UI_THREAD_EXECUTOR)
  }

  /**
   * Not synchronized. It is called from the background executor and reads the disk only while
   * teamList is null.
   */
  fun getTeamListInCache(): List<TeamInfoShowInUser>? {
    if (teamList == null) {
      teamList = WebAppCache.readTeamList()
    }
    return teamList
  }

  @Synchronized
  fun getWebAppInCache(teamId: String): AppBlock? {
    // Looks up memory first and falls back to disk on a miss. A disk hit is stored in the map so
    // later calls stay in memory. A disk miss returns null and stores nothing.
    val map = dataMap
    var myEntityInCache: AppBlock? = null
    if (map != null) {
      myEntityInCache = map[teamId]
    } else {
      dataMap = HashMap()
    }
    if (myEntityInCache == null) {
      myEntityInCache = WebAppCache.readTeamApps(teamId)
      myEntityInCache?.let {
        // dataMap is non-null here because the branch above assigns it whenever it was null, and
        // the lock prevents another thread from clearing it meanwhile.
        dataMap!![teamId] = it
      }
    }
    return myEntityInCache
  }

  @Synchronized
  fun saveWebAppCache(teamId: String, data: AppBlock) {
    if (dataMap == null) {
      dataMap = HashMap()
    }
    dataMap!![teamId] = data
    // Memory keeps the caller's instance, while disk receives the copy produced by copyDataTo into
    // a fresh AppBlock.
    val dataCopy = data.copyDataTo(AppBlock())
    WebAppCache.saveTeamAppInfo(teamId, dataCopy)
  }

  fun setShowTeamInProfile(teamId: String, success: () -> Unit, failed: () -> Unit) {
    SettingRequest.setShowTeamInProfile(object : BusinessCallback<BaseEntity<Any?>?>(MyAppApplication.getContext(), false, false) {
      override fun onSuccess(response: BaseEntity<Any?>?) {
        super.onSuccess(response)
        success.invoke()
      }

      override fun onFail() {
        super.onFail()
        failed.invoke()
      }
    }, teamId)
  }

  fun verifyWebApp(appId: String, companyId: String, success: (VerifyWebApp) -> Unit, failed: (String) -> Unit) {
    // The old entry is dropped before the request, so after a failure no entry remains for appId.
    verifyWebAppInfoMap.remove(appId)
    SettingRequest.verifyWebApp(appId, companyId, object : BusinessCallback<BaseEntity<VerifyWebApp>?>(MyAppApplication.getContext(), false, true) {
      override fun onSuccess(response: BaseEntity<VerifyWebApp>?) {
        super.onSuccess(response)
        requestNet = true
        val verifyWebApp = response?.payload
        if (verifyWebApp != null) {
          verifyWebAppInfoMap[appId] = verifyWebApp
          success.invoke(verifyWebApp)
        } else {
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
