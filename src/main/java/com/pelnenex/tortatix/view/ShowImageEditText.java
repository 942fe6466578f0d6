/*
 * An EditText that, after each text change, tells one registered listener whether the content is
 * now empty, and that can block or allow keyboard edits by swapping its input filters. The view
 * registers itself as its own TextWatcher, so only onTextChanged does any work.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class ShowImageEditText extends EditText implements TextWatcher {
    public interface TextEmptyInterface{
        void textEmpty(View v,boolean isEmpty);
    }
    private static final String TAG = "ShowImageEditText";
    private TextEmptyInterface mTextEmptyInterface;

    public ShowImageEditText(Context context) {
        this(context, null, 0);
    }

    public ShowImageEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the platform EditText look when
        // inflated from XML; the one-argument constructor passes 0 instead.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowImageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 禁止输入
     */
    private void disableInput() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
              // An empty source means a deletion, so returning the replaced slice of dest keeps
              // the old text; any other source becomes an empty string. Deleting the character at
              // 3..4 returns that same character, so both typing and deleting are blocked.
              return  source.length() < 1 ? dest.subSequence(dstart, dend) : "";
            }
        };
        InputFilter[] inputFilters = {inputFilter};
        setFilters(inputFilters);
    }

    /**
     * 恢复输入
     */
    private void enableInput() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null accepts the change as typed; installing this array also drops the
                // blocking filter and any filter set before it.
                return null;
            }
        };
        InputFilter[] inputFilters = {inputFilter};
        setFilters(inputFilters);
    }

    private void init() {
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // isEmpty is true when text is present, so the negated value passed below is true only for
        // empty content.
        boolean isEmpty = getText().length() > 0;
        if (mTextEmptyInterface != null) {
            mTextEmptyInterface.textEmpty(this, !isEmpty);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setInputEnable(boolean isEnable) {
        if (isEnable) {
            enableInput();
        } else {
            disableInput();
        }
    }

    public void setTextEmptyListener(TextEmptyInterface textEmptyListener) {
        mTextEmptyInterface = textEmptyListener;
    }
}
