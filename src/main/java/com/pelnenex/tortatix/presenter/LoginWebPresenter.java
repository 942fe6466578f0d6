/*
 * Sends the signed-in user's login details to a web platform whose QR code was scanned, then lets
 * the user confirm or cancel that web login. setQrcodeString must run first: it parses the scanned
 * JSON into webQrCodeContent, whose id and time form the AES key in uploadUserInfo and whose id
 * loginConfirm sends. After a successful upload, a 30-second timer on the main-thread handler
 * cancels the login and tells the view. detach removes every pending callback on that handler.
 * ensureLogin and cancelLogin both go through loginConfirm and differ only in the flag they pass.
 */
package com.pelnenex.tortatix.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.model.UploadAesData;
import com.pelnenex.tortatix.model.WebQrCodeContent;
import com.pelnenex.tortatix.model.login.ScanLoginBackInfo;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.UserRequest;
import com.pelnenex.tortatix.utils.AESCrypt;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import org.apache.commons.lang3.StringUtils;

public class LoginWebPresenter extends BasePresenter<LoginWebPresenter.LoginWebView> {

    /**
     * Milliseconds for postDelayed: 30 * 1000 = 30 seconds.
     */
    private static final long MAX_WAIT_TIME = 30 *1000;
    private String qrcodeString = "";
    private WebQrCodeContent webQrCodeContent =  null;

    private static final int UPLOAD_ERROR_CODE_ALREADY = 2;
    private static final int UPLOAD_ERROR_CODE_OPERATOR_NO_PERMISSION = 3;
    private static final int UPLOAD_ERROR_CODE_TEAM_NO_PERMISSION = 4;

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread whichever thread
     * posted it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface LoginWebView extends IBaseView {
        void showLoading(Boolean isShow);

        void uploadError(String msg);

        void showUploadAlert(String msg);

        void uploadSuccess();

        void showLoginPlatformInfo(String msg);

        void onWaitTimeout();
    }
    public LoginWebPresenter(LoginWebView view) {
        super(view);
    }

    /**
     * Builds the plain JSON that uploadUserInfo encrypts. Without a saved token it returns "",
     * which uploadUserInfo treats as an error. The email is set whenever one is present. The type
     * and login account follow the last login type, mapped 1→0 (email), 2→1 (phone) and 3→2
     * (account id); any other value leaves both unset.
     */
    private String dealQrCode() {

        int userLastLoginType = MyAppSetting.getUserLastLoginType(MyAppApplication.getContext());
        Gson gson = GsonUtil.getInstance().getGson();
        String email = MyAppSetting.getEmail(MyAppApplication.getContext());
        String phone = MyAppSetting.getPhone(MyAppApplication.getContext());
        String accountId = MyAppSetting.getAccountId(MyAppApplication.getContext());;
        String token = MyAppSetting.getToken(MyAppApplication.getContext());
        UploadAesData uploadAesData = new UploadAesData();
        if (!TextUtils.isEmpty(token)) {
            if (!StringUtils.isEmpty(email)) {
                uploadAesData.setEmail(email);
            }
            // last login type: 1 email, 2 phone, 3 account id
            if(userLastLoginType == 1){
                uploadAesData.setType(0);
                uploadAesData.setLoginAccount(email);
            }else if(userLastLoginType == 2){
                uploadAesData.setType(1);
                uploadAesData.setLoginAccount(phone);
            }else if(userLastLoginType == 3){
                uploadAesData.setType(2);
                uploadAesData.setLoginAccount(accountId);
            }

            uploadAesData.setMobileToken(token);
            return gson.toJson(uploadAesData);

        } else {
            return "";
        }
    }

