/*
 * Searches popular public groups by a filter text and passes the resulting group list to a
 * PublicGroupView. An empty filter fails the view straight away without a request. Two private
 * helpers forward a show flag and an App to the view's isShowPublicGroup, guarded by the same null
 * check on mView.
 */
package com.pelnenex.tortatix.presenter.group;

import android.content.Context;

import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.WebAppPresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PublicGroupPresenter extends BasePresenter<PublicGroupPresenter.PublicGroupView> {
    WebAppPresenter mWebAppPresenter;
    private void isShowPublicGroup(boolean isShow) {
        if (mView != null) {
            mView.isShowPublicGroup(false, null);
        }
    }

    private void isShowPublicGroup(boolean isShow, App app) {
        if (mView != null) {
            mView.isShowPublicGroup(isShow, app);
        }
    }

    public PublicGroupPresenter(PublicGroupView view) {
        super(view);
    }

    /**
     * Uses the caller's Context for the callback rather than the application context. The payload
     * list goes to the view without a null or empty check, so the view must handle whatever list
     * the response carries, including none.
     */
    public void getNetPublicGroup(Context context, String filter) {
        if (StringUtils.isEmpty(filter)) {
            PalLog.d(TAG, "getNetPublicGroup filter->error");
            if (mView != null) {
                mView.getNetPublicGroupFail();
            }
        } else {
            // Only a request-level failure reaches getNetPublicGroupFail; an empty result list
            // still arrives through getNetPublicGroup.
            GroupRequest.searchPopularGroup(filter, new BusinessCallback<BaseEntity<List<Group>>>(context, false, false) {
                @Override
                public void onSuccess(BaseEntity<List<Group>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getNetPublicGroup(response.getPayload());
                    }
                }

                @Override
                public void onFail() {
                    super.onFail();
                    if (mView != null) {
                        mView.getNetPublicGroupFail();
                    }
                }
            });
        }
    }


    /**
     * The groups list is the raw search payload; the fail method covers both an empty filter and a
     * failed request.
     */
    public interface PublicGroupView extends IBaseView {
        void getNetPublicGroup(List<Group> groups);

        void getNetPublicGroupFail();
        void isShowPublicGroup(boolean bean, App entity);
    }
}
