package com.pelnenex.tortatix.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Shows or hides a password field's text, keeping the cursor at the end.
 */
public class EditTextUtil {

    /** Shows the password in plain text. */
    public static void showEditPw(EditText editText) {
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    /** Masks the password again. */
    public static void showNormalEdit(EditText editText) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }
}
