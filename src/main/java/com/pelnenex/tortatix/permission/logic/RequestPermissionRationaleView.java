/*
 * A frame layout that inflates its own layout resource and shows the two strings of a
 * RequestPermissionRationale in two text views. BasePermissionRequestLogic keeps one instance and
 * refreshes its text for each permission it asks about.
 */
package com.pelnenex.tortatix.permission.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

public class RequestPermissionRationaleView extends FrameLayout {

    private TextView mPermissionTextTextView;
    private TextView mPermissionRationaleTextView;

    public RequestPermissionRationaleView(Context context) {
        this(context, null);
    }

    public RequestPermissionRationaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all lead here, so init() runs exactly once per instance whichever
     * constructor is used.
     */
    public RequestPermissionRationaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated views become children of this frame, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.wm_view_request_permission_rationale, this, true);

        mPermissionTextTextView = (TextView) findViewById(R.id.permission_text_tv);
        mPermissionRationaleTextView = (TextView) findViewById(R.id.permission_rationale_tv);
    }

    public void setRequestPermissionRationale(RequestPermissionRationale requestPermissionRationale) {
        // On null the method returns early and the texts from the previous call stay on screen.
        if (requestPermissionRationale == null) {
            return;
        }

        mPermissionTextTextView.setText(requestPermissionRationale.getText());
        mPermissionRationaleTextView.setText(requestPermissionRationale.getRationale());
    }
}
