/*
 * Lists the user's login devices and lets each one be renamed or deleted. onCreate sets up the
 * list and asks DevicesInfoPresenter for the devices, and the presenter answers through the
 * DevicesInfoView callbacks. A fetched list is cached to a file and shown sorted, and a failed
 * fetch falls back to that cached file. Tapping a row opens DeviceNameModifyActi for a result, and
 * the returned bean replaces the row at the returned position. A left-swipe delete goes through
 * the presenter and, on success, removes the row by device_id.
 */
package com.pelnenex.tortatix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.LoginDeviceAdapter;
import com.pelnenex.tortatix.model.setting.DeviceBean;
import com.pelnenex.tortatix.presenter.DevicesInfoPresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class DevicesManageActi extends BaseActivity implements LoginDeviceAdapter.DeviceClickListener, DevicesInfoPresenter.DevicesInfoView {

    /**
     * Request code that onActivityResult matches to recognise a result from the rename screen.
     */
    private static final int REQUEST_CODE_MODIFYNAME = 1000;

    private LoginDeviceAdapter mDeviceAdapter;
    private XListView mDeviceListView;

    private DevicesInfoPresenter mDevicesInfoPresenter;

    /**
     * Remembers the device whose delete is pending, because deleteDeviceSuccess gets no argument
     * naming the deleted device.
     */
    private DeviceBean mDeleteBean;

    private void initView() {
        setLeftLayoutVisible(View.VISIBLE);
        setMidText(R.string.devices_manager);
        setContentView(R.layout.page_devices_manage);
    }

    private void initRecyclerView() {

        mDeviceListView = (XListView) findViewById(R.id.xlv_device);

        // Pull-to-refresh and load-more are both off, so the list is filled only from the
        // presenter callbacks.
        mDeviceListView.setPullLoadEnable(false);
        mDeviceListView.setPullRefreshEnable(false);
        mDeviceAdapter = new LoginDeviceAdapter(this);
        mDeviceAdapter.setOnDeviceItemClickListener(this);
        mDeviceListView.setAdapter(mDeviceAdapter);
        mDeviceAdapter.notifyDataSetChanged();
    }

    private void initPresenter() {
        mDevicesInfoPresenter = new DevicesInfoPresenter(this);

        // This dialog is dismissed in either showDevicesInfoSuccess or showDevicesInfoFail.
        showProgressDialog("");
        mDevicesInfoPresenter.getDevicesList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void itemOnClick(DeviceBean itemBean, int position) {
        // The position travels to the edit screen and comes back in its result, which is how
        // onActivityResult finds the row to replace.
        if (itemBean != null && position >= 0) {
            DeviceNameModifyActi.gotoThisPage(this, itemBean, REQUEST_CODE_MODIFYNAME, position);
        }
    }

    @Override
    public void onLeftDelete(DeviceBean deviceBean, int position) {
        if(deviceBean != null && position >= 0) {
            showProgressDialog("");
            // Stored before the request so deleteDeviceSuccess knows which device_id to remove.
            mDeleteBean = deviceBean;
            mDevicesInfoPresenter.deleteDevices(deviceBean);
        }
    }

    @Override
    public void showDevicesInfoSuccess(List<DeviceBean> deviceBeans) {

        dismissProgressDialog();
        // Only this copy is sorted, which leaves the deviceBeans list handed to saveToFile in the
        // order it was received.
        List<DeviceBean> mDeviceBeans = new ArrayList<>();

        // When the list is unavailable, nothing is shown and no cache is written.
        if(ListUtil.isListAvailable(deviceBeans)) {
            mDevicesInfoPresenter.saveToFile(deviceBeans, this);

            mDeviceBeans.addAll(deviceBeans);
            DeviceBean.sort(mDeviceBeans);

            if (mDeviceAdapter != null && ListUtil.isListAvailable(mDeviceBeans)) {

                mDeviceAdapter.addCollection(mDeviceBeans);
                mDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showDevicesInfoFail(String errorDesc) {

        dismissProgressDialog();

        try {
            // Falls back to the list cached by an earlier successful fetch, and any exception
            // while reading it is caught and printed, leaving the list unchanged.
            List<DeviceBean> deviceBeans = mDevicesInfoPresenter.readFromFile(this);

            if (mDeviceAdapter != null && ListUtil.isListAvailable(deviceBeans)) {

                // The cached list is sorted after reading, so both paths show the same
                // DeviceBean.sort order.
                DeviceBean.sort(deviceBeans);
                mDeviceAdapter.addCollection(deviceBeans);
                mDeviceAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PalLog.d(TAG, "onActivityResult");
        if(Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_MODIFYNAME:

                    if(data != null) {
                        DeviceBean deviceBean = (DeviceBean)data.getSerializableExtra(DeviceNameModifyActi.KEY_DEVICE_INFO);
                        int deviceItemPos = data.getIntExtra(DeviceNameModifyActi.KEY_POSITION, -1);

                        // A missing bean or the -1 default position means no row is replaced.
                        if(deviceBean != null && deviceItemPos >= 0) {

                            mDeviceAdapter.replace(deviceItemPos, deviceBean);
                            mDeviceAdapter.notifyDataSetChanged(mDeviceListView, deviceItemPos);
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void deleteDeviceFail(String errorDesc) {

        dismissProgressDialog();
        // An empty error text closes the progress dialog without showing a toast.
        if(!TextUtils.isEmpty(errorDesc)) {
            Toast.makeText(this, errorDesc, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteDeviceSuccess() {

        dismissProgressDialog();
        // Without a remembered bean, or when its device_id is empty, no row is removed and no
        // success toast appears.
        if(mDeviceAdapter != null && mDeleteBean != null && !TextUtils.isEmpty(mDeleteBean.device_id)) {

            mDeviceAdapter.deleteDevice(mDeleteBean.device_id);
            Toast.makeText(this, getResources().getString(R.string.devices_name_delete_success),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens this screen with the right-to-left transition from GotoUtil; it returns no result.
     */
    public static void gotoThisActivity(Context context){
        GotoUtil.goToActivityFromRight2Left(context, DevicesManageActi.class);
    }
}
