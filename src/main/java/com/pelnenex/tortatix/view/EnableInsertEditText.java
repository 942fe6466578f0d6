package com.pelnenex.tortatix.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * Input box that can refuse new input: after setEnableInsert(false), as when an attachment has
 * been put in, nothing more can be typed or pasted, only deleted. Emptying the box allows input
 * again. Text set from code passes always.
 */
public class EnableInsertEditText extends ClearEditText {

    private boolean mEnableInsert = true;

    public EnableInsertEditText(Context context) {
        this(context, null);
    }

    public EnableInsertEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EnableInsertEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An insertion (non-empty source) from the user is dropped while inserting is off.
                if (!mEnableInsert && isUserInput() && end > start) {
                    return "";
                }
                return null;
            }
        };
        setFilters(newFilters);
    }

    public void setEnableInsert(boolean enableInsert) {
        mEnableInsert = enableInsert;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (s.length() == 0) {
            mEnableInsert = true;
        }
    }
}
