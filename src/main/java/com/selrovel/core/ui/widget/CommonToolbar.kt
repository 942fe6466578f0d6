/*
 * Provides a toolbar view with a back icon, title, right-hand icon, right-hand text and divider,
 * configured from XML attributes and changeable later through public setters. The constructor
 * first copies every styled attribute into fields. Then initViews inflates the binding and pushes
 * only the attributes that differ from their defaults through the same setters callers use. Every
 * setter goes straight to the binding, so mBinding must exist before any of them runs, which the
 * init order ensures. Clicks on the back icon, right icon and right text pass through
 * CallFrequencyGuard, which can drop a click it reports as repeated.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import com.tortatix.commonlib.R
import com.tortatix.commonlib.databinding.ModuleCoreLayoutCommonToolBarBinding
import com.selrovel.core.utils.ActivityUtils
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.setHeight

class CommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initViews during construction; every setter dereferences it, so none may run
     * before that.
     */
    private lateinit var mBinding: ModuleCoreLayoutCommonToolBarBinding
    private var title: String? = null
    private var titleTextStyle = Typeface.NORMAL
    /**
     * Stored in pixels; 0 means unset, and initViews applies only values above 0.
     */
    private var titleSize = 0f
    /**
     * Int.MAX_VALUE marks an unset color here and in rightTextColor and dividerColor, so a color
     * attribute whose value equals it is treated as absent and never applied.
     */
    private var titleColor = Int.MAX_VALUE

    private var rightTextSize = 0f
    private var rightTextColor = Int.MAX_VALUE

    /**
     * 0 means no drawable; initViews then skips the setter and leaves the layout's own visibility.
     */
    private var leftImg: Int = 0
    private var rightImg: Int = 0
    private var rightImgPaddingEnd = 0f
    private var showDivider = true

    private var dividerColor = Int.MAX_VALUE
    private var dividerHeight = 0f

    private var rightText: String? = null

    /**
     * readAttributes must run first, because initViews only reads the fields it fills.
     */
    init {
        readAttributes(context, attrs)
        initViews(context)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar)

        leftImg = ta.getResourceId(R.styleable.CommonToolbar_tool_bar_left_img, 0)
        title = ta.getString(R.styleable.CommonToolbar_tool_bar_title_text)
        // getDimension returns pixels, which is why initViews passes COMPLEX_UNIT_PX; for example,
        // 18sp at density 2.0 and font scale 1.0 becomes 36f.
        titleSize = ta.getDimension(R.styleable.CommonToolbar_tool_bar_title_size, 0f)
        titleColor = ta.getColor(R.styleable.CommonToolbar_tool_bar_title_color, Int.MAX_VALUE)
        titleTextStyle = ta.getInt(
            R.styleable.CommonToolbar_tool_bar_title_text_style, Typeface.NORMAL
        )
        rightImg = ta.getResourceId(R.styleable.CommonToolbar_tool_bar_right_img, 0)
        rightImgPaddingEnd =
            ta.getDimension(R.styleable.CommonToolbar_tool_bar_right_img_padding_end, 0f)
        // Defaults to true, so the divider shows unless the attribute turns it off; it is the one
        // value initViews applies unconditionally.
        showDivider = ta.getBoolean(R.styleable.CommonToolbar_tool_bar_show_divider, true)
        dividerColor = ta.getColor(R.styleable.CommonToolbar_tool_bar_divider_color, Int.MAX_VALUE)
        dividerHeight = ta.getDimension(R.styleable.CommonToolbar_tool_bar_divider_height, 0f)
        rightText = ta.getString(R.styleable.CommonToolbar_tool_bar_right_text)
        rightTextSize =
            ta.getDimension(R.styleable.CommonToolbar_tool_bar_right_text_size, 0f)
        rightTextColor =
            ta.getColor(R.styleable.CommonToolbar_tool_bar_right_text_color, Int.MAX_VALUE)

        // All values are copied into fields before recycling, so the typed array is not read
        // again.
        ta.recycle()
    }

    private fun initViews(context: Context) {
        // Inflates the toolbar content with this ConstraintLayout passed as the parent.
        mBinding = ModuleCoreLayoutCommonToolBarBinding.inflate(LayoutInflater.from(context), this)

        if (leftImg != 0) {
            setLeftImg(leftImg)
        }

        // A null or empty title leaves whatever text the layout already has.
        title?.let {
            if (it.isNotEmpty()) {
                setTitle(title)
            }
        }

        if (titleSize > 0) {
            setTitleSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        }

        if (titleColor != Int.MAX_VALUE) {
            setTitleColor(titleColor)
        }

        // Typeface.NORMAL is skipped, so the title keeps the layout's style unless bold, italic or
        // both is requested.
        if (titleTextStyle != Typeface.NORMAL) {
            setTitleTextStyle(titleTextStyle)
        }

        if (rightImg != 0) {
            setRightImg(rightImg)
        }

        if (rightImgPaddingEnd > 0) {
            // The conversion truncates toward zero, for example 12.6f px becomes 12.
            setRightImgPaddingEnd(rightImgPaddingEnd.toInt())
        }

        setShowDivider(showDivider)

        if (dividerColor != Int.MAX_VALUE) {
            setDividerColor(dividerColor)
        }

        if (dividerHeight > 0) {
            setDividerHeight(dividerHeight.toInt())
        }

        rightText?.let {
            if (it.isNotEmpty()) {
                setRightText(rightText)
            }
        }

        if (rightTextSize > 0) {
            setRightTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
        }

        if (rightTextColor != Int.MAX_VALUE) {
            setRightTextColor(rightTextColor)
        }

        // The back icon finishes the Activity resolved from the construction context.
        mBinding.ivBack.setOnClickListener { view -> onBackClick(context, view) }
    }

    fun setDividerColor(@ColorInt color: Int) {
        mBinding.moduleCoreCtViewDivider.setBackgroundColor(color)
    }

    fun setDividerHeight(height: Int) {
        mBinding.moduleCoreCtViewDivider.setHeight(height)
    }

    fun setLeftImg(@DrawableRes res: Int) {
        // Passing 0 hides the icon and clears its image; any other id shows it.
        mBinding.ivBack.visibility = if (res != 0) VISIBLE else GONE
        mBinding.ivBack.setImageResource(res)
    }

    fun setOnRightImgClickListener(callback: () -> Unit) {
        // Replaces any earlier listener on the right icon; the callback runs only when
        // CallFrequencyGuard does not flag the click as repeated.
        mBinding.ivRight.setOnClickListener { view -> invokeRightImgClick(callback, view) }
    }

    fun setOnRightTextClickListener(callback: () -> Unit) {
        mBinding.moduleCoreCtTvRight.setOnClickListener { view -> invokeRightTextClick(callback, view) }
    }

    fun setRightImg(@DrawableRes resId: Int) {
        mBinding.ivRight.visibility = if (resId != 0) VISIBLE else GONE
        mBinding.ivRight.setImageResource(resId)
    }

    /**
     * Only the right padding changes; left is taken from paddingStart, and top and bottom keep
     * their values.
     */
    fun setRightImgPaddingEnd(paddingEnd: Int) {
        mBinding.ivRight.updatePadding(
            left = mBinding.ivRight.paddingStart,
            top = mBinding.ivRight.paddingTop,
            right = paddingEnd,
            bottom = mBinding.ivRight.paddingBottom
        )
    }

    fun setRightText(text: CharSequence? = null) {
        // Null or empty text hides the view with GONE, so it takes no space; any other text shows
        // it.
        mBinding.moduleCoreCtTvRight.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
        mBinding.moduleCoreCtTvRight.text = text
    }

    /**
     * Exposes the view for direct changes, which the setters here can later overwrite.
     */
    fun getRightTextView(): TextView {
        return mBinding.moduleCoreCtTvRight
    }

    fun setRightTextColor(@ColorInt color: Int) {
        mBinding.moduleCoreCtTvRight.setTextColor(color)
    }

    fun setRightTextEnable(enable: Boolean) {
        mBinding.moduleCoreCtTvRight.isEnabled = enable
    }

    fun setRightTextSize(unit: Int, size: Float) {
        mBinding.moduleCoreCtTvRight.setTextSize(unit, size)
    }

    fun setShowDivider(showDivider: Boolean) {
        mBinding.moduleCoreCtViewDivider.visibility = if (showDivider) VISIBLE else GONE
    }

    /**
     * 设置标题
     */
    fun setTitle(title: CharSequence? = null) {
        mBinding.tvTitle.text = title
    }

    /**
     * 设置标题颜色
     */
    fun setTitleColor(@ColorInt color: Int) {
        mBinding.tvTitle.setTextColor(color)
    }

    /**
     * 设置标题字号
     */
    fun setTitleSize(unit: Int, size: Float) {
        mBinding.tvTitle.setTextSize(unit, size)
    }

    /**
     * 设置标题字体
     */
    fun setTitleTextStyle(style: Int) {
        // Passing null keeps the current font family and applies only the style, for example
        // Typeface.BOLD.
        mBinding.tvTitle.setTypeface(null, style)
    }

    private fun invokeRightImgClick(click: () -> Unit, view: View) {
        // A call that CallFrequencyGuard reports as repeated ends here without invoking the
        // callback.
        if (CallFrequencyGuard.isRepeatedCall()) {
            return
        }
        click.invoke()
    }

    private fun invokeRightTextClick(click: () -> Unit, view: View) {
        if (CallFrequencyGuard.isRepeatedCall()) {
            return
        }
        click.invoke()
    }

    private fun onBackClick(context: Context, view: View) {
        if (CallFrequencyGuard.isRepeatedCall()) {
            return
        }
        // Nothing happens when findActivity returns null.
        ActivityUtils.findActivity(context)?.finish()
    }
}
