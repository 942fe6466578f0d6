/*
 * Runs the handling step for a URL that UrlTypePresenter has already put into one of three kinds,
 * and reports each outcome to its view as a subtype plus a success flag. App-route URLs are split
 * by plugin id (war, npr, wvr) and handed to QRCodeDealManager, with the in-app browser used for
 * any other plugin. Whitelisted "inv" URLs save the invite token and then ask InvitePresenter for
 * the invite, whose reply opens a profile or a group invite dialog. Other URLs open in the in-app
 * browser, titled with mUrlPageTitle. mInviteFrom decides whether a group invite also closes the
 * current page.
 */
package com.pelnenex.tortatix.presenter.url;

import android.content.Context;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.GroupInviteDialogActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.scan.ScanParam;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.InvitePresenter;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.WebUtil;

public class UrlDealPresenter extends BasePresenter<UrlDealPresenter.dealUrlView> {
    /**
     * Where the invite came from. Only the second constructor sets it; otherwise it is 0. Values 1
     * and 2 close the page after a group invite, and 3 also keeps non-inv white URLs out of the
     * browser.
     */
    private int mInviteFrom;
    private String mUrlPageTitle;
    private InvitePresenter mInvitePresenter;

    public UrlDealPresenter(dealUrlView view) {
        super(view);
    }

    public UrlDealPresenter(int inviteFrom, String urlPageTitle, dealUrlView view) {
        super(view);
        mInviteFrom = inviteFrom;
        mUrlPageTitle = urlPageTitle;
    }

