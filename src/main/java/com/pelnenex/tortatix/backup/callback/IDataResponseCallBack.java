/*
 * Reports whether sending a BaseDataResponse succeeded or failed, and passes the response back in
 * both cases.
 */
package com.pelnenex.tortatix.backup.callback;

import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;

public interface IDataResponseCallBack {
    void onSendSuccess(BaseDataResponse response);

    void onSendFail(BaseDataResponse response);
}
