/*
 * Opens the set-command page, with cancel and OK labels in the title bar above page_set_command.
 * gotoSetCommandActivity stores the SET or MODIFY value under "type" in the launch bundle, which
 * onCreate does not read.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.GotoUtil;

public class SetCommandActivity extends BaseActivity {

    /**
     * Values callers pass as the type argument of gotoSetCommandActivity.
     */
    public static final int SET = 1;//设置
    public static final int MODIFY = 2;//修改
    private static final String TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setLeftTvText(R.string.cancel);
        setRightTvText(R.string.ok);
        setContentView(R.layout.page_set_command);
    }

    public static void gotoSetCommandActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        GotoUtil.goToActivityFromRight2Left(context, SetCommandActivity.class, bundle);
    }

}