    /**
     * Anything that is not a BaseActivity is left open.
     */
    private void finishPage(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * 初始化邀请信息处理对象
     */
    private void initInvitePresenter(final Context context) {
        // Built once and then reused. Its callbacks keep the context from the first call, so later
        // calls with another context still open pages from the first one.
        if (mInvitePresenter == null) {
            InvitePresenter.InviteView inviteView = new InvitePresenter.InviteView() {
                @Override
                public void InviteInfoSuccess(Invite invite, String invType) {
                    // A null invite returns before the view is told anything. Every other invite
                    // is reported as an "inv" success at the end, even when its invitee type or
                    // mInviteFrom matched none of the branches.
                    if (invite == null) {
                        PalLog.d(TAG, "initInvitePresenter  InviteInfoSuccess invite ->error");
                        return;
                    }
                    // Invitee type 0 is a person and 3 is a group; other types open nothing.
                    if (invite.getInviteeType() == 0) {
                        if (invite.getState() == 1) {
                            //已经是好友
                            CommonToast.showToast(R.string.contact_has_added);
                            ProfileActivity.gotoThisPage(context, invite.getInviteeCode(), invite);
                        } else {
                            //获取最新的用户信息
                            UserInfoPresenter userInfoPresenter = new UserInfoPresenter(new UserInfoPresenter.UserInfoView() {
                                @Override
                                public void getUserInfoSuccess(final User userInfo, int from) {
                                    if (userInfo == null) {
                                        PalLog.d(TAG, "initInvitePresenter getUserInfoSuccess userInfo is null>error!");
                                        return;
                                    }
                                    ProfileActivity.gotoThisPage(context, userInfo.getCode(), invite);
                                }

                                // A failed user lookup opens nothing and reports nothing.
                                @Override
                                public void getUserInfoError(int errorCode) {
                                }
                            });
                            userInfoPresenter.getNetUserInfo(invite.getInviteeCode(), 0);
                        }
                    } else if (invite.getInviteeType() == 3) {
                        // From 1 or 2 the dialog replaces the current page; from 0 or 3 it opens
                        // on top of it.
                        if (mInviteFrom == 1 ||
                                mInviteFrom == 2) {
                            GroupInviteDialogActivity.gotoThisPage(context, mInviteFrom, invType, invite);
                            finishPage(context);
                        } else if (mInviteFrom == 0 ||
                                mInviteFrom == 3) {
                            GroupInviteDialogActivity.gotoThisPage(context, mInviteFrom, invType, invite);
                        }
                    }
                    if (mView != null) {
                        mView.dealWhiteUrl("inv", true);
                    }
                }

                @Override
                public void InviteInfoError(String type) {
                    // InvitePresenter reports a failed lookup as an "inv" failure.
                    if (mView != null) {
                        mView.dealWhiteUrl("inv", false);
                    }
                }
            };
            mInvitePresenter = new InvitePresenter(inviteView);
        }
    }

    /**
     * 获取邀请信息
     */
    public void checkInviteToken(BaseActivity source, String token) {
        // The outcome arrives later through the InviteView callbacks, not when this returns.
        // dealWhiteUrl passes the whole URL here as the token argument.
        initInvitePresenter(source);
        mInvitePresenter.requestInviteInfo(source, token);
    }

    public void dealAppRout(Context context, String url, String params) {
        ScanParam scanParam = new ScanParam(url);
        // The war branch runs whether or not a view is attached, while the npr and wvr branches
        // call their handler only when mView is set.
        if (scanParam.isPluginIdWar()) {
            PalLog.d(TAG, "dealAppRout:AppRout->war");
            boolean result = QRCodeDealManager.get().handlePluginIdWar(scanParam, context, params, null);
            if (mView != null) {
                mView.dealAppRout("war", result);
            }
        } else if (scanParam.isPluginIdNpr()) {
            PalLog.d(TAG, "dealAppRout:AppRout->Npr");
            if (mView != null) {
                boolean result = QRCodeDealManager.get().handlePluginIdNpr(scanParam, context, null);
                mView.dealAppRout("npr", result);
            }
        } else if (scanParam.isPluginIdWvr()) {
            PalLog.d(TAG, "dealAppRout:AppRout->wvr");
            if (mView != null) {
                boolean result = QRCodeDealManager.get().handlePluginIdWvr(scanParam, context, null);
                mView.dealAppRout("wvr", result);
            }
        } else {
            //如果暂不支持，则都采用app浏览器打开
            WebUtil.gotoAppBrowserWithTitle(context, mUrlPageTitle, params);
            PalLog.d(TAG, "dealAppRout AppRout->error pluginId=" + scanParam.getPluginId());
        }
    }

    public void dealDefaultUrl(Context context, String url) {
        // The view receives the browser call's own boolean result.
        boolean result = WebUtil.gotoAppBrowserWithTitle(context, mUrlPageTitle, url);
        if (mView != null) {
            mView.dealDefault(result);
        }
    }

    public void dealWhiteUrl(Context context, ScanParam.AppUrl whiteUrl, String url) {

        // Only the "inv" type is handled here; every other white URL is reported as an "inv"
        // failure.
        if ("inv".equals(whiteUrl.getType())) {
            PalLog.d(TAG, "dealWhiteUrl type = inv");

            //页面跳转
            MyAppSetting.setInviteToken(whiteUrl.getInvToken());
            if (context instanceof BaseActivity) {
                checkInviteToken((BaseActivity) context, url);

            } else {
                //暂不处理
                PalLog.d(TAG, "dealWhiteUrl context->not Activity");
                if (mView != null) {
                    mView.dealWhiteUrl("inv", false);
                }
            }

        } else {
            //仅处理INV，其他type在mInviteFrom不为3时用app浏览器打开
            PalLog.d(TAG, "dealWhiteUrl type ->error");
            // With mInviteFrom 3 the URL is not opened at all, but the failure is still reported.
            if (mInviteFrom != 3) {
                WebUtil.gotoAppBrowserWithTitle(context, mUrlPageTitle, url);
            }
            if (mView != null) {
                mView.dealWhiteUrl("inv", false);
            }
        }
    }

    public interface dealUrlView extends IBaseView {
        void dealAppRout(String subype, boolean result);

        void dealDefault(boolean result);

        void dealWhiteUrl(String subtpe, boolean result);
    }
}
