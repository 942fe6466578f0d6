package com.pelnenex.tortatix.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelnenex.tortatix.MyAppApplication;

public class DrawableTintUtils {

    /** A tinted copy of the drawable; null stays null. */
    public static Drawable tintDrawableByColorStateList(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /** The drawable resource tinted with a colour-state-list resource (e.g. a pressed selector). */
    public static Drawable selectorTint(int drawableRes, int colorStateListRes) {
        Drawable drawable = ContextCompat.getDrawable(MyAppApplication.getContext(), drawableRes);
        ColorStateList colors = ContextCompat.getColorStateList(MyAppApplication.getContext(), colorStateListRes);
        return tintDrawableByColorStateList(drawable, colors);
    }
}
