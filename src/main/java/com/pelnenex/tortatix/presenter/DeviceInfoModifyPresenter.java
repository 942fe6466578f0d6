/*
 * Sends a caller-built map of device fields to the server through DeviceRequest.updateDeviceInfo
 * and reports the outcome to a DevicesUpdateView. Each callback lets the BusinessCallback base
 * handling run first, then calls exactly one view method if a view is still attached.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.DeviceRequest;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.Map;

public class DeviceInfoModifyPresenter extends BasePresenter<DeviceInfoModifyPresenter.DevicesUpdateView> {

    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_NAME = "device_name";
    public static final String CODE = "code";

    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_OS = "device_os";
    public static final String LOCATION = "location";
    public static final String IS_INTERNAL_MODIFY = "is_internal_modify";


    public DeviceInfoModifyPresenter(DevicesUpdateView view) {
        super(view);
    }

    /**
     * A null map returns at once with no request and no view call; any other map, even an empty
     * one, is sent as given, with the callback bound to the application context rather than the
     * view.
     */
    public void updateDeviceInfo(Map<String,String> map) {
        if (map == null) return;
        DeviceRequest.updateDeviceInfo(new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<Object> back) {
                super.onSuccess(back);
                // The outcome is dropped when mView is null, so a view that is gone receives no
                // late result.
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getNetMineCloudDriveList：call showCloudDriveInfoError!");
                    mView.updateDeviceInfoSuccess();
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getNetMineCloudDriveList：call showCloudDriveInfoError!");
                    mView.updateDeviceInfoFail();
                }
            }
        },map);
    }


    public interface DevicesUpdateView extends IBaseView {

        void updateDeviceInfoSuccess();

        void updateDeviceInfoFail();
    }


}
