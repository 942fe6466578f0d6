/*
 * Edits a single profile value, either the user name or the phone number, and saves it through
 * ModifyUserInfoPresenter. A caller opens it with gotoThisPage, which packs the user code, the
 * current value, a mode code and a root-team flag into the extras and starts the page for a
 * result. onCreate reads the extras first, then builds the presenter, binds the views and fills
 * the field, because initData depends on both the mode and the views. The save button is enabled
 * only while the trimmed text is non-empty. On a successful save the page posts EBModifyUserInfo
 * on EventBus and finishes.
 */
package com.pelnenex.tortatix.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.eventbus.EBModifyUserInfo;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.ModifyUserInfoPresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.view.ClearEditText;

import org.apache.commons.lang3.StringUtils;

import de.greenrobot.event.EventBus;

public class UserInfoEditActivity extends KeyBoardControlActi {

    /**
     * Mode codes. Each one is both the startActivityForResult request code and the value that
     * initData and submit branch on.
     */
    public static final int MODIFY_USER_NAME_REQUEST_CODE = 1;
    public static final int MODIFY_USER_PHONE_REQUEST_CODE = 2;
    public static final int MODIFY_TEAM_NAME_REQUEST_CODE = 3;

    /**
     * Extra keys shared by gotoThisPage and initIntent.
     */
    public static final String SRC_DATA_KEY = "src_data";
    public static final String REQUEST_CODE_KEY = "request_code";
    public static final String USER_CODE_KEY = "user_code";
    public static final String IS_ROOT_TEAM_KEY = "root_team";

    private String mSrcData = "";
    private int mRequestCode = 0;
    private String mUserCode = null;
    private boolean mIsRootTeam = false;

    private TextView mTvIndictName;
    private ClearEditText mEdSrcData;
    private TextView  tv_group_name;
    private TextView mTvEditNameNotice;
    private ModifyUserInfoPresenter userPresenter;

