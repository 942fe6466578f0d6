/*
 * Glide bitmap transformation that redraws each decoded image onto an ARGB_8888 bitmap of the same
 * size, clipped to a rectangle with rounded corners. The corner radius is computed once in the
 * constructor by converting the given dp (4 by default) to pixels with the system display density,
 * and transform then delegates to roundCrop for every image.
 */
package com.pelnenex.tortatix.advbanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private float radius;

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap of the exact size is reused when available, and a new one is allocated
        // only if the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader paints the source pixels, so drawing the rounded rect copies the image
        // and leaves everything outside the corners unpainted.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * 如果需要控件设置四个角变成圆角.那么需要把控件的背景颜色设置成白色
     * 否则可能出现 正常控件背景绿色.调用该加载器也设置绿色,但是显示还是白色
     */
    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    /**
     * With a system density of 3.0, the default 4 dp gives a radius of 12 px.
     */
    public GlideRoundTransform(Context context, int dp) {
        //得到系统资源
        Resources resources = Resources.getSystem();
        //得到密度转化倍率
        radius = resources.getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result always keeps the source size.
        return roundCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
