/*
 * Hosts the chat-room voice recorder: it inflates the recorder layout, finds the recording button
 * and the intercepting container, and then configures them once the view exists. The lifecycle
 * runs onCreateView, which calls initView, and then onViewCreated, which registers this fragment
 * as the container's interception listener before calling initRecorderData. initRecorderData
 * pushes the fields mCircleColor, mOnRecordStateListener and mRecorderType into the button, so
 * subclasses assign them before calling super.initRecorderData. Every button call checks for null,
 * so public setters used before the view exists do nothing.
 */
package com.pelnenex.tortatix.fragment.chatroom.recorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.fragment.FixOnDetachBugFragment;
import com.pelnenex.tortatix.view.InterceptLinearLayout;
import com.pelnenex.tortatix.view.recordAndPlay.AudioRecorderButton;

public class BaseRecorderFragment extends FixOnDetachBugFragment implements InterceptLinearLayout.onInterceptionListener {


    /**
     * Null until initView runs, and stays null if the layout has no ab_record view.
     */
    protected AudioRecorderButton mAudioRecorderButton;
    protected InterceptLinearLayout mInterceptLinearLayout;
    /**
     * Passed unchanged to setRecodeType; subclasses overwrite it before super.initRecorderData.
     */
    protected int mRecorderType = 0;
    /**
     * Stays 0 unless a subclass assigns a color before initRecorderData applies it.
     */
    protected int mCircleColor;
    /**
     * Kept in a field so a listener set before the view exists is still applied later by
     * initRecorderData.
     */
    private AudioRecorderButton.OnRecordStateListener mOnRecordStateListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_chatroom_recorder, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListener uses mInterceptLinearLayout without a null check, so the layout must
        // contain il_record_voice.
        initListener();
        initRecorderData();
    }

    protected void initView(View itemView) {
        mAudioRecorderButton = (AudioRecorderButton) itemView.findViewById(R.id.ab_record);
        mInterceptLinearLayout = (InterceptLinearLayout) itemView.findViewById(R.id.il_record_voice);
    }


    /**
     * Applies color, then state listener, then type; without a button none of them is applied.
     */
    protected void initRecorderData() {
        if (mAudioRecorderButton == null) {
            return;
        }
        setRecorderColor();
        setRecorderListener();
        changeRecorderType();
    }

    private void initListener() {
        mInterceptLinearLayout.setMonInterceptionListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns false before the view exists, so the container is told not to intercept.
     */
    public boolean isReCording() {
        if (mAudioRecorderButton != null) {
            return mAudioRecorderButton.isReCording();
        }
        return false;
    }

    @Override
    public boolean isCanInterception() {
        return isReCording();
    }


    /**
     * 改变录音类型
     */
    protected void changeRecorderType() {
        if (mAudioRecorderButton != null)
            mAudioRecorderButton.setRecodeType(mRecorderType);
    }


    public void disableRecorder(boolean isDisable) {
        if (mAudioRecorderButton != null) {
            mAudioRecorderButton.setmIsDisable(isDisable);
        }
    }

    /**
     * Stores the listener and applies it at once; if the button is not built yet, initRecorderData
     * applies the stored value later.
     */
    public void setmOnRecordStateListener(AudioRecorderButton.OnRecordStateListener onRecordStateListener) {
        this.mOnRecordStateListener = onRecordStateListener;
        setRecorderListener();
    }

    private void setRecorderListener() {
        if (mAudioRecorderButton != null) {
            mAudioRecorderButton.setOnRecordStateListener(mOnRecordStateListener);
        }
    }

    private void setRecorderColor() {
        if (mAudioRecorderButton != null) {
            mAudioRecorderButton.setmCircleColor(mCircleColor);
        }
    }


    /**
     * Has no effect before initView has found the button.
     */
    protected void changeRecorderCenterImg(int resId) {
        if (mAudioRecorderButton != null) {
            mAudioRecorderButton.changeInnerDrawableResId(resId);
        }
    }
}
