/*
 * An InputFilter that refuses an edit when the byte length of the current text plus the inserted
 * text exceeds mCount. Both are encoded with the given charset, or gbk when none is given.
 */
package com.pelnenex.tortatix.view

import android.text.InputFilter
import android.text.Spanned

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * 限制byte长度的InputFilter
 *
 */
class ByteLengthInputFilter : InputFilter {
    private var mCount: Int = 0
    private var mCharsetName: String?= null


    constructor (count: Int, charsetName: String?)
/**
 * @param count
 * *            ：最大字节数
 * @param charsetName
 * *            :不同的字符集一个中文字符编码致使的字节数不同。如utf-8格式下是3个字节，而gbk格式下是2个字节
 */
    {
        this.mCount = count
        this.mCharsetName = charsetName
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        try {
            val destText = dest.toString()
            var cs: Charset = Charset.forName("gbk")
            if (mCharsetName != null) {
                cs = Charset.forName(mCharsetName)
            }
            val destTextLen = destText.toByteArray(cs).size
            var sourceText = source.toString()
            if (mCharsetName != null) {
                cs = Charset.forName(mCharsetName)
            } else {
                cs = Charset.forName("gbk")
            }
            val sourceTextLen = sourceText.toByteArray(cs).size
            // The whole insertion is dropped, not trimmed. With utf-8 and mCount 10, existing "ab"
            // (2 bytes) plus three Chinese characters (9 bytes) makes 11, so all three are
            // refused.
            if (destTextLen + sourceTextLen > mCount) {
                sourceText = ""
                return sourceText
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        if (source == null) {
            return ""
        }
        // Returning source keeps the edit as typed. A null source becomes an empty string.
        return source

    }

}
