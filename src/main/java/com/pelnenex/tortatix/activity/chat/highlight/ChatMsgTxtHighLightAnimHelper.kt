/*
 * Supplies the resources BaseHighlightAnimHelper reads for chat text highlights:
 * shape_rectangle_d0d0d0 then the transparent shape as highlight backgrounds, white then
 * color_262626 as highlight text colors, and the transparent shape and color_262626 as defaults.
 */
package com.pelnenex.tortatix.activity.chat.highlight

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.view.highlight.BaseHighlightAnimHelper

class ChatMsgTxtHighLightAnimHelper(callBack: BaseHighlightAnimHelper.Callback) : BaseHighlightAnimHelper(callBack) {

    override fun createHighLightBgDrawableResIdArray(): IntArray {
        return intArrayOf(R.drawable.shape_rectangle_d0d0d0, R.drawable.shape_rectangle_transparent)
    }

    override fun createDefaultBgDrawableResId(): Int {
        return R.drawable.shape_rectangle_transparent
    }

    override fun createHighLightTextColorResIdArray(): IntArray {
        return intArrayOf(R.color.white, R.color.color_262626)
    }

    override fun createDefaultTextColorResId(): Int {
        return R.color.color_262626
    }
}
