/*
 * A FrameLayout that inflates a fixed loading-history layout into itself on construction and
 * exposes its prompt TextView only through the two setText overloads.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

public class LoadingHistoryMsgView extends FrameLayout {

    private TextView mPromptTextView;

    public LoadingHistoryMsgView(Context context) {
        this(context, null);
    }

    public LoadingHistoryMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingHistoryMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this frame and the return
        // value is this frame.
        View parent = inflater.inflate(R.layout.view_loading_history_msg, this, true);
        mPromptTextView = (TextView) parent.findViewById(R.id.tv_prompt);
    }

    public void setText(String text){
        mPromptTextView.setText(text);
    }

    /**
     * Takes a string resource id; the TextView resolves it against the resources.
     */
    public void setText(int textResId){
        mPromptTextView.setText(textResId);
    }

}
