/*
 * Manages the current user's device list: fetching it from the server, deleting one device, and
 * caching the list locally as JSON. Both network calls are keyed by MyAppSetting.getMyCode(), and
 * their results reach a DevicesInfoView, with failures passed as localized strings. The cache file
 * lives in FileUtils.getDeviceDir and is named from the same code plus ".dev", so saveToFile and
 * readFromFile share one file per code. readFromFile parses only the first line, so it depends on
 * the JSON that saveToFile writes fitting on one line.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.model.setting.DeviceBean;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.DeviceRequest;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class DevicesInfoPresenter extends BasePresenter<DevicesInfoPresenter.DevicesInfoView> {

    private static final String TAG = "DevicesInfoPresenter";

    public DevicesInfoPresenter(DevicesInfoView view) {
        super(view);
    }

    /**
     * A null device is only logged, with no view callback, while a device with an empty id reports
     * deleteDeviceFail with the data-format message; neither case sends a request.
     */
    public void deleteDevices(final DeviceBean device) {
        if (device == null) {
            PalLog.d(TAG, "deleteDevices DeviceBean->error");
            return;
        }
        final String deviceId = device.device_id;
        if (StringUtils.isEmpty(deviceId)) {
            PalLog.d(TAG, "deleteDevices deviceId->error");
            if (mView != null) {
                mView.deleteDeviceFail(getString(R.string.data_format_is_not_correct));
            }
            return;
        }
        // The request is issued from the background executor; the Callable returns null only
        // because it must return a value, and the outcome is delivered solely through the
        // callback.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                DeviceRequest.deleteDeviceInfo(new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true) {
                    @Override
                    public void onSuccess(BaseEntity<Object> back) {
                        super.onSuccess(back);
                        if (mView != null) {
                            PalLog.d("NetworkCallback", "getNetMineCloudDriveList：call showCloudDriveInfoError!");
                            mView.deleteDeviceSuccess();
                        }
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        if (mView != null) {
                            PalLog.d("NetworkCallback", "getNetMineCloudDriveList：call showCloudDriveInfoError!");
                            mView.deleteDeviceFail(getString(R.string.callback_data_error));
                        }
                    }
                }, deviceId, MyAppSetting.getMyCode());
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void getDevicesList() {
        PalLog.d(TAG, "getDevicesList:entry!");
        BusinessCallback<BaseEntity<List<DeviceBean>>> callback = new BusinessCallback<BaseEntity<List<DeviceBean>>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(BaseEntity<List<DeviceBean>> back) {
                super.onSuccess(back);
                // A null or empty payload is not treated as an error: the view gets
                // showDevicesInfoSuccess(null), so it must handle null as meaning no devices.
                List<DeviceBean> getInfos = back.getPayload();
                if (!ListUtil.isListAvailable(getInfos)) {
                    PalLog.e("NetworkCallback", "getNetMineCloudDriveInfo:back is null>error!");
                    if (mView != null) {
                        PalLog.d("NetworkCallback", "getNetMineCloudDriveList：call showCloudDriveInfoError!");
                        mView.showDevicesInfoSuccess(null);
                    }
                    return;
                }
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getNetMineCloudDriveList：call showCloudDriveInfoError!");
                    mView.showDevicesInfoSuccess(getInfos);
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback", "getNetMineCloudDriveList：call showCloudDriveInfoError!");
                    mView.showDevicesInfoFail(getString(R.string.callback_data_error));
                }
            }
        };
        DeviceRequest.getDeviceList(callback, MyAppSetting.getMyCode());
    }

    /**
     * Throws an Exception with a descriptive message when the device dir is unavailable or the
     * file is missing or unreadable; otherwise reads one line and parses it into DeviceBean
     * objects. An empty file yields a null line, which is handed to jsonToList as is.
     */
    public List<DeviceBean> readFromFile(Context context) throws Exception {
        File dir = FileUtils.getDeviceDir(context);
        if (dir == null) {
            throw new Exception("external storage dir not found");
        }
        File file = new File(dir, MyAppSetting.getMyCode() + ".dev");
        if (!file.exists()) {
            throw new Exception("logfile '" + file + "' not found");
        }
        if (!file.canRead()) {
            throw new Exception("logfile '" + file + "' not readable");
        }
        FileReader fileReader = new FileReader(file);
        BufferedReader buffReader = new BufferedReader(fileReader);
        String val;
        // The readers are closed in finally so the file handle is released even when readLine
        // throws; that read error still propagates to the caller.
        try {
            val = buffReader.readLine();
        } finally {
            // Close errors are ignored.
            try {
                buffReader.close();
                fileReader.close();
            } catch (Exception e) {
            }
        }
        return GsonUtil.getInstance().jsonToList(val, DeviceBean.class);
    }

    public void saveToFile(List<DeviceBean> list, Context context) {
        // A null or empty list writes nothing, so an earlier cache file is left unchanged rather
        // than cleared.
        if (!ListUtil.isListAvailable(list)) return;
        final String content = buildSaveContent(list);
        File dir = FileUtils.getDeviceDir(context);
        PalLog.d(TAG, "writeToFile:" + dir.getAbsolutePath());
        File file = new File(dir, MyAppSetting.getMyCode() + ".dev");
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates any existing file, so each save replaces the whole cache;
            // getBytes uses the platform default charset.
            fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            // Write failures are logged and swallowed; the caller gets no signal that the cache
            // was not updated.
            PalLog.e(TAG, "writeEmailContentToLocalFile:" + StackTrace2StringUtil.getStackMsg(e));
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Yields an empty string for a null or empty list and otherwise the single Gson serialization
     * of the whole list.
     */
    private String buildSaveContent(List<DeviceBean> list) {
        StringBuilder sb = new StringBuilder();
        if (!ListUtil.isListAvailable(list)) return sb.toString();
        return GsonUtil.getInstance().GsonString(list);
    }


    /**
     * showDevicesInfoSuccess may receive null when the server returns no devices.
     */
    public interface DevicesInfoView extends IBaseView {
        void showDevicesInfoSuccess(List<DeviceBean> getInfos);

        void showDevicesInfoFail(String msg);

        void deleteDeviceSuccess();

        void deleteDeviceFail(String msg);

    }


}
