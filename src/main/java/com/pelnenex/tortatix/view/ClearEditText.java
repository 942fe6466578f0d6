/*
 * Adds a clear icon at the right end of an emoji-capable edit field; the icon appears only while
 * the field is focused and non-empty. Focus changes and text changes both route through
 * setClearIconVisible, and a tap released over the icon empties the text. The overridden setText
 * marks programmatic text so callbacks can tell it apart from typing. Optional listeners receive
 * focus changes and empty or non-empty reports.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnenex.tortatix.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * 自定义EditText 带清空功能
 */
public class ClearEditText extends EmojiconEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    /**
     * Master switch: when false, the icon stays hidden whatever the text.
     */
    private boolean mRightDrawableVisible = true;// 控制右侧图标是否可见

    private ClearOnFocusChangeListener clearOnFocusChangeListener;


    /**
     * 该文本是否来自用户的输入
     */
    private boolean isUseInput = true;


    public interface ClearOnFocusChangeListener {

        public void clearFocusChange(View v, boolean hasFocus);
    }

    public ClearEditText(Context context) {
        this(context, null, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_clear_edittext_close);
        }
        // Bounds are needed because setCompoundDrawables draws with each drawable's existing
        // bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        // This view registers itself as its own focus listener, so outside code receives focus
        // changes through this callback instead.
        if (clearOnFocusChangeListener != null) {
            clearOnFocusChangeListener.clearFocusChange(v, hasFocus);
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     */
    private void setClearIconVisible(boolean visible) {
        // Left, top and bottom drawables are passed back unchanged; only the right slot toggles.
        Drawable right = visible && mRightDrawableVisible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean show = false;

        if (getText().length() > 0) {
            show = true;
        }
        setClearIconVisible(show);
        if (null != mTextEmptyInterface) {
            // Reports true when the field has become empty, e.g. after the clear icon is tapped.
            mTextEmptyInterface.textEmpty(ClearEditText.this, !show);
        }

    }


    /**
     * 设置mRightDrawableVisible，再次 控制右侧图标是否可见
     */
    public void setRightDrawableVisible(boolean mRightDrawableVisible) {
        this.mRightDrawableVisible = mRightDrawableVisible;
        setClearIconVisible(getText().length() > 0);
    }

    private TextEmptyInterface mTextEmptyInterface;

    public interface TextEmptyInterface {
        /**
         * @param v       ClearEditText
         * @param bEmpty  v的文本  是否empty
         */
        void textEmpty(View v, boolean bEmpty);
    }

    public void setClearOnFocusChangeListener(ClearOnFocusChangeListener onFocusChangeListener) {
        clearOnFocusChangeListener = onFocusChangeListener;
    }

    /**
     * 设置文本是否为空的监听
     * @param textEmptyListener 文本是否为空的监听
     */
    public void setTextEmptyListener(TextEmptyInterface textEmptyListener) {
        mTextEmptyInterface = textEmptyListener;
    }

    /**
     * 该文本是否来自用户输入的文本、防止是 代码set 的文本
     * @return true  是用户输入的
     */
    public boolean isUserInput() {
        return isUseInput;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The flag is false only while super.setText runs, so TextWatcher callbacks fired
        // synchronously inside it see isUserInput() return false.
        isUseInput = false;
        super.setText(text, type);
        isUseInput = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (getCompoundDrawables()[2] != null) {
            // The hit test uses x only: with width 600, right padding 20 and a 48 px icon, a touch
            // between 532 and 580 counts.
            boolean isInnerWidth =
                    (event.getX() > getWidth() - getPaddingRight() - mClearDrawable
                            .getIntrinsicWidth()) && (event
                            .getX() < (getWidth() - getPaddingRight()));
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (isInnerWidth) {
                    // Clearing passes through the overridden setText and then afterTextChanged,
                    // which hides the icon and reports empty; the event still goes on to super.
                    this.setText("");
                }

            }
        }
        return super.onTouchEvent(event);
    }
}
