/*
 * Maps the one-byte type code that starts every message to an empty bean of the matching kind, and
 * the caller then fills that bean by reading the rest of the stream. Both directions use the same
 * codes: 0 gives the DB beans, 1 the chat file beans and 2 the end beans, so a new message kind
 * needs the same code in both methods. Any other code is logged and yields null, and BackupClient
 * and BackupServer then drop the message.
 */
package com.pelnenex.tortatix.backup.transport;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.backup.beans.DbDataRequest;
import com.pelnenex.tortatix.backup.beans.DbDataResponse;
import com.pelnenex.tortatix.backup.beans.EndDataRequest;
import com.pelnenex.tortatix.backup.beans.EndDataResponse;
import com.pelnenex.tortatix.backup.beans.base.BaseDataRequest;
import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;
import com.pelnenex.tortatix.utils.PalLog;

public class NetBeanFactory {

    private static final String TAG = "NetBeanFactory";
    public static BaseDataRequest createRequestBean(int type){
        BaseDataRequest baseDataRequest = null;
        switch (type){
            case 0:
                baseDataRequest = new DbDataRequest();
                break;
            case 1:
                baseDataRequest = new ChatFileDataRequest();
                break;
            case 2:
                baseDataRequest = new EndDataRequest();
                break;
            // For example, a first byte of 5 logs the error and returns null.
            default:
                baseDataRequest = null;
                PalLog.d(TAG , "createRequestBean error! type=" + type);
                break;
        }
        return baseDataRequest;
    }

    public static BaseDataResponse createResponseBean(int type){
        BaseDataResponse baseDataResponse = null;
        switch (type){
            case 0:
                baseDataResponse = new DbDataResponse();
                break;
            case 1:
                baseDataResponse = new ChatFileDataResponse();
                break;
            case 2:
                baseDataResponse = new EndDataResponse();
                break;
            default:
                baseDataResponse = null;
                PalLog.d(TAG , "createResponseBean error! type=" + type);
                break;
        }
        return baseDataResponse;
    }
}
