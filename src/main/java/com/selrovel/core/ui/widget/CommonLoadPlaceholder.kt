/*
 * A full-area placeholder that covers its content with one of three states (loading, error or
 * empty) or hides itself, and lets callers style each state. The constructor first reads XML
 * attributes into private fields, then inflates the layout into this ConstraintLayout and pushes
 * every attribute that was set through the same public setters callers use. showLoading, showError
 * and showEmpty each record the state in status, make the view visible and toggle the child views
 * so only that state's views show. Back, empty-button, empty-text and retry clicks all pass
 * through CallFrequencyGuard.isRepeatedCall() before acting.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.tortatix.commonlib.R
import com.tortatix.commonlib.databinding.ModuleCoreLayoutLoadPlaceholderBinding
import com.selrovel.core.utils.ActivityUtils
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setTopMargin

/**
 * 通用加载占位View
 */
class CommonLoadPlaceholder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set in bindViews during construction; every setter reads it, so none may run before the init
     * block completes.
     */
    private lateinit var binding: ModuleCoreLayoutLoadPlaceholderBinding

    /**
     * 状态
     */
    var status: LoadStatus = LoadStatus.HIDE
        /**
         * Changed only by showLoading, showError, showEmpty and hide; isLoading, isError and
         * isShowing are derived from it.
         */
        private set

    // 返回按钮图标
    @DrawableRes
    private var backIcon: Int = 0

    // 错误状态属性
    @DrawableRes
    private var errorIcon: Int = 0
    private var errorTitle: String? = null
    /**
     * A size of 0 means the attribute was absent; bindViews applies sizes only when they are
     * greater than 0.
     */
    private var errorTitleSize: Float = 0F
    /**
     * Integer.MAX_VALUE is the "not set" marker for these colors; bindViews skips any color still
     * equal to it.
     */
    @ColorInt
    private var errorTitleColor = Integer.MAX_VALUE
    private var errorContent: String? = null
    private var errorContentSize: Float = 0F
    @ColorInt
    private var errorContentColor = Integer.MAX_VALUE
    private var errorRetry: String? = null
    private var errorRetrySize: Float = 0F
    @ColorInt
    private var errorRetryColor = Integer.MAX_VALUE

    // 空状态属性
    @DrawableRes
    private var emptyIcon: Int = 0
    /**
     * -1 means absent; bindViews applies the height when it is 0 or more, so an explicit 0 is
     * still applied.
     */
    private var emptyIconHeight = -1
    private var emptyText: String? = null
    private var emptyTextSize: Float = 0F
    @ColorInt
    private var emptyTextColor = Integer.MAX_VALUE
    /**
     * Margins use Integer.MAX_VALUE as "not set" because 0 and negative margins are valid values
     * to pass on.
     */
    private var emptyTextMarginTop = Integer.MAX_VALUE
    private var emptyBtnText: String? = null
    private var emptyBtnTextSize: Float = 0F
    @ColorInt
    private var emptyBtnTextColor = Integer.MAX_VALUE
    private var emptyBtnMarginTop = Integer.MAX_VALUE
    /**
     * This background field and the color below are read from the same attribute; each stays
     * Integer.MAX_VALUE when its reading of that attribute does not apply.
     */
    @DrawableRes
    private var emptyBtnBackgroundResource = Integer.MAX_VALUE
    @ColorInt
    private var emptyBtnBackgroundColor = Integer.MAX_VALUE
    /**
     * -1 means absent, as with emptyIconHeight.
     */
    private var emptyBtnHeight = -1
    /**
     * These 0 defaults are replaced by readAttributes, which stores -1 for a side that is not set.
     */
    private var emptyBtnPaddingLeft = 0
    private var emptyBtnPaddingRight = 0

    // 加载状态属性
    @DrawableRes
    private var loadingIcon: Int = 0

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the fields above
     * get their defaults first, then readAttributes overwrites them and bindViews consumes them;
     * moving the fields below this block would reset the parsed values.
     */
    init {
        readAttributes(context, attrs)
        bindViews(context)
    }

    /**
     * Inflates with this view as parent, so the layout's views attach directly under the
     * placeholder, then replays each parsed attribute that differs from its "not set" marker.
     */
    private fun bindViews(context: Context) {
        // inflate view
        binding = ModuleCoreLayoutLoadPlaceholderBinding.inflate(LayoutInflater.from(context), this)

        // 依次配置之前解析的View属性
        // 返回按钮图标
        if (backIcon != 0) {
            setBackIcon(backIcon)
        }

        // 配置错误状态属性
        if (errorIcon != 0) {
            setErrorIcon(errorIcon)
        }
        // Both null (absent) and empty strings are skipped, so the layout's own text is kept in
        // those cases.
        if (!errorTitle.isNullOrEmpty()) {
            setErrorTitle(errorTitle)
        }
        if (errorTitleSize > 0) {
            setErrorTitleSize(errorTitleSize)
        }
        if (errorTitleColor != Integer.MAX_VALUE) {
            setErrorTitleColor(errorTitleColor)
        }
        if (!errorContent.isNullOrEmpty()) {
            setErrorContent(errorContent)
        }
        if (errorContentSize > 0) {
            setErrorContentSize(errorContentSize)
        }
        if (errorContentColor != Integer.MAX_VALUE) {
            setErrorContentColor(errorContentColor)
        }
        if (!errorRetry.isNullOrEmpty()) {
            setErrorRetry(errorRetry)
        }
        if (errorRetrySize > 0) {
            setErrorRetrySize(errorRetrySize)
        }
        if (errorRetryColor != Integer.MAX_VALUE) {
            setErrorRetryColor(errorRetryColor)
        }

        // 配置空状态属性
        if (emptyIcon != 0) {
            setEmptyIcon(emptyIcon)
        }
        if (emptyIconHeight >= 0) {
            setEmptyIconHeight(emptyIconHeight)
        }
        if (!emptyText.isNullOrEmpty()) {
            setEmptyText(emptyText)
        }
        if (emptyTextSize > 0) {
            setEmptyTextSize(emptyTextSize)
        }
        if (emptyTextColor != Integer.MAX_VALUE) {
            setEmptyTextColor(emptyTextColor)
        }
        if (emptyTextMarginTop != Integer.MAX_VALUE) {
            setEmptyTextMarginTop(emptyTextMarginTop)
        }
        if (!emptyBtnText.isNullOrEmpty()) {
            setEmptyBtnText(emptyBtnText)
        }
        if (emptyBtnTextSize > 0) {
            setEmptyBtnTextSize(emptyBtnTextSize)
        }
        if (emptyBtnTextColor != Integer.MAX_VALUE) {
            setEmptyBtnTextColor(emptyBtnTextColor)
        }
        if (emptyBtnMarginTop != Integer.MAX_VALUE) {
            setEmptyBtnMarginTop(emptyBtnMarginTop)
        }
        // When the attribute is a color resource reference both readings can succeed; the resource
        // is applied first and the color second, so the color background is the one that remains.
        if (emptyBtnBackgroundResource != Integer.MAX_VALUE) {
            setEmptyBtnBackgroundResource(emptyBtnBackgroundResource)
        }
        if (emptyBtnBackgroundColor != Integer.MAX_VALUE) {
            setEmptyBtnBackgroundColor(emptyBtnBackgroundColor)
        }
        if (emptyBtnHeight >= 0) {
            setEmptyBtnHeight(emptyBtnHeight)
        }
        if (emptyBtnPaddingLeft >= 0 || emptyBtnPaddingRight >= 0) {
            // A side left unset (-1) keeps the layout's padding.
            setEmptyBtnPadding(emptyBtnPaddingLeft.takeIf { it >= 0 } ?: binding.moduleCoreCpTvEmptyButton.paddingLeft,
                emptyBtnPaddingRight.takeIf { it >= 0 } ?: binding.moduleCoreCpTvEmptyButton.paddingRight)
        }

        // 配置加载状态属性
        if (loadingIcon != 0) {
            setLoadingIcon(loadingIcon)
        } else {
            Glide.with(binding.moduleCoreCpIvLoading)
                .asGif()
                .load(R.mipmap.module_core_ic_loading)
                .into(binding.moduleCoreCpIvLoading)
        }
        // The back icon finishes nothing itself; it forwards to the hosting Activity's back
        // handling.
        binding.moduleCoreCpIvBack.setOnClickListener {
            onBackClick(context, it)
        }

        // 捕获其底下控件的点击事件
        isClickable = true
        // Together with isClickable, lets the placeholder take focus so it, and not the views
        // underneath, receives input.
        isFocusable = true
    }

    /**
     * Returns early when the frequency guard reports a repeated call; otherwise looks up the
     * Activity behind the context.
     */
    private fun onBackClick(context: Context, view: View) {
        if (CallFrequencyGuard.isRepeatedCall()) return

        // When the context does not lead to an Activity, the click does nothing.
        ActivityUtils.findActivity(context)?.let {
            it.onBackPressed()
        }
    }

    /**
     * 设置空状态按钮文本
     */
    fun setEmptyBtnText(text: CharSequence? = null) = binding.run {
        // Unlike setErrorTitle and the other error setters, this also changes visibility at once:
        // null or empty text hides both the button and its arrow.
        moduleCoreCpTvEmptyButton.text = text
        moduleCoreCpTvEmptyButton.isVisible = !text.isNullOrEmpty()
        moduleCoreCpIvArrow.isVisible = !text.isNullOrEmpty()
    }

    /**
     * 设置空状态内容文本
     */
    fun setEmptyText(text: CharSequence? = null) = binding.run {
        // Null or empty text hides the empty-state message; showEmpty later repeats the same
        // check.
        moduleCoreCpTvEmpty.text = text
        moduleCoreCpTvEmpty.isVisible = !text.isNullOrEmpty()
    }

    /**
     * 设置错误内容
     */
    fun setErrorContent(text: CharSequence? = null) = binding.run {
        moduleCoreCpTvErrorMsg.text = text
    }

    /**
     * 设置错误重试文本
     */
    fun setErrorRetry(text: CharSequence? = null) = binding.run {
        moduleCoreCpTvErrorRetry.text = text
    }

    /**
     * 设置错误标题文本
     */
    fun setErrorTitle(text: CharSequence? = null) = binding.run {
        moduleCoreCpTvErrorTitle.text = text
    }

    /**
     * 解析并读取当前View属性
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Reads only the attributes in the CommonLoadPlaceholder styleable; missing ones fall back
        // to the defaults passed to each getter.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonLoadPlaceholder)

        backIcon = a.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_back_icon, 0)

        errorIcon = a.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_error_icon, 0)
        errorTitle = a.getString(R.styleable.CommonLoadPlaceholder_placeholder_error_title)
        // getDimension returns pixels, which is why the text-size setters use
        // TypedValue.COMPLEX_UNIT_PX.
        errorTitleSize = a.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_error_title_size, 0F)
        errorTitleColor = a.getColor(R.styleable.CommonLoadPlaceholder_placeholder_error_title_color, Integer.MAX_VALUE)
        errorContent = a.getString(R.styleable.CommonLoadPlaceholder_placeholder_error_content)
        errorContentSize = a.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_error_content_size, 0F)
        errorContentColor = a.getColor(R.styleable.CommonLoadPlaceholder_placeholder_error_content_color, Integer.MAX_VALUE)
        errorRetry = a.getString(R.styleable.CommonLoadPlaceholder_placeholder_error_retry)
        errorRetrySize = a.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_error_retry_size, 0F)
        errorRetryColor = a.getColor(R.styleable.CommonLoadPlaceholder_placeholder_error_retry_color, Integer.MAX_VALUE)

        emptyIcon = a.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_empty_icon, 0)
        // getDimensionPixelSize rounds to whole pixels; -1 marks an absent attribute.
        emptyIconHeight = a.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_icon_height, -1)
        emptyText = a.getString(R.styleable.CommonLoadPlaceholder_placeholder_empty_text)
        emptyTextSize = a.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_empty_text_size, 0F)
        emptyTextColor = a.getColor(R.styleable.CommonLoadPlaceholder_placeholder_empty_text_color, Integer.MAX_VALUE)
        emptyTextMarginTop = a.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_text_margin_top, Integer.MAX_VALUE)
        emptyBtnText = a.getString(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_text)
        emptyBtnTextSize = a.getDimension(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_text_size, 0F)
        emptyBtnTextColor = a.getColor(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_text_color, Integer.MAX_VALUE)
        emptyBtnMarginTop = a.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_margin_top, Integer.MAX_VALUE)
        // The background attribute may hold a drawable reference or a literal color, so it is read
        // twice; for a literal color getResourceId returns the Integer.MAX_VALUE default.
        try {
            emptyBtnBackgroundResource = a.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_bg, Integer.MAX_VALUE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // TypedArray.getColor throws UnsupportedOperationException when the value is not a
            // color, for example a drawable reference; the catch leaves emptyBtnBackgroundColor at
            // its "not set" marker.
            emptyBtnBackgroundColor = a.getColor(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_bg, Integer.MAX_VALUE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        emptyBtnHeight = a.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_height, -1)
        emptyBtnPaddingLeft = a.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_padding_start, -1)
        emptyBtnPaddingRight = a.getDimensionPixelSize(R.styleable.CommonLoadPlaceholder_placeholder_empty_btn_padding_end, -1)

        loadingIcon = a.getResourceId(R.styleable.CommonLoadPlaceholder_placeholder_loading_icon, 0)

        // The TypedArray must be recycled after the last read; no getter may be added after this
        // call.
        a.recycle()
    }

    /**
     * 是否正在加载
     */
    fun isLoading(): Boolean {
        return status == LoadStatus.LOADING
    }

    /**
     * 是否错误
     */
    fun isError(): Boolean {
        return status == LoadStatus.ERROR
    }

    /**
     * 是否正在显示（加载中、错误或空状态）
     */
    fun isShowing(): Boolean {
        // True for LOADING, ERROR and EMPTY alike.
        return status != LoadStatus.HIDE
    }

    /**
     * 显示空状态
     */
    fun showEmpty() {
        // The empty icon is always shown, while the message, button and arrow show only when their
        // text is non-empty, so texts set earlier decide the layout here.
        status = LoadStatus.EMPTY

        isVisible = true

        // 显隐对应的View
        binding.run {
            moduleCoreCpIvEmpty.isVisible = true
            moduleCoreCpTvEmpty.isVisible = !moduleCoreCpTvEmpty.text.isNullOrEmpty()
            moduleCoreCpTvEmptyButton.isVisible = !moduleCoreCpTvEmptyButton.text.isNullOrEmpty()
            moduleCoreCpIvArrow.isVisible = !moduleCoreCpTvEmptyButton.text.isNullOrEmpty()

            moduleCoreCpClError.isVisible = false
            moduleCoreCpIvLoading.isVisible = false
        }
    }

    /**
     * 显示错误状态
     */
    fun showError() {
        // Shows the whole error container and hides every empty and loading view; the error
        // children keep whatever texts and icons were set.
        status = LoadStatus.ERROR

        isVisible = true

        // 显隐对应的View
        binding.run {
            moduleCoreCpClError.isVisible = true

            moduleCoreCpIvEmpty.isVisible = false
            moduleCoreCpTvEmpty.isVisible = false
            moduleCoreCpTvEmptyButton.isVisible = false
            moduleCoreCpIvArrow.isVisible = false

            moduleCoreCpIvLoading.isVisible = false
        }
    }

    /**
     * 显示加载中状态
     */
    fun showLoading() {
        // Hides the error container and all empty views so only the loading image stays visible.
        status = LoadStatus.LOADING

        isVisible = true

        // 显隐对应的View
        binding.run {
            moduleCoreCpIvLoading.isVisible = true

            moduleCoreCpClError.isVisible = false
            moduleCoreCpIvEmpty.isVisible = false
            moduleCoreCpTvEmpty.isVisible = false
            moduleCoreCpTvEmptyButton.isVisible = false
            moduleCoreCpIvArrow.isVisible = false
        }
    }

    /**
     * Calling this makes the back icon visible; it is the only place in this class that shows it.
     */
    fun setBackIcon(@DrawableRes resId: Int) {
        binding.moduleCoreCpIvBack.isVisible = true
        binding.moduleCoreCpIvBack.setImageResource(resId)
    }

    fun setEmptyBtnBackground(background: Drawable) {
        binding.moduleCoreCpTvEmptyButton.background = background
    }

    fun setEmptyBtnBackgroundColor(@ColorInt color: Int) {
        binding.moduleCoreCpTvEmptyButton.setBackgroundColor(color)
    }

    fun setEmptyBtnBackgroundResource(@DrawableRes resId: Int) {
        binding.moduleCoreCpTvEmptyButton.setBackgroundResource(resId)
    }

    /**
     * Negative heights are ignored, matching the -1 "not set" marker used by readAttributes.
     */
    fun setEmptyBtnHeight(height: Int) {
        if (height < 0) return

        binding.moduleCoreCpTvEmptyButton.setHeight(height)
    }

    fun setEmptyBtnMarginTop(marginTop: Int) {
        binding.moduleCoreCpTvEmptyButton.setTopMargin(marginTop)
    }

    /**
     * Only horizontal padding changes; top and bottom are read back from the button so they stay
     * as they are.
     */
    fun setEmptyBtnPadding(left: Int, right: Int) {
        binding.moduleCoreCpTvEmptyButton.setPadding(
            left,
            binding.moduleCoreCpTvEmptyButton.paddingTop,
            right,
            binding.moduleCoreCpTvEmptyButton.paddingBottom
        )
    }

    fun setEmptyBtnTextColor(@ColorInt color: Int) {
        binding.moduleCoreCpTvEmptyButton.setTextColor(color)
    }

    fun setEmptyBtnTextSize(size: Float) {
        // Size is taken in raw pixels, e.g. 42F is 42 px and not 42 sp.
        binding.moduleCoreCpTvEmptyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setEmptyIcon(@DrawableRes resId: Int) {
        binding.moduleCoreCpIvEmpty.setImageResource(resId)
    }

    fun setEmptyIconHeight(height: Int) {
        if (height < 0) return

        binding.moduleCoreCpIvEmpty.setHeight(height)
    }

    fun setEmptyTextColor(@ColorInt color: Int) {
        binding.moduleCoreCpTvEmpty.setTextColor(color)
    }

    fun setEmptyTextMarginTop(marginTop: Int) {
        binding.moduleCoreCpTvEmpty.setTopMargin(marginTop)
    }

    /**
     * Needed when the empty text holds clickable spans, e.g. with LinkMovementMethod, since
     * TextView does not dispatch span clicks without one.
     */
    fun setEmptyTextMovementMethod(method: MovementMethod) {
        binding.moduleCoreCpTvEmpty.movementMethod = method
    }

    fun setEmptyTextSize(size: Float) {
        binding.moduleCoreCpTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setErrorContentColor(@ColorInt color: Int) {
        binding.moduleCoreCpTvErrorMsg.setTextColor(color)
    }

    fun setErrorContentSize(size: Float) {
        binding.moduleCoreCpTvErrorMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setErrorIcon(@DrawableRes resId: Int) {
        binding.moduleCoreCpIvError.setImageResource(resId)
    }

    fun setErrorRetryColor(@ColorInt color: Int) {
        binding.moduleCoreCpTvErrorRetry.setTextColor(color)
    }

    fun setErrorRetrySize(size: Float) {
        binding.moduleCoreCpTvErrorRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setErrorTitleColor(@ColorInt color: Int) {
        binding.moduleCoreCpTvErrorTitle.setTextColor(color)
    }

    fun setErrorTitleSize(size: Float) {
        binding.moduleCoreCpTvErrorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setLoadingIcon(@DrawableRes resId: Int) {
        // Also forces the loading image visible, regardless of the current status.
        binding.moduleCoreCpIvLoading.isVisible = true
        binding.moduleCoreCpIvLoading.setImageResource(resId)
    }

    /**
     * Each call replaces the button's previous listener; the callback runs only when the frequency
     * guard does not report a repeated call.
     */
    fun setOnEmptyBtnClickListener(callback: () -> Unit) {
        binding.moduleCoreCpTvEmptyButton.setOnClickListener {
            onEmptyBtnClick(callback, it)
        }
    }

    private fun onEmptyBtnClick(callback: () -> Unit, view: View) {
        if (CallFrequencyGuard.isRepeatedCall()) return

        callback()
    }

    /**
     * Listens on the empty message view itself, so it only fires while that text is visible.
     */
    fun setOnEmptyContentClickListener(callback: () -> Unit) {
        binding.moduleCoreCpTvEmpty.setOnClickListener {
            onEmptyContentClick(callback, it)
        }
    }

    private fun onEmptyContentClick(callback: () -> Unit, view: View) {
        if (CallFrequencyGuard.isRepeatedCall()) return

        callback()
    }

    fun setOnRetryClickListener(callback: () -> Unit) {
        // The listener sits on the whole error container, so a tap anywhere in the error area, not
        // only on the retry text, triggers the callback.
        binding.moduleCoreCpClError.setOnClickListener {
            onRetryClick(callback, it)
        }
    }

    private fun onRetryClick(callback: () -> Unit, view: View) {
        if (CallFrequencyGuard.isRepeatedCall()) return

        callback()
    }

    /**
     * 隐藏，既不显示加载中，也不显示错误和空状态
     */
    fun hide() {
        // Only this view is hidden; child visibilities stay as they were until the next show call
        // resets them.
        status = LoadStatus.HIDE

        isVisible = false
    }

    /**
     * 加载状态
     */
    enum class LoadStatus {
        /**
         * HIDE is the initial value of status.
         */
        HIDE, // 隐藏
        LOADING, // 加载中
        ERROR, // 错误
        EMPTY // 空状态
    }
}
