/*
 * Clips the frame layout's children to the shape of a mask drawable. The mask is rendered into a
 * bitmap the size of the view on each size change. Each dispatchDraw draws the children into an
 * offscreen layer and then draws that bitmap over them with the configured Porter-Duff mode, so
 * the mode decides which child pixels remain. With no mask, or a zero width or height, drawing
 * falls through to the plain frame layout.
 */
package com.tortatix.commonlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tortatix.commonlib.R;

/**
 * 用 mask 图（如聊天气泡）给子View裁形状的FrameLayout。porterduffxfermode 取 PorterDuff.Mode 的序号，默认 DST_IN：
 * 只留下 mask 不透明处的内容。
 */
public class MaskableFrameLayout extends FrameLayout {

    private Drawable mMask;
    private Bitmap mMaskBitmap;
    private final Paint mPaint = new Paint();

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defStyleAttr is passed on, so a theme style can also supply the mask, the mode and
        // the anti-aliasing flag.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaskableLayout, defStyleAttr, 0);
        mMask = ta.getDrawable(R.styleable.MaskableLayout_mask);
        int mode = ta.getInt(R.styleable.MaskableLayout_porterduffxfermode, PorterDuff.Mode.DST_IN.ordinal());
        mPaint.setAntiAlias(ta.getBoolean(R.styleable.MaskableLayout_anti_aliasing, false));
        ta.recycle();
        // Under the default DST_IN the result alpha is the child alpha times the mask alpha, so a
        // half-transparent mask pixel halves the child pixel beneath it.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.values()[mode]));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old bitmap is dropped first, so a resize to zero leaves no stale mask and
        // dispatchDraw then draws unmasked.
        mMaskBitmap = null;
        if (mMask != null && w > 0 && h > 0) {
            // ARGB_8888 keeps the mask's alpha channel, which the transfer mode reads, and the
            // drawable is stretched to the full view bounds.
            mMaskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mMask.setBounds(0, 0, w, h);
            mMask.draw(new Canvas(mMaskBitmap));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mMaskBitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer isolates the children, so the mask combines only with them and not with what
        // the parent already drew beneath; restoring then composites the masked result back.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
        canvas.restoreToCount(save);
    }
}
