/*
 * Renders a text string as a screen-sized bitmap of repeated, rotated text rows, for use as a
 * watermark. A WaterMark holds the layout numbers. createWaterMark scales font size, tracking and
 * leading by a factor, then drawWaterMarkBitmap tiles the text over a canvas rotated about its
 * top-left corner. The scale is shared state: the constructor sets it to screen height over screen
 * width, each two-argument call replaces it, and the one-argument form reuses the last value.
 */
package com.pelnenex.tortatix.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.DisplayUtil;

public class WaterMarkCreator {
    private static final String FONT_DIR = "font";
    private static final String FONT_FILE_NAME = "FandolHei-Regular.otf";
    private static final int TEXT_COLOR_WITH_ALPHA;
    private WaterMark waterMarkInfo;

    static {
        // This is a color resource id, not a color value. It is resolved through the context's
        // resources each time a bitmap is drawn.
        TEXT_COLOR_WITH_ALPHA = R.color.color_chat_room_water_mark;
    }

    private double mScale = 1.0D;
    private String mWaterMark;

    public Bitmap createWaterMark(String src) {
        return createWaterMark(src, mScale);
    }

    public Bitmap createWaterMark(String src, double scale) {
        Bitmap bitmap = null;
        Log.e("createWaterMark", "createWaterMark:entry! mScale=" + mScale);
        // An empty text drops any WaterMark given through setWaterMarkInfo, so the next lines
        // rebuild one with default layout numbers.
        if (TextUtils.isEmpty(src)) {
            waterMarkInfo = null;
        }
        this.mWaterMark = src;
        this.mScale = scale;
        if (waterMarkInfo == null) {
            waterMarkInfo = new WaterMark();
        }
        waterMarkInfo.setText(src);
        waterMarkInfo.setRgba("33,33,33,51");
        try {
            // If DisplayUtil reports 1080 by 2340, the scale is about 2.167, giving font size 52,
            // tracking (int) 346.67 = 346 and leading (int) 238.33 = 238. Any exception yields a
            // null bitmap.
            bitmap = drawWaterMarkBitmap(src, MyAppApplication.getContext(),
                    (float) (waterMarkInfo.getFontSize() * mScale),
                    (int) (waterMarkInfo.getTracking() * mScale),
                    (int) (waterMarkInfo.getLeading() * mScale),
                    waterMarkInfo.getAngle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public WaterMarkCreator(Context context, String text) {
        mWaterMark = text;
        mScale = (double) DisplayUtil.getScreenHeight(context) / DisplayUtil.getScreenWidth(context);
    }

    private Bitmap drawWaterMarkBitmap(String text, Context context, float font_size, int tracking,
                              int leading, float angle) {
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtil.getScreenWidth(context),
                DisplayUtil.getScreenHeight(context), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        int color = context.getResources().getColor(TEXT_COLOR_WITH_ALPHA);
        paint.setColor(color);
        paint.setAntiAlias(true);//抗锯齿
        int fontSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_24_dip);
        paint.setTextSize(fontSize);
        canvas.save();
        // Rotation pivots on the origin, so the grid below spans 1.5 times the bitmap. It also
        // starts far to the left, at -0.58 of that height (about -2036 px for a 2340-high bitmap),
        // so the rotated rows still reach every corner.
        canvas.rotate(-angle);
        float textWidth = paint.measureText(text);

        int maxWidth = (int) (bitmap.getWidth() * 1.5);
        int maxHeight = (int) (bitmap.getHeight() * 1.5);
        int indexY = -DisplayUtil.dip2px(context, 30);
        int indexLine = -1;
        while (indexY <= maxHeight) {
            float indexX = -0.58f * maxHeight;
            indexLine++;
            int itemOffset = indexLine % 2;
            // 奇数行错开一个文字宽度
            indexX += itemOffset * textWidth;
            while (indexX < maxWidth) {
                canvas.drawText(text, indexX, indexY, paint);
                indexX += tracking + textWidth;
            }

            // The vertical step is scaled font size plus leading, e.g. 52 + 238 = 290 px.
            indexY += font_size + leading;
        }
        return bitmap;
    }


    public WaterMark getWaterMarkInfo() {
        return this.waterMarkInfo;
    }

    public String getmWaterMark() {
        return this.mWaterMark;
    }

    public void setWaterMarkInfo(WaterMark waterMarkInfo) {
        this.waterMarkInfo = waterMarkInfo;
    }

}
