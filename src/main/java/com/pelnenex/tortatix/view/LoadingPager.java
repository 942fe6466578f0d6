/*
 * A full-size overlay that holds a loading view and an error view stacked in one FrameLayout. Both
 * views are built once in the constructor. showLoadingPager picks which one is visible from a
 * state constant and sets or hides the prompt text. A GONE passed to setVisibility also hides both
 * children, so a later show call starts from a known state. isLoading reports whether the loading
 * view is the one showing.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

public class LoadingPager extends FrameLayout {

    private static final String TAG = "LoadingPager";
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_UPLOAD_DATA = 3;

    private View mLoadingView;
    private TextView mPromptTextView;
    private View mStateBgView;
    private View mErrorView;

    public LoadingPager(Context context) {
        this(context, null);
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private View createErrorView() {
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.view_page_error, null);
        View errorLayout = errorView.findViewById(R.id.errorLayout);
        // Returning true from the touch listener consumes every touch on the error layout, so the
        // views underneath the overlay get no taps.
        errorLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return errorView;
    }

    private View createLoadingView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_loading, null);
        mPromptTextView = (TextView) view.findViewById(R.id.tv_prompt);
        mStateBgView = view.findViewById(R.id.view_state_bg);

        // The background view swallows touches too. The upload state makes it transparent, and the
        // content then shows through but still cannot be tapped.
        mStateBgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    private void initView() {
        mLoadingView = createLoadingView();
        if (mLoadingView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The loading view is added first and the error view second, so when both are visible
            // the error view is drawn on top.
            addView(mLoadingView, layoutParams);
        }

        mErrorView = createErrorView();
        if (mErrorView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(mErrorView, layoutParams);
        }
    }

    /**
     * Only the text changes here. If showLoadingPager hid the prompt because the prompt was empty,
     * it stays hidden.
     */
    public void setPrompt(String prompt) {
        mPromptTextView.setText(prompt);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE resets the children. VISIBLE or INVISIBLE leave whichever child was last
        // shown, so isLoading can still return true while the pager itself is invisible.
        if (visibility == GONE) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示页面
     *
     * @param state  一共有三种状态(加载中，错误, 上传中, )
     * @param prompt 提示信息
     */
    public void showLoadingPager(int state, String prompt) {
        // A null or empty prompt hides the text view entirely rather than showing an empty line.
        if (!TextUtils.isEmpty(prompt)) {
            mPromptTextView.setVisibility(VISIBLE);
            mPromptTextView.setText(prompt);
        } else {
            mPromptTextView.setVisibility(GONE);
        }


        if (state == STATE_ERROR) {
            showErrorPager();
        } else {
            // Loading uses an opaque white background and upload uses a transparent one. Any other
            // value than STATE_ERROR, STATE_LOADING or STATE_UPLOAD_DATA still shows the loading
            // view, with the background colour left unchanged.
            if (state == STATE_LOADING) {
                mStateBgView.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (state == STATE_UPLOAD_DATA) {
                mStateBgView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            showLoadOrUploadPager();
        }
    }

    /**
     * 显示错误页面
     */
    private void showErrorPager() {

        mErrorView.setVisibility(View.VISIBLE);

        // 加载页面隐藏
        mLoadingView.setVisibility(View.GONE);

    }

    /**
     * 显示加载或上传页面
     */
    private void showLoadOrUploadPager() {

        // 错误页面隐藏
        mErrorView.setVisibility(View.GONE);

        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 判断是否处在加载状态
     *
     * @return
     */
    public boolean isLoading() {
        // Example: after showLoadingPager(STATE_ERROR, null) the loading view is GONE, so this
        // returns false.
        return mLoadingView != null && mLoadingView.getVisibility() == VISIBLE;
    }
}
