/*
 * Requests the user's permission list from the server only when UserPermissionMemory says the
 * stored data for the given permission and tag needs updating, then stores it in app settings and
 * in memory and reports success or failure to the view. getUserPermission records the permission
 * and tag first because the update check reads those fields.
 */
package com.pelnenex.tortatix.presenter.permission;

import android.content.Context;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.AppUserPermission;
import com.pelnenex.tortatix.memory.UserPermissionMemory;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.UserPermission;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.UserPermissionRequest;
import com.pelnenex.tortatix.utils.PalLog;

public class UserPermissionPresenter extends BasePresenter<UserPermissionPresenter.UserPermissionView> {

    public interface UserPermissionView extends IBaseView {

        /**
         *获取用户权限成功
         */
        void getUserPermissionSuccess();

        /**
         *获取用户权限失败
         */
        void getUserPermissionFail();
    }

    public UserPermissionPresenter(UserPermissionView view) {
        super(view);
    }

    /**
     * Last values passed to getUserPermission; the update check reads them.
     */
    private int mPermission;
    private String mPermission_Tag;

    public void getUserPermission(int permission, String permission_Tag) {
        PalLog.d(TAG,"getUserPermission permission = " + permission + " permission_tag = " + permission_Tag);
        mPermission = permission;
        mPermission_Tag = permission_Tag;
        requestUserPermissionList(permission,permission_Tag);
    }

    private boolean isUpdateUserPermission() {
        return UserPermissionMemory.getInstance().needUpdateUserPermission(mPermission,mPermission_Tag);
    }

    private void requestUserPermissionList(final int permission, final String permission_tag) {
        boolean isUpdate = isUpdateUserPermission();
        // When no update is needed, the view gets neither a success nor a failure call.
        if (isUpdate) {
            PalLog.d(TAG,"requestUserPermissionList");
            UserPermissionRequest.getUserPermissionList(new BusinessCallback<BaseEntity<UserPermission>>(MyAppApplication.getContext(), false,true) {
                @Override
                public void onSuccess(BaseEntity<UserPermission> entity) {
                    super.onSuccess(entity);
                    UserPermission userPermission = entity.getPayload();
                    // A null payload saves nothing and leaves the view without any callback.
                    if (userPermission != null) {
                        Context context = MyAppApplication.getContext();
                        // The list, tag and permission are stored in settings before the in-memory
                        // copy is replaced; tag and permission come from this request's
                        // parameters, not the fields, so a later getUserPermission call does not
                        // change what this response records.
                        AppUserPermission.setUserPermissionList(context,userPermission);
                        AppUserPermission.setUserPermissionTag(context,permission_tag,false);
                        AppUserPermission.setUserPermission(context,permission,false);
                        UserPermissionMemory.getInstance().setUserPermission(userPermission);
                        if (mView != null) {
                            mView.getUserPermissionSuccess();
                        }
                    }
                }

                @Override
                public void onFail() {
                    super.onFail();
                    // The view is told of failure only when the request itself fails, not when it
                    // succeeds with an empty payload.
                    if (mView != null) {
                        mView.getUserPermissionFail();
                    }
                }
            });
        } else {
            PalLog.d(TAG,"requestUserPermissionList do not need to update");
        }

    }

}
