package com.pelnenex.tortatix.retorfit.reponse;

import retrofit2.Response;

/**
 * Implemented by NetworkCallback. onNetworkSuccess runs first, then either the onSuccess pair or
 * onServerFail followed by onFail.
 */
public interface IResponseListener<T> {
    /**
     * @des 请求网络成功
     */
    void onNetworkSuccess(T dataBean, Response<T> response);

    /**
     * @des 网络请求,接口返回状态：success，必须重写
     */
    void onSuccess(T dataBean);

    /**
     * @des 网络请求失败
     */
    void onFail();

    /**
     * @des 网络请求,接口返回状态：success，必须重写
     */
    void onSuccess(T dataBean, Response<T> response);

    /**
     * @des 服务器返回错信息
     */
    void onServerFail(int code);
}
