/*
 * Uploads this device's id, model name and OS string to the server and keeps a local record of
 * what was last sent. uploadMachineInfoWithCheck reads the stored record, the need-upload flag and
 * the stored device id on a background task, and calls commitDeviceInfo only when something is
 * missing or has changed. uploadMachineInfoWithNoCheck sends the current values straight away.
 * commitDeviceInfo is the single network path: its success callback persists the sent values and
 * clears the need-upload flag, and both callbacks report to the view if one is attached. The
 * static isRequesting flag and the cached device id are shared by every instance in the process.
 */
package com.pelnenex.tortatix.presenter.register;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MachineInfoConfig;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.UserRequest;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.VersionUtil;

import bolts.Task;

import java.util.concurrent.Callable;

/**
 * des 用于上传机器信息
 */
public class MachineInfoPresenter extends BasePresenter<MachineInfoPresenter.MachineInfoView> {

    /**
     * Sent as the device type by both upload paths.
     */
    private static final String DEVICE_TYPE = "1";

    /**
     * Set when commitDeviceInfo issues a request and cleared in both callbacks;
     * uploadMachineInfoWithCheck returns early while it is set, across all instances.
     */
    private static volatile boolean isRequesting = false;
    /**
     * Process-wide cache filled by getDeviceID; an empty value means the id has not been resolved
     * yet.
     */
    private static volatile String SDeviceId = "";

    public interface MachineInfoView extends IBaseView {

        void uploadMachineInfoSuccess();

        void uploadMachineInfoError();

    }

    public MachineInfoPresenter(MachineInfoView view) {
        super(view);
    }

