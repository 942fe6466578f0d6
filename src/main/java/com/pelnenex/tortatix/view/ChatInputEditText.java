/*
 * Chat message input field, built on an emoji-capable EditText, that adds a tap-to-clear icon in
 * the right compound-drawable slot, optional callbacks for typing @ and deleting a blank, and
 * caret-movement reporting. Every text change goes through onTextChanged into checkTextEmpty,
 * which shows or hides the clear icon and reports emptiness to the listener. An InputFilter placed
 * first in init sees each edit before it is applied. onTextChanged and onSelectionChanged share
 * mIsTextChanged, so a listener can tell a caret move caused by an edit from one made by the user.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import org.apache.commons.lang3.CharUtils;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class ChatInputEditText extends EmojiconEditText implements View.OnFocusChangeListener, TextWatcher {


    private static final String TAG = ChatInputEditText.class.getSimpleName();

    private EditTextSelectionChange mEditTextSelectionChange;


    /**
     * Right-hand icon kept even while hidden, so it can be put back and hit-tested.
     */
    private Drawable mClearDrawable;
    /**
     * Turned off by setRightDrawableVisible; when false the clear icon never shows, whatever the
     * text.
     */
    private boolean mRightDrawableVisible = true;
    /**
     * Set by onTextChanged and cleared by the next onSelectionChanged.
     */
    private boolean mIsTextChanged;
    private int mLastSelectedIndex;

    /**
     * 在输入或删除@符号的时候进行操作
     */
    private boolean ifWatchAtDelete = false;


    private TextChangedInterface mTextChangedInterface;

    public ChatInputEditText(Context context) {
        this(context, null, 0);
    }

    public ChatInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ChatInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // Index 2 is the right drawable (order is left, top, right, bottom); one given in the
        // layout is reused as the clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.ic_clear);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so they must be set here or the
        // icon would have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        // The filter goes first in the array, so it sees each edit before any filter already set.
        addNoUsageCharInputFilter(this);

    }


    public void addNoUsageCharInputFilter(TextView editText) {
        if (editText == null)
            return;
        // One slot for the new filter plus one per existing filter; three existing filters give an
        // array of four.
        int addLen = 1;
        if (editText.getFilters() != null) {
            addLen = addLen + editText.getFilters().length;
        }
        InputFilter[] filters = new InputFilter[addLen];
        filters[0] = new CustomCharInputFilter();
        if (editText.getFilters() != null) {
            for (int i = 0; i < editText.getFilters().length; i++) {
                filters[i + 1] = editText.getFilters()[i];
            }
        }
        editText.setFilters(filters);
    }


    class CustomCharInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


            if (ifWatchAtDelete) {
                // 输入@时，若前一个字符不是字母或数字则通知输入了@；删除单个空格时通知删除空格
                if (start == 0 && end == 1 && source.toString().equals("@")) {
                    // With the caret at the start an @ always counts. Otherwise it counts only when
                    // the character before the caret is not an ASCII letter or digit.
                    boolean ifFrontHas = dstart == 0;
                    if (dest != null && dstart > 0) {
                        char temp = dest.charAt(dstart - 1);

                        ifFrontHas = !CharUtils.isAsciiAlphanumeric(temp);
                    }

                    if (mTextChangedInterface != null && ifFrontHas) {
                        mTextChangedInterface.textInputAt();
                    }
                } else if (dend - dstart == 1) {
                    if (dest.toString().charAt(dstart) == ' ') {
                        if (mTextChangedInterface != null) {
                            mTextChangedInterface.textDeleteBlank();
                        }
                    }
                }
            }
            // Returning the source unchanged keeps the edit as typed; the filter only watches.
            return source;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are tested only while the clear icon is shown.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Hit area is the icon's width just inside the right padding: with width 600,
                // padding 20 and a 48-pixel icon, x must be between 532 and 580.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth())) && (event
                        .getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    // Clearing the text runs onTextChanged, which hides the icon and reports the
                    // field as empty.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * 设置删除图片
     */
    public void setClearIconVisible(boolean isVisible) {
        Drawable right = isVisible && mRightDrawableVisible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus, the icon comes back only if there is text to clear.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    public void setRightDrawableVisible(boolean isVisible) {

        mRightDrawableVisible = isVisible;
        // Recomputes at once so the switch takes effect without waiting for an edit.
        setClearIconVisible(getText().length() > 0);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Overrides TextView's own change hook, so it runs on every text change.
        super.onTextChanged(s, start, before, count);
        mIsTextChanged = true;
        if (mTextChangedInterface != null) {
            mTextChangedInterface.textChanged();
        }
        checkTextEmpty(getText().toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setIfWatchAtDelete(boolean ifWatchAtDelete) {
        this.ifWatchAtDelete = ifWatchAtDelete;
    }

    public interface TextChangedInterface {
        void textEmpty(View view, boolean isEmpty);

        void textChanged();

        //增加@操作
        void textInputAt();

        void textDeleteBlank();
    }


    /**
     * 设置输入监听
     *
     * @param listener 监听回调
     */
    public void setTextChangedListener(TextChangedInterface listener) {
        this.mTextChangedInterface = listener;
    }

    private boolean checkTextEmpty(String text) {
        boolean isEmpty;
        // Any length above zero counts as not empty, including text made only of spaces.
        if (text.length() > 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        setClearIconVisible(!isEmpty);
        if (mTextChangedInterface != null) {
            mTextChangedInterface.textEmpty(ChatInputEditText.this, isEmpty);
        }
        return isEmpty;

    }


    private boolean mIsEnterSend = false;

    public boolean isIsEnterSend() {
        return mIsEnterSend;
    }

    public void setIsEnterSend(boolean isEnterSend) {
        mIsEnterSend = isEnterSend;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection con = super.onCreateInputConnection(outAttrs);

        if (mIsEnterSend && con != null)
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return con;
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (mEditTextSelectionChange != null) {
            // The old position is the caret end from the previous report; it starts at 0 and is
            // updated only while a listener is set.
            mEditTextSelectionChange.change(mLastSelectedIndex, selEnd, mIsTextChanged);
            mLastSelectedIndex = selEnd;
        }
        // Cleared on every selection change, so the flag marks only the first caret move after an
        // edit.
        mIsTextChanged = false;
    }

    public interface EditTextSelectionChange {
        void change(int oldPosition, int newPosition, boolean isTextChanged);
    }

    public void setEditTextSelectionChange(EditTextSelectionChange editTextSelectionChange) {
        mEditTextSelectionChange = editTextSelectionChange;
    }

}
