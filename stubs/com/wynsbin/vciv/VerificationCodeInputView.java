// Stand-in for wynsbin's VerificationCodeInputView (com.wynsbin.vciv.VerificationCodeInputView): a box for a
// six-digit code, typed into one widely spaced digit field, that reports each change and the completed code.
package com.wynsbin.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Reads none of its XML attributes: the code is always six digits typed into one field, where the
 * library builds a separate box per digit, counted and styled from those attributes.
 */
public class VerificationCodeInputView extends LinearLayout {
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private OnInputListener listener;

    public interface OnInputListener {
        void onInput(String content);

        void onComplete(String content);
    }

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        editText.setLetterSpacing(1f);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String code = s.toString();
                listener.onInput(code);
                if (code.length() == CODE_LENGTH) {
                    listener.onComplete(code);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        editText.setText("");
    }
}