    /**
     * Passes the values to UserRequest.addUserDevice in id, type, name, OS order, with null as the
     * fifth argument. On failure nothing is persisted, so a later checked call sees the same state
     * and uploads again.
     */
    private void commitDeviceInfo(final String deviceId, final String deviceName, final String deviceType, final String deviceOs, boolean encrypt) {
        isRequesting = true;
        PalLog.d(TAG, "commitDeviceInfo:entry!");
        UserRequest.addUserDevice(deviceId, deviceType, deviceName, deviceOs, null, encrypt, new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<Object> entity) {
                super.onSuccess(entity);
                // Cleared before the view is notified, so a view callback that starts another
                // checked upload is not refused.
                isRequesting = false;
                // Stores the values actually sent, so the next checked upload compares against
                // them.
                saveDeviceInfo(deviceId, deviceName, deviceOs);
                MachineInfoConfig.setNeedUploadMachineInfo(false);
                if(mView != null) {
                    mView.uploadMachineInfoSuccess();
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                isRequesting = false;
                if(mView != null) {
                    mView.uploadMachineInfoError();
                }
            }
        });
    }

    /**
     * des 生成机器设备id
     */
    private static String generateDeviceId() {
        return VersionUtil.getDeviceId(MyAppApplication.getContext());

    }

    /**
     * Resolves the id in three steps: the cached field, then the persisted setting, then a newly
     * generated id that is saved so later runs reuse it. Because the method is synchronized,
     * concurrent first calls cannot each generate and save an id.
     */
    public static synchronized String getDeviceID() {
        if(TextUtils.isEmpty(SDeviceId)) {
            SDeviceId = MyAppSetting.getDeviceId(MyAppApplication.getContext());
        }

        if(TextUtils.isEmpty(SDeviceId)) {
            SDeviceId = generateDeviceId();
            MyAppSetting.saveDeviceId(MyAppApplication.getContext(), SDeviceId);
        }

        return SDeviceId;
    }

    /**
     * Builds a record from the current device with no id; callers supply the id separately.
     */
    private DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceName(getDeviceName());
        deviceInfo.setDeviceOs(getDeviceOs());
        return deviceInfo;
    }

    public static String getDeviceName() {
        return VersionUtil.getMobileModel();
    }

    private String getDeviceOs() {
        // Example: a system version of 10 gives "Android 10". The checked path compares the stored
        // OS to this exact string.
        return "Android " + VersionUtil.getSysVersion();
    }

    private void saveDeviceInfo(String deviceId, String deviceName, String deviceOs) {
        // Runs on the background executor so that the JSON serialisation and the storage write
        // stay off the calling thread.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceId(deviceId);
                deviceInfo.setDeviceOs(deviceOs);
                deviceInfo.setDeviceName(deviceName);
                MachineInfoConfig.saveMachineInfo(GsonUtil.getInstance().getGson().toJson(deviceInfo));
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 根据上传标记、本地保存的设备信息和设备id决定是否需要上传
     */
    public void uploadMachineInfoWithCheck() {
        // Returns without scheduling any work while an earlier upload is still waiting for its
        // response.
        if(isRequesting) {
            PalLog.e(TAG, "uploadMachineInfoWithCheck: is requesting!");
            return;
        }

        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                boolean isNeedUpload = MachineInfoConfig.getNeedUploadMachineInfo();
                PalLog.d(TAG, "uploadMachineInfoWithCheck:isNeedUpload=" + isNeedUpload);
                String localString = MachineInfoConfig.getMachineInfo();
                String deviceId = MyAppSetting.getDeviceId(MyAppApplication.getContext());

                DeviceInfo deviceInfo;
                // Upload is forced when the stored record is missing, unparsable, has no device
                // name or differs from the current device, or when no device id is stored.
                // Otherwise the persisted flag decides.
                if(TextUtils.isEmpty(localString)) {
                    deviceInfo = getDeviceInfo();
                    isNeedUpload = true;
                } else {
                    deviceInfo = GsonUtil.getInstance().getGson().fromJson(localString, DeviceInfo.class);
                    if(deviceInfo == null) {
                        deviceInfo = getDeviceInfo();
                        isNeedUpload = true;
                    } else if(!TextUtils.isEmpty(deviceInfo.getDeviceName())
                            && deviceInfo.getDeviceName().equals(getDeviceName()) && getDeviceOs().equals(deviceInfo.getDeviceOs())) {
                        PalLog.d(TAG, "uploadMachineInfoWithNoCheck:device info is same!");
                    } else {
                        // A missing stored name, or a stored name or OS that differs from the
                        // current one, forces an upload of the current values.
                        deviceInfo.setDeviceName(getDeviceName());
                        deviceInfo.setDeviceOs(getDeviceOs());
                        isNeedUpload = true;
                    }
                }

                // The id comes from the settings store, not from the stored record. When it is
                // absent, getDeviceID supplies one, either cached or generated and persisted, and
                // the upload is forced.
                if(TextUtils.isEmpty(deviceId)) {
                    deviceId = getDeviceID();
                    isNeedUpload = true;
                }

                if(!isNeedUpload) {
                    PalLog.d(TAG, "uploadMachineInfoWithNoCheck:no need to upload device info!");
                    return null;
                }

                // encrypt is true here and false on the unchecked path. The record's own deviceId
                // is never read; only its name and OS are sent.
                commitDeviceInfo(deviceId, deviceInfo.getDeviceName(), DEVICE_TYPE, deviceInfo.getDeviceOs(), true);

                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 不检查本地记录，直接上传设备信息
     */
    public void uploadMachineInfoWithNoCheck() {
        // Bypasses the isRequesting check and the stored record; the OS string is built the same
        // way as in getDeviceOs.
        String deviceId = getDeviceID();
        String deviceName = getDeviceName();
        String deviceOs = "Android " + VersionUtil.getSysVersion();
        PalLog.d(TAG, "uploadMachineInfoWithNoCheck: deviceId=" + deviceId + " deviceName=" + deviceName + " deviceOs=" + deviceOs);

        commitDeviceInfo(deviceId, deviceName, DEVICE_TYPE, deviceOs, false);
    }

    /**
     * Serialised with Gson using its field names as JSON keys, and read back by
     * uploadMachineInfoWithCheck.
     */
    public static final class DeviceInfo {
        private String deviceId;

        private String deviceOs;

        private String deviceName;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceOs() {
            return deviceOs;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceOs(String deviceOs) {
            this.deviceOs = deviceOs;
        }
    }

}
