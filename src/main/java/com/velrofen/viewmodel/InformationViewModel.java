/*
 * A view-scoped holder that runs information list and detail requests and publishes their
 * outcomes. The caller first sets keyword, infoId and pageIndex, then calls loadList or
 * loadDetail; both store the returned handle in the one currentTask slot and bump taskGeneration,
 * so only the newest request of either kind clears that slot when it finishes. cancelCurrentTask
 * stops whatever request is in the slot, and onCleared calls it when the view model is discarded.
 */
package com.velrofen.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.core.network.ApiRequest;
import com.velrofen.bean.InformationBean;
import com.velrofen.task.InformationDetailTask;
import com.velrofen.task.InformationListTask;
import com.pelnenex.tortatix.network.compatible.APIExpandCallBack;
import com.selrovel.core.model.CustomThrowable;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import com.core.network.task.RequestCall;
import com.core.network.callback.BooleanResultCallback;

/**
 * Loads the information list and the detail. Results and errors go to separate live data, and list
 * results and errors carry the caller's loadType.
 */
public final class InformationViewModel extends ViewModel {
    /**
     * Each value is (loadType, returned list, flag).
     */
    private final MutableLiveData<Triple<Integer, List<InformationBean>, Boolean>> listLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, CustomThrowable>> listErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<InformationBean> detailLiveData = new MutableLiveData<>();
    private final MutableLiveData<CustomThrowable> detailErrorLiveData = new MutableLiveData<>();
    private Long infoId;
    /**
     * Sent as is with each loadList; no method here changes it, so the caller advances pages
     * through setPageIndex.
     */
    private int pageIndex;

    private String keyword;
    private RequestCall currentTask;
    /**
     * Incremented by every load; callbacks compare their captured value with it so an older
     * request finishing late leaves the newer request's handle in place.
     */
    private int taskGeneration;

    @Override
    protected void onCleared() {
        cancelCurrentTask();
        super.onCleared();
    }

    public final void cancelCurrentTask() {
        // Only the handle in currentTask is cancelled; a request replaced by a later load is not,
        // and its result is still posted.
        RequestCall requestCall = this.currentTask;
        if (requestCall != null) {
            requestCall.cancel();
        }
        this.currentTask = null;
    }

    public final void loadList(final int loadType) {
        final int generation = ++taskGeneration;
        // With no keyword, loadType 1 or any value other than 0 and 2 gets force_network and cache
        // age Integer.MAX_VALUE.
        ApiRequest cacheMode = new InformationListTask(
                new BooleanResultCallback<List<InformationBean>>() {
                    @Override
                    public void onResult(List<InformationBean> data, boolean fromCache) {
                        // The handle is cleared once the latest request finishes, so a later cancel
                        // does not reach a completed request.
                        if (generation == taskGeneration) {
                            setCurrentTask(null);
                        }
                        // The Boolean is true only when loadType == 0 and fromCache is set or data is
                        // null or empty. Any other loadType always gives false.
                        getListLiveData().postValue(new Triple<Integer, List<InformationBean>, Boolean>(Integer.valueOf(loadType), data, Boolean.valueOf((loadType == 0 && (fromCache || data == null || data.isEmpty())))));
                    }

                    @Override
                    public void onError(String errMsg, int errCode) {
                        super.onError(errMsg, errCode);
                        if (generation == taskGeneration) {
                            setCurrentTask(null);
                        }
                        getListErrorLiveData().postValue(new Pair<>(loadType, new CustomThrowable(Integer.valueOf(errCode), errMsg)));
                    }
                }, keyword).cacheMode(loadType == 0 && (keyword == null || keyword.length() == 0) ? "cache_first" : "force_network");
        // With no keyword, loadType == 0 uses cache_first and loadType == 2 uses cache age 0. A
        // non-empty keyword always uses force_network with cache age Integer.MAX_VALUE.
        ApiRequest cacheAge = cacheMode.cacheAge(loadType == 2 && (keyword == null || keyword.length() == 0) ? 0 : Integer.MAX_VALUE);
        // keyword, infoId and pageIndex are all read during this call, so setting them afterwards
        // affects only the next load.
        this.currentTask = cacheAge.exe(infoId, pageIndex);
    }

    public final void loadDetail(final String id) {
        // An empty id returns before taskGeneration changes, so the running request keeps its
        // handle.
        if (id == null || id.length() == 0) {
            return;
        }
        final int generation = ++taskGeneration;
        InformationDetailTask task = new InformationDetailTask(new APIExpandCallBack<InformationBean>() {
            @Override
            public void onSuccess(InformationBean data) {
                if (generation == taskGeneration) {
                    setCurrentTask(null);
                }
                // postValue lets the callback run on any thread; the value reaches observers on
                // the main thread.
                getDetailLiveData().postValue(data);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                if (generation == taskGeneration) {
                    setCurrentTask(null);
                }
                getDetailErrorLiveData().postValue(new CustomThrowable(Integer.valueOf(errCode), errMsg));
            }
        }, id);
        this.currentTask = task.exe();
    }


    public final MutableLiveData<CustomThrowable> getDetailErrorLiveData() {
        return detailErrorLiveData;
    }

    public final MutableLiveData<InformationBean> getDetailLiveData() {
        return detailLiveData;
    }

    public final MutableLiveData<Pair<Integer, CustomThrowable>> getListErrorLiveData() {
        return listErrorLiveData;
    }

    public final int getPageIndex() {
        return pageIndex;
    }


    public final MutableLiveData<Triple<Integer, List<InformationBean>, Boolean>> getListLiveData() {
        return listLiveData;
    }

    /**
     * Callbacks call this with null; passing a handle here replaces the one cancelCurrentTask
     * would stop.
     */
    public final void setCurrentTask(RequestCall requestCall) {
        currentTask = requestCall;
    }

    /**
     * Also decides cache mode and cache age in the next loadList, since only an empty keyword
     * enables the cache rules.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setInfoId(Long id) {
        infoId = id;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
