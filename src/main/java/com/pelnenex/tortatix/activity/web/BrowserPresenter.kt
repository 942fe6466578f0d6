/*
 * Checks that a page opened in the in-app browser belongs to a registered web app, then tells the
 * view which URL to load and which extra headers to send. A caller packs the app id, company id,
 * icon and name into a Bundle with wrapperAppInfo, and verifyCheckUrl unpacks it. When both ids
 * are present, verifyCheckUrl shows a loading indicator and asks AppsRepository to verify the app.
 * Each branch ends in callCheckFinished, with either the verified home URL or the original URL.
 * getUrlWithAppId, verifyAlreadySuccess and checkIsInnerAppUrl read the state that verifyCheckUrl
 * leaves behind, so before it runs they return null or false.
 */
package com.pelnenex.tortatix.activity.web

import android.os.Bundle
import com.pelnenex.tortatix.activity.scan.QrCodeBuilder
import com.pelnenex.tortatix.activity.scan.ScanParam
import com.pelnenex.tortatix.memory.AppInfoCache
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.team.AppsRepository
import com.pelnenex.tortatix.retorfit.entity.webapp.VerifyWebApp
import com.pelnenex.tortatix.utils.PalLog

class BrowserPresenter(view: WebAppView) : BasePresenter<BrowserPresenter.WebAppView>(view) {

    var appIcon: String? = null

    private var appId: String? = null
    private var companyId: String? = null
    private var verifySuccess: Boolean = false

    /**
     * Returns null until a non-empty app id has been read from a bundle; after that it returns a
     * share link for the app on the default host.
     */
    fun getUrlWithAppId(): String? {
        if (appId.isNullOrEmpty()) return null
        return buildUrlWithAppId()
    }

    private fun buildUrlWithAppId(): String {
        val domain = QrCodeBuilder.getDefaultUrlHost()
        return ScanParam.createShareLinkByLinkTypeWar(domain, appId, null)
    }

    private fun buildAdditionHeader(): Map<String, String> {
        val result: MutableMap<String, String> = HashMap()
        // The source is a constant, so this header value is always "tortatix/android".
        val userAgent = "Android".lowercase()
        result[HEADER_TAG_USERAGENT] = "tortatix/$userAgent"
        // The version header is "v" followed by the cached version name.
        result[HEADER_TAG_VERSION] = "v${AppInfoCache.getVersionNameWithCache()}"
        return result
    }

    fun verifyCheckUrl(url: String, bundle: Bundle?) {
        if (bundle == null) {
            verifySuccess = false
            callCheckFinished(url)
            return
        }
        // A bundle overwrites all four fields on each call, and absent keys become null; a null
        // bundle returns above and leaves these fields as an earlier call set them.
        appId = bundle.getString(KEY_APP_ID)
        appName = bundle.getString(KEY_APP_NAME)
        companyId = bundle.getString(KEY_COMPANY_ID)
        appIcon = bundle.getString(KEY_APP_ICON)
        PalLog.d(Tag, "verifyCheckUrl:appId=${appId} companyId=${companyId}")
        // The verify request needs both ids, so missing either one skips the network call and
        // loads the original url as unverified.
        if (appId.isNullOrEmpty() || companyId.isNullOrEmpty()) {
            verifySuccess = false
            callCheckFinished(url)
            return
        }
        mView?.showLoading(true)
        // The empty checks above make the non-null assertions on both ids hold here.
        AppsRepository.verifyWebApp(
            appId!!, companyId!!,
            { info ->
                PalLog.d(Tag, "verifyCheckUrl:url=${url} check success!")
                mView?.showLoading(false)
                verifySuccess = true
                // On success the view loads the home URL from the response, not the url that was
                // passed in.
                callCheckFinished(info.appHomeUrl)
            }, { msg ->
                PalLog.e(Tag, "verifyCheckUrl:url=${url} check failed!")
                verifySuccess = false
                mView?.showLoading(false)
                // On failure the original url still loads, but verifySuccess stays false.
                callCheckFinished(url)
            })
    }

    fun verifyAlreadySuccess(): Boolean {
        return verifySuccess
    }

    fun checkIsInnerAppUrl(): Boolean {
        // True whenever an app id was read, whether or not verification succeeded.
        return !appId.isNullOrEmpty()
    }

    private fun callCheckFinished(url: String) {
        mView?.checkFinished(url, buildAdditionHeader())
    }

    interface WebAppView : IBaseView {
        fun checkFinished(appHomeUrl: String, additionHeaders: Map<String, String>)

        fun showLoading(bool: Boolean)
    }

    companion object {
        const val HEADER_TAG_USERAGENT: String = "useragent"
        const val HEADER_TAG_VERSION: String = "version"
        const val Tag = "BrowserPresenter"
        const val KEY_APP_ID: String = "appId"
        const val KEY_COMPANY_ID: String = "companyId"
        const val KEY_APP_ICON: String = "appIcon"
        /**
         * Builds the bundle that verifyCheckUrl reads; icon and name are stored only when
         * non-null, so reading them back otherwise yields null.
         */
        fun wrapperAppInfo(
            appId: String,
            companyId: String,
            appIcon: String?,
            name: String?
        ): Bundle {
            val result = Bundle()
            result.putString(KEY_APP_ID, appId)
            result.putString(KEY_COMPANY_ID, companyId)
            if (appIcon != null) result.putString(KEY_APP_ICON, appIcon)
            if (name != null) result.putString(KEY_APP_NAME, name)
            return result
        }

        private const val KEY_APP_NAME: String = "appName"

        fun wrapperAppInfo(appId: String, companyId: String, appIcon: String?): Bundle {
            return wrapperAppInfo(appId, companyId, appIcon, null)
        }


    }

    var appName: String? = null
}
