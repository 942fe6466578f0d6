// Stand-in for the Honor push SDK callback (com.hihonor.push.sdk.HonorPushCallback).
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String message);
}
