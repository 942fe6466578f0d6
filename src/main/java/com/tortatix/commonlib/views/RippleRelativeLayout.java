/*
 * Holds ripple settings for a RelativeLayout. Color, stroke width, radius, duration, count, scale
 * and type are read from layout attributes when the view is inflated. Radius and scale can be read
 * or replaced later through getters and setters. The one-argument constructor skips the attribute
 * read, so every setting keeps its Java default of zero.
 */
package com.tortatix.commonlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tortatix.commonlib.R;

import java.util.ArrayList;

/**
 * 带波纹参数的RelativeLayout，参数从布局属性读取
 */
public class RippleRelativeLayout extends RelativeLayout {
    /**
     * Default for the ripple type attribute and the only mode constant defined here.
     */
    public static final int RIPPLE_MODE_ALPHA_PULSE = 0;

    /**
     * Fallbacks used when the layout omits the count, duration or scale attributes.
     */
    public static final int DEFAULT_AMOUNT = 6;
    public static final int DEFAULT_DURATION = 3000;
    public static final float DEFAULT_SCALE = 6.0f;

    private int rippleColor;
    private float strokeWidth;
    private float rippleRadius = 0;
    private int duration;
    private int rippleAmount;
    private float rippleScale;
    private int rippleType;

    private boolean started = false;
    private ArrayList<Object> ripples = new ArrayList<>();
    private boolean animating = false;

    public RippleRelativeLayout(Context context) {
        super(context);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }

    public RippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }



    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor the styled read is skipped, so all settings stay at zero.
        if(isInEditMode()) {
            return;
        }
        // Inflated instances must carry attributes; a null set raises an exception instead of
        // falling back to defaults.
        if(attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleRelativeLayout);

        // The color and size fallbacks come from library resources, so those resources must exist.
        rippleColor = typedArray.getColor(
                R.styleable.RippleRelativeLayout_rb_color,
                getResources().getColor(R.color.rippelColor));
        strokeWidth = typedArray.getDimension(
                R.styleable.RippleRelativeLayout_rb_strokeWidth,
                getResources().getDimension(R.dimen.dp_2));
        // The radius is read from attributes only while it is still zero. Because initAttributes
        // runs from a constructor, after the field initializer, it is zero at this point.
        if (rippleRadius == 0) {
            rippleRadius = typedArray.getDimension(
                    R.styleable.RippleRelativeLayout_rb_radius,
                    getResources().getDimension(R.dimen.dp_64));
        }
        duration = typedArray.getInt(R.styleable.RippleRelativeLayout_rb_duration, DEFAULT_DURATION);
        rippleAmount = typedArray.getInt(
                R.styleable.RippleRelativeLayout_rb_rippleAmount, DEFAULT_AMOUNT);
        rippleScale = typedArray.getFloat(R.styleable.RippleRelativeLayout_rb_scale, DEFAULT_SCALE);
        rippleType = typedArray.getInt(R.styleable.RippleRelativeLayout_rb_type, RIPPLE_MODE_ALPHA_PULSE);
        typedArray.recycle();

    }


    public float getRippleRadius() {
        return rippleRadius;
    }

    public float getRippleScale() {
        return rippleScale;
    }

    /**
     * Only stores the value; nothing here triggers a redraw or a new layout pass.
     */
    public void setRippleRadius(float rippleRadius) {
        this.rippleRadius = rippleRadius;
    }

    public void setRippleScale(float rippleScale) {
        this.rippleScale = rippleScale;
    }

}
