/*
 * Base class for main-page fragments that fills team-name, user-name and avatar views handed in by
 * subclasses. It keeps references to these views so event handlers can refresh them later.
 * loadTeamName creates the MainPageBaseInfoPresenter on first use, with this fragment as its view.
 * The showTeamName override is where that view receives a name and an optional right-side
 * drawable. initUserName adds its click handler only if that presenter already exists, so it has
 * to be called after loadTeamName.
 */
package com.pelnenex.tortatix.fragment.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.carbs.android.avatarimageview.library.AvatarImageView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.profile.ProfileActivity
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.eventbus.EBRefreshAvatar
import com.pelnenex.tortatix.eventbus.apps.EBSaveWebAppResult
import com.pelnenex.tortatix.fragment.BaseFragment
import com.pelnenex.tortatix.loader.AvatarLoader
import com.pelnenex.tortatix.manager.AppContainer
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.presenter.main.MainPageBaseInfoPresenter
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.ViewUtil
import statusbar.StatusBarHelper

/**
 * 主页面碎片的基类
 */

open class BaseMainFragment : BaseFragment(), MainPageBaseInfoPresenter.MainPageBaseInfoView {

    //南无包含关系的fragment ,无法直接访问mainActivity的view组件，需要通过这里缓存处理
    var teamNameView: TextView? = null
    /**
     * Passed to the presenter's clickTeamName from both the team-name and user-name click
     * handlers.
     */
    var clickJumpToTeam: Boolean = false

    /**
     * 是否需要头像所属点击事件，默认需要
     */
    var needHeadClickEvent = true;

    /**
     * Empty on purpose, so subclasses do their own view setup.
     */
    override fun onCreate(inflateView: View?, savedInstanceState: Bundle?) {

    }

    /**
     * 更新机构名称
     */
    fun onEventMainThread(event: EBSaveWebAppResult) {
        // Reloads the team name, which does nothing unless teamNameView has been set.
        PalLog.d(TAG, "EBSaveWebAppResult")
        loadTeamName()
    }

    /**
     * 接收头像更新的事件
     */
    fun onEventMainThread(event: EBRefreshAvatar) {
        PalLog.d(TAG, "EBRefreshAvatar")
        // Only views that were earlier passed to loadAvatar or initUserName are refreshed. Before
        // those calls this event does nothing.
        if (avatarImageViewCache != null) {
            loadAvatar(avatarImageViewCache)
        }
        if (userNameViewCache != null) {
            initUserName(userNameViewCache)
        }
    }

    override fun showTeamName(teamName: String?, drawableRight: Drawable?) {
        teamNameView?.let {
            it.text = teamName
        }
        // A null drawable clears all four compound drawables, so a drawable shown for an earlier
        // name is removed.
        if (drawableRight != null) {
            ViewUtil.setDrawableRight(teamNameView, drawableRight, 10);
        } else {
            teamNameView?.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * 页面数据刷新使用
     */
    fun pullToRefreshBaseInfo() {   //刷新团队
        // Does nothing until loadTeamName has created the presenter.
        mBaseInfoPresenter?.refreshTeamListFromNet()
    }

    /**
     * 获取团队信息
     */
    fun loadTeamName() {
        // Returns before the presenter is created, so initUserName will then add no click handler
        // either.
        if (teamNameView == null) {
            return
        }
        initBasicPresenter()
        //加载团队名称
        mBaseInfoPresenter!!.getTeamName(requireActivity());
        teamNameView!!.setOnClickListener {
            mBaseInfoPresenter?.clickTeamName(requireContext(), clickJumpToTeam)
        }
    }

    private fun initBasicPresenter() {
        if (mBaseInfoPresenter == null) {
            mBaseInfoPresenter = MainPageBaseInfoPresenter(this);
        }
    }

    private var mBaseInfoPresenter: MainPageBaseInfoPresenter? = null;
    private var userNameViewCache: TextView? = null;

    fun initUserName(userNameView: TextView?) {
        userNameViewCache = userNameView;
        val userLoginName = MyAppSetting.getLoginName(AppContainer.appContext);
        val nickName = MyAppSetting.getNickname(AppContainer.appContext);
        // For example, login "u1" with nickname "N" shows "u1" followed by the username_suffix
        // string formatted with "N". An empty nickname shows just "u1".
        if (!TextUtils.isEmpty(nickName)) {
            userNameView?.text = userLoginName + getString(R.string.username_suffix, nickName)
        } else {
            userNameView?.text = userLoginName;
        }
        // The handler is added only when the presenter exists, meaning loadTeamName has run with a
        // team-name view.
        if (mBaseInfoPresenter != null && userNameView != null) {
            userNameView.setOnClickListener {
                mBaseInfoPresenter?.clickTeamName(requireContext(), clickJumpToTeam)
            };
        }
    }

    private var avatarImageViewCache: AvatarImageView? = null;

    fun loadAvatar(avatarImageView: AvatarImageView?) {
        // A null argument returns before the cache is touched, so a view cached earlier stays the
        // one refreshed by EBRefreshAvatar.
        if (avatarImageView == null) {
            return;
        }
        avatarImageViewCache = avatarImageView;
        val appContext = AppContainer.appContext;
        val userAvatar = MyAppSetting.getAvatar(appContext);
        val selfCode = MemoryMgr.getInstance().selfCode;
        val nickAlias = MyAppSetting.getLoginName(appContext);
        AvatarLoader.loadUserAvatar(appContext, selfCode, avatarImageView, userAvatar, nickAlias);
        //用户头像跳转到个人信息页面
        if (needHeadClickEvent) {
            // selfCode is read again when the avatar is tapped, not when the listener is set.
            avatarImageView.setOnClickListener {
                ProfileActivity.gotoThisPage(activity, MemoryMgr.getInstance().selfCode, null)
            }
        }
    }

    fun setContentRootViewMargin(rootLl: View) {
        setContentLayoutBgColor(R.color.colorPrimaryLight);
        rootLl.visibility = View.VISIBLE;
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(activity);
        val layoutParams = rootLl.layoutParams
        // Only LinearLayout and RelativeLayout parameters receive the status-bar top margin. Any
        // other type is logged and left unchanged. Assigning the parameters back asks the view to
        // lay itself out again.
        if (layoutParams is LinearLayout.LayoutParams) {
            val linearLayoutParams = layoutParams
            linearLayoutParams.topMargin = statusBarHeight
            rootLl.layoutParams = layoutParams
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            val relativeLayoutParams = layoutParams
            relativeLayoutParams.topMargin = statusBarHeight
            rootLl.layoutParams = relativeLayoutParams
        } else {
            PalLog.e(TAG, "setContentRootViewMargin:layoutParams error!");
        }
    }
}
