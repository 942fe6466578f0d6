/*
 * Shows the account name, view count and an optional tag for one InformationBean, and setData can
 * be called again to rebind the view to new data. The author override and the tag both come from
 * the first entry of ext.items. That entry is null when ext or items is null or the list is empty,
 * which leaves the account name in place and hides the tag.
 */
package com.velrofen.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelnenex.tortatix.R
import com.velrofen.bean.InformationBean
import com.pelnenex.tortatix.databinding.LayoutInformationBottomViewBinding
import com.selrovel.core.utils.AppHelper

class InformationBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val mBinding =
        LayoutInformationBottomViewBinding.inflate(LayoutInflater.from(context), this, true)


    fun setData(info: InformationBean) {
        val first = info.ext?.items?.firstOrNull()
        var author = info.accountName
        // 类型为2时，若首条内容带有作者名则优先显示作者名
        if(info.type==2){
            if(!first?.author?.name.isNullOrEmpty()){
                author = first?.author?.name
            }
        }
        mBinding.tvAccountName.text = author
        mBinding.tvViewCount.text = info.showCountText
        val tag = first?.tag
        // The tag is visible only when show is true and type is "text"; every other case,
        // including a null tag, sets it to GONE.
        if (tag?.show == true) {
            when (tag.type) {
                "text" -> {
                    mBinding.tvTag.visibility = VISIBLE
                    mBinding.tvTag.text = tag.text
                    // A null or unparsable color is swallowed by runCatching, so the text color
                    // already on the view stays as it was.
                    runCatching { Color.parseColor(tag.color) }.getOrNull()?.let { mBinding.tvTag.setTextColor(it) }
                    if (!tag.bgColor.isNullOrEmpty()) {
                        mBinding.tvTag.background = GradientDrawable().apply {
                            setColor(Color.parseColor(tag.bgColor))
                            val radius = AppHelper.getDimenPixelSize(mBinding.tvTag.context, R.dimen.dp_2).toFloat()
                            // cornerRadii takes eight values, an x and a y radius for each of the
                            // four corners, so every corner gets the same dp_2 rounding.
                            cornerRadii = floatArrayOf(
                                radius, radius, radius, radius,
                                radius, radius, radius, radius
                            )
                        }
                    } else {
                        mBinding.tvTag.background = null
                    }

                }

                else -> {
                    mBinding.tvTag.visibility = GONE
                }
            }

        } else {
            mBinding.tvTag.visibility = GONE
        }
    }
}
