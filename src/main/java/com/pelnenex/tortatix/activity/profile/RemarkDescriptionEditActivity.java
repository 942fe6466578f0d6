/*
 * Edits the remark name, contact phone and description that the current user keeps for another
 * account, identified by the code passed in. onCreate reads the extras, builds the three fields
 * with their text watchers, then asks UserInfoPresenter for the locally stored user; success fills
 * the fields and records their original values, and failure closes the page. Each change in any
 * field reruns matchEditTextChanged, which compares the trimmed text with those originals, sets
 * isEdited and enables or greys Save. Back with unsaved changes opens a confirm dialog, and finish
 * logs an analytics event whose type tells whether anything was edited.
 */
package com.pelnenex.tortatix.activity.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.FixSlideCursorFocusEditText;
import com.pelnenex.tortatix.view.MaxTextLengthFilter;
import com.pelnenex.tortatix.view.inputlimit.InputOverLimitClearEditText;

/**
 * 编辑对某用户的描述
 */
public class RemarkDescriptionEditActivity extends BaseActivity {

    /**
     * Shows the description length against the 300-character limit, updated by
     * calculateTextWordCount.
     */
    private TextView mDescriptionCountTextView;

    //参数
    private static final String CODE = "code";
    private static final String ACCOUNT_HIERARCHY_TYPE = "account_hierarchy_type";

    // 参数
    private String mCode;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is absent.
     */
    private int mAccountHierarchyType;

    // 控件
    private InputOverLimitClearEditText mRemarkNameEditText;
    private InputOverLimitClearEditText mContactPhoneEditText;
    private FixSlideCursorFocusEditText mDescriptionEditText;

    //原来的备注名、描述、联系电话
    private String mOldDescription;
    /**
     * The loaded values that the trimmed field text is compared with to decide isEdited; they stay
     * null until the user info loads.
     */
    private String mOldRemarkName;
    private String mOldContactPhone;


    //是否修改过
    private boolean isEdited;

    //p层
    private UserInfoPresenter mUserInfoPresenter;

    /**
     * 获取用户信息
     */
    private UserInfoPresenter getUserInfoPresenter() {

        // The presenter is built once and reused; its callback fills all three fields on success
        // and closes the page on error.
        if (mUserInfoPresenter == null) {

            mUserInfoPresenter = new UserInfoPresenter(new UserInfoPresenter.UserInfoView() {

                @Override
                public void getUserInfoSuccess(User user, int accountHierarchyType) {
                    PalLog.d(TAG, "getUserInfoSuccess mode=" + accountHierarchyType);
                    setRemarkName(user);
                    setContactPhone(user);
                    setDescription(user);
                }

                @Override
                public void getUserInfoError(int accountHierarchyType) {
                    PalLog.d(TAG, "getUserInfoError mode=" + accountHierarchyType);
                    // 获取用户信息失败，返回
                    finish();
                }
            });
        }
        return mUserInfoPresenter;
    }

    /**
     * 统计文本字数
     */
    private void calculateTextWordCount() {
        String editString = mDescriptionEditText.getText().toString();
        int editStringLength = editString.length();
        // For a 12-character description this gives "12/300"; the limit matches the
        // MaxTextLengthFilter(300) set in initView.
        String wordCountStr = "" + editStringLength + "/" + 300;
        // An empty description leaves the plain "0/300" text in the layout's default colour.
        if (editStringLength == 0) {//无任何字时不改变颜色，从而显示为灰色
            mDescriptionCountTextView.setText(wordCountStr);
        } else {
            SpannableString spannableString = new SpannableString(wordCountStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.bg_btn_login_normal));
            // The span runs from 0 to the number of digits in the count, so in "12/300" only "12"
            // is coloured and "/300" keeps the default colour.
            spannableString.setSpan(foregroundColorSpan, 0, String.valueOf(editStringLength).length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDescriptionCountTextView.setText(spannableString);
        }
    }

    /**
     * 获取此页面的传过来的参数
     */
    private void getBundleExtra() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            mCode = bundle.getString(CODE);

