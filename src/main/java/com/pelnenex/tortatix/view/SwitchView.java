/*
 * Draws and animates an on/off switch: a capsule-shaped track with a white round knob that slides
 * between its two ends. The state is one of four codes: 1 and 4 are the resting off and on states,
 * and 2 and 3 are the pressed middle steps that a tap enters from 1 and 4. onSizeChanged derives
 * all track and knob geometry from the view size. refreshState records each change together with
 * the previous state. onDraw eases the knob from the old position to the new one while counting
 * sAnim and bAnim down, and redraws itself until both reach zero. A tap only moves to the middle
 * step and asks OnStateChangedListener to finish the change; the default listener does so at once.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.PalLog;

public class SwitchView extends View {
    /**
     * The code compares the literal codes 1 to 4 rather than these constants. The codes are
     * ordered so that state minus lastState picks the knob's path in calcBTranslate.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON = 4;
    public static final int STATE_SWITCH_ON2 = 3;
    private static final int colorOffDisable = R.color.color_switch_disable_off;
    private static final int colorOffEnable = R.color.color_switch_enable_off;
    private static final int colorOnDisable = R.color.color_switch_disable_on;
    private static final int colorOnEnable = R.color.color_switch_enable_on;
    /**
     * Knob animation progress still to run, from 1 at the start down to 0. onDraw lowers it each
     * frame.
     */
    private float bAnim;
    private float bBottom;
    private float bLeft;
    private float bOff2LeftX;
    private float bOffLeftX;
    /**
     * The stretch applied to a pressed knob, 20 percent of bRadius. bOn2LeftX is bOnLeftX minus
     * this while bOff2LeftX stays 0, so a knob pressed from the off side grows rightward, and one
     * pressed from the on side moves left by the same amount while it grows, keeping its right
     * edge in place.
     */
    private float bOffset;
    private float bOn2LeftX;
    private float bOnLeftX;
    private float bRadius;
    private float bRight;
    private float bStrokeWidth;
    private float bTop;
    private float bWidth;
    private final AccelerateInterpolator aInterpolator;
    // 滑块RectF
    private final RectF bRectF;
    private int mHeight;
    private final Path bPath;
    private final Paint paint;
    private final Path sPath;
    /**
     * Track animation progress, counted down like bAnim but set only when the switch crosses from
     * one side to the other.
     */
    private float sAnim;
    private float sBottom;
    private float sCenterX;
    private float sCenterY;
    private float sHeight;
    private float sLeft;
    private float sRight;
    private float sScale;
    private float sTop;
    private float sWidth;
    private RadialGradient shadowGradient;
    /**
     * Band below the track, 9 percent of the view height, by which the knob's shadow is drawn
     * lower than the knob.
     */
    private float shadowHeight;
    private int state;
    /**
     * The state before the last refreshState. It is paired with state to choose where the knob
     * slide starts and ends.
     */
    private int lastState;
    private boolean isEnable;
    /**
     * Changes only when a resting state 1 or 4 is reached, or directly in toggleSwitch(boolean),
     * so it keeps its old value during the middle states.
     */
    private boolean isOpened;
    private SwitchView.OnStateChangedListener listener;
    private int mWidth;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.sPath = new Path();
        this.bPath = new Path();
        this.bRectF = new RectF();
        this.aInterpolator = new AccelerateInterpolator(2.0F);
        this.state = 1;
        this.lastState = 1;
        this.isOpened = false;
        this.isEnable = true;
        // The default listener completes a press straight away by moving to the resting state on
        // the other side.
        this.listener = new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                SwitchView.this.toggleSwitch(1);
            }

            @Override
            public void toggleToOn(View view) {
                SwitchView.this.toggleSwitch(4);
            }
        };
    }

    // 切换设置打开与关闭状态
    public void toggleSwitch(final boolean isOpened) {
        if (!this.isEnable) {
            return;
        }
        final int delay = 300;
        if ((this.isOpened() && !isOpened) || (!this.isOpened() && isOpened)) {
            // isOpened is updated at once, so isOpened() reports the new value immediately and
            // refreshState later leaves it alone. The visible move to 4 or 1 is posted 300 ms
            // later, and the Runnable skips it if the state already matches by then.
            this.isOpened = isOpened;
            this.postDelayed(new Runnable() {
                public void run() {

                    if (SwitchView.this.state != (isOpened ? 4 : 1)) {
                        SwitchView.this.toggleSwitch(isOpened ? 4 : 1);
                    }
                }
            }, delay);
        }
    }

    /**
     * Accepts only the resting targets 1 and 4 and ignores other values. When the target is on the
     * other side, such as 4 from 1 or 2, or 1 from 4 or 3, both track and knob animations restart.
     * Otherwise only the knob animation restarts, for example 4 from 3.
     */
    private synchronized void toggleSwitch(int state) {

        if (state == 4 || state == 1) {
            if ((state != 4 || this.state != 1 && this.state != 2)
                    && (state != 1 || this.state != 4 && this.state != 3)) {
                this.bAnim = 1.0F;
            } else {
                this.sAnim = 1.0F;
                this.bAnim = 1.0F;
            }
            this.refreshState(state);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint drawPaint = this.paint;

        drawPaint.setAntiAlias(true);
        // States 3 and 4 both count as on, so a pressed-on switch keeps its on colors until it
        // reaches 1.
        boolean isOn = this.state == 4 || this.state == 3;

        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setColor(this.getColor(isOn ? colorOnEnable : colorOffEnable));

        if (!this.isEnable) {
            drawPaint.setColor(this.getColor(isOn ? colorOnDisable : colorOffDisable));
        }

        canvas.drawPath(this.sPath, this.paint);
        float sSpeed = 0.1F;

        // Each frame lowers both progress values by 0.1 and clamps them at 0, so a full animation
        // lasts about ten frames.
        this.sAnim = this.sAnim - sSpeed > 0.0F ? this.sAnim - sSpeed : 0.0F;
        this.bAnim = this.bAnim - sSpeed > 0.0F ? this.bAnim - sSpeed : 0.0F;

        // AccelerateInterpolator with factor 2 raises the remaining progress to the fourth power,
        // so 0.5 maps to 0.0625. Most of the travel therefore happens in the first frames and the
        // end eases in.
        float sAnim = this.aInterpolator.getInterpolation(this.sAnim);
        float bAnim = this.aInterpolator.getInterpolation(this.bAnim);

        // When turning on, the second track drawing shrinks from sScale to nothing while its
        // center slides from the track center to the knob's on-side center. When turning off, it
        // grows back along the same path to sScale.
        float sAnimScale = isOn ? sAnim : 1.0F - sAnim;
        float aAnimTranslate = isOn ? 1.0F - sAnim : sAnim;
        float scale = this.sScale * sAnimScale;
        float translate = (this.bOnLeftX + this.bRadius - this.sCenterX) * aAnimTranslate;
        canvas.save();
        canvas.scale(scale, scale, this.sCenterX + translate, this.sCenterY);
        canvas.drawPath(this.sPath, this.paint);
        canvas.restore();
        canvas.save();
        // The knob is drawn twice. First it is lowered by shadowHeight and painted with the radial
        // gradient as its shadow. Then it is raised back, shrunk to 98 percent and filled white
        // with a thin border.
        canvas.translate(this.calcBTranslate(bAnim), this.shadowHeight);
        boolean isMiddleState = this.state == 3 || this.state == 2;
        // In the middle states the stretch grows from 0 to full as bAnim falls. When leaving them
        // it shrinks back, so the knob stays stretched for as long as it is pressed.
        float aAnimPath = isMiddleState ? 1.0F - bAnim : bAnim;

        this.calcBPath(aAnimPath);

        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setColor(-13421773);
        drawPaint.setShader(this.shadowGradient);
        canvas.drawPath(this.bPath, this.paint);
        drawPaint.setShader(null);
        canvas.translate(0.0F, -this.shadowHeight);
        float bScale = 0.98F;

        canvas.scale(0.98F, bScale, this.bWidth / 2.0F, this.bWidth / 2.0F);
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setColor(Color.WHITE);
        canvas.drawPath(this.bPath, this.paint);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeWidth(this.bStrokeWidth * 0.5F);
        // The border uses the enabled or disabled on color when on, and the disabled off color
        // whenever off.
        drawPaint.setColor(this.getColor(isOn ? (this.isEnable ? colorOnEnable : colorOnDisable) : colorOffDisable));
        canvas.drawPath(this.bPath, this.paint);
        canvas.restore();
        // Clears the style, stroke width, shader and antialias so the next frame starts from
        // default paint settings.
        this.paint.reset();
        // The self-redraw loop stops once both progress values reach zero.
        if (this.sAnim > 0.0F || this.bAnim > 0.0F) {
            this.invalidate();
        }
    }

    /**
     * The height spec is ignored and the height is always 65 percent of the width; for example,
     * 100 px wide gives 65 px tall.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float height = 0.65F * width;

        this.setMeasuredDimension(width, (int) height);
    }

    /**
     * Only the resting state is restored, 4 if opened and 1 otherwise, and no animation is
     * started. lastState keeps its current value.
     */
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        this.isOpened = SavedState.isOpened(ss);
        this.state = this.isOpened ? 4 : 1;
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        SavedState.setOpened(ss, this.isOpened);
        return ss;
    }

    /**
     * Worked example for a 100 by 65 view: sBottom is 59.15 and shadowHeight 5.85; bRadius is
     * 28.10; bStrokeWidth is 2.96; bOffset is 5.62; bOnLeftX is 40.85 and bOn2LeftX 35.23; sScale
     * is 0.95.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        float s_scale = 0.91F;

        this.sTop = 0.0F;
        this.sLeft = 0.0F;
        this.sRight = (float) this.mWidth;
        this.sBottom = (float) this.mHeight * s_scale;
        this.sWidth = this.sRight - this.sLeft;
        this.sHeight = this.sBottom - this.sTop;
        this.sCenterX = (this.sLeft + this.sRight) / 2.0F;
        this.sCenterY = (this.sTop + this.sBottom) / 2.0F;
        this.shadowHeight = (float) this.mHeight - this.sBottom;
        this.bTop = 0.0F;
        this.bLeft = 0.0F;
        this.bRight = this.sBottom;
        this.bBottom = this.sBottom;
        this.bWidth = this.bBottom - this.bTop;
        float b_scale = 0.95F;
        float b_rect_scale = 0.2F;

        this.bRadius = (this.bBottom - this.bTop) / 2.0F * b_scale;
        this.bOffset = this.bRadius * b_rect_scale;
        this.bStrokeWidth = 2.0F * ((this.bBottom - this.bTop) / 2.0F - this.bRadius);
        this.bOnLeftX = this.sWidth - this.bWidth;
        this.bOn2LeftX = this.bOnLeftX - this.bOffset;
        this.bOffLeftX = 0.0F;
        this.bOff2LeftX = 0.0F;
        this.sScale = 1.0F - this.bStrokeWidth / this.sHeight;
        // The track path is a left half-circle of diameter sBottom at x 0 joined to a right
        // half-circle ending at sRight, which close turns into a capsule.
        RectF rectF = new RectF(this.sLeft, this.sTop, this.sBottom, this.sBottom);

        this.sPath.reset();

        this.sPath.arcTo(rectF, 90.0F, 180.0F);
        rectF.left = this.sRight - this.sBottom;
        rectF.right = this.sRight;
        this.sPath.arcTo(rectF, 270.0F, 180.0F);
        this.sPath.close();
        this.bRectF.left = this.bLeft;
        this.bRectF.right = this.bRight;
        // The knob's vertical bounds are inset by half the stroke width. calcBPath sets the left
        // and right edges again on every frame.
        this.bRectF.top = this.bTop + this.bStrokeWidth / 2.0F;
        this.bRectF.bottom = this.bBottom - this.bStrokeWidth / 2.0F;
        // The shadow fades from the given color at the knob center to color 0, which is fully
        // transparent, at the knob's radius.
        this.shadowGradient = new RadialGradient(this.bWidth / 2.0F, this.bWidth / 2.0F, this.bWidth / 2.0F, -16777216, 0, Shader.TileMode.CLAMP);
    }

    /**
     * Taps are handled only when the view is enabled and clickable, the state is at rest (1 or 4),
     * and at least one of the two progress values is zero.
     */
    public boolean onTouchEvent(MotionEvent event) {

        if (!this.isEnable) {

            return super.onTouchEvent(event);
        }

        if (this.isClickable() && (this.state == 4 || this.state == 1) && this.sAnim * this.bAnim == 0.0F) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Returning true on down keeps the rest of the gesture coming to this view.
                    return true;
                case MotionEvent.ACTION_UP:
                    this.lastState = this.state;

                    if (this.state == 1) {
                        // On release the switch moves to middle state 2 or 3 and restarts the knob
                        // animation, then the listener is called: toggleToOn from 2 and
                        // toggleToOff from 3. A custom listener has to move on to 4 or 1, through
                        // toggleSwitch(boolean) or setOpened, because touches are ignored while
                        // the state stays at 2 or 3.
                        this.refreshState(2);
                    } else if (this.state == 4) {
                        this.refreshState(3);
                    }

                    this.bAnim = 1.0F;
                    this.invalidate();

                    if (this.isEnable) {
                        if (this.state == 2) {
                            this.listener.toggleToOn(this);
                        } else if (this.state == 3) {
                            this.listener.toggleToOff(this);
                        }
                    } else {
                        PalLog.d("SwitchView", "not click enable>warn!");
                    }
            }
        }

        // The base View handling also runs for release and other actions.
        return super.onTouchEvent(event);
    }

    /**
     * While disabled, the switch draws its disabled colors and ignores touches, setOpened and
     * toggleSwitch(boolean).
     */
    public void setEnable(boolean enable) {
        this.isEnable = enable;
        this.invalidate();
    }

    // interface provide
    public void setOnStateChangedListener(SwitchView.OnStateChangedListener listener) {
        // A null listener keeps the current one, which starts out as the default.
        if (listener == null) {
            return;
        }

        this.listener = listener;
    }

    // 外部手动调用切换Switch
    public void setOpened(boolean isOpened) {
        if (!this.isEnable) {
            return;
        }

        // Jumps to the resting state without setting sAnim or bAnim. The knob is drawn at the
        // target at once unless an earlier animation value is still above zero.
        if ((this.isOpened() && !isOpened) || (!this.isOpened() && isOpened)) {
            this.refreshState(isOpened ? 4 : 1);
        }
    }

    public boolean isOpened() {

        return this.isOpened;
    }

    /**
     * The left half-arc stays fixed while the right half-arc is shifted right by bOffset times
     * progress. In the 100 px example, progress 1 widens the knob by 5.62 px.
     */
    private void calcBPath(float progress) {
        this.bPath.reset();
        this.bRectF.left = this.bLeft + this.bStrokeWidth / 2.0F;
        this.bRectF.right = this.bRight - this.bStrokeWidth / 2.0F;
        this.bPath.arcTo(this.bRectF, 90.0F, 180.0F);
        this.bRectF.left = this.bLeft + this.bOffset * progress + this.bStrokeWidth / 2.0F;
        this.bRectF.right = this.bRight + this.bOffset * progress - this.bStrokeWidth / 2.0F;
        this.bPath.arcTo(this.bRectF, 270.0F, 180.0F);
        this.bPath.close();
    }

    /**
     * Interpolates linearly, with offset as the remaining progress: 1 gives the position belonging
     * to lastState and 0 the position of state. For example, 1 to 4 (difference 3) at offset 0.5
     * gives 20.43 px in the 100 px example. bOffLeftX is 0, so the final subtraction changes
     * nothing.
     */
    private float calcBTranslate(float offset) {
        float offsetX = 0.0F;
        switch (this.state - this.lastState) {
            case -3:
                offsetX = this.bOffLeftX + (this.bOnLeftX - this.bOffLeftX) * offset;
                break;
            case -2:
                if (this.state == 1) {
                    offsetX = this.bOffLeftX + (this.bOn2LeftX - this.bOffLeftX) * offset;
                } else if (this.state == 2) {
                    offsetX = this.bOff2LeftX + (this.bOnLeftX - this.bOff2LeftX) * offset;
                }
                break;
            case -1:
                if (this.state == 3) {
                    offsetX = this.bOn2LeftX + (this.bOnLeftX - this.bOn2LeftX) * offset;
                } else if (this.state == 1) {
                    offsetX = this.bOffLeftX + (this.bOff2LeftX - this.bOffLeftX) * offset;
                }
                break;
            case 1:
                if (this.state == 2) {
                    offsetX = this.bOff2LeftX - (this.bOff2LeftX - this.bOffLeftX) * offset;
                } else if (this.state == 4) {
                    offsetX = this.bOnLeftX - (this.bOnLeftX - this.bOn2LeftX) * offset;
                }
                break;
            case 2:
                if (this.state == 4) {
                    offsetX = this.bOnLeftX - (this.bOnLeftX - this.bOff2LeftX) * offset;
                } else if (this.state == 4) {
                    offsetX = this.bOn2LeftX - (this.bOn2LeftX - this.bOffLeftX) * offset;
                }
                break;
            case 3:
                offsetX = this.bOnLeftX - (this.bOnLeftX - this.bOffLeftX) * offset;
        }

        return offsetX - this.bOffLeftX;
    }

    private int getColor(int resId) {
        return this.getContext().getResources().getColor(resId);
    }

    private void refreshState(int state) {
        // isOpened flips only when a resting state on the other side is reached. Middle states 2
        // and 3 leave it unchanged.
        if (!this.isOpened && state == 4) {
            this.isOpened = true;
        } else if (this.isOpened && state == 1) {
            this.isOpened = false;
        }

        this.lastState = this.state;
        this.state = state;
        this.invalidate();
    }

    public interface OnStateChangedListener {
        void toggleToOff(View view);

        void toggleToOn(View view);
    }

    /**
     * Stores only isOpened, as int 1 or 0, after the parent state. The Parcel constructor reads
     * the values back in the same order.
     */
    static final class SavedState extends View.BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private boolean isOpened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.isOpened = 1 == in.readInt();
        }

        static void setOpened(SavedState ss, boolean isOpened) {
            ss.isOpened = isOpened;
        }

        static boolean isOpened(SavedState ss) {
            return ss.isOpened;
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.isOpened ? 1 : 0);
        }
    }
}
