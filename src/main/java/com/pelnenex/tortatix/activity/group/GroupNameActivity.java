/*
 * Edits a group name and returns it to the caller. The current name arrives as an extra, is cut to
 * 20 characters to match the input filter, and fills the edit box. The save button in the title
 * bar trims the input. If the result is non-empty, it returns it with RESULT_OK under
 * KEY_GROUP_NAME and finishes.
 */
package com.pelnenex.tortatix.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.view.ClearEditText;

import org.apache.commons.lang3.StringUtils;

/**
 * 修改群名
 */
public class GroupNameActivity extends BaseActivity {

    /**
     * The same key carries the incoming name and the returned result.
     */
    public static final String KEY_GROUP_NAME = "group_name";
    private String mGroupName = "";
    private ClearEditText edit_group_name;
    private TextView tv_group_name;
    private TextView tv_group_name_show;
    private LinearLayout group_name_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_group_name_activity);
        _initView();
        setMidText(R.string.modify_group_name);

        setRightTvText(R.string.save);
        setRightLayoutEnable(true);

        Intent intent = getIntent();
        // The extra may be absent; TextUtils.isEmpty covers null, and a null name goes to setText
        // as is.
        mGroupName = intent.getStringExtra(KEY_GROUP_NAME);
        if (!TextUtils.isEmpty(mGroupName)) {
            // E.g. a 25-character name keeps its first 20 characters.
            if (mGroupName.length() > 20) {
                mGroupName = mGroupName.substring(0, 20);
            }
        }
        edit_group_name.setText(mGroupName);
    }

    private void _initView() {
        tv_group_name_show = (TextView) findViewById(R.id.tv_group_name_show);
        edit_group_name = (ClearEditText) findViewById(R.id.edit_group_name);
        tv_group_name = (TextView) findViewById(R.id.tv_group_name);
        group_name_layout = (LinearLayout) findViewById(R.id.group_name_layout);
        // Caps typed input at 20 characters, the same limit applied to the incoming name.
        edit_group_name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
    }

    public static void gotoThisPage(Activity activity, String mGroupName, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GROUP_NAME, mGroupName);
        // Started for a result, so the caller receives the edited name along with requestCode.
        GotoUtil.goToActivityForResultFromRight2Left(activity, GroupNameActivity.class, requestCode, bundle);
    }

    private void submit() {
        // Trimmed, so input of only spaces counts as empty.
        String groupName = edit_group_name.getText().toString().trim();
        if (StringUtils.isEmpty(groupName)) {

            // On empty input the edit box's hint is shown as a toast and the screen stays open.
            if (edit_group_name.getHint() != null) {
                toast(edit_group_name.getHint().toString());
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_GROUP_NAME, groupName);
        setResult(RESULT_OK, intent);
        hideSoftKeyBoard();
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // The right title-bar area, labelled save in onCreate, triggers submit.
        case R.id.rightLayout: {
            submit();
            break;
        }

        default:
            break;
        }
    }

}