    public void uploadUserInfo() {
        mView.showLoading(Boolean.TRUE);
        // A null payload, or one that is empty by its own isEmpty check, is reported as a QR code
        // error.
        if (this.webQrCodeContent == null || this.webQrCodeContent.isEmpty()) {
            PalLog.d(TAG, "uploadUserInfo->webQrCodeContent error! webQrCodeContent="+
                    GsonUtil.getInstance().getGson().toJson(this.webQrCodeContent));
            if (mView != null) {
                mView.uploadError(getString(R.string.qr_code_error));
            }
            return;
        }

        final String jsonStr = dealQrCode();
        if (TextUtils.isEmpty(jsonStr)) {
            PalLog.d(TAG, "uploadUserInfo->jsonStr error");
            if (mView != null) {
                mView.uploadError(getString(R.string.qr_code_error));
            }
            return;
        }
        try {
            // The key is the first 16 characters of the lowercased MD5 text of id and time joined
            // together; for example, id "ab" and time "12" hash the string "ab12".
            String key = MD5Util.get32MD5(this.webQrCodeContent.getId() + this.webQrCodeContent.getTime()).toLowerCase().substring(0, 16);
            String encryptStr = AESCrypt.encrypt(key, jsonStr);
            PalLog.d(TAG, "uploadUserInfo->encryptStr created");
            if (TextUtils.isEmpty(encryptStr)) {
                PalLog.d(TAG, "uploadUserInfo->encryptStr error" + encryptStr);
                // An empty ciphertext ends the upload before any request is made.
                return;
            }
            UserRequest.uploadAesData(this.webQrCodeContent.getId(), encryptStr, this.webQrCodeContent.getPlatform(), new BusinessCallback<BaseEntity<ScanLoginBackInfo>>(
                    MyAppApplication.getContext(), false, true) {
                @Override
                public void onSuccess(BaseEntity<ScanLoginBackInfo> loginBackInfoBaseEntity) {
                    super.onSuccess(loginBackInfoBaseEntity);
                    if (mView != null) {
                        mView.showLoading(Boolean.FALSE);
                    }
                    // Only a response that carries a payload shows the platform info and starts
                    // the timeout; without a payload the view just has its loading hidden.
                    if (loginBackInfoBaseEntity.getPayload() != null) {
                        if (mView != null) {
                            mView.showLoginPlatformInfo(loginBackInfoBaseEntity.getPayload().getLoginInfo());
                        }
                        startTimer();
                    }
                }

                @Override
                public void onFail(BaseEntity<ScanLoginBackInfo> scanLoginBackInfoBaseEntity) {
                    super.onFail();
                    if (mView != null) {
                        mView.showLoading(Boolean.FALSE);
                    }
                    // A failure with a response body shows that body's message as an alert, using
                    // the generic network text when the message is empty. With no body at all, the
                    // view gets uploadError instead.
                    if (null != scanLoginBackInfoBaseEntity) {
                        String errorMsg = scanLoginBackInfoBaseEntity.getMsg();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = LoginWebPresenter.this.getNetworkErrorMsg();
                        }

                        if (mView != null) {
                            mView.showUploadAlert(errorMsg);
                        }

                    } else {
                        if (mView != null) {
                            mView.uploadError(LoginWebPresenter.this.getNetworkErrorMsg());
                        }
                    }

                }
            });
        } catch (Exception e) {
            // Any exception in hashing, taking the substring, encrypting or setting up the request
            // hides the loading indicator and reports a network error.
            PalLog.e(TAG, "uploadUserInfo:exception! " + StackTrace2StringUtil.getStackMsg(e));
            if (mView != null) {
                mView.showLoading(Boolean.FALSE);
                mView.uploadError(getNetworkErrorMsg());
            }
        }
    }

    public void setQrcodeString(String qrcodeString) {
        this.qrcodeString = qrcodeString;
        PalLog.d(TAG, "setQrcodeString->qrcodeString=" + qrcodeString);
        // Gson returns null for a null or empty string, which uploadUserInfo then rejects;
        // malformed JSON makes Gson throw out of this method.
        this.webQrCodeContent = GsonUtil.getInstance().getGson().fromJson(qrcodeString, WebQrCodeContent.class);
    }

    public void ensureLogin() {
        PalLog.d(TAG, "ensureLogin:entry!");
        loginConfirm(true);
    }

    public void cancelLogin() {
        PalLog.d(TAG, "cancelLogin:entry!");
        loginConfirm(false);
    }

    @Override
    public void detach() {
        super.detach();
        // Removing pending callbacks stops the timeout from calling cancelLogin and the view after
        // the view has been detached.
        stopCountDownTimer();
    }

    private void loginConfirm(boolean isConfirm) {

        // Sends the QR id with the user's choice. On any successful response, whether confirming
        // or cancelling, the view gets uploadSuccess; on failure it gets uploadError with an empty
        // message.
        UserRequest.scanLoginConfirm(this.webQrCodeContent.getId(), isConfirm, new BusinessCallback<BaseEntity<Object>>(
                MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> loginBackInfoBaseEntity) {
                super.onSuccess(loginBackInfoBaseEntity);
                if (mView != null) {
                    mView.showLoading(Boolean.FALSE);
                    mView.uploadSuccess();
                }
            }
            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.showLoading(Boolean.FALSE);
                    mView.uploadError("");
                }

            }
        });
    }

    private void startTimer() {
        // When it fires, the timeout first sends a cancellation to the server and then calls
        // onWaitTimeout. Each successful upload posts its own runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PalLog.d(TAG, "startTimer:timeout entry!");
                cancelLogin();
                if (mView != null) {
                    mView.onWaitTimeout();
                }
            }
        }, MAX_WAIT_TIME);
    }

    private void stopCountDownTimer() {
        // Passing null removes every pending runnable and message on this handler, not only the
        // timeout.
        mHandler.removeCallbacksAndMessages(null);
    }
}
