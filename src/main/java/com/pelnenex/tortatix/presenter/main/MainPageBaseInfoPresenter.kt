/*
 * Holds the company (team) list for the main page header and shows the selected company's name. It
 * shows an arrow only when the user belongs to more than one company. getTeamName and
 * refreshTeamListFromNet load the list and find the selected entry through checkSelectTeamName,
 * which sets the cached name, id and count, and showTeamName then pushes these to the view.
 * clickTeamName either opens the root department page for the current team or toggles a
 * company-select dialog. Picking a different company there goes through changeCurrentCompany,
 * which updates the session, the selection flags, the repository's current team and the header.
 */
package com.pelnenex.tortatix.presenter.main

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.velrofen.utils.UserSessionManager
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.team.ContactsTeamMemberListActivity
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.eventbus.apps.EBRefreshWebAppList
import com.pelnenex.tortatix.model.team.TeamCategoryInfo
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.team.AppsRepository
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.appscompanyselect.AppsCompanySelectDialog
import de.greenrobot.event.EventBus

class MainPageBaseInfoPresenter(view: MainPageBaseInfoView) :
    BasePresenter<MainPageBaseInfoPresenter.MainPageBaseInfoView>(view) {
    interface MainPageBaseInfoView : IBaseView {
        fun showTeamName(name: String?, arrowDrawable: Drawable?)
    }

    /**
     * Created on the first click that reaches the dialog branch and reused afterwards, so its
     * listeners are attached only once.
     */
    private var mAppsCompanySelectDialog: AppsCompanySelectDialog? = null
    private var mAppDataList: List<TeamInfoShowInUser>? = null
    private var teamName: String? = ""
    private var currentTeamId: String? = ""
    /**
     * Zero until a list with a selected entry has been checked, which keeps both the arrow and the
     * dialog disabled.
     */
    private var mCompanySize = 0
    private var mIsShowCompanyDialog = false

    /**
     * 当用户切换公司之后,重新计算公司信息,
     * 包括公司的列表信息和当前公司号码的获取
     *
     * @param clickCompanyId
     */
    private fun changeCurrentCompany(clickCompanyId: String?) {
        // With no list loaded the click is ignored, and even the session company id is left
        // unchanged.
        if (mAppDataList == null || mAppDataList!!.isEmpty()) {
            return
        }
        currentTeamId = clickCompanyId
        UserSessionManager.getInstance().companyId = currentTeamId
        for (app in mAppDataList!!) {
            // An empty or unmatched id clears every flag and leaves teamName holding the previous
            // company's name.
            if (!TextUtils.isEmpty(currentTeamId) && currentTeamId == app.companyId) {
                app.isSelectedTeam = true
                teamName = if (app.companyName == null) "" else app.companyName
            } else {
                app.isSelectedTeam = false
            }
        }
        //更换选中task
        AppsRepository.changeCurrentTeam(currentTeamId) {
            // Posted only when the repository invokes this callback, while the header below
            // updates at once.
            EventBus.getDefault().post(EBRefreshWebAppList())
        }
        showTeamName()
    }

    /**
     * 检查当前选中的公司信息
     */
    private fun checkSelectTeamName() {
        // Reset first, so an empty list or a missing selection leaves a count of 0 and an empty
        // name. currentTeamId keeps its old value in that case.
        mCompanySize = 0
        teamName = ""
        if (mAppDataList == null || mAppDataList!!.isEmpty()) {
            return
        }
        val selectApp = TeamInfoShowInUser.findSelectTeamInWorkbench(mAppDataList)
        if (selectApp == null) {
            return
        }
        mCompanySize = ListUtil.listSize(mAppDataList)
        currentTeamId = selectApp.companyId ?: ""
        teamName = if (selectApp.companyName == null) "" else selectApp.companyName
    }

    private fun showTeamName() {
        // Three companies give a name with an arrow, and a single company gives the name alone
        // with a null drawable.
        if (mCompanySize > 1) {
            mView?.showTeamName(teamName, getDrawable(R.drawable.ic_cast_right_small))
        } else {
            mView?.showTeamName(teamName, null)
        }
    }

    /**
     * 在获取到当前租户号后,再次点击头部公司号名称时要做的事情
     */
    fun clickTeamName(context: Context, isDeptNameStyle: Boolean) {
        // 二级进入子页面
        if (isDeptNameStyle) {
            //获取租户对应的根组织信息
            AppsRepository.exchangeTeamIdToRootDeptId(
                currentTeamId, { data ->
                    val teamCategoryInfo =
                        TeamCategoryInfo()
                    // The target page is built from the root department id returned for
                    // currentTeamId, with teamName as its title.
                    teamCategoryInfo.id = data.deptId
                    teamCategoryInfo.deptName = teamName
                    teamCategoryInfo.type = 2
                    ContactsTeamMemberListActivity.gotoThisPage(
                        context,
                        teamCategoryInfo
                    )
                }, {
                    PalLog.e(TAG, "clickTeamName:exchangeTeamIdToRootDeptId failed!")
                }
            )
            // Returning here means the department-style header never opens the company dialog.
            return
        }
        if (mCompanySize <= 1) {
            return
        }
        //只有监听在此处
        if (mAppsCompanySelectDialog == null) {
            mAppsCompanySelectDialog = AppsCompanySelectDialog(context)
            // Choosing the company that is already current only logs, so the visible-dialog flag
            // is not cleared on that path.
            mAppsCompanySelectDialog!!.setSelectCompanyListener { selectCompanyId ->
                if (!TextUtils.isEmpty(currentTeamId) && currentTeamId == selectCompanyId) {
                    PalLog.d(
                        TAG,
                        "clickTeamName mCurrentCompanyId equals selectCompanyId"
                    )
                } else {
                    mIsShowCompanyDialog = false
                    changeCurrentCompany(selectCompanyId)
                }
            }
            mAppsCompanySelectDialog!!.setOnCancelListener(DialogInterface.OnCancelListener {
                mIsShowCompanyDialog = false
                showTeamName()
            })
        }
        // Clicking again while the dialog is showing closes it, so each click toggles the dialog.
        if (!mAppsCompanySelectDialog!!.isShowing) {
            // The current id and list are passed on every show, so a list reloaded since the last
            // show appears in the dialog.
            mAppsCompanySelectDialog!!.setData(currentTeamId, mAppDataList)
            mAppsCompanySelectDialog!!.showDialog()
            mIsShowCompanyDialog = true
        } else {
            mAppsCompanySelectDialog!!.dismiss()
            mIsShowCompanyDialog = false
        }
        showTeamName()
    }

    /**
     * 得到各个租户信息
     * @param context
     */
    fun getTeamName(context: Context) {
        // Nothing loads before login, so the header keeps whatever it showed before.
        if (!MyAppSetting.getHasLogined(context)) {
            return
        }
        // The failure lambda is empty, so on an error the list, the name and the header all stay
        // as they were.
        AppsRepository.getTeamListFromCacheAndNetIfNotRequest(true,
            { data ->
                mAppDataList = data
                checkSelectTeamName()
                showTeamName()
            }
        )
        {
        }
    }

    /**
     * 从网络刷新租户列表
     * */
    fun refreshTeamListFromNet() {
        // Network-only counterpart of getTeamName: it updates state the same way on success, but
        // it skips the login check and does nothing on failure.
        AppsRepository.getTeamInfoListInUserProfile(
            { data ->
                mAppDataList = data
                checkSelectTeamName()
                showTeamName()
            }, {
            }
        )
    }

}
