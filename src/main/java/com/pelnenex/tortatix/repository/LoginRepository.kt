/*
 * Wraps the login-related network calls (SMS code requests, SMS or password login, SMS code
 * checks, and password change or set) and turns each `BusinessCallback` result into the caller's
 * lambdas. Each call has the same fan-out. A successful response goes to `success`. A failed
 * response that carries an entity goes to `serverError` with its status and message, or to
 * `smsCodeExist` when the status means a code was already sent. A failure with no entity goes to
 * `failed` with a localized data-error string. Both login calls first persist the login state and
 * user data through `saveLoginData`, and only then report success on the UI thread. Once login has
 * succeeded, `dealJumpAfterLoginSuccess` records global flags, posts a login event and picks the
 * next screen.
 */
package com.pelnenex.tortatix.repository

import android.app.Activity
import android.content.Context
import android.content.Intent

import bolts.Task
import com.taldador.OauthCheckActivity
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.LauncherActivity
import com.pelnenex.tortatix.activity.MainActivity
import com.pelnenex.tortatix.activity.SelectUserActivity
import com.pelnenex.tortatix.activity.login.phone.LoginByPhoneActivity
import com.pelnenex.tortatix.activity.scan.ScanActivity
import com.pelnenex.tortatix.config.LoginSettingSp
import com.pelnenex.tortatix.config.MachineInfoConfig
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.config.UserPreferenceSetting
import com.pelnenex.tortatix.eventbus.login.EBLoginSuccess
import com.pelnenex.tortatix.manager.ActivityMgr
import com.pelnenex.tortatix.manager.AppContainer
import com.pelnenex.tortatix.memory.ChatroomMemory
import com.pelnenex.tortatix.model.login.ForgetPasswordInfo
import com.pelnenex.tortatix.model.login.VerifyCodeInfo
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.nav.Nav
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.Self
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.LoginRequest
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.selrovel.core.utils.AppHelper

import de.greenrobot.event.EventBus

object LoginRepository {

    const val TAG = "LoginRepository"

    /**
     * Status that `onFail` of both verify-code requests compares against to route the response to
     * `smsCodeExist` instead of `serverError`.
     */
    const val STATE_CODE_SMS_EXISTED = 1

    /**
     * Has the same numeric value as `STATE_CODE_SMS_EXISTED`, so a status of 1 only means one or
     * the other depending on which request returned it.
     */
    const val STATUS_SMS_CODE_ERROR = 1

    const val STATE_CODE_USER_NOT_EXIST = 2

    const val STATE_CODE_USER_FROZEN = 3

    /**
     * Countdown value put into every `VerifyCodeInfo` built locally: always on success, and on the
     * "code exists" path when the server sent no payload.
     */
    const val DEFAULT_SMS_TIME = 60

    /** 密码最小长度 */
    const val PSW_MIN_LEN = 8

