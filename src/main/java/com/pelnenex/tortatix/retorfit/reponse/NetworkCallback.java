/*
 * Retrofit callback base that sorts transport outcomes before subclasses see them. onResponse
 * hands a non-null body from a 2xx reply to onNetworkSuccess, shows only a toast when the body is
 * null, and on HTTP errors shows a toast and calls both onFail overloads. onFailure can register a
 * clone of the call with BaseNRRManager for a weak-network resend, then reports failure in the
 * same way. Every path ends by removing the call from RequestEngine's map. randomKey links this
 * callback to its resend entry, which onSuccess removes.
 */
package com.pelnenex.tortatix.retorfit.reponse;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.retorfit.bnr.BaseNRRManager;
import com.pelnenex.tortatix.retorfit.bnr.BnrEntiry;
import com.pelnenex.tortatix.retorfit.factory.RequestEngine;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回调统一处理，例如：失败统一吐司
 */
public class NetworkCallback<T> implements Callback<T>, IResponseListener<T> {

    protected static final String TAG = "NetworkCallback";
    protected Context mContext;
    /**
     * When true, this suppresses the error and message toasts here and in BusinessCallback.
     */
    protected boolean isBgReq = false;          //默认不需要吐司
    protected boolean successShowMsg = false;   //服务器成功code显示，默认不显示
    protected boolean needDealNotLogin = true;  //是否需要处理未登录问题
    protected boolean needReconnctionReSent = false;    //是否需要弱网重发
    /**
     * Copied into the BnrEntiry when this callback's first failure is registered.
     */
    protected int needReSentCount = 0; //是否需要弱网重发的次数，
    /**
     * Empty until the first failure with resend enabled, when it becomes the request URL followed
     * by the current time in milliseconds.
     */
    private String randomKey;

    public NetworkCallback(Context context) {
        mContext = context;
    }

    public NetworkCallback(Context context, boolean successShowMsg, boolean isBgReq) {
        mContext = context;
        this.successShowMsg = successShowMsg;
        this.isBgReq = isBgReq;
    }

    public NetworkCallback(Context context, boolean successShowMsg, boolean isBgReq, boolean needDealNotLogin) {
        mContext = context;
        this.successShowMsg = successShowMsg;
        this.isBgReq = isBgReq;
        this.needDealNotLogin = needDealNotLogin;
    }

    /**
     * The only constructor that turns on weak-network resend; needDealNotLogin stays true.
     */
    public NetworkCallback(Context context, boolean successShowMsg, boolean isBgReq, boolean needReconnctionReSent, int needReSentCount) {
        mContext = context;
        this.successShowMsg = successShowMsg;
        this.isBgReq = isBgReq;
        this.needReconnctionReSent = needReconnctionReSent;
        this.needReSentCount = needReSentCount;
    }

    /**
     * @param call 当网络请求完成时，都要把请求从map上的移除
     */
    private void removeCallFromMap(Call<?> call) {
        RequestEngine.getInstance().removeCall(call);
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        PalLog.d(TAG, "error:" + StackTrace2StringUtil.getStackMsg(throwable));
        if (needReconnctionReSent) {
            try {
                // If the manager already holds this key, the resent clone has failed again on this
                // same callback, so its entry is reset instead of a new one being added.
                if (!TextUtils.isEmpty(randomKey) && BaseNRRManager.getInstance().isContrainKey(randomKey)) {
                    BaseNRRManager.getInstance().setRetryCalling(randomKey, false);
                    BaseNRRManager.getInstance().resetResentCount(randomKey);
                } else {
                    BnrEntiry bnr = new BnrEntiry<T>();
                    randomKey = call.request().url().toString() + System.currentTimeMillis();
                    bnr.setmReSentCount(needReSentCount);
                    // The call is cloned because a Retrofit Call can be executed only once.
                    bnr.setCall(call.clone());
                    // This callback is registered so that the resent call reports back here with
                    // the same randomKey.
                    bnr.setCallback(this);
                    BaseNRRManager.getInstance().putRequest(randomKey, bnr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!isBgReq) {
            //如果后台程序在接收消息，不toast显示更新信息
            if (mContext != null && !AppUtil.isAppInBackgroundWhenReceiveMsg()) {
                Toast.makeText(mContext, mContext.getString(R.string.network_appear_error), Toast.LENGTH_LONG).show();
            }
        }
        onFail();
        // onFail is given null because no body exists on a transport failure.
        onFail(null);

        // The call is removed only after all failure hooks have run.
        removeCallFromMap(call);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful covers HTTP codes 200 to 299; the errorBody check is an extra guard.
        if (response.isSuccessful() && response.errorBody() == null) {
            T result = response.body();
            if (result != null) {
                onNetworkSuccess(result, response);
            } else {
                // With a null body, neither onNetworkSuccess nor either onFail runs, so the only
                // visible effect is this toast.
                if (!isBgReq) {
                    if (mContext != null) {
                        Toast.makeText(mContext, mContext.getString(R.string.callback_data_error), Toast.LENGTH_SHORT).show();
                    }

                }
            }

        } else {
            PalLog.d(TAG, "error code:" + response.code());
            PalLog.d(TAG, "error message:" + response.message());
            if (!isBgReq) {
                //如果后台程序在接收消息，不toast显示更新信息
                if (mContext != null && !AppUtil.isAppInBackgroundWhenReceiveMsg()) {
                    Toast.makeText(mContext, mContext.getString(R.string.network_callback_error), Toast.LENGTH_SHORT).show();
                }
            }
            onFail();
            onFail(null);
        }

        removeCallFromMap(call);
    }

    /**
     * An empty hook here; BusinessCallback overrides it to read the status code.
     */
    @Override
    public void onNetworkSuccess(T dataBean, Response<T> response) {
    }

    @Override
    public void onSuccess(T dataBean) {
        //网络请求成功，在这里解析，必须重写
        if (!TextUtils.isEmpty(randomKey)) {
            // Removes the resend entry after a success; nothing is removed when the request never
            // failed with resend enabled.
            BaseNRRManager.getInstance().removeRequest(randomKey);

        }

    }

    @Override
    public void onSuccess(T dataBean, Response<T> response) {
        //网络请求成功，是否需要自定义回调

    }

    @Override
    public void onFail() {
        //网络请求失败，在这里解析，必须重写
    }

    /**
     * This overload is not part of IResponseListener; it receives null on transport or HTTP
     * failures and the body on server-side failures from BusinessCallback.
     */
    public void onFail(T dataBean) {
        //网络请求失败，在这里解析，必须重写
    }

    @Override
    public void onServerFail(int code) {

    }
}
