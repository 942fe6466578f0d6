// Stand-in for cpiz's BubbleLinearLayout (com.cpiz.android.bubbleview.BubbleLinearLayout): a LinearLayout drawn
// as a white rounded bubble with an arrow on its bottom edge.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowHeight;
    private final float corner;
    private float arrowX = -1;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrowHeight = 8 * density;
        corner = 6 * density;
        fill.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
        border.setColor(Color.LTGRAY);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowHeight);
    }

    /** Places the arrow's tip at x, in this view's coordinates; a negative x centres it. */
    void setArrowX(float x) {
        arrowX = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float bottom = getHeight() - arrowHeight;
        // The arrow always sits on the bottom edge and the colours are fixed here, while the
        // library's bubble can put its arrow on any side and takes its colours from attributes.
        float tip = arrowX < 0 ? w / 2 : Math.max(corner + arrowHeight, Math.min(arrowX, w - corner - arrowHeight));
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, bottom), corner, corner, Path.Direction.CW);
        path.moveTo(tip - arrowHeight, bottom);
        path.lineTo(tip, bottom + arrowHeight);
        path.lineTo(tip + arrowHeight, bottom);
        path.close();
        canvas.drawPath(path, fill);
        canvas.drawPath(path, border);
        super.onDraw(canvas);
    }
}
