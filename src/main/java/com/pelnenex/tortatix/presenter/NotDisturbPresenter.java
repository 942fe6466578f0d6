/*
 * Fetches and uploads the current user's do-not-disturb settings and whitelist through
 * NotDistorbRequest, sending the code from MyAppSetting.getMyCode() with each request. Each public
 * method builds its own BusinessCallback, and the callback's success and failure hooks forward to
 * the matching pair of NotDisturbView methods. Only the fetch is gated on login; the two sync
 * methods send whatever they are given without that check. The fetch can also notify an optional
 * NotDisturbAttributeListener, and only on success, after the view has received the new
 * attributes.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.email.model.NotDistrubBean;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.NotDistorbRequest;
import com.pelnenex.tortatix.utils.PalLog;

public class NotDisturbPresenter extends BasePresenter<NotDisturbPresenter.NotDisturbView> {

    public interface NotDisturbView extends IBaseView {

        void getNotDisturbAttributeSuccess(NotDistrubBean bean);

        void getNotDisturbAttributeFail();

        void synNotDisturbAttributeSuccess();

        void synNotDisturbAttributeFail();

        void synNotDisturbWhiteListSuccess();

        void synNotDisturbWhiteListFail();

    }

    /**
     * One-shot hook for a caller that needs to act once the attributes have loaded; it is not
     * called on failure or when the user is not logged in.
     */
    public interface NotDisturbAttributeListener {
        void getAttributeSuccess();
    }

    public NotDisturbPresenter(NotDisturbView view) {
        super(view);
    }

    public void getNotDisturbAttribute(NotDisturbAttributeListener listener) {
        boolean isLogined = MyAppSetting.getHasLogined(MyAppApplication.getContext());
        // When not logged in this returns silently: no request is sent and neither the view nor
        // the listener is called, so a caller waiting on the listener gets nothing.
        if (!isLogined) return;
        PalLog.d(TAG, "getNotDisturbAttribute:entry!");
        BusinessCallback<BaseEntity<NotDistrubBean>> callback = new BusinessCallback<BaseEntity<NotDistrubBean>>(MyAppApplication.getContext(), false, true, true, 3) {
            @Override
            public void onSuccess(BaseEntity<NotDistrubBean> recentMsgListBaseEntity) {
                // The base success handling runs first, before the view or the listener sees the
                // result.
                super.onSuccess(recentMsgListBaseEntity);
                // The payload is handed to the view as it is, with no check or transformation
                // here.
                NotDistrubBean notDistrubBean = recentMsgListBaseEntity.getPayload();
                if (mView != null) {
                    mView.getNotDisturbAttributeSuccess(notDistrubBean);
                }
                // The listener runs after the view update, so the view already holds the new
                // attributes when the listener reacts; a null listener is allowed.
                if (listener != null) {
                    listener.getAttributeSuccess();
                }
            }

            @Override
            public void onFail() {
                // On failure only the view is told; the listener passed to getNotDisturbAttribute
                // is skipped.
                super.onFail();
                if (mView != null) {
                    mView.getNotDisturbAttributeFail();
                }
            }
        };
        NotDistorbRequest.getNotDisturbAttribute(callback, MyAppSetting.getMyCode());
    }

    /**
     * Unlike getNotDisturbAttribute there is no login check here; the bean is sent as given
     * together with the current user's code.
     */
    public void synNotDisturbAttribute(NotDistrubBean notDistrubBean) {
        PalLog.d(TAG, "synNotDisturbAttribute:entry!");
        BusinessCallback<BaseEntity<Object>> callback = new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true, true, 3) {
            @Override
            public void onSuccess(BaseEntity<Object> recentMsgListBaseEntity) {
                super.onSuccess(recentMsgListBaseEntity);
                if (mView != null) {
                    mView.synNotDisturbAttributeSuccess();
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.synNotDisturbAttributeFail();
                }
            }
        };
        NotDistorbRequest.synNotDisturbAttribute(callback, notDistrubBean, MyAppSetting.getMyCode());
    }

    /**
     * The whitelist is passed through unchanged as a single string; this presenter does not parse
     * or check its format.
     */
    public void synNotDisturbWhiteList(String whiteList) {
        PalLog.d(TAG, "synNotDisturbWhiteList:entry!");
        BusinessCallback<BaseEntity<Object>> callback = new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true, true, 3) {
            @Override
            public void onSuccess(BaseEntity<Object> recentMsgListBaseEntity) {
                super.onSuccess(recentMsgListBaseEntity);
                if (mView != null) {
                    mView.synNotDisturbWhiteListSuccess();
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.synNotDisturbWhiteListFail();
                }
            }
        };
        NotDistorbRequest.synNotDisturbWhiteList(callback, whiteList, MyAppSetting.getMyCode());
    }
}
