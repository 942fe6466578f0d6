/*
 * Keeps a web view URL whitelist, fetched through SettingRequest and cached as a JSON string in
 * WebViewWhiteUrlCache under MemoryMgr's self code. Static helpers serve synchronous readers:
 * getWhiteUrlListFromCache falls back to a blocking fetch when the cache is empty. Each save that
 * receives a non-null list also stamps the current time in MyAppSettingNoClear. The instance path
 * fetches asynchronously, hands the result to a WhiteUrlView, then caches it on a background
 * executor. getWhiteUrlListWithTimeLimit skips the fetch while the last stamp is under four hours
 * old.
 */
package com.pelnenex.tortatix.presenter.webapp;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.webview.WebViewWhiteUrlCache;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.webview.WebViewWhiteList;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

public class WhiteUrlPresenter extends BasePresenter<WhiteUrlPresenter.WhiteUrlView> {

    //request interval,4 hours
    private static final long REQUEST_INTERVAL = 4 * 60 * 60 * 1000;

    public WhiteUrlPresenter(WhiteUrlView view) {
        super(view);
    }

    private static Context getAppContext() {
        return MyAppApplication.getContext();
    }

    /**
     * This is the package-private route to saveDataToCache used by the async callback below.
     */
    static void cacheWhiteList(WebViewWhiteList webViewWhiteList) {
        saveDataToCache(webViewWhiteList);
    }

    /**
     * The cached JSON is parsed back into strings; when the entry is empty or missing, the calling
     * thread blocks on a network fetch and gets null if that fetch returns nothing.
     */
    public static List<String> getWhiteUrlListFromCache() {
        String whiteUrlListStr = WebViewWhiteUrlCache.get(getAppContext(), MemoryMgr.getInstance().getSelfCode());
        if (TextUtils.isEmpty(whiteUrlListStr)) {
            PalLog.d("WhiteUrlPresenter", "isCurrentUrlInUrlWhiteListMapCheckInUrlList:whiteUrlListStr is null>error!");
            // blocking network request
            return getWhitUrlListStringAsc();
        } else {
            return GsonUtil.getInstance().jsonToList(whiteUrlListStr, String.class);
        }
    }

    /**
     * A null result returns null and leaves both the cache and the timestamp untouched; otherwise
     * the list is cached before it is returned.
     */
    public static List<String> getWhitUrlListStringAsc() {
        // blocking network request
        WebViewWhiteList webViewWhiteList = SettingRequest.syncGetWhitUrlList();
        if (webViewWhiteList == null) {
            PalLog.d("WhiteUrlPresenter", "getWhitUrlListStringAsc:webViewWhiteList is null>error!");
            return null;
        }
        //更新缓存
        saveDataToCache(webViewWhiteList);
        return webViewWhiteList.getWhite_list();

    }

    private static void saveDataToCache(WebViewWhiteList webViewWhiteList) {
        if (webViewWhiteList == null) {
            return;
        }
        // JSON array string
        String whiteUrlListStr = GsonUtil.getInstance().getGson().toJson(webViewWhiteList.getWhite_list());
        // The timestamp is written only after a list is stored, so the four-hour limit counts from
        // the last saved list, not the last attempt.
        WebViewWhiteUrlCache.save(getAppContext(), MemoryMgr.getInstance().getSelfCode(), whiteUrlListStr);
        //update time
        MyAppSettingNoClear.setWebWhiteUrlListTime(getAppContext(), System.currentTimeMillis());
    }

    public void getWhiteUrlList() {
        PalLog.d("WhiteUrlPresenter", "getWhitUrlListStringAsc:entry!");
        // asynchronous request
        SettingRequest.getWhitUrlList(new BusinessCallback<BaseEntity<WebViewWhiteList>>(getAppContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<WebViewWhiteList> entity) {
                super.onSuccess(entity);


                if (mView != null) {
                    mView.getWhiteUrlListSuccess(entity.getPayload());
                }
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() {
                        cacheWhiteList(entity.getPayload());
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.failed("getWhitUrlList error");
                }
            }

        });
    }

    /**
     * 获取白名单链接
     */
    public void getWhiteUrlListWithTimeLimit() {
        PalLog.d("WhiteUrlPresenter", "getWhiteUrlListWithTimeLimit:entry!");

        long lastRequestTime = MyAppSettingNoClear.getWebWhiteUrlListTime(getAppContext());
        // REQUEST_INTERVAL is 4*60*60*1000 = 14,400,000 ms: a stamp 10,000,000 ms old returns
        // here, and one 14,400,000 ms or older fetches. A failed fetch leaves the stamp, so the
        // next call tries again.
        if (System.currentTimeMillis() - lastRequestTime < REQUEST_INTERVAL) {
            PalLog.d("WhiteUrlPresenter", "getWhiteUrlListWithTimeLimit:request interval small than 4 hours!");
            return;
        }

        getWhiteUrlList();
    }

    /**
     * getWhiteUrlListSuccess receives the whole WebViewWhiteList, not only its string list.
     */
    public interface WhiteUrlView extends IBaseView {
        void getWhiteUrlListSuccess(WebViewWhiteList whiteUrlList);

        void failed(String msg);
    }
}
