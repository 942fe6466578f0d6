/*
 * Reports whether sending a BaseDataRequest succeeded or failed, and passes the request back
 * either way.
 */
package com.pelnenex.tortatix.backup.callback;

import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;

public interface IDataRequestCallBack {
    void onSendSuccess(BaseDataRequest request);

    void onSendFail(BaseDataRequest request);
}
