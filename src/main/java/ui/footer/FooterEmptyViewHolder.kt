/*
 * Builds a footer row that shows an optional icon, a content line and a tip line, configured once
 * at construction from an optional Builder. Each Builder value is applied only when it differs
 * from its "unset" marker. For resource ids and colours the marker is Int.MAX_VALUE, and for
 * sizes, margins and paddings it is any value not above zero. An unset value leaves the inflated
 * layout's own attribute in place. Taps on the tip go through a repeat-call guard and then to the
 * Builder's click callback.
 */
package ui.footer

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.databinding.ModuleAdapterLayoutFooterEmptyBinding
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setTopMargin

/**
 * 底部无更多数据布局
 *
 */
class FooterEmptyViewHolder(parent: ViewGroup,
        builder: Builder?) : ItemHolder(
    ModuleAdapterLayoutFooterEmptyBinding.inflate(
        LayoutInflater.from(parent.context), parent, false).root
) {
    /**
     * Wraps itemView, the root inflated in the constructor call, to reach the typed child views of
     * that layout.
     */
    private val binding: ModuleAdapterLayoutFooterEmptyBinding = ModuleAdapterLayoutFooterEmptyBinding.bind(itemView)


    /**
     * Binding happens only here, so the views reflect the builder as it stood when the holder was
     * created.
     */
    init {
        bindData(builder)
    }

    private fun bindData(builder: Builder?) {
        // With no builder, every view keeps the defaults from the layout XML.
        if (builder == null) return
        if (builder.getIconMarginTop() > 0) {
            binding.ivIcon.setHeight(builder.getIconMarginTop())
        }
        // The default Int.MAX_VALUE means "no icon", and GONE then removes the icon from the
        // layout so it takes no space.
        if (builder.iconResId != Int.MAX_VALUE) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(builder.iconResId)
        } else {
            binding.ivIcon.visibility = View.GONE
        }
        // Null and empty content both hide the content line.
        if (!builder.content.isNullOrEmpty()) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = builder.content
        } else {
            binding.tvContent.visibility = View.GONE
        }
        if (builder.getContentTextSize() > 0) {
            // Sizes are raw pixels because COMPLEX_UNIT_PX is used, so a value of 28 means 28px,
            // not 28sp.
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                builder.getContentTextSize().toFloat())
        }
        // Int.MAX_VALUE rather than 0 marks an unset colour, because 0 is a valid ARGB colour
        // (fully transparent).
        if (builder.getContentTextColor() != Int.MAX_VALUE) {
            binding.tvContent.setTextColor(builder.getContentTextColor())
        }
        if (builder.getContentMarginTop() > 0) {
            binding.tvContent.setTopMargin(builder.getContentMarginTop())
        }
        if (builder.getMovementMethod() != null) {
            binding.tvContent.movementMethod = builder.getMovementMethod()
        }

        if (!builder.getTip().isNullOrEmpty()) {
            binding.tvContentTip.visibility = View.VISIBLE
            binding.tvContentTip.text = builder.getTip()
        } else {
            binding.tvContentTip.visibility = View.GONE
        }
        if (builder.getTipMarginTop() > 0) {
            binding.tvContentTip.setTopMargin(builder.getTipMarginTop())
        }
        if (builder.getTipTextSize() > 0) {
            binding.tvContentTip.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                builder.getTipTextSize().toFloat())
        }
        if (builder.getTipTextColor() != Int.MAX_VALUE) {
            binding.tvContentTip.setTextColor(builder.getTipTextColor())
        }
        // Only one background source is applied, in this priority: resource id, then drawable,
        // then colour. If none is set, the layout's background stays.
        if (builder.getBackgroundResId() != Int.MAX_VALUE) {
            binding.tvContentTip.setBackgroundResource(builder.getBackgroundResId())
        } else if (builder.getBackground() != null) {
            binding.tvContentTip.background = builder.getBackground()
        } else if (builder.getBackgroundColor() != Int.MAX_VALUE) {
            binding.tvContentTip.setBackgroundColor(builder.getBackgroundColor())
        }
        if (builder.getTipMarginBottom() > 0) {
            (binding.tvContentTip as View).setHeight(builder.getTipMarginBottom())
        }
        // Only the horizontal sides change and the current top and bottom padding are kept. If
        // just one side is positive, the other is still written, so left 16 with right 0 gives
        // padding (16, top, 0, bottom).
        if (builder.getPaddingLeft() > 0 || builder.getPaddingRight() > 0) {
            binding.tvContentTip.setPadding(builder.getPaddingLeft(),
                binding.tvContentTip.paddingTop,
                builder.getPaddingRight(),
                binding.tvContentTip.paddingBottom)
        }
        if (builder.getClickListener() != null) {
            // The tip becomes clickable only when a callback exists at bind time.
            binding.tvContentTip.setOnClickListener { v: View? -> handleClick(builder, v) }
        }
    }

    private fun handleClick(builder: Builder, v: View?) {
        // When the guard reports a repeated call, the tap is dropped and the callback does not
        // run.
        if (CallFrequencyGuard.isRepeatedCall()) return
        if (builder.getClickListener() != null) {
            builder.getClickListener()!!()
        }
    }


    /**
     * 参数实体
     */
    class Builder private constructor() {
        /**
         * Int.MAX_VALUE is the "no icon" marker checked by bindData.
         */
        private var _iconResId = Int.MAX_VALUE
        val iconResId: Int
            get() = _iconResId

        private val iconMarginTop = 0

        private var _content: CharSequence? = null
        val content: CharSequence?
            get() = _content

        private val movementMethod: MovementMethod? = null
        private val contentTextSize = 0
        private val contentTextColor = Int.MAX_VALUE
        private val contentMarginTop = 0
        private val tip: CharSequence? = null
        private val tipTextSize = 0
        private val tipTextColor = Int.MAX_VALUE
        private val tipMarginTop = 0
        private val backgroundResId = Int.MAX_VALUE
        private val background: Drawable? = null
        private val backgroundColor = Int.MAX_VALUE
        private val tipMarginBottom = 0
        private val paddingLeft = 0
        private val paddingRight = 0
        private val clickListener: (() -> Unit)? = null

        companion object {
            /**
             * The constructor is private, so this factory is the only way to obtain a Builder.
             */
            fun create(): Builder {
                return Builder()
            }
        }

        /**
         * Setters return the same Builder so calls can be chained after create().
         */
        fun setIconResId(iconResId: Int): Builder {
            this._iconResId = iconResId
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this._content = content
            return this
        }

        fun getIconMarginTop(): Int {
            return iconMarginTop
        }

        fun getMovementMethod(): MovementMethod? {
            return movementMethod
        }

        fun getContentTextSize(): Int {
            return contentTextSize
        }

        fun getContentTextColor(): Int {
            return contentTextColor
        }

        fun getContentMarginTop(): Int {
            return contentMarginTop
        }

        fun getTip(): CharSequence? {
            return tip
        }

        fun getTipTextSize(): Int {
            return tipTextSize
        }

        fun getTipTextColor(): Int {
            return tipTextColor
        }

        fun getTipMarginTop(): Int {
            return tipMarginTop
        }

        fun getBackgroundResId(): Int {
            return backgroundResId
        }

        fun getBackground(): Drawable? {
            return background
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

        fun getTipMarginBottom(): Int {
            return tipMarginBottom
        }

        fun getPaddingLeft(): Int {
            return paddingLeft
        }

        fun getPaddingRight(): Int {
            return paddingRight
        }

        fun getClickListener(): (() -> Unit)? {
            return clickListener
        }
    }
}
