/*
 * Collects optional profile details after registration (name, province, company type, organization
 * and post), then moves on to the welcome screen. onCreate shows the layout, wires click listeners
 * and starts a background request for the three option lists. Those lists stay null until the
 * request succeeds, and until then the selector rows only show a toast. Each selector opens a
 * dropdown popup seeded with the current choice, and stores the tapped item and its label on
 * return. Skip, or Start with nothing filled in, only requests updateName and navigates. Otherwise
 * the chosen ids are sent with saveUserInfo, and navigation waits for success.
 */
package com.pelnenex.tortatix.activity.login.register

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.login.bean.ComponyTypeBean
import com.pelnenex.tortatix.activity.login.bean.PostBean
import com.pelnenex.tortatix.activity.login.bean.ProvinceBean
import com.pelnenex.tortatix.activity.login.bean.RegisterOptionBean
import com.pelnenex.tortatix.activity.login.popwindow.SelectComponyTypePopWindow
import com.pelnenex.tortatix.activity.login.popwindow.SelectPostPopWindow
import com.pelnenex.tortatix.activity.login.popwindow.SelectProvincePopWindow
import com.pelnenex.tortatix.databinding.ActivityInputUserInfoBinding
import com.pelnenex.tortatix.nav.Nav
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.LoginRequest
import com.pelnenex.tortatix.retorfit.request.UserRequest
import com.selrovel.core.base.CommonBaseActivity
import com.selrovel.core.utils.AppHelper
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.ToastUtils
import com.selrovel.core.utils.dpToPx

import bolts.Task

import java.util.concurrent.Callable

/**
 * 类的作用:注册时补充用户信息页
 */