    /**
     * The same requestCode becomes the result request code and the REQUEST_CODE_KEY extra, so the
     * caller's result code and the page's mode always match.
     */
    public static void gotoThisPage(Activity activity, String user, String srcData, int requestCode, boolean isRootTeam) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_CODE_KEY, user);
        bundle.putString(SRC_DATA_KEY, srcData);
        bundle.putInt(REQUEST_CODE_KEY, requestCode);
        bundle.putBoolean(IS_ROOT_TEAM_KEY, isRootTeam);
        GotoUtil.goToActivityForResultFromRight2Left(activity, UserInfoEditActivity.class, requestCode, bundle);
    }

    /**
     * Convenience overload that passes false for isRootTeam.
     */
    public static void gotoThisPage(Activity activity, String user, String srcData, int requestCode) {
        gotoThisPage(activity, user, srcData, requestCode, false);
    }

    /**
     * Returns true when the field holds any non-whitespace text; the text length itself is not
     * checked, for example "   " gives false and "a" gives true.
     */
    private boolean checkLength() {
        String name = mEdSrcData.getText().toString().trim();
        return !StringUtils.isEmpty(name);
    }

    private void initData() {
        setMidText(R.string.edit_user_info_title);
        setRightTvText(R.string.save);
        setRightEnable(false);
        // getStringExtra returns null when the extra is absent, and then the field is left empty.
        if (mSrcData != null) {
            // Cuts the value to the 20-character LengthFilter limit. The filter also shortens
            // setText, and setSelection(mSrcData.length()) would then point past the end of the
            // text. For example, a 25-character name is cut to its first 20 characters, and the
            // cursor goes to 20.
            if (mSrcData.length() > 20) {
                mSrcData = mSrcData.substring(0, 20);
            }

            mEdSrcData.setText(mSrcData);
            mEdSrcData.setSelection(mSrcData.length());
        }

        // A missing mode extra defaults to the user-name mode in initIntent, so that branch is the
        // fallback.
        if (mRequestCode == MODIFY_USER_NAME_REQUEST_CODE) {
            mTvIndictName.setText(getResources().getString(R.string.person_detail_name));
        } else if (mRequestCode == MODIFY_USER_PHONE_REQUEST_CODE) {
            mTvIndictName.setText(getResources().getString(R.string.person_detail_phone));
            // Phone mode switches to the phone keypad and shows the notice view.
            mEdSrcData.setInputType(InputType.TYPE_CLASS_PHONE);
            mTvEditNameNotice.setVisibility(View.VISIBLE);
        } else if (mRequestCode == MODIFY_TEAM_NAME_REQUEST_CODE) {
            mTvIndictName.setText(getResources().getString(R.string.person_detail_name));
        }

        // The watcher is added after setText, so prefilled text leaves the save button disabled
        // until the user edits. checkLength reads the field rather than s, so beforeTextChanged
        // sees the old text and the other two callbacks see the new text.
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

    private void initIntent() {
        mSrcData = getIntent().getStringExtra(SRC_DATA_KEY);
        mRequestCode = getIntent().getIntExtra(REQUEST_CODE_KEY, MODIFY_USER_NAME_REQUEST_CODE);
        mUserCode = getIntent().getStringExtra(USER_CODE_KEY);
        mIsRootTeam = getIntent().getBooleanExtra(IS_ROOT_TEAM_KEY, false);
    }

    private void initPresenter() {
        // The error callback only closes the progress dialog, so the page stays open and the user
        // can retry.
        userPresenter = new ModifyUserInfoPresenter(new ModifyUserInfoPresenter.ModifyUserInfoView() {
            @Override
            public void setUserInfoError() {
                dismissProgressDialog();
            }

            @Override
            public void setUserInfoSuccess() {
                dismissProgressDialog();
                String username = null;
                String phone = null;
                // Rereads the field when the save succeeds instead of keeping the submitted value.
                String code = mEdSrcData.getText().toString().trim();

                if (mRequestCode == MODIFY_USER_PHONE_REQUEST_CODE) {
                    phone = code;
                } else if (mRequestCode == MODIFY_USER_NAME_REQUEST_CODE) {
                    username = code;
                    // Only a name change is persisted locally as the login name.
                    MyAppSetting.setLoginName(UserInfoEditActivity.this, username);
                }

                // The field that was not edited is sent as null in the event.
                EventBus.getDefault().post(new EBModifyUserInfo(mUserCode, username, phone));
                hideSoftKeyBoard();
                finish();
            }
        });
    }

    private void initView() {
        mTvIndictName = findViewById(R.id.tv_group_name_show);
        mEdSrcData = findViewById(R.id.edit_group_name);
        tv_group_name = findViewById(R.id.tv_group_name);
        mTvEditNameNotice = findViewById(R.id.id_tv_edit_phone_notice);
        // Caps both typed and programmatic text at 20 characters.
        mEdSrcData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * 设置按钮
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


    /**
     * Builds the request from the trimmed text. Empty input shows the field's hint as a toast,
     * when a hint exists, and does not send anything.
     */
    private void submit() {
        String username = null;
        String phone = null;
        String code = mEdSrcData.getText().toString().trim();

        if (StringUtils.isEmpty(code)) {
            if (mEdSrcData.getHint() != null) {
                toast(mEdSrcData.getHint().toString());
            }
            return;
        }

        if (mRequestCode == MODIFY_USER_PHONE_REQUEST_CODE) {
            phone = code;
        } else if (mRequestCode == MODIFY_USER_NAME_REQUEST_CODE) {
            username = code;
        }
        // The presenter's success or error callback is what closes this dialog.
        showProgressDialog("");
        if (mRequestCode != MODIFY_TEAM_NAME_REQUEST_CODE) {
            userPresenter.modifyUserInfo(mUserCode, username, phone);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The toolbar's right layout acts as the save button.
            case R.id.rightLayout:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_modify_user_info);
        initIntent();
        initPresenter();
        initView();
        initData();
        // Requests focus and opens the keyboard 50 ms after creation, once the view has been
        // posted for layout.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEdSrcData.requestFocus();
                showSoftInputFromWindow();
            }
        }, 50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that initPresenter created.
        if (userPresenter != null) {
            userPresenter.detach();
        }
    }
}
