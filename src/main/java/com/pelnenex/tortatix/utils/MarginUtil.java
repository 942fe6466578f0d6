/*
 * Each getter and setter goes through params, so a view with no layout params, or with params that
 * carry no margins, reads as 0 and ignores writes instead of throwing.
 */
package com.pelnenex.tortatix.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Reads and sets one margin of a view whose layout params are MarginLayoutParams.
 */
public class MarginUtil {

    /**
     * Returns null both when getLayoutParams is null, as before the view is added to a parent, and
     * when the params are not MarginLayoutParams, because instanceof is false for null.
     */
    private static ViewGroup.MarginLayoutParams params(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
    }

    public static int getLeftMargin(View view) {
        ViewGroup.MarginLayoutParams lp = params(view);
        return lp == null ? 0 : lp.leftMargin;
    }

    public static int getTopMargin(View view) {
        ViewGroup.MarginLayoutParams lp = params(view);
        return lp == null ? 0 : lp.topMargin;
    }

    public static int getRightMargin(View view) {
        ViewGroup.MarginLayoutParams lp = params(view);
        return lp == null ? 0 : lp.rightMargin;
    }

    public static int getBottomMargin(View view) {
        ViewGroup.MarginLayoutParams lp = params(view);
        return lp == null ? 0 : lp.bottomMargin;
    }

    public static void setLeftMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = params(view);
        if (lp != null) {
            lp.leftMargin = margin;
            // Writing the field alone does not relayout the view; passing the same params back to
            // setLayoutParams makes it request a new layout, so the new margin shows.
            view.setLayoutParams(lp);
        }
    }

    public static void setTopMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = params(view);
        if (lp != null) {
            lp.topMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setRightMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = params(view);
        if (lp != null) {
            lp.rightMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setBottomMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = params(view);
        if (lp != null) {
            lp.bottomMargin = margin;
            view.setLayoutParams(lp);
        }
    }
}
