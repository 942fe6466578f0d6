/*
 * Runs one shared highlight animation on one chat view at a time, tracked with the list index it
 * was started for. doHighlightAnimation stores the view and index before starting the helper,
 * whose callback changes only that view's background and clears both at the end.
 * prepareForHighLight cancels the animation when that view is rebound to another index.
 */
package com.pelnenex.tortatix.activity.chat.highlight

import android.view.View
import com.pelnenex.tortatix.view.highlight.BaseHighlightAnimHelper

object ChatMsgTxtHighLightAnimManager {
    private var mAnimIndex: Int? = null
    private var mAnimView: View? = null
    /**
     * Lets prepareForHighLight cancel without touching mAnimHelper, which would create the helper.
     */
    private var mIsAnimHelperInit: Boolean = false
    private val mAnimHelper by lazy {
        mIsAnimHelperInit = true
        ChatMsgTxtHighLightAnimHelper(object : BaseHighlightAnimHelper.Callback {
            override fun setTextColor(color: Int) {

            }

            override fun setBackgroundResource(resId: Int) {
                mAnimView?.setBackgroundResource(resId)
            }

            override fun onAnimEnd() {
                mAnimIndex = null
                mAnimView = null
            }

        })
    }

    @JvmStatic
    fun doHighlightAnimation(view: View?, index: Int) {
        if (view == null) {
            return
        }

        mAnimView = view
        mAnimIndex = index

        mAnimHelper.doHighlightAnimation()
    }


    @JvmStatic
    fun prepareForHighLight(view: View?, index: Int) {
        if (view == mAnimView) {
            if (mAnimIndex == null || mAnimIndex != index) {
                if (mIsAnimHelperInit) {
                    mAnimHelper.cancelAnimator()
                }
            }
        }
    }
}