class RegisterInputUserInfoActivity : CommonBaseActivity(), View.OnClickListener {
    /**
     * Lazily inflated on its first use, which is the setContentView call in onCreate.
     */
    private val mBinding: ActivityInputUserInfoBinding by lazy {
        ActivityInputUserInfoBinding.inflate(
            layoutInflater
        )
    }
    /**
     * The current choices are passed back into each popup so it can preselect and scroll to them.
     * They are replaced only by the popup callbacks.
     */
    private var mCurrentSelectProvince: ProvinceBean? = null
    var mProvinceList: MutableList<ProvinceBean>? = null
    var mComponyTypeList: MutableList<ComponyTypeBean>? = null
    var mPostList: MutableList<PostBean>? = null
    private var mCurrentSelectPost: PostBean? = null
    private var mCurrentSelectComponyType: ComponyTypeBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        request()
    }

    private fun request() {
        // getOptionList is started on a background executor. The Callable returns null because the
        // request's result arrives through the callback, not through the Task.
        Task.call(Callable<Void?> {
            UserRequest.getOptionList(object :
                BusinessCallback<BaseEntity<RegisterOptionBean>>(
                    MyAppApplication.getContext(), false, true
                ) {
                override fun onSuccess(entity: BaseEntity<RegisterOptionBean>?) {
                    // A null entity or payload leaves all three lists unchanged.
                    entity?.payload?.run {
                        mProvinceList = provinceOptions
                        mComponyTypeList = companyTypeOptions
                        mPostList = postOptions
                    }
                }
            })
            null
        }, Task.BACKGROUND_EXECUTOR)
    }

    private fun initView() {
        mBinding.run {
            clSelectProvince.setOnClickListener(this@RegisterInputUserInfoActivity)
            clSelectComponyType.setOnClickListener(this@RegisterInputUserInfoActivity)
            clSelectPost.setOnClickListener(this@RegisterInputUserInfoActivity)

            tvSkip.setOnClickListener(this@RegisterInputUserInfoActivity)
            tvStartUse.setOnClickListener(this@RegisterInputUserInfoActivity)
        }

    }

    override fun onClick(v: View?) {
        // A click the guard reports as repeated is dropped entirely, before any branch runs.
        if (CallFrequencyGuard.isRepeatedCall()) {
            return
        }
        if (v == mBinding.clSelectProvince) { // 弹出选择省份列表弹窗
            if (mProvinceList != null && mProvinceList!!.isNotEmpty()) {
                SelectProvincePopWindow(
                    this,
                    mCurrentSelectProvince,
                    mProvinceList
                ) {
                    mCurrentSelectProvince = it
                    mBinding.tvSelectedProvince.text = it.provinceName
                }.showAsDropDown(mBinding.clSelectProvince, 0, 4f.dpToPx(this@RegisterInputUserInfoActivity))
                // The name field loses focus and the keyboard is hidden after the popup is shown.
                mBinding.etName.clearFocus()
                AppHelper.hideKeyboard(mBinding.etName)
            } else {
                ToastUtils.showToast(this, "暂无省份信息")
            }
        } else if (v == mBinding.clSelectComponyType) { // 弹出选择公司类型列表弹窗
            if (mComponyTypeList != null && mComponyTypeList!!.isNotEmpty()) {
                SelectComponyTypePopWindow(
                    this,
                    mCurrentSelectComponyType,
                    mComponyTypeList
                ) {
                    mCurrentSelectComponyType = it
                    mBinding.tvSelectedComponyType.text = it.name
                }.showAsDropDown(mBinding.clSelectComponyType, 0, 4f.dpToPx(this@RegisterInputUserInfoActivity))
                mBinding.etName.clearFocus()
                AppHelper.hideKeyboard(mBinding.etName)
            } else {
                ToastUtils.showToast(this, "暂无公司类型信息")
            }

        } else if (v == mBinding.clSelectPost) { // 弹出选择岗位列表弹窗
            if (mPostList != null && mPostList!!.isNotEmpty()) {
                SelectPostPopWindow(
                    this,
                    mCurrentSelectPost,
                    mPostList
                ) {
                    mCurrentSelectPost = it
                    mBinding.tvSelectedPost.text = it.name
                }.showAsDropDown(mBinding.clSelectPost, 0, 4f.dpToPx(this@RegisterInputUserInfoActivity))
                mBinding.etName.clearFocus()
                AppHelper.hideKeyboard(mBinding.etName)
            } else {
                ToastUtils.showToast(this, "暂无岗位信息")
            }
        } else if (v == mBinding.tvSkip) { // 跳过
            // updateName is requested here whether or not a name was typed.
            updateName()
            // 进入欢迎页

            Nav.with(this)
                .to(getString(R.string.router_path_welcome))
            // finish() removes this screen so going back does not return to it.
            finish()
        } else if (v == mBinding.tvStartUse) { // 开始使用
            val name = mBinding.etName.text.toString().trim()
            // The check reads the visible label texts rather than the stored beans. The name is
            // trimmed but the organization is not, so an organization of only spaces counts as
            // filled.
            if (name.isEmpty()
                && mBinding.tvSelectedProvince.text.isNullOrEmpty()
                && mBinding.tvSelectedComponyType.text.isNullOrEmpty()
                && mBinding.etOrganization.text.isNullOrEmpty()
                && mBinding.tvSelectedPost.text.isNullOrEmpty()
            ) {
                // 五个维度均未填写，则相当于点击了跳过
                updateName()
                // 进入欢迎页
                Nav.with(this)
                    .to(getString(R.string.router_path_welcome))
                finish()
            } else {
                // Elvis binds tighter than >, so this reads (id ?: -1) > 0. For example, no
                // province gives -1 and therefore "", an id of 0 also gives "", and id 12 gives
                // "12".
                val provinceId = if (mCurrentSelectProvince?.id ?: -1 > 0)
                    mCurrentSelectProvince?.id.toString()
                else
                    ""
                val componyTypeId = if (mCurrentSelectComponyType?.id ?: -1 > 0)
                    mCurrentSelectComponyType?.id.toString()
                else
                    ""
                // The organization is sent as typed, without trimming.
                val organization = mBinding.etOrganization.text.toString()
                val postId = if (mCurrentSelectPost?.id ?: -1 > 0)
                    mCurrentSelectPost?.id.toString()
                else ""
                UserRequest.saveUserInfo(
                    name, provinceId, componyTypeId,
                    organization, postId, object :
                        BusinessCallback<BaseEntity<Void>>(
                            MyAppApplication.getContext(),
                            false,
                            true
                        ) {
                        override fun onFail(entity: BaseEntity<Void>?) {
                            super.onFail(entity)
                            entity?.run {
                                // A message is toasted only for status 1. Other failures get only
                                // what super.onFail does.
                                if (status == 1) {
                                    ToastUtils.showToast(this@RegisterInputUserInfoActivity, msg)
                                }
                            }
                        }

                        override fun onSuccess(entity: BaseEntity<Void>?) {
                            // Unlike the skip paths, updateName is requested here only when a name
                            // was entered.
                            if (name.isNotEmpty()) {
                                updateName()
                            }
                            // 进入欢迎页
                            Nav.with(this@RegisterInputUserInfoActivity)
                                .to(getString(R.string.router_path_welcome))
                            finish()
                        }

                    })
            }
        }
    }

    fun updateName() {
        LoginRequest.updateName(
            BusinessCallback(
                this,
                false,
                true
            )
        )
    }

    override fun onWindowInsetsChanged(imeVisible: Boolean, imeHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        // 根据顶部内边距设置图标的上边距
        val params = mBinding.ivRegisterSuccess.layoutParams as ViewGroup.MarginLayoutParams
        // Keeps the icon clear of the status bar. For example, a 72 px status bar plus a dp_60 of
        // 180 px gives a 252 px top margin.
        params.topMargin = statusBarHeight + AppHelper.getDimenPixelSize(this, R.dimen.dp_60)
        // The params are reassigned so the changed margin is applied to the view.
        mBinding.ivRegisterSuccess.layoutParams = params
    }
}
