/*
 * Draws a vertical strip of index entries (a star, A to Z and #) and turns a finger sliding along
 * it into entry choices. dispatchTouchEvent maps the touch's y position to an index in
 * indexLetters and stores it in choose. It then notifies the listener, shows the entry in the
 * optional TextView and calls invalidate so that onDraw repaints with that row highlighted.
 * Lifting or cancelling the touch resets choose to -1 and hides the TextView. The listener and the
 * TextView may both stay null.
 */
package com.pelnenex.tortatix.view.contract.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.PalLog;

public class SideBar extends View {

    private static final String TAG = "SideBar";
    /**
     * Public and static, so a change here affects every SideBar; its 28 entries set both the
     * number of touch slots and the number of drawn rows.
     */
    public static String[] indexLetters = { "★", "A", "B", "C", "D",
        "E", "F", "G", "H", "I", "J", "K",
        "L", "M", "N", "O", "P", "Q", "R", "S",
        "T", "U", "V", "W", "X", "Y", "Z","#" };

    /**
     * Holds -1 when no touch is active. The new slot is compared against it so the listener fires
     * only when the slot changes.
     */
    private int choose = -1;// 选中
    private Paint paint = new Paint();

    /**
     * Mirrors the current entry during a drag and is hidden on release; it may stay null.
     */
    private TextView mTextDialog;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    private Context mContext;

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * 重写这个事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Splits the full height into 28 equal touch slots: with height 560 and y 100, 100 / 560 *
        // 28 = 5.0, which gives "E". The cast truncates toward zero, so y slightly above the top
        // still maps to 0, and values outside 0..27 are skipped below.
        final int c = (int) (y / getHeight() * indexLetters.length);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                PalLog.d(TAG, "MotionEvent.ACTION_UP");
                // Resetting to -1 makes the next touch notify again, even on the slot chosen last.
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Moves inside the same slot do nothing, so each slot change gives exactly one
                // listener call and one redraw.
                if (oldChoose != c) {
                    if (c >= 0 && c < indexLetters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(indexLetters[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(indexLetters[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed, so the view keeps getting the move and up events of the same
        // gesture.
        return true;
    }

    /**
     * 重写这个方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only logged, not used for layout.
        int mScreenHeight = DisplayUtil.getMobileHeight(mContext);

        int height = getHeight();// 获取对应高度
        PalLog.d(TAG, "screenHeight=" + mScreenHeight + "-->height="
            + height);
        int width = getWidth(); // 获取对应宽度

        // Rows use height / 29 while touch slots use height / 28. With height 580 each row is 20
        // and the text size is 12.
        int singleHeight = height / (indexLetters.length +1);// 获取每一个字母的高度

        for (int i = 0; i < indexLetters.length; i++) {
            paint.setColor(getResources().getColor(R.color.bottom_tab_text_normal));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize( (int) (singleHeight * 0.6));
            // 选中的状态
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.text_blue));
                paint.setFakeBoldText(true);// 设置字体为粗体.
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
            // The baseline of entry i sits at the bottom of row i: rows of 20 put entry 0 at 20
            // and entry 27 at 560.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);// 第二个参数是x坐标，第三个参数是Y坐标
            // Clears the highlight colour and fake bold so they don't carry into the next entry;
            // each property is set again at the top of the loop.
            paint.reset();// 重置画笔
        }
    }

    /**
     * 设置对应的监听
     */
    public void setOnTouchingLetterChangedListener(
        OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 设置对应的  TextView.
     */
    public void setTextView(TextView mTextDialog) {
        // Replaces any earlier view; it is shown with the current entry during a drag and set
        // INVISIBLE on up or cancel.
        this.mTextDialog = mTextDialog;
    }

}
