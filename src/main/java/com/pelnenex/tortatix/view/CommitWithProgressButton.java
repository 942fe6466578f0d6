/*
 * Inflates a submit button layout and switches it between three states: disabled-looking, ready,
 * and submitting with a spinning icon. changeUIByState stores the state and sets the background,
 * icon visibility, animation and label in one step. getState returns the last value passed in.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

/**
 * 带进度条的提交按钮
 */
public class CommitWithProgressButton extends RelativeLayout {

    public static final int STATE_UN_CLICKABLE = 0;
    public static final int STATE_CLICKABLE = 1;
    public static final int STATE_PROGRESS = 2;

    private static final int BG_STATE_UN_CLICKABLE = R.drawable.shape_rect_8_green2_translation;
    private static final int BG_STATE_CLICKABLE = R.drawable.shape_rect_8_green1_translation;
    private static final int BG_STATE_PROGRESS = R.drawable.shape_rect_8_green1_translation;

    private static final int SUBMIT = R.string.submit_;
    private static final int SUBMIT_ING = R.string.submit_ing;

    /**
     * Starts as STATE_UN_CLICKABLE; the constructor applies this state before the rotation
     * animation is loaded.
     */
    private int mState = STATE_UN_CLICKABLE;

    private RelativeLayout mRootLayout;
    private ImageView mImageView;
    private TextView mContentTextView;

    private Animation mCircleAnim;

    public CommitWithProgressButton(Context context) {
        this(context, null);
    }

    public CommitWithProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommitWithProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this layout makes the inflated content a child of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_commit_with_progress, this, true);
        mRootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
        mImageView = (ImageView) view.findViewById(R.id.iv_icon);
        mContentTextView = (TextView) view.findViewById(R.id.tv_content);

        changeUIByState(mState);

        mCircleAnim = AnimationUtils
                .loadAnimation(context, R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        // Linear interpolation keeps the rotation at a constant speed across each cycle.
        mCircleAnim.setInterpolator(lin);
    }

    /**
     * 根据state 改变ui
     */
    public void changeUIByState(int state) {
        // The state is stored even when it matches none of the three constants, and in that case
        // the UI is left as it was.
        this.mState = state;

        if (state == STATE_UN_CLICKABLE) {
            mRootLayout.setBackgroundResource(BG_STATE_UN_CLICKABLE);
            mImageView.clearAnimation();
            // Leaving the progress state clears the running rotation before hiding the icon.
            mImageView.setVisibility(GONE);
            mContentTextView.setText(SUBMIT);
        } else if (state == STATE_CLICKABLE) {
            mRootLayout.setBackgroundResource(BG_STATE_CLICKABLE);
            mImageView.clearAnimation();
            mImageView.setVisibility(GONE);
            mContentTextView.setText(SUBMIT);
        } else if (state == STATE_PROGRESS) {
            mImageView.setVisibility(VISIBLE);
            if (mCircleAnim != null) {
                // The null check covers a call made before init has loaded the animation.
                mImageView.startAnimation(mCircleAnim);
            }
            mRootLayout.setBackgroundResource(BG_STATE_PROGRESS);
            mContentTextView.setText(SUBMIT_ING);
        }
    }

    public int getState() {
        return mState;
    }
}
