/*
 * A TextView that applies each selection change and then reports the new state to an optional
 * listener.
 */
package com.pelnenex.tortatix.view.tokenautocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TokenTextView extends TextView {

    /**
     * Stays null until a listener is set; while it is null, selection changes are not reported.
     */
    private OnTokenTextViewSelectedListener mOnTokenTextViewSelectedListener;

    public TokenTextView(Context context) {
        super(context);
    }

    public TokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TokenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTokenTextViewSelectedListener(OnTokenTextViewSelectedListener listener) {
        mOnTokenTextViewSelectedListener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first means the listener sees isSelected() already updated.
        super.setSelected(selected);

        if (mOnTokenTextViewSelectedListener != null) {
            mOnTokenTextViewSelectedListener.onSelected(selected);
        }
    }

    /**
     * Receives the new state on every setSelected call, even when the state did not change.
     */
    public interface OnTokenTextViewSelectedListener {
        void onSelected(boolean selected);
    }
}
