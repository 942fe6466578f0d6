/*
 * Single entry point that takes a URL string, lets UrlTypePresenter decide its kind, and lets
 * UrlDealPresenter act on it. Both helpers are created lazily and kept. The type presenter's view
 * forwards each kind to the matching deal method, and the deal presenter's view turns each outcome
 * into one call on this presenter's view, with APP_ROUT, WHITE_URL or DEFAULT as the type. The
 * deal presenter is built with mInviteFrom and the current mUrlPageTitle, so it is rebuilt when
 * the title changes.
 */
package com.pelnenex.tortatix.presenter.url;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.scan.ScanParam;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.PalLog;

public class UrlPresenter extends BasePresenter<UrlPresenter.UrlView> {
    public static final String APP_ROUT = "appRout";
    public static final String DEFAULT = "default";
    public static final String WHITE_URL = "whiteUrl";
    private UrlTypePresenter mUrlTypePresenter;
    private UrlDealPresenter mDealUrlPresenter;
    /**
     * Passed to UrlDealPresenter when it is created; 0 unless the two-argument constructor is
     * used.
     */
    private int mInviteFrom = 0;
    private String mUrlPageTitle;

    public UrlPresenter(UrlView view) {
        super(view);
    }

    public UrlPresenter(int inviteFrom, UrlView view) {
        super(view);
        mInviteFrom = inviteFrom;
    }

    /**
     * The overloads fill the missing flags with true, so a plain call tries app route, then white
     * URL, then browser.
     */
    public void dealUrl(Context context, String params) {
        dealUrl(context, params, true);
    }

    public void dealUrl(Context context, String title, String params) {
        // The title is read only when the deal presenter is created, so a different title
        // makes it be created again.
        if (mDealUrlPresenter != null && !TextUtils.equals(title, mUrlPageTitle)) {
            mDealUrlPresenter = null;
        }
        mUrlPageTitle = title;
        dealUrl(context, params, true);
    }

    public void dealUrl(Context context, String params, boolean isWebViewResume) {
        dealUrl(context, params, isWebViewResume, true);
    }

    public void dealUrl(Context context, String params, boolean isWebViewResume, boolean isCheckLoin) {
        dealUrl(context, params, isWebViewResume, isCheckLoin, true);
    }

    public boolean dealUrl(Context context, String params, boolean isWebViewResume, boolean isCheckLoin, boolean isWebView) {
        // Both helpers must exist before dispatch, because the type presenter's callbacks call
        // mDealUrlPresenter during the dealUrl call below.
        initPresenter();
        // The return value only says whether some branch took the URL; the outcome of the handling
        // arrives later through dealView.
        return mUrlTypePresenter.dealUrl(context, params, isWebViewResume, isCheckLoin, isWebView);
    }

    /**
     * Default URLs have no subtype, so they arrive here with an empty string.
     */
    private void dealView(boolean isSuccess, String type, String subType) {
        PalLog.d(TAG, "dealView dealState = " + isSuccess + " type = " + type + " subtype = " + subType);
        if (mView != null) {
            if (isSuccess) {
                mView.dealUrlSuccess(type, subType);
            } else {
                mView.dealUrlOnFail(type, subType);
            }
        }
    }

    private void initPresenter() {
        initUrlTypePresenter();
        initDealUrlPresenter();
    }

    private void initUrlTypePresenter() {
        if (mUrlTypePresenter == null) {
            UrlTypePresenter.UrlTypeView urlTypeView = new UrlTypePresenter.UrlTypeView() {
                @Override
                public void isAppRout(Context context, String url, String params) {
                    PalLog.d(TAG, "isAppRout scheme = " + url + " url = " + params);
                    mDealUrlPresenter.dealAppRout(context, url, params);
                }

                @Override
                public void isWhiteUrl(Context context, ScanParam.AppUrl url, String params) {
                    PalLog.d(TAG, "isWhiteUrl url = " + params);
                    mDealUrlPresenter.dealWhiteUrl(context, url, params);
                }

                @Override
                public void defaultUrl(Context context, String params) {
                    PalLog.d(TAG, "defaultUrl url = " + params);
                    mDealUrlPresenter.dealDefaultUrl(context, params);
                }
            };
            mUrlTypePresenter = new UrlTypePresenter(urlTypeView);
        }
    }

    private void initDealUrlPresenter() {
        if (mDealUrlPresenter == null) {
            UrlDealPresenter.dealUrlView dealUrlView = new UrlDealPresenter.dealUrlView() {
                @Override
                public void dealAppRout(String subType, boolean dealState) {
                    dealView(dealState, APP_ROUT, subType);
                }

                @Override
                public void dealDefault(boolean dealState) {
                    dealView(dealState, DEFAULT, "");
                }

                @Override
                public void dealWhiteUrl(String subType, boolean dealState) {
                    dealView(dealState, WHITE_URL, subType);
                }
            };
            // mInviteFrom and mUrlPageTitle are read only here, so changes made after this line
            // reach the deal presenter only if it is rebuilt.
            mDealUrlPresenter = new UrlDealPresenter(mInviteFrom,mUrlPageTitle, dealUrlView);
        }
    }

    public void checkInviteToken(BaseActivity context, String url) {
        // Only the deal presenter is needed, since the URL's kind is already known.
        initDealUrlPresenter();
        mDealUrlPresenter.checkInviteToken(context, url);
    }

    public interface UrlView extends IBaseView {
        void dealUrlSuccess(String type, String subType);

        void dealUrlOnFail(String type, String subType);
    }
}
