package com.pelnenex.tortatix.activity.search.chat;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制显示控件的文字个数
 */
public class SearchLengthInputFilter implements InputFilter {
    private int mCount;

    public SearchLengthInputFilter(int count) {
        mCount = count;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // The whole inserted text is dropped, not cut, when the current length plus the new text
        // would pass mCount; the replaced span is subtracted first. With 40, a 3-character paste
        // into 38 characters inserts nothing.
        return (dest.length() - (dend - dstart) + source.length() > mCount) ? "" : source;
    }
}
