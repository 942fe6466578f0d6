package com.pelnenex.tortatix.activity.web;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.databinding.ActivitySimpleBrowserBinding;

/**
 * Plain in-app page for a link given as the intent data (e.g. the user agreement and privacy
 * policy before consent). The query parameter "title" is shown in the toolbar.
 */
public class SimpleBrowserActivity extends BaseActivity {

    private ActivitySimpleBrowserBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(View.GONE);
        mBinding = ActivitySimpleBrowserBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        mBinding.toolBar.setTitle(uri.getQueryParameter("title"));
        mBinding.webView.loadUrl(uri.toString());
    }

    @Override
    protected void clickBack() {
        if (mBinding != null && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.clickBack();
        }
    }

    @Override
    protected void onDestroy() {
        if (mBinding != null) {
            mBinding.webView.destroy();
        }
        super.onDestroy();
    }
}
