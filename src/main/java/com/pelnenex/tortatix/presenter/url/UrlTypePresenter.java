/*
 * Sorts a URL string into one of three kinds and tells its view which kind was found, trying them
 * in a fixed order: app route, then whitelisted URL, then plain web URL. Each step can be turned
 * off with its flag (isWebViewResume, isCheckLoin, isWebView). The five-argument dealUrl returns
 * true as soon as one step takes the URL, and false for a null context, an empty URL, or when no
 * step applies.
 */
package com.pelnenex.tortatix.presenter.url;

import android.content.Context;
import android.net.Uri;

import com.pelnenex.tortatix.activity.scan.ScanParam;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

public class UrlTypePresenter extends BasePresenter<UrlTypePresenter.UrlTypeView> {
    public UrlTypePresenter(UrlTypeView view) {
        super(view);
    }

    /**
     * The shorter overloads fill the missing flags with true.
     */
    public void dealUrl(Context context, String params) {
        dealUrl(context, params, true);
    }

    public void dealUrl(Context context, String params, boolean isWebViewResume) {
        dealUrl(context, params, isWebViewResume, true);
    }

    public void dealUrl(Context context, String params, boolean isWebViewResume, boolean isCheckLoin) {
        dealUrl(context, params, isWebViewResume, isCheckLoin, true);
    }

    public boolean dealUrl(Context context, String params, boolean isWebViewResume, boolean isCheckLoin, boolean isWebView) {
        boolean result = false;
        if (context == null) {
            PalLog.d(TAG, "dealUrl context->error ");
            return result;
        }
        PalLog.d(TAG, "dealUrl url = " + params);
        if (StringUtils.isEmpty(params)) {
            PalLog.d(TAG, "dealUrl url->error");
            return result;
        }

        // && stops the check from running when isWebViewResume is false, so the URL is not parsed
        // at all in that case.
        result = isWebViewResume && isAppRoute(context, params);
        if (result) {
            return result;
        }

        result = isCheckLoin && isWhiteUrl(context, params);
        if (result) {
            return result;
        }

        if (isWebView) {
            // The boolean from defaultUrl is ignored, so the result is true even when no view is
            // attached.
            defaultUrl(context, params);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean defaultUrl(Context context, String params) {
        if (mView != null) {
            mView.defaultUrl(context, params);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts as an app route when ChannelSettings finds a value for the parsed URI. That value
     * goes to the view as the scheme, along with the original string.
     */
    private boolean isAppRoute(Context context, String params) {
        Uri uri = Uri.parse(params);
        //URI 不包含全部组件，归为不处理
        if (uri.isOpaque()) {
            return false;
        }
        String url = ChannelSettings.queryParamByUrl(uri);
        if (!StringUtils.isEmpty(url)) {
            if (mView != null) {
                mView.isAppRout(context, url, params);
            }
            // The URL counts as handled even when no view is attached.
            return true;
        } else {
            return false;
        }
    }

    private boolean isWhiteUrl(Context context, String url) {
        // ScanParam may return null or an AppUrl that is not whitelisted; both mean the next step,
        // the default URL, is tried.
        ScanParam.AppUrl whiteUrl = ScanParam.isWhiteUrl(url);
        if (whiteUrl == null) {
            return false;
        }
        if (whiteUrl.isWhiteUrl()) {
            if (mView != null) {
                mView.isWhiteUrl(context, whiteUrl, url);
            }
            return true;
        }
        return false;
    }


    public interface UrlTypeView extends IBaseView {
        void isAppRout(Context context, String scheme, String url);

        void isWhiteUrl(Context context, ScanParam.AppUrl whiteUrl, String url);

        void defaultUrl(Context context, String params);
    }

}
