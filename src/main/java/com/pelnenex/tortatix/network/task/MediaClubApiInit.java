/*
 * Obtains an access token through a two-step login and holds back requests that need it until
 * then. createToken queues a request and, unless a run is already active, verifies the web app for
 * the stored company id, takes the authCode query parameter from the returned home URL and posts
 * it with the company id to the third-party login endpoint. A token in the response is saved in
 * UserSessionManager and the queued requests are replayed. A failure at either step restarts the
 * run until the retry limit, after which queued requests get an error and the listener gets
 * onFail. All state is static, so the whole process shares one queue, flag and retry count.
 */
package com.pelnenex.tortatix.network.task;

import android.net.Uri;
import android.text.TextUtils;

import com.core.network.ApiRequest;
import com.velrofen.utils.UserSessionManager;
import com.pelnenex.tortatix.network.bean.DataApiInit;
import com.pelnenex.tortatix.network.compatible.APIExpandCallBack;
import com.pelnenex.tortatix.network.compatible.APIPostTask;
import com.pelnenex.tortatix.repository.team.AppsRepository;
import com.pelnenex.tortatix.retorfit.entity.webapp.VerifyWebApp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

public class MediaClubApiInit extends APIPostTask {

    /**
     * Counts retries after the first attempt: failures raise retryCount to 1, 2, then 3, and only
     * 3 exceeds the limit, so a run makes up to three attempts.
     */
    private static final int RETRY_MAX = 2;
    public static final String TOKEN_FAILURE_MSG = "网络不给力，请重试";


    private static Set<ApiRequest> sWaitQueue = Collections.synchronizedSet(new HashSet<>());

    /**
     * True from the start of the verify call until the login post succeeds, fails or is
     * cancelled. While true, createToken only queues the request.
     */
    private static boolean creating = false;

    /**
     * Reset only after a successful login, so once a run has given up, the next failure drops the
     * queue without retrying.
     */
    private static int retryCount = 0;

    private static GetMediaClubTokenListener mListener;

    /**
     * 用于第三方登录的授权码
     */
    public static String mTortatixToken;

    public static String mComponyId;

    private MediaClubApiInit() {
        super(new APIExpandCallBack<DataApiInit>() {
            @Override
            public void onSuccess(DataApiInit initData) {
                // A success response without a token counts as a failure and goes through the same
                // retry path.
                if (initData != null && initData.hasToken()) {
                    // save token
                    UserSessionManager.getInstance().setToken(initData.getAccess_token());
                    if (getListener() != null) {
                        getListener().onSuccess();
                    }
                    setCreating(false);
                    setRetryCount(0);
                    // exec wait queue
                    Set<ApiRequest> set = new HashSet<>(getWaitQueue());
                    getWaitQueue().clear();
                    for (ApiRequest apiRequest : set) {
                        apiRequest.retryExe(false);
                    }
                } else {
                    retry();
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                retry();
            }

            @Override
            public void onCancel() {
                // Cancelling cancels every queued request but leaves retryCount unchanged.
                setCreating(false);
                // cancel wait queue
                Set<ApiRequest> set = new HashSet<>(getWaitQueue());
                getWaitQueue().clear();

                for (ApiRequest apiRequest : set) {
                    apiRequest.onCancel();
                }
            }
        });
    }

    public static void createToken(ApiRequest apiRequest) {
        if (apiRequest != null) {
            sWaitQueue.add(apiRequest);
        }
        if (!creating) {
            //清除登录状态
            UserSessionManager.getInstance().clearLoginState();
            String companyId = UserSessionManager.getInstance().getCompanyId();
            // With no company id the run never starts: creating stays false and the request stays
            // queued, with no callback and no listener event.
            if (TextUtils.isEmpty(companyId)) return;
            mComponyId = companyId;
            creating = true;
            AppsRepository.INSTANCE.verifyWebApp("167", companyId, data ->
                            {
                                String url = data.getAppHomeUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    Uri uri = Uri.parse(url);
                                    // If the URL is empty, mTortatixToken keeps its earlier value,
                                    // and that value is still sent with the login post.
                                    mTortatixToken = uri.getQueryParameter("authCode");
                                }
                                get().exe();
                                return Unit.INSTANCE;
                            },
                    error -> {
                        retryCreate();
                        return Unit.INSTANCE;
                    });
        }
    }


    private static void retryCreate() {
        creating = false;
        retryCount++;
        if (retryCount <= RETRY_MAX) {
            createToken(null);
        } else {
            // drop queue
            Set<ApiRequest> set = new HashSet<>(sWaitQueue);
            sWaitQueue.clear();
            for (ApiRequest apiRequest : set) {
                apiRequest.onError(300401, TOKEN_FAILURE_MSG);
            }
            if (mListener != null) {
                mListener.onFail();
            }
        }
    }


    /**
     * 失败时重试
     */
    static void retry() {
        retryCreate();
    }


    static Set getWaitQueue() {
        return sWaitQueue;
    }

    /**
     * Replaces any earlier listener, which then hears of every successful login and of each run
     * that gives up.
     */
    public static void init(GetMediaClubTokenListener mListener) {
        MediaClubApiInit.mListener = mListener;
        createToken(null);
    }

    private static MediaClubApiInit get() {
        return new MediaClubApiInit();
    }

    static GetMediaClubTokenListener getListener() {
        return mListener;
    }

    static void setCreating(boolean creating) {
        MediaClubApiInit.creating = creating;
    }

    static void setRetryCount(int retryCount) {
        MediaClubApiInit.retryCount = retryCount;
    }

    @Override
    public String getApi() {
        return "/app-mediaclub-portal/api/auth/thirdLogin";
    }

    @Override
    public void onSetupParams(Object... p) {
        if (!TextUtils.isEmpty(mTortatixToken)) {
            put("authCode", mTortatixToken);
        }
        if (!TextUtils.isEmpty(mComponyId)) put("companyId", mComponyId);
        put("platform", 1);
    }

    public interface GetMediaClubTokenListener {
        void onSuccess();

        void onFail();
    }
}
