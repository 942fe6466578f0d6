package com.selrovel.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

/**
 * View 相关拓展方法
 */
public final class ViewExtensionsKt {

    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return int 像素值
     */
    public static final int dpToPx(float dpValue, Context context) {
        // Delegates with the argument order swapped. A null context gives 0.
        return AppHelper.dpToPx(context, dpValue);
    }

    /**
     * 获取 View 生命周期
     *
     * @param view 视图
     * @return Lifecycle
     */
    public static final Lifecycle getViewLifecycle(View view) {
        // Null when the view is null or no LifecycleOwner is set on its tree.
        if (view != null) {
            LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
            if (owner != null) return owner.getLifecycle();
        }
        return null;
    }

    public static final int getDimenPixelSize(int dimenId, Context context) {
        Resources resources;
        if (context != null && (resources = context.getResources()) != null) {
            return resources.getDimensionPixelSize(dimenId);
        }
        return 0;
    }

    public static final boolean isActivityAlive(Activity activity) {
        // A null activity counts as alive.
        return (activity != null ? !activity.isFinishing() : true) &&
                (activity != null ? !activity.isDestroyed() : true);
    }

    /**
     * Set the view's height in px.
     *
     * @param height The height in px.
     */
    public static final void setHeight(View view, Integer height) {
        if (height == null) return;

        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Params are reapplied only on change, avoiding a needless relayout.
            if (params != null && params.height != height) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Set the view's top margin in px.
     *
     * @param topMargin The top margin in px.
     */
    public static final void setTopMargin(View view, Integer topMargin) {
        // Mask 13 = 1 | 4 | 8 clears start, end and bottom, so only the top margin is applied.
        setMarginsDefault(view, null, topMargin, null, null, 13, null);
    }

    /**
     * Null arguments leave that margin as it is. A view without MarginLayoutParams is left
     * untouched. setLayoutParams runs once, and only if a margin changed.
     */
    public static final void setMargins(View view,
                                        Integer startMargin, Integer topMargin,
                                        Integer endMargin, Integer bottomMargin) {

        ViewGroup.LayoutParams params = null;
        if (view != null) {
            params = view.getLayoutParams();
        }
        ViewGroup.MarginLayoutParams marginParams = null;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        }
        if (marginParams == null) return;

        boolean setFlag = false;
        // Start and end use the relative setters, so they follow layout direction.
        if (startMargin != null) {
            final int start_margin = startMargin;
            if (marginParams.getMarginStart() != start_margin) {
                marginParams.setMarginStart(start_margin);
                setFlag = true;
            }
        }
        if (topMargin != null) {
            final int top_margin = topMargin;
            if (marginParams.topMargin != top_margin) {
                marginParams.topMargin = top_margin;
                setFlag = true;
            }
        }
        if (endMargin != null) {
            final int end_margin = endMargin;
            if (marginParams.getMarginEnd() != end_margin) {
                marginParams.setMarginEnd(end_margin);
                setFlag = true;
            }
        }
        if (bottomMargin != null) {
            final int bottom_margin = bottomMargin;
            if (marginParams.bottomMargin != bottom_margin) {
                marginParams.bottomMargin = bottom_margin;
                setFlag = true;
            }
        }

        if (setFlag) {
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * 按 mask 的位将对应参数置空后调用 setMargins
     */
    public static void setMarginsDefault(View view,
                                         Integer startMargin,
                                         Integer topMargin,
                                         Integer endMargin,
                                         Integer bottomMargin,
                                         int mask,
                                         Object marker) {

        // Bit 1 clears start, 2 clears top, 4 clears end and 8 clears bottom. For example, mask 5
        // keeps top and bottom.
        if ((mask & 1) != 0) startMargin = null;
        if ((mask & 2) != 0) topMargin = null;
        if ((mask & 4) != 0) endMargin = null;
        if ((mask & 8) != 0) bottomMargin = null;
        setMargins(view, startMargin, topMargin, endMargin, bottomMargin);
    }

    /**
     * Set the view's width in px.
     *
     * @param width The width in px.
     */
    public static final void setWidth(View view, Integer width) {
        if (width == null) return;

        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Same change check as setHeight.
            if (params != null && params.width != width) {
                params.width = width;
                view.setLayoutParams(params);
            }
        }
    }

}
