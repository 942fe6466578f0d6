/*
 * Runs the server check that decides whether another app may receive the user's identity, and
 * builds the result object returned to it. checkOauth reads the caller's signing-certificate
 * digest and sends it with the package name through OauthCheckRequest. On success, a full result
 * is built off the main thread and delivered to the view on the UI thread. On failure, a
 * status-only result is delivered at once.
 */
package com.taldador;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.jsbridge.JavaScriptBridge;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.auth.OauthResponseData;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.OauthCheckRequest;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

class OauthCheckPresenter extends BasePresenter<OauthCheckPresenter.OauthCheckView> {

    public OauthCheckPresenter(OauthCheckView view) {
        super(view);
    }

    //创建返回数据，status不为成功(1)时只包含状态
    public OauthResponseData buildResponseData(int status) {

        // Only status 1 gets auth info and user info. Statuses 0 and 2 return with the status
        // alone, so the cancel and failure paths never read the user's settings.
        OauthResponseData data = new OauthResponseData();
        data.setStatus(status);

        if (status != 1) {
            return data;
        }

        Context context = MyAppApplication.getContext();

        // A bridge with two null arguments is created here only to call createSign, whose string
        // becomes the auth info.
        JavaScriptBridge bridge = new JavaScriptBridge(null,null);

        String authInfo = bridge.createSign(context);
        data.setAuthInfo(authInfo);

        OauthResponseData.UserInfoBean userInfo = new OauthResponseData.UserInfoBean();

        //开始复制 用户信息
        String nickname = MyAppSetting.getLoginName(context);
        // Each user field is set only when its stored value is non-empty, so missing values stay
        // unset. The email field takes the value returned by MyAppSetting.getCode.
        if (!TextUtils.isEmpty(nickname))
            userInfo.setName(nickname);

        String avatar = MyAppSetting.getAvatar(context);
        if (!TextUtils.isEmpty(avatar))
            userInfo.setAvatar(avatar);

        String email = MyAppSetting.getCode(context);
        if (! TextUtils.isEmpty(email))
            userInfo.setEmail(email);

        data.setUserInfo(userInfo);

        PalLog.d("OauthCheckPresenter","response data built, status: " + status);

        return data;
    }

    public void checkOauth(String packageName){

        if (mView != null) {
            mView.showLoading(mView.getMyActivity().getString(R.string.oauth_check_loading_tips));
        }

        // The first SHA-256 digest is sent with its colons removed, so AB:CD:12 becomes ABCD12. If
        // the package has no signatures, an empty string is sent instead.
        String signature = "";
        List<String> signaturesSHA256 = AppUtil.getAppSignaturesSHA256(packageName);
        if (!ListUtil.isListAvailable(signaturesSHA256)) {
            PalLog.d("OauthCheckPresenter","getOauthInfo:signaturesSHA256 is null>error!");
        } else {
            signature = signaturesSHA256.get(0).replaceAll(":","");
        }

        OauthCheckRequest.getOauthCheckInfo(packageName, signature, new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true) {

            @Override
            public void onSuccess(BaseEntity<Object> response) {
                super.onSuccess(response);

                PalLog.d("NetworkCallback","oauth check success");

                if (mView != null) {
                    mView.hideLoadingView();

                    // buildResponseData(1) runs on the background executor. Its result reaches the
                    // view on the UI thread, where the activity starts the caller and finishes.
                    Task.call(new Callable<OauthResponseData>() {
                        @Override
                        public OauthResponseData call() {
                            return buildResponseData(1);
                        }
                    }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<OauthResponseData, Void>() {
                        @Override
                        public Void then(Task<OauthResponseData> task) {
                            OauthResponseData data = task.getResult();
                            // A null result, as when the background build yields no value, is
                            // reported as a failure with status 0.
                            if (data != null)
                                mView.onOauthSuccess(data);
                            else {
                                mView.onOauthFailed(buildResponseData(0));
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);

                }
            }

            @Override
            public void onFail() {
                super.onFail();

                PalLog.d("NetworkCallback","oauth check failed");

                if (mView != null) {
                    mView.hideLoadingView();
                    mView.onOauthFailed(buildResponseData(0));
                }
            }
        });
    }

    /**
     * OauthCheckActivity implements this interface. getMyActivity supplies the Context used to
     * load the loading-tip string.
     */
    public interface OauthCheckView extends IBaseView {

        Context getMyActivity();

        void showLoading(String tips);
        void hideLoadingView();

        void onOauthSuccess(OauthResponseData data);
        void onOauthFailed(OauthResponseData data);
    }
}
