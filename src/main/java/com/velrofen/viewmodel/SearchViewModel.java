/*
 * Runs keyword searches over information and community posts and posts each result to its own live
 * data, paired with the caller's loadType. Both searches use the current keyword and one shared
 * currentTask slot; the caller sets keyword, and communityPage for community searches, before
 * searching, and onCleared cancels whatever request the slot holds.
 */
package com.velrofen.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.velrofen.bean.InformationBean;
import com.velrofen.bean.ListDataWrapper;
import com.velrofen.bean.Post;
import com.velrofen.task.SearchCommunityListTask;
import com.velrofen.task.SearchInformationListTask;
import com.pelnenex.tortatix.network.compatible.APIExpandCallBack;
import com.selrovel.core.model.CustomThrowable;

import kotlin.Pair;
import com.core.network.task.RequestCall;

public final class SearchViewModel extends ViewModel {
    private final MutableLiveData<Pair<Integer, ListDataWrapper<InformationBean>>> informationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, ListDataWrapper<Post>>> communityLiveData = new MutableLiveData<>();
    /**
     * Both searches share this error live data. The Integer is the caller's loadType, so it does not
     * say which search failed.
     */
    private final MutableLiveData<Pair<Integer, CustomThrowable>> errorLiveData = new MutableLiveData<>();
    private String keyword;
    /**
     * No method of this class changes infoPage, so every information search sends page 1.
     */
    private int infoPage = 1;
    private int communityPage = 1;
    /**
     * Shared by both searches: starting either one overwrites the handle without cancelling the
     * request it held.
     */
    private RequestCall currentTask;


    @Override
    protected void onCleared() {
        cancelCurrentTask();
        super.onCleared();
    }

    public final void cancelCurrentTask() {
        // Stops only the newest search; once one search replaces another, the first is no longer
        // reachable here.
        RequestCall requestCall = this.currentTask;
        if (requestCall != null) {
            requestCall.cancel();
        }
        this.currentTask = null;
    }

    /**
     * loadType is only echoed back in the result or error pair. The page that is sent is infoPage.
     */
    public final void searchInformation(final int loadType) {
        // A one-element array lets the callback, built before exe returns the handle, compare
        // against that handle later, since captured locals must be effectively final.
        final RequestCall[] call = new RequestCall[1];
        SearchInformationListTask task = new SearchInformationListTask(new APIExpandCallBack<ListDataWrapper<InformationBean>>() {
            @Override
            public void onSuccess(ListDataWrapper<InformationBean> data) {
                // Clears the slot only if no newer search has replaced this one's handle.
                if (currentTask == call[0]) setCurrentTask(null);
                informationLiveData.postValue(new Pair<>(loadType, data));
            }

            @Override
            public void onError(String errMsg, int errCode) {
                super.onError(errMsg, errCode);
                if (currentTask == call[0]) setCurrentTask(null);
                errorLiveData.postValue(new Pair<>(loadType, new CustomThrowable(Integer.valueOf(errCode), errMsg)));
            }
        });
        // The handle goes to both the array, for the callback's check, and the slot, for
        // cancelCurrentTask.
        currentTask = call[0] = task.exe(this.keyword, this.infoPage);
    }

    public final void searchCommunity(final int loadType) {
        final RequestCall[] call = new RequestCall[1];
        SearchCommunityListTask task = new SearchCommunityListTask(new APIExpandCallBack<ListDataWrapper<Post>>() {
            @Override
            public void onSuccess(ListDataWrapper<Post> data) {
                if (currentTask == call[0]) setCurrentTask(null);
                communityLiveData.postValue(new Pair<>(loadType, data));
            }

            @Override
            public void onError(String errMsg, int errCode) {
                if (currentTask == call[0]) setCurrentTask(null);
                // Unlike the onError in searchInformation, this does not call the base onError
                // before posting.
                errorLiveData.postValue(new Pair<>(loadType, new CustomThrowable(Integer.valueOf(errCode), errMsg)));
            }
        });
        // The page sent is communityPage as last set by setCommunityPage, starting at 1.
        currentTask = call[0] = task.exe(this.keyword, this.communityPage);
    }


    public final int getCommunityPage() {
        return communityPage;
    }

    public final MutableLiveData<Pair<Integer, ListDataWrapper<Post>>> getCommunityLiveData() {
        return communityLiveData;
    }


    public final MutableLiveData<Pair<Integer, CustomThrowable>> getErrorLiveData() {
        return errorLiveData;
    }


    public final MutableLiveData<Pair<Integer, ListDataWrapper<InformationBean>>> getInformationLiveData() {
        return informationLiveData;
    }


    public final String getKeyword() {
        return keyword;
    }


    public final void setCurrentTask(RequestCall requestCall) {
        currentTask = requestCall;
    }


    public final void setCommunityPage(int communityPage) {
        this.communityPage = communityPage;
    }


    /**
     * Used by the next search of either kind.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
