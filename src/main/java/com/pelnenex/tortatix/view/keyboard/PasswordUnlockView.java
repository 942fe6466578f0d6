/*
 * A numeric unlock keypad: it inflates a layout holding ten digit images plus forget-password and
 * clear buttons, adds it as a full-width child, and sends every tap through one click handler.
 * That handler maps the tapped view's id to a digit from 0 to 9 or to one of the two actions, and
 * reports it to a single registered listener. Taps that arrive before a listener is set are
 * dropped. Callers must therefore register through setPasswordKeyboardOnClickListener before input
 * matters.
 */
package com.pelnenex.tortatix.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

/**
 * 解锁时的密码键盘
 */
public class PasswordUnlockView extends LinearLayout implements View.OnClickListener {
    /**
     * 数字<br />
     */
    private ImageView mNum0ImageView;
    private ImageView mNum1ImageView;
    private ImageView mNum2ImageView;
    private ImageView mNum3ImageView;
    private ImageView mNum4ImageView;
    private ImageView mNum5ImageView;
    private ImageView mNum6ImageView;
    private ImageView mNum7ImageView;
    private ImageView mNum8ImageView;
    private ImageView mNum9ImageView;

    /**
     * 其他按钮<br />
     */
    private TextView mForgetPwdTextView;
    private TextView mClearTextView;

    /**
     * Receives digit and action callbacks. It is null until set, and while null onClick ignores
     * every tap.
     */
    private PasswordKeyboardOnClickListener mListener;

    public PasswordUnlockView(Context context) {
        this(context, null);
    }

    public PasswordUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so the keypad layout is built exactly once whichever
     * constructor is used.
     */
    public PasswordUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its root's layout params are not applied; they
        // are set explicitly before the view is added.
        View view = mInflater.inflate(R.layout.view_pwd_unlock, null);

        mNum0ImageView = (ImageView) view.findViewById(R.id.iv_0);
        mNum1ImageView = (ImageView) view.findViewById(R.id.iv_1);
        mNum2ImageView = (ImageView) view.findViewById(R.id.iv_2);
        mNum3ImageView = (ImageView) view.findViewById(R.id.iv_3);
        mNum4ImageView = (ImageView) view.findViewById(R.id.iv_4);
        mNum5ImageView = (ImageView) view.findViewById(R.id.iv_5);
        mNum6ImageView = (ImageView) view.findViewById(R.id.iv_6);
        mNum7ImageView = (ImageView) view.findViewById(R.id.iv_7);
        mNum8ImageView = (ImageView) view.findViewById(R.id.iv_8);
        mNum9ImageView = (ImageView) view.findViewById(R.id.iv_9);

        mForgetPwdTextView = (TextView) view.findViewById(R.id.tv_forget_password);
        mClearTextView = (TextView) view.findViewById(R.id.tv_clear);

        // This view listens to all twelve buttons, so onClick must tell them apart by view id.
        mNum0ImageView.setOnClickListener(this);
        mNum1ImageView.setOnClickListener(this);
        mNum2ImageView.setOnClickListener(this);
        mNum3ImageView.setOnClickListener(this);
        mNum4ImageView.setOnClickListener(this);
        mNum5ImageView.setOnClickListener(this);
        mNum6ImageView.setOnClickListener(this);
        mNum7ImageView.setOnClickListener(this);
        mNum8ImageView.setOnClickListener(this);
        mNum9ImageView.setOnClickListener(this);
        mForgetPwdTextView.setOnClickListener(this);
        mClearTextView.setOnClickListener(this);

        // Match-parent width and wrap-content height, wrapped as LinearLayout params because this
        // class is a LinearLayout.
        view.setLayoutParams(new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        addView(view);
    }

    /**
     * Hands out the forget-password button itself, so callers can adjust it directly instead of
     * through the listener.
     */
    public TextView getForgetPwdTextView() {
        return mForgetPwdTextView;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            int id = view.getId();

            // An if/else chain works whether or not the R ids are compile-time constants, which a
            // switch would require.
            if (id == R.id.tv_forget_password) {
                /* 忘记密码 */
                mListener.onClickForgetPwd();
            } else if (id == R.id.tv_clear) {
                /* 清空输入 */
                mListener.onClickClear();
            } else {
                /* 数字 */
                int num = -1;

                // num starts at -1 as a sentinel. For example, a tap on iv_7 sets it to 7, while
                // an id that matches no digit leaves -1 and nothing is reported.
                if (id == R.id.iv_0) {
                    num = 0;
                } else if (id == R.id.iv_1) {
                    num = 1;
                } else if (id == R.id.iv_2) {
                    num = 2;
                } else if (id == R.id.iv_3) {
                    num = 3;
                } else if (id == R.id.iv_4) {
                    num = 4;
                } else if (id == R.id.iv_5) {
                    num = 5;
                } else if (id == R.id.iv_6) {
                    num = 6;
                } else if (id == R.id.iv_7) {
                    num = 7;
                } else if (id == R.id.iv_8) {
                    num = 8;
                } else if (id == R.id.iv_9) {
                    num = 9;
                }

                if (num != -1) {
                    mListener.onClickNum(num);
                }
            }
        }
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setPasswordKeyboardOnClickListener(PasswordKeyboardOnClickListener listener) {
        // Replaces any earlier listener, and passing null silences the keypad.
        mListener = listener;
    }

    /**
     * onClickNum always receives a digit from 0 to 9. The keypad stores no entered digits, so the
     * listener must collect input itself and reset it on onClickClear.
     */
    public interface PasswordKeyboardOnClickListener {
        void onClickNum(int num);

        void onClickForgetPwd();

        void onClickClear();
    }
}
