/*
 * Completes only once the user has accepted the privacy terms, or right away if they were accepted
 * before or the user has logged in. Each accepting path runs InitUtil.init before completing. On
 * first launch a dialog shows the terms with clickable agreement and privacy links that open
 * SimpleBrowserActivity. Declining shows a second dialog, and declining that one too errors the
 * stream. The stream stays pending while a dialog is open.
 */
package com.pelnenex.tortatix.activity.launcher.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.login.phone.ShowUserAgreementTowButtonDialog
import com.pelnenex.tortatix.activity.web.SimpleBrowserActivity
import com.pelnenex.tortatix.config.LoginSettingSp
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.retorfit.protocol.Protocol
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.highlight.UrlClickSpan
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * 显示隐私协议的任务
 */
class PrivacyNoticeTask(var context: Context) : ObservableOnSubscribe<String> {
    private var TAG = "PrivacyNoticeTask"

    /**
     * 超链接文字与地址的映射
     */
    private fun getSuperLinkMap(): Map<String, String> {
        val superLinkMap = HashMap<String, String>()

        val agreementText =
            context.resources.getString(R.string.privacy_dialog_highlight_agreement)
        superLinkMap[agreementText] = Protocol.getTermsOfServiceAddress(context)

        val privacyText =
            context.resources.getString(R.string.privacy_dialog_highlight_privacy)
        superLinkMap[privacyText] = Protocol.getPrivacyAddress(context)

        return superLinkMap
    }

    /**
     * 用浏览器打开网页链接
     */
    private fun gotoBrowser(url: String) {
        val intent = Intent(context, SimpleBrowserActivity::class.java)
        // The page title is chosen by comparing the URL with the terms-of-service address. Any
        // other link, including the privacy one, gets the privacy-policy title.
        intent.data = if (url == Protocol.getTermsOfServiceAddress(context))
            Uri.parse(url).buildUpon().appendQueryParameter("title", "万媒-用户协议").build()
        else
            Uri.parse(url).buildUpon().appendQueryParameter("title", "万媒-隐私政策").build()

        context.startActivity(intent)
    }


    /**
     * 显示带同意/不同意按钮的提示dialog
     */
    private fun showDialog(
        title: String,
        content: String,
        positiveText: String,
        negativeText: String,
        agree: () -> Unit,
        disagree: () -> Unit
    ) {
        val dialog = ShowUserAgreementTowButtonDialog(context).builder()
        dialog.setSuperLinkText(
            content,
            getSuperLinkMap(),
            object : UrlClickSpan.ClickSuperLinkInterface {
                override fun onLinkClick(link: String?) {
                    if (null != link)
                        gotoBrowser(link)
                }
            }
        )
        dialog.setContentGravity(Gravity.START)
        // An empty title hides the title row. The second dialog passes "" and so shows no title.
        if (TextUtils.isEmpty(title)) {
            dialog.setTitleVisible(View.GONE)
        } else {
            dialog.setTitle(title)
            dialog.setTitleVisible(View.VISIBLE)
        }
        dialog.setNegativeButton(
            negativeText,
            { disagree() },
            true
        )
        dialog.setPositiveButton(
            positiveText,
            R.color.bg_btn_login_pressed,
            { agree() },
            true
        )
        dialog.show()
    }


    /**
     * 入口
     */
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // 已经登录过了，就不需要隐私协议了，但还得执行初始化任务
        if (MyAppSetting.getHasLogined(context)) {
            PalLog.d(TAG, "has login!!")
            InitUtil.init()
            emitter.onComplete()
            return
        }

        // 用户同意过隐私协议了，也不需要继续了，但也得执行初始化任务
        if (LoginSettingSp.getAgreePrivacyAlready()) {
            PalLog.d(TAG, "agree already!")
            InitUtil.init()
            emitter.onComplete()
            return
        }

        // 代码执行到这里，属于第一次安装launcher页被执行时了

        val title = context.getString(R.string.intent_cozy_tip)
        val content =
            context.getString(R.string.privacy_dialog_first_step_content)
        val positiveText =
            context.getString(R.string.login_by_phone_agree)
        val negativeText =
            context.getString(R.string.privacy_dialog_not_agree)
        showDialog(
            title,
            content,
            positiveText,
            negativeText,
            {
                PalLog.d(TAG, "agree first dialog!")

                // Init runs and the agreement is saved before onComplete, so the permission task
                // starts with the flag already saved.
                InitUtil.init()
                LoginSettingSp.setAgreePrivacyAlready(true)
                emitter.onComplete()
            },
            {
                // 将第二个dialog延后展示
                HandlerManager.getHandler().postDelayed({
                    val content2 =
                        context.getString(R.string.privacy_dialog_second_step_content)
                    val positiveText2 = context.getString(
                        R.string.privacy_dialog_agree_and_go
                    )
                    val negativeText2 = context.getString(
                        R.string.privacy_dialog_not_agree_and_exit
                    )
                    showDialog(
                        "",
                        content2,
                        positiveText2,
                        negativeText2,
                        {
                            // 一路同意隐私协议，则继续
                            PalLog.d(TAG, "agree second dialog!")

                            InitUtil.init()
                            LoginSettingSp.setAgreePrivacyAlready(true)
                            emitter.onComplete()
                        },
                        {
                            // A second decline errors the stream. LauncherTaskInit forwards the
                            // error to its observer and resets its requesting flag.
                            emitter.onError(Throwable("disagree"))
                        },
                    )
                }, 100)
            },

        )

    }
}
