/*
 * Host operations for a web page: close it, share content, supply a context, a safe-area string,
 * URLs and a verification flag, and save extra nav-bar menu entries.
 */
package com.pelnenex.tortatix.jsbridge;

import android.content.Context;

import com.pelnenex.tortatix.jsbridge.entity.ShareContent;

public interface WebVewPageInterface {

    void closePage();

    void doShare(ShareContent shareContent);

    Context getContext();

    String getSafeArea();

    String getOriginLoadUrl();

    boolean isVerify();

    String getUrlWithAppId();

    void saveConfigMoreNaviBarData(boolean isUserEdit,String[] navbarMoreMenuDefine);
}
