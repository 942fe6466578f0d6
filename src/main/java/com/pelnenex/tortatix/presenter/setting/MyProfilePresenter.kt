/*
 * Loads the user's team list, tracks which team is selected, and shows that team's name, which is
 * clickable only when there is more than one team. getTeamName fetches the list.
 * checkSelectTeamName then counts the teams and picks the selected one, and showTeamName pushes
 * the result to the view. clickTeamName opens or closes a reusable bottom dialog. A pick in that
 * dialog goes to changeCurrentCompany, which switches the local selection at once and falls back
 * to the old team if the repository reports failure.
 */
package com.pelnenex.tortatix.presenter.setting

import android.content.Context
import android.content.DialogInterface.OnCancelListener
import android.text.TextUtils
import com.pelnenex.tortatix.activity.setting.profile.ShowProfileCompanySelectDialog
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.team.AppsRepository
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.appscompanyselect.AppsCompanySelectDialog

class MyProfilePresenter(view: MyProfileView) : BasePresenter<MyProfilePresenter.MyProfileView?>(view) {
    /**
     * The entries' isSelected flags are changed in place by changeLocalTeam, so the same objects
     * are handed to the dialog on the next open.
     */
    private var mAppDataList: List<TeamInfoShowInUser>? = null
    private var mIsShowCompanyDialog = false
    /**
     * Team count set by checkSelectTeamName; it stays 0 until the first successful load, so clicks
     * before then are ignored.
     */
    private var mCompanySize = 0
    private var teamName = ""
    private var currentTeamId = ""
    /**
     * Created on the first qualifying click and reused afterwards, so its listeners are attached
     * only once.
     */
    private var mAppsCompanySelectDialog: ShowProfileCompanySelectDialog? = null

    interface MyProfileView : IBaseView {
        fun showTeamName(
            teamName: String, clickEnabled: Boolean,
        )

        fun showLoading(isLoading: Boolean)
    }

    fun clickTeamName(context: Context) {
        //如果没有团队列表或者团队数不超过1，点击无效
        if (mCompanySize <= 1) {
            return
        }
        if (mAppsCompanySelectDialog == null) {
            mAppsCompanySelectDialog = ShowProfileCompanySelectDialog(context)
            mAppsCompanySelectDialog?.setSelectCompanyListener(object : AppsCompanySelectDialog.SelectCompanyListener {
                override fun onSelect(selectCompanyId: String) {
                    // Picking the team that is already current returns early and leaves the dialog
                    // as it is.
                    if (!TextUtils.isEmpty(currentTeamId) && currentTeamId == selectCompanyId) {
                        PalLog.d(TAG, "showSelectGroupDialog mCurrentCompanyId equals selectCompanyId")
                        return
                    }
                    mIsShowCompanyDialog = false
                    changeCurrentCompany(selectCompanyId)
                }
            })
            mAppsCompanySelectDialog?.setOnCancelListener(OnCancelListener {
                mIsShowCompanyDialog = false
                showTeamName()
            })
            mAppsCompanySelectDialog?.setShowAtBottom(true)
        }
        // A click toggles the dialog: it closes an open one, and otherwise refreshes its data with
        // the current id and list before showing it.
        if (!mAppsCompanySelectDialog!!.isShowing) {
            mAppsCompanySelectDialog?.setData(currentTeamId, mAppDataList)
            mAppsCompanySelectDialog?.showDialog()
            mIsShowCompanyDialog = true
        } else {
            mAppsCompanySelectDialog?.dismiss()
            mIsShowCompanyDialog = false
        }
        showTeamName()
    }

    /**
     * The second argument is true only for more than one team, so 2 teams give a clickable name
     * and 1 team does not.
     */
    private fun showTeamName() {
        if (mCompanySize > 1) {
            if (mView != null) mView!!.showTeamName(teamName,true)
            return
        }
        if (mView != null) mView!!.showTeamName(teamName,false)
    }


    /**
     * Marks the entry whose companyId matches as selected and clears every other entry. If the id
     * is empty or matches nothing, all entries end up unselected and teamName keeps its previous
     * value.
     */
    private fun changeLocalTeam(currentTeamId:String){
        if (mAppDataList != null && mAppDataList!!.isNotEmpty()) {
            this.currentTeamId = currentTeamId
            for (app in mAppDataList!!) {
                if (!TextUtils.isEmpty(this.currentTeamId) && this.currentTeamId == app.companyId) {
                    app.isSelected = true
                    teamName = app.companyName ?: ""
                } else {
                    app.isSelected = false
                }
            }
            showTeamName()
        }
    }
    private fun changeCurrentCompany(currentId: String) {
        if (mAppDataList == null || mAppDataList!!.isEmpty()) {
            return
        }
        // Captured before the local switch so the failure callback can restore it.
        val oldTeamId = currentTeamId
        if(mView!=null){
            mView!!.showLoading(true)
        }
        AppsRepository.setShowTeamInProfile(currentId,{
            if(mView!=null){
                mView!!.showLoading(false)
            }
        },{
            if(mView!=null){
                mView!!.showLoading(false)
            }
            // 设置失败时恢复原来的团队
            changeLocalTeam(oldTeamId)
        })
        // The local switch runs right after the request is issued, so the view shows the new team
        // before the repository answers.
        changeLocalTeam(currentId)
    }
    /**
     * Counts every entry and takes the id and name from the selected ones; if several are selected
     * the last wins. If none is selected, the previous id and name stay. An empty or null list
     * leaves even the count unchanged.
     */
    private fun checkSelectTeamName(){
        if (mAppDataList != null && mAppDataList!!.isNotEmpty()) {
            mCompanySize = 0
            for (app in mAppDataList!!) {
                mCompanySize++
                if (app.isSelected) {
                    currentTeamId = app.companyId ?: ""
                    teamName = app.companyName ?: ""
                }
            }
        }
    }
    /**
     * The failure callback is empty, so a failed load leaves the earlier list and name in place.
     */
    fun getTeamName() {
        AppsRepository.getTeamInfoListInUserProfile(
            {
                mAppDataList = it
                checkSelectTeamName()
                showTeamName()
            },
            {
            })
    }

}
