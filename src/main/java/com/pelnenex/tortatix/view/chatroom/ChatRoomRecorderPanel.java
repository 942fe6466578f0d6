package com.pelnenex.tortatix.view.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.databinding.ViewChatroomBottomRecorderPanelBinding;
import com.pelnenex.tortatix.fragment.chatroom.recorder.BaseRecorderFragment;
import com.pelnenex.tortatix.fragment.chatroom.recorder.OriginalRecorderFragment;
import com.pelnenex.tortatix.view.recordAndPlay.AudioRecorderButton;

/**
 * Voice panel under the chat input: it hosts the recorder fragment (hold-to-talk button) in
 * view_chatroom_bottom_recorder_panel and passes the record listener and state through.
 */
public class ChatRoomRecorderPanel extends LinearLayout {

    private ViewChatroomBottomRecorderPanelBinding mBinding;
    private BaseRecorderFragment mRecorderFragment;

    public ChatRoomRecorderPanel(Context context) {
        this(context, null);
    }

    public ChatRoomRecorderPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomRecorderPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mBinding = ViewChatroomBottomRecorderPanelBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Puts the recorder fragment into the panel, as a child of the fragment that holds the panel.
     */
    public void initRecorderFragment(Fragment parentFragment) {
        mRecorderFragment = new OriginalRecorderFragment();
        parentFragment.getChildFragmentManager()
                .beginTransaction()
                .replace(mBinding.layoutRecorderPanelContainer.getId(), mRecorderFragment)
                .commitAllowingStateLoss();
    }

    /**
     * May be called before the fragment has its view; the fragment applies the listener then.
     */
    public void setmOnRecordStateListener(AudioRecorderButton.OnRecordStateListener onRecordStateListener) {
        if (mRecorderFragment != null) {
            mRecorderFragment.setmOnRecordStateListener(onRecordStateListener);
        }
    }

    public boolean isReCording() {
        return mRecorderFragment != null && mRecorderFragment.isReCording();
    }
}
