/*
 * Loads the work status of the logged-in user or of another user, from a local cache, the network
 * or both, and hands each result to the view's showWorkStatus. getStatus chooses the path, and
 * nothing happens when the user is not logged in. The user's own cache is read on a Bolts
 * background task and the result is handled on the UI thread, while another user's cache is read
 * directly on the calling thread. With fromLocal, the cached value is shown first and a network
 * fetch follows when refresh is set or the cache is empty, so the view may be called twice.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.edit

import android.content.Context

import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.setting.WorkStatusRepository
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

class UserWorkStatusPresenter(view: MyWorkStatusView?) :
    BasePresenter<UserWorkStatusPresenter.MyWorkStatusView>(view) {

    companion object {
        const val tag = "UserWorkStatusPresenter"
    }

    /**
     * Network failures are ignored, so the view keeps whatever it showed last.
     */
    private fun getMyStatusFromNet() {
        WorkStatusRepository.getMyWorkStatusFromNet( { result ->
            mView?.showWorkStatus(result)
        }, {
        })
    }

    private fun getOtherStatusFromNet(userCode: String) {
        WorkStatusRepository.getOtherWorkStatusFromNet(userCode, { result ->
            mView?.showWorkStatus(result)
        }, {
        })
    }


    /**
     * Shows the cache first and always follows with a network refresh.
     */
    fun getLocalAndNet(context: Context, code: String) {
        getStatus(context, code, true, true)
    }

    fun getStatus(context: Context, code: String, fromLocal: Boolean, refresh: Boolean) {
        if (!MyAppSetting.getHasLogined(context)) {
            return
        }

        // Only a code equal to getSelfCode takes the own-status branch; any other string is
        // treated as another user's code.
        if (code == MemoryMgr.getInstance().getSelfCode()) {
            if (fromLocal) {
                Task.call<WorkStatus?>({
                    //从缓存获取
                    PalLog.d(tag, "getStatus: success!")
                    return@call WorkStatusRepository.getMyWorkStatusFromCache()
                }, Task.BACKGROUND_EXECUTOR).continueWith<Void>({ task ->
                    val workStatus: WorkStatus? = task.getResult()
                    mView?.showWorkStatus(workStatus)

                    if (refresh || workStatus == null) {
                        getMyStatusFromNet()
                    }
                    // The Void continuation has no result to pass on.
                    null
                }, Task.UI_THREAD_EXECUTOR)
            } else {
                getMyStatusFromNet()
            }
        } else {
            if (fromLocal) {
                val workStatus: WorkStatus? =
                    WorkStatusRepository.getOtherWorkStatusFromCache(code)
                mView?.showWorkStatus(workStatus)

                if (refresh || workStatus == null) {
                    //去网络获取
                    getOtherStatusFromNet(code)
                }
            } else {
                getOtherStatusFromNet(code)
            }
        }
    }

    interface MyWorkStatusView : IBaseView {
        fun showWorkStatus(workStatus: WorkStatus?)
    }

}