            // Kept for this page; the value is not passed to getLocalUserInfo, which takes only
            // the code.
            mAccountHierarchyType = bundle.getInt(ACCOUNT_HIERARCHY_TYPE);
        }
    }

    /**
     * 跳转到此页面
     */
    public static void gotoThisPage(Context context, String code, int accountHierarchyType) {

        Bundle bundle = new Bundle();

        bundle.putString(CODE, code);

        // The keys must match those read in getBundleExtra.
        bundle.putInt(ACCOUNT_HIERARCHY_TYPE, accountHierarchyType);

        GotoUtil.goToActivityFromRight2Left(
                context, RemarkDescriptionEditActivity.class, bundle);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        //获取用户信息
        getUserInfoPresenter().getLocalUserInfo(mCode);
    }

    /**
     * 初始化控件
     */
    private void initView() {

        // 标题
        setMidText(R.string.remark_description);

        // 右侧按钮
        setRightTvText(R.string.save);

        setContentView(R.layout.page_remark_description);

        // 备注名
        mRemarkNameEditText = (InputOverLimitClearEditText) findViewById(R.id.cet_remark_name);

        //联系电话
        mContactPhoneEditText = (InputOverLimitClearEditText) findViewById(R.id.cet_contact_phone);

        // 填写信息
        mDescriptionEditText = (FixSlideCursorFocusEditText) findViewById(R.id.et_description);

        mDescriptionCountTextView = (TextView) findViewById(R.id.tv_description_count);

        // All three watchers call matchEditTextChanged, so editing any one field re-evaluates
        // whether the whole form differs from the loaded values.
        mContactPhoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                matchEditTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置文本改变监听
        mRemarkNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                matchEditTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //过滤最长的输入
        mDescriptionEditText.setFilters(new InputFilter[] {
                new MaxTextLengthFilter(300)});
        // 设置文本改变监听
        mDescriptionEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only the description also refreshes the character counter.
                matchEditTextChanged();
                calculateTextWordCount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //*****************相关的赋值动作*****start*************************
    /**
     * 直接设置备注名
     */
    private void setRemarkName(User user) {

        PalLog.d(TAG, "setRemarkName");

        if (user == null) {
            PalLog.e(TAG, "setRemarkName user is null>error!");
            return;
        }

        // The original is stored before setText because setText fires the watcher, and
        // matchEditTextChanged compares against this field.
        mOldRemarkName = user.getMemoName();

        mRemarkNameEditText.setText(mOldRemarkName);

        // The keyboard opens on the remark name, and the cursor is then moved to the end of the
        // loaded text.
        showSoftKeyBoard(mRemarkNameEditText);

        mRemarkNameEditText.setSelection(mRemarkNameEditText.getText().length());
    }

    /**
     * 直接设置联系电话
     */
    public void setContactPhone(User user) {
        PalLog.d(TAG, "setContactPhone");

        if (user == null) {
            PalLog.e(TAG, "setContactPhone user is null>error!");
            return;
        }

        // Stored before setText for the same reason as in setRemarkName: the watcher compares
        // against it.
        mOldContactPhone = user.getContact();

        mContactPhoneEditText.setText(mOldContactPhone);
    }

    /**
     * 设置用户的描述信息
     */
    private void setDescription(User user) {
        PalLog.d(TAG, "setDescription");

        if (user == null) {
            PalLog.e(TAG, "setDescription user is null>error!");
            return;
        }

        // Setting the text also runs the description watcher, so the counter shows the loaded
        // length.
        mOldDescription = user.getDescription();

        mDescriptionEditText.setText(mOldDescription);
    }

    /**
     * 检查是否改变了备注名、联系电话或描述
     */
    private void matchEditTextChanged() {

        String remarkNameStr = mRemarkNameEditText.getText().toString().trim();
        String contactPhoneStr = mContactPhoneEditText.getText().toString().trim();
        String descriptionStr = mDescriptionEditText.getText().toString().trim();

        // The trimmed current text is compared with the untrimmed originals, so turning an
        // original "Tom" into "Tom " still counts as unedited; a change in any one field sets
        // isEdited.
        if (CommonUtil.isTextEqualsWithNullAndEmptyString(remarkNameStr, mOldRemarkName) &&
                CommonUtil.isTextEqualsWithNullAndEmptyString(descriptionStr, mOldDescription) &&
                CommonUtil.isTextEqualsWithNullAndEmptyString(contactPhoneStr, mOldContactPhone)) {
            isEdited = false;
        } else {
            isEdited = true;
        }

        setRightEnable(isEdited);
    }

    //*****************相关的赋值动作*****end*************************

    /**
     * 保存编辑后的数据
     */
    private void save() {

        // Reached from the Save button and from the confirm dialog's Save button; it hides the
        // keyboard and shows the save_info progress dialog.
        PalLog.d(TAG, "save");

        //隐藏键盘
        hideSoftKeyBoard();

        //提示信息保存
        showProgressDialog(R.string.save_info);
    }

    /**
     * 设置是否可点击保存按钮
     *
     * @param isEnable true可点击>打开 false不可点击>禁用 灰色不可点击
     */
    private void setRightEnable(boolean isEnable) {

        if (isEnable) {

            setRightLayoutEnable(true);

            setRightTvColor(getEnsureTextColor());

        } else {

            setRightLayoutEnable(false);

            setRightTvColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * 提示是否保存本次编辑
     */
    private void showConfirmSaveDialog() {

        PalLog.d(TAG, "showConfirmSaveDialog");

        // The dialog cannot be cancelled, so the user must choose Save or Not saved; Not saved
        // closes the page without saving.
        new AlertDialog(this).builder().setCancelable(false)
                .setTitle(getString(R.string.hint))
                .setMsg(getString(R.string.if_saved_this_edit))
                .setPositiveButton(getString(R.string.save),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                save();
                            }
                        })
                .setNegativeButton(getString(R.string.not_saved),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                //退出此界面，不保存编辑
                                finish();
                            }
                        }).show();
    }

    @Override
    protected void clickBack() {
        // The keyboard is hidden on both paths; only unedited forms go straight to the base back
        // handling.
        hideSoftKeyBoard();
        if (isEdited) {

            showConfirmSaveDialog();

        } else {

            super.clickBack();
        }
    }

    @Override
    public void finish() {

        super.finish();

        // Logged after every close, including after a failed load; the type is "0" when the form
        // was edited and "1" when it was not.
        GetAnalyUtil.eventAction("aAlias",
                BuildMapUtil.getTypeMap(isEdited ? "" + 0 : "" + 1));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rightLayout:
                // Taps that ClickUtil.isFastClick(2000) reports as repeated are skipped, so rapid
                // taps call save only once.
                if (!ClickUtil.isFastClick(2000)) {

                    save();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before initData, which needs mCode, and the view is built first so the
        // edit texts exist when the presenter's callback fills them.
        getBundleExtra();

        initView();

        initData();
    }
}
