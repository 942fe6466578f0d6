/*
 * Download request whose API URL and target file path are both fixed at construction, with no
 * parameters to set up. The method is always ApiType.DOWNLOAD.
 */
package com.pelnenex.tortatix.network.compatible;

import com.core.network.ApiRequest;
import com.core.network.api.ApiType;

import com.core.network.callback.ResponseCallback;

public class ApiDownloadTask extends ApiRequest {

    private String api;

    public <T> ApiDownloadTask(String api, String downloadTargetPath, ResponseCallback<T> _responseCallback) {
        super(_responseCallback, ApiType.DOWNLOAD);
        this.api = api;
        // The target path is stored on the ApiRequest base before any request runs.
        this.setDownloadTargetPath(downloadTargetPath);
    }


    @Override
    public void onSetupParams(Object... args) {

    }

    @Override
    public String getApi() {
        return this.api;
    }
}
