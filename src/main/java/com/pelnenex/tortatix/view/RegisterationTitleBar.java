package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelnenex.tortatix.databinding.ViewRegisterationTitleBarBinding;

/**
 * Notice bar at the top of the chat list: an icon and a line of text (view_registeration_title_bar).
 */
public class RegisterationTitleBar extends FrameLayout {

    public RegisterationTitleBar(Context context) {
        this(context, null);
    }

    public RegisterationTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterationTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewRegisterationTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
