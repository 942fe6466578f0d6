/*
 * Holds one retryable request: the Retrofit call, its result callback, the resends left and
 * whether a resend is in flight; BaseNRRManager stores these by request id.
 */
package com.pelnenex.tortatix.retorfit.bnr;

import com.pelnenex.tortatix.retorfit.reponse.NetworkCallback;

import retrofit2.Call;

/**
 * 重发消息所需要的数据
 */
public class BnrEntiry<T> {
    /**
     * Starts at zero, which the manager treats as no resends left, so setmReSentCount must be
     * called first.
     */
    private int mReSentCount = 0;//重发次数
    private boolean isRetryCalling = false;
    private Call<T> mCall;
    private NetworkCallback<T> mCallback;

    public Call<T> getCall() {
        return mCall;
    }

    public NetworkCallback<T> getCallback() {
        return mCallback;
    }

    public int getmReSentCount() {
        return mReSentCount;
    }

    public boolean isRetryCalling() {
        return isRetryCalling;
    }

    //重发次数减一
    public void minusOne() {
        mReSentCount--;
    }

    public void setCall(Call<T> call) {
        mCall = call;
    }

    public void setCallback(NetworkCallback<T> callback) {
        mCallback = callback;
    }

    public void setRetryCalling(boolean isRetryCalling) {
        this.isRetryCalling = isRetryCalling;
    }

    public void setmReSentCount(int count) {
        mReSentCount = count;
    }

}
