package com.pelnenex.tortatix.utils.ext

import android.text.InputFilter
import android.widget.EditText

/**
 * 过滤回车事件
 */
fun EditText.filterEnter() {
    // Only a source that is exactly "\n" is dropped. Pasted text that contains a newline among
    // other characters passes. Returning null keeps the input unchanged.
    val filter = InputFilter { sourceText, _, _, _, _, _ ->
        if (sourceText.toString().contentEquals("\n")) {
            //不允许输入回车  返回空  那么输入就无效
            return@InputFilter ""
        }
        //保持原样
        null
    }
    // Appends to the existing filters instead of replacing them, so limits such as maxLength still
    // apply.
    this.filters = arrayOf(*this.filters, filter)
}