    /**
     * 请求登录短信验证码
     *
     * @param phone 手机号
     * @param success 用户存在，发送成功时，回调。
     * @param smsCodeExist 短信验证码已经存在，发送不成功，返回给出倒计时时间。
     * @param serverError 其他类型错误，包括服务器返回的status=2，该手机号还没有注册。及其他（参看登录接口文档）
     * @param failed 网络任务执行失败，即解析出错
     */
    fun requestVerifyCode(
        phone: String,
        success: (VerifyCodeInfo) -> Unit,
        smsCodeExist: (VerifyCodeInfo) -> Unit,
        serverError: (Int, String) -> Unit,
        failed: (String) -> Unit
    ) {
        // The request and its callback share one shape across this object; only the payload type
        // and the success handling differ between methods.
        LoginRequest.requestVerifyCode(phone,
            object : BusinessCallback<BaseEntity<VerifyCodeInfo>>(
                AppContainer.appContext,
                false,
                true
            ) {
                override fun onSuccess(entity: BaseEntity<VerifyCodeInfo>?) {
                    super.onSuccess(entity)
                    // A server-supplied countdown is ignored on success; only `existPassword` is
                    // read from the payload, and it becomes null if the entity or payload is
                    // missing.
                    val verifyCodeInfo =
                        VerifyCodeInfo(DEFAULT_SMS_TIME, entity?.payload?.existPassword)
                    success.invoke(verifyCodeInfo)
                }

                override fun onFail(entity: BaseEntity<VerifyCodeInfo>?) {
                    super.onFail(entity)

                    if (entity != null) {

                        // A status of 1 hands the server's own payload to `smsCodeExist` when
                        // present. Otherwise the fallback has `DEFAULT_SMS_TIME`, and its
                        // `existPassword` is null, because the payload is null on that branch.
                        if (entity.status == STATE_CODE_SMS_EXISTED) {
                            smsCodeExist.invoke(
                                entity.payload ?: VerifyCodeInfo(DEFAULT_SMS_TIME, entity.payload?.existPassword)
                            )
                        } else {
                            // Any other status, for example 2, goes to `serverError` with the
                            // message, or with an empty string when the message is null.
                            serverError.invoke(entity.status, entity.msg ?: "")
                        }
                    } else {
                        // A null entity means nothing usable came back, so the caller only
                        // receives the localized `callback_data_error` text.
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }
            })
    }

    /**
     * 请求忘记密码页面短信验证码。
     */
    fun requestForgetPswVerifyCode(
        phone: String,
        success: (VerifyCodeInfo) -> Unit,
        smsCodeExist: (VerifyCodeInfo) -> Unit,
        serverError: (Int, String) -> Unit,
        failed: (String) -> Unit
    ) {
        LoginRequest.requestForgetPswVerifyCode(phone,
            object : BusinessCallback<BaseEntity<VerifyCodeInfo>>(
                AppContainer.appContext,
                false,
                true
            ) {
                override fun onSuccess(entity: BaseEntity<VerifyCodeInfo>?) {
                    super.onSuccess(entity)
                    // Unlike `requestVerifyCode`, the payload is not read here and `existPassword`
                    // is fixed to true.
                    val verifyCodeInfo = VerifyCodeInfo(DEFAULT_SMS_TIME, true)
                    success.invoke(verifyCodeInfo)
                }

                override fun onFail(entity: BaseEntity<VerifyCodeInfo>?) {
                    super.onFail(entity)

                    if (entity != null) {

                        if (entity.status == STATE_CODE_SMS_EXISTED) {
                            // The fallback for an existing code also fixes `existPassword` to
                            // true, matching the success branch.
                            smsCodeExist.invoke(entity.payload ?: VerifyCodeInfo(DEFAULT_SMS_TIME, true))
                        } else {
                            serverError.invoke(entity.status, entity.msg ?: "")
                        }
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }
            })
    }

    /**
     * 请求短信登录
     *
     * @param phone 手机号
     * @param smsCode 短信验证码
     * @param success 登录成功，回调。
     * @param serverError 其他类型错误，包括服务器返回的status=2，该手机号还没有注册。及其他（参看登录接口文档）
     * @param failed 网络任务执行失败，即解析出错
     */
    fun requestSmsLogin(
        phone: String,
        smsCode: String,
        success: (Self) -> Unit,
        serverError: (Int, String) -> Unit,
        failed: (String) -> Unit
    ) {
        LoginRequest.requestSmsLogin(phone, smsCode,
            object : BusinessCallback<BaseEntity<Self>>(
                AppContainer.appContext,
                false,
                true
            ) {
                override fun onSuccess(entity: BaseEntity<Self>?) {
                    super.onSuccess(entity)
                    // A success response without a `Self` payload is reported through `failed`,
                    // not `serverError`, because there is no status error to pass on.
                    val self = entity?.payload
                    if (self != null) {
                        // The caller's `success` runs only after `saveLoginData` has finished in
                        // the background, and it runs on the UI thread.
                        saveLoginData(AppContainer.appContext, self) {
                            success.invoke(self)
                        }
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }

                override fun onFail(entity: BaseEntity<Self>?) {
                    super.onFail(entity)
                    if (entity != null) {
                        serverError.invoke(entity.status, entity.msg ?: "")
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }
            })
    }

    /**
     * 请求密码登录。
     */
    fun requestPswLogin(
        phone: String,
        password: String,
        success: (Self) -> Unit,
        serverError: (Int, String) -> Unit,
        failed: (String) -> Unit
    ) {
        LoginRequest.requestPswLogin(phone, password,
            object : BusinessCallback<BaseEntity<Self>>(
                AppContainer.appContext,
                false,
                true
            ) {
                override fun onSuccess(entity: BaseEntity<Self>?) {
                    super.onSuccess(entity)
                    val self = entity?.payload
                    if (self != null) {
                        saveLoginData(AppContainer.appContext, self) {
                            // Password login also records that the account has a password. This
                            // happens after the save completes and before the caller is notified.
                            UserPreferenceSetting.setSetPswAlready(true)
                            success.invoke(self)
                        }
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }

                override fun onFail(entity: BaseEntity<Self>?) {
                    super.onFail(entity)
                    if (entity != null) {
                        serverError.invoke(entity.status, entity.msg ?: "")
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }
            })
    }

    /**
     * 验证短信验证码，并返回用于设置新密码的凭证
     *
     * @param success 验证成功，返回值SetPswToken用于改密码。
     */
    fun checkSmsCode(
        phone: String,
        smsCode: String,
        success: (ForgetPasswordInfo) -> Unit,
        serverError: (Int, String) -> Unit,
        failed: (String) -> Unit
    ) {
        LoginRequest.checkSmsCode(phone, smsCode,
            object : BusinessCallback<BaseEntity<ForgetPasswordInfo>>(
                AppContainer.appContext,
                false,
                true
            ) {
                override fun onSuccess(entity: BaseEntity<ForgetPasswordInfo>?) {
                    super.onSuccess(entity)
                    // The returned `ForgetPasswordInfo` is the source of the token that
                    // `changePassword` or `setPassword` later takes as `setPswToken`.
                    val info = entity?.payload
                    if (info != null) {
                        success.invoke(info)
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }

                override fun onFail(entity: BaseEntity<ForgetPasswordInfo>?) {
                    super.onFail(entity)
                    if (entity != null) {
                        serverError.invoke(entity.status, entity.msg ?: "")
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }
            })
    }

    /**
     * 在后台保存登录态和用户数据，完成后在主线程回调。
     */
    fun saveLoginData(context: Context, self: Self, success: () -> Unit) {
        // The save runs on the Bolts background executor, so disk writes stay off the calling
        // thread.
        Task.call({
            try {
                // 保存登录态
                saveLoginState(context)
                // 保存用户数据
                MyAppSetting.saveConfig(self)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returning null completes the task, since the save produces no value.
            null
        }, Task.BACKGROUND_EXECUTOR)
            .continueWith({
                // `continueWith` runs whether the background task succeeded or not, and it runs on
                // the UI thread.
                success.invoke()
                null
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * 设置登录状态
     */
    fun saveLoginState(context: Context) {
        // Sets only the logged-in flag; the user profile itself is written separately by
        // `MyAppSetting.saveConfig` in `saveLoginData`.
        MyAppSetting.setHasLogined(context, true)
    }

    /**
     * 返回登录页面的Class.
     */
    fun getLoginPageClass(): Class<LoginByPhoneActivity> {
        // Returns the phone-login screen's class so callers can target it without naming the
        // activity type themselves.
        return LoginByPhoneActivity::class.java
    }

    /**
     *
     * @param setPswToken 页面之间经过流转得到的Token，用于重置密码。手机号也作为参数传给后台。
     */
    fun changePassword(
        phone: String,
        newPsw: String,
        setPswToken: String,
        success: () -> Unit,
        serverError: (Int, String) -> Unit,
        failed: (String) -> Unit
    ) {
        // The success response body is not inspected. Any `onSuccess` marks the password as set
        // and then notifies the caller.
        LoginRequest.requestChangePassword(phone, newPsw, setPswToken,
            object : BusinessCallback<BaseEntity<Any>>(AppContainer.appContext, false, true) {
                override fun onSuccess(entity: BaseEntity<Any>?) {
                    super.onSuccess(entity)
                    UserPreferenceSetting.setSetPswAlready(true)
                    success.invoke()
                }

                override fun onFail(entity: BaseEntity<Any>?) {
                    super.onFail(entity)
                    if (entity != null) {
                        serverError.invoke(entity.status, entity.msg ?: "")
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }
            })
    }

    fun setPassword(
        phone: String,
        newPsw: String,
        setPswToken: String,
        success: () -> Unit,
        serverError: (Int, String) -> Unit,
        failed: (String) -> Unit
    ) {
        // Same flow as `changePassword`, including marking the password as set, but sent through
        // `requestSetPassword`.
        LoginRequest.requestSetPassword(phone, newPsw, setPswToken,
            object : BusinessCallback<BaseEntity<Any>>(AppContainer.appContext, false, true) {
                override fun onSuccess(entity: BaseEntity<Any>?) {
                    super.onSuccess(entity)
                    UserPreferenceSetting.setSetPswAlready(true)
                    success.invoke()
                }

                override fun onFail(entity: BaseEntity<Any>?) {
                    super.onFail(entity)
                    if (entity != null) {
                        serverError.invoke(entity.status, entity.msg ?: "")
                    } else {
                        failed.invoke(AppContainer.appContext.getString(R.string.callback_data_error))
                    }
                }
            })
    }

    /**
     * 处理登录成功后的跳转
     * @param activity 当前界面Activity上下文
     * @param showUserInfoInput 是否显示用户信息输入界面
     * @param showWelcome 是否显示欢迎页面
     */
    fun dealJumpAfterLoginSuccess(activity: Activity, showUserInfoInput: Boolean, showWelcome: Boolean) {
        // 保存需要上传机器码的标识
        MachineInfoConfig.needUploadMachineInfo = true
        // 登录成功标识
        LoginSettingSp.setLoginSucceedAlready(true)
        // 发送登录成功事件
        EventBus.getDefault().post(EBLoginSuccess())
        // `intent` is read with a safe call, so a missing intent gives a null action and skips the
        // share branch.
        val action = activity.intent?.action
        // Share-launched logins take priority over every later branch. The flags and the
        // `EBLoginSuccess` event above have already been posted before this returns.
        if (Intent.ACTION_SEND == action
            || Intent.ACTION_SEND_MULTIPLE == action
        ) {// 分享调起登录 需要再跳选择用户页面
            PalLog.d(TAG, "dealJumpAfterLoginSuccess:ACTION_SEND || ACTION_SEND_MULTIPLE !")
            SelectUserActivity.gotoThisPage(activity, null, 8)
            return
        }
        // oauth认证跳转检测
        val oauthDataInChatroom = ChatroomMemory.getInstance().getOauthRequestData()
        // A pending OAuth request is followed only when it is non-null and reports itself valid.
        // In every other case it is cleared in the else branch before the remaining choices.
        if (oauthDataInChatroom != null && oauthDataInChatroom.isValid()) {
            OauthCheckActivity.gotoThisPage(
                activity,
                oauthDataInChatroom.oauthPackageName,
                oauthDataInChatroom.sessionId
            )
        } else {
            // 如果前一个类型没有命中，则将Memory的oauthdata置空，防止干扰
            ChatroomMemory.getInstance().setOauthRequestData(null)
            // `showUserInfoInput` wins over `showWelcome`; when both are true, only the user-info
            // route is opened.
            if (showUserInfoInput) {
                // 是否要显示用户信息输入界面
                Nav.with(activity).to(activity.getString(com.pelnenex.tortatix.R.string.router_path_register_input_user_info))
            } else if (showWelcome) {
                // 跳转显示欢迎界面
                Nav.with(activity).to(activity.getString(com.pelnenex.tortatix.R.string.router_path_welcome))
            } else {
                // 启动：主页面 判断主页是否已经存在
                if (ActivityMgr.getInstance().hasActi(MainActivity::class.java)) {
                    activity.finish()
                    LoginHelper.get().finish(activity)
                } else {
                    // Otherwise `MainActivity` is started with a right-to-left transition; the
                    // current activity is not finished on this path.
                    GotoUtil.goToActivityFromRight2Left(activity, MainActivity::class.java)
                }
                // The scan follow-up is reached only on the main-page paths, not after the
                // user-info or welcome routes. Resetting `fromScan` right away makes it fire once
                // per scan-triggered login.
                if (LauncherActivity.fromScan) { // 登录成功后，跳转扫一扫界面
                    // The scan screen opens 300 ms later through the app handler, after the
                    // main-page transition has been started.
                    AppHelper.getHandler().postDelayed({
                        ScanActivity.gotoThisPage(activity, 0, null)
                    }, 300L)
                    LauncherActivity.fromScan = false
                }
            }
        }
    }
}
