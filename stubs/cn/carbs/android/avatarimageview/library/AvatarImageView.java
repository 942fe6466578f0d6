// Stand-in for carbs' AvatarImageView (cn.carbs.android.avatarimageview.library.AvatarImageView): a round image
// view that shows either its image or a short text on a filled colour circle.
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private boolean showText;
    private String text;
    private int textBackgroundColor;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows text, white, on a circle of the given colour in place of the image. */
    public void setTextAndColor(String text, int color) {
        this.text = text;
        this.textBackgroundColor = color;
        showText = true;
        super.setImageDrawable(null);
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        showText = false;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        showText = false;
        super.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        if (showText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textBackgroundColor);
            canvas.drawCircle(cx, cy, radius, paint);
            if (text != null && !text.isEmpty()) {
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(radius * (text.length() > 1 ? 0.7f : 0.9f));
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, paint);
            }
            return;
        }
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
