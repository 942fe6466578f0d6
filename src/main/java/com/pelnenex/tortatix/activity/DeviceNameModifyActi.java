/*
 * Lets the user rename one login device. The caller passes a DeviceBean and its list position. The
 * screen shows the name, cut to 20 characters, along with the device's OS, login time and
 * location, and enables the title-bar Save action only while the trimmed text is non-empty. Save
 * sends the new name through DeviceInfoModifyPresenter. On success the callback writes the trimmed
 * name into the same bean and returns the bean and the position as RESULT_OK data, so the caller
 * can replace that row.
 */
package com.pelnenex.tortatix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.model.setting.DeviceBean;
import com.pelnenex.tortatix.presenter.DeviceInfoModifyPresenter;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DeviceNameModifyActi extends KeyBoardControlActi {

    /**
     * Extra key for both the incoming DeviceBean and the edited bean sent back in the result
     * Intent.
     */
    public static final String KEY_DEVICE_INFO = "device_info";
    /**
     * Extra key for the list row index, which is passed in and echoed back unchanged so the caller
     * knows which row to replace.
     */
    public static final String KEY_POSITION = "position";
    private ClearEditText mEdSrcData;
    private DeviceBean mDeviceBean;
    /**
     * Row index from the caller, or -1 when the extra is absent.
     */
    private int mPosition;
    private DeviceInfoModifyPresenter mDeviceInfoModifyPresenter;

    private TextView mDevice_os;

    private TextView mDevice_login_time;

    private TextView mDevice_login_location;

    private void initData() {

        setMidText(R.string.devices_detail);
        setRightTvText(R.string.save);

        // Save starts disabled. The watcher below is attached only after the name is prefilled, so
        // the prefilled name never enables Save and the first edit does.
        setRightEnable(false);

        if(mDeviceBean != null) {

            String name = mDeviceBean.device_name;

            if(!TextUtils.isEmpty(name)) {

                // Cut to 20 characters to match the LengthFilter set in initView, which keeps the
                // setSelection position inside the text; for example, a 25-character name shows
                // its first 20.
                if(name.length() > 20) {
                    name = name.substring(0, 20);
                }

                mEdSrcData.setText(name);
                mEdSrcData.setSelection(name.length());
            }

            mDevice_os.setText(mDeviceBean.device_os);
            mDevice_login_time.setText(DateUtil.getDeviceLoginTime(mDeviceBean.updated_at));
            mDevice_login_location.setText(mDeviceBean.location);
        }


        // All three callbacks recompute the same state, and afterTextChanged runs last for each
        // edit, so its result is the one that stays.
        mEdSrcData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                setRightEnable(checkLength());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setRightEnable(checkLength());
            }

            @Override
            public void afterTextChanged(Editable s) {

                setRightEnable(checkLength());
            }
        });
    }

    private void getIntentData() {

        // Null when the extra is missing, in which case initData leaves the text fields empty.
        mDeviceBean = (DeviceBean) getIntent().getSerializableExtra(KEY_DEVICE_INFO);
        mPosition = getIntent().getIntExtra(KEY_POSITION, -1);
    }

    private void initView() {

        setContentView(R.layout.page_modify_device_name);

        mDevice_os = (TextView) findViewById(R.id.device_os_tv);
        mDevice_login_time = (TextView) findViewById(R.id.device_time_tv);
        mDevice_login_location = (TextView) findViewById(R.id.device_location_tv);
        mEdSrcData = (ClearEditText) findViewById(R.id.edit_device_name);

        // Caps typed input at 20 characters, the same limit initData applies to the prefilled
        // name.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(20);

        mEdSrcData.setFilters(filters);
    }

    private void initPresenter() {
        // The presenter reports back through this view: success closes the screen with a result,
        // while failure only removes the progress dialog and keeps the edit open.
        mDeviceInfoModifyPresenter = new DeviceInfoModifyPresenter(new DeviceInfoModifyPresenter.DevicesUpdateView() {
            @Override
            public void updateDeviceInfoSuccess() {
                // 先把进度框去掉
                dismissProgressDialog();

                //修改成功提示
                Toast.makeText(DeviceNameModifyActi.this, getResources().getString(R.string.devices_name_modify_success),
                        Toast.LENGTH_SHORT).show();

                // The name is read again from the field at success time, trimmed as in save(), and
                // stored into the bean that goes back to the caller.
                String name = mEdSrcData.getText().toString().trim();
                if(mDeviceBean != null) {
                    mDeviceBean.device_name = name;
                }

                Intent intent = new Intent();
                intent.putExtra(KEY_DEVICE_INFO, mDeviceBean);
                intent.putExtra(KEY_POSITION, mPosition);
                setResult(RESULT_OK, intent);

                DeviceNameModifyActi.this.finish();
            }

            @Override
            public void updateDeviceInfoFail() {

                dismissProgressDialog();
            }
        });
    }

    private boolean checkLength(){
        // True only when the text has a non-space character; for example, "   " trims to empty and
        // gives false.
        return !StringUtils.isEmpty(mEdSrcData.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.rightLayout:
                save();
                break;

            default:
                break;
        }
    }

    private void save() {
        String name = mEdSrcData.getText().toString().trim();
        // An empty name is never sent, and the field's hint, when set, is shown as the toast
        // message instead.
        if (StringUtils.isEmpty(name)) {
            if(mEdSrcData.getHint() != null) {
                toast(mEdSrcData.getHint().toString());
            }
        } else {

            showProgressDialog("");

            if(mDeviceInfoModifyPresenter != null && mDeviceBean != null) {

                // Request fields are the account code from MyAppSetting, the device id from the
                // bean, the trimmed new name, and fixed values for device_type and
                // is_internal_modify.
                Map<String, String> parmMap = new HashMap<String, String>();
                parmMap.put("code", MyAppSetting.getMyCode());
                parmMap.put("device_type", "1");
                parmMap.put("device_id", mDeviceBean.device_id);
                parmMap.put("device_name", name);
                parmMap.put("is_internal_modify", "1");

                mDeviceInfoModifyPresenter.updateDeviceInfo(parmMap);
            }
        }
    }

    /**
     * The enabled state uses the base class's confirm color and the disabled state uses gray, so
     * the label color always matches whether Save can be clicked.
     */
    private void setRightEnable(boolean enable) {
        if (enable) {
            setRightLayoutEnable(true);
            setRightTvColor(getEnsureTextColor());
        } else {
            setRightLayoutEnable(false);
            setRightTvColor(getResources().getColor(R.color.text_gray));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initData uses both the views from initView and the bean from
        // getIntentData, and the presenter is built last because only save() uses it.
        initView();
        getIntentData();
        initData();
        initPresenter();
    }

    /**
     * Starts this screen for a result under requestCode, so the caller's onActivityResult receives
     * the edited bean together with the same position.
     */
    public static void gotoThisPage(Activity activity, DeviceBean deviceBean, int requestCode, int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DEVICE_INFO, deviceBean);
        bundle.putInt(KEY_POSITION, position);
        GotoUtil.goToActivityForResultFromRight2Left(activity, DeviceNameModifyActi.class, requestCode, bundle);
    }
}
