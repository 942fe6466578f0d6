/*
 * A TextView whose compound drawables can be given fixed sizes through styled attributes, with one
 * width and one height for each side. The sizes are read once in init. The drawables already set
 * from XML are then passed back through the overridden setCompoundDrawablesWithIntrinsicBounds.
 * That method applies intrinsic bounds first and then overwrites them with the configured size.
 * Later calls to that method from code are resized the same way.
 */
package com.pelnenex.tortatix.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.pelnenex.tortatix.R

class DrawableCompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * These are the configured sizes in pixels, where 0 means not given. A side is resized only
     * when both its width and its height are above 0.
     */
    private var mLeftDrawableWidth: Float = 0f
    private var mLeftDrawableHeight: Float = 0f
    private var mRightDrawableWidth: Float = 0f
    private var mRightDrawableHeight: Float = 0f
    private var mTopDrawableWidth: Float = 0f
    private var mTopDrawableHeight: Float = 0f
    private var mBottomDrawableWidth: Float = 0f
    private var mBottomDrawableHeight: Float = 0f

    /**
     * This block runs after the superclass constructor has set the XML drawables. Any call to the
     * override made during that constructor sees every size field still at 0 and keeps intrinsic
     * sizes, so the drawables are passed through again at the end of this block.
     */
    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableCompatTextView)
        mLeftDrawableWidth = typeArray.getDimension(R.styleable.DrawableCompatTextView_left_drawable_width, 0.0f)
        mLeftDrawableHeight = typeArray.getDimension(R.styleable.DrawableCompatTextView_left_drawable_height, 0.0f)
        mRightDrawableWidth = typeArray.getDimension(R.styleable.DrawableCompatTextView_right_drawable_width, 0.0f)
        mRightDrawableHeight = typeArray.getDimension(R.styleable.DrawableCompatTextView_right_drawable_height, 0.0f)
        mTopDrawableWidth = typeArray.getDimension(R.styleable.DrawableCompatTextView_top_drawable_width, 0.0f)
        mTopDrawableHeight = typeArray.getDimension(R.styleable.DrawableCompatTextView_top_drawable_height, 0.0f)
        mBottomDrawableWidth = typeArray.getDimension(R.styleable.DrawableCompatTextView_bottom_drawable_width, 0.0f)
        mBottomDrawableHeight = typeArray.getDimension(R.styleable.DrawableCompatTextView_bottom_drawable_height, 0.0f)

        // The TypedArray must not be read after recycle, so every size is fetched before this
        // call.
        typeArray.recycle()

        val drawables = compoundDrawables
        // compoundDrawables is ordered left, top, right, bottom, which matches the parameter order
        // of this call.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // super gives each drawable its intrinsic bounds. The checks below replace those bounds
        // only for sides where both sizes are set.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        if (left != null && mLeftDrawableWidth > 0f && mLeftDrawableHeight > 0f) {
            left.setBounds(0, 0, mLeftDrawableWidth.toInt(), mLeftDrawableHeight.toInt())
        }
        if (right != null && mRightDrawableWidth > 0f && mRightDrawableHeight > 0f) {
            right.setBounds(0, 0, mRightDrawableWidth.toInt(), mRightDrawableHeight.toInt())
        }
        if (top != null && mTopDrawableWidth > 0f && mTopDrawableHeight > 0f) {
            top.setBounds(0, 0, mTopDrawableWidth.toInt(), mTopDrawableHeight.toInt())
        }
        if (bottom != null && mBottomDrawableWidth > 0f && mBottomDrawableHeight > 0f) {
            bottom.setBounds(0, 0, mBottomDrawableWidth.toInt(), mBottomDrawableHeight.toInt())
        }
        // setCompoundDrawables keeps the bounds already on each drawable, so it is what lays them
        // out at the new size. The test looks only at widths. A side with a width but no height
        // therefore keeps the intrinsic bounds set by super.
        if (mLeftDrawableWidth > 0f
            || mRightDrawableWidth > 0f
            || mTopDrawableWidth > 0f
            || mBottomDrawableWidth > 0f
        ) {
            setCompoundDrawables(left, top, right, bottom)
        }

    }
}
