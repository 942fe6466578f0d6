/*
 * Covers its whole area with a white mask and, while a finger is down, animates a transparent
 * circle open at the touch point so whatever lies beneath shows through. onTouchEvent moves the
 * circle centre to each event's position and, from the state in mState, chooses whether to grow
 * the hole to mMaxRadius or shrink it back to zero. startOrEndingRevealAnim drives mCurrentRadius
 * through an ObjectAnimator whose end callback advances mState. Each frame, onDraw paints the mask
 * into an offscreen bitmap, clears the circle from it and copies the bitmap to the screen.
 */
package com.pelnenex.tortatix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 自定义的涟漪view
 */
public class RevealMaskLayout extends View {

    private Context mContext;

    private static final String TAG = "RevealMaskView";

    private static final Interpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private static final int REVEAL_TIMES = 1000;
    /**
     * A resource id, not a colour value; it is resolved through the context's resources when each
     * paint is built.
     */
    private static final int MASK_BG_COLOR = R.color.white;

    /**
     * 涟漪开启状态
     */
    private static final int STATE_REVEAL_STARTING = 1;
    /**
     * 涟漪消失状态
     */
    private static final int STATE_REVEAL_ENDING = 2;
    /**
     * 遮罩显示状态
     */
    private static final int STATE_MASK_SHOW = 0;

    /**
     * 涟漪隐藏状态
     */
    private static final int STATE_MASK_HIDE = 3;

    private int mWidth;
    private int mHeight;
    private Paint mMaskBgPaint;
    private Paint mRevealPaint;
    /**
     * Default paint used only to copy the composed bitmap onto the view's canvas.
     */
    private Paint mPaint = new Paint();
    /**
     * Starts at 0, STATE_MASK_SHOW. The cycle is SHOW, then REVEAL_STARTING on down, then
     * MASK_HIDE when that animation ends, then REVEAL_ENDING on up or cancel, then SHOW again; a
     * down during REVEAL_ENDING or an up during REVEAL_STARTING reverses the running animation
     * from its current radius.
     */
    private int mState;
    /**
     * Overwritten on every touch event, moves included, so the hole follows the finger.
     */
    private float mRevealCircleX;
    private float mRevealCircleY;
    /**
     * Written only through setCurrentRadius, which the animator calls on each frame.
     */
    private int mCurrentRadius;
    private int mMaxRadius;
    private ObjectAnimator mRevealAnimator;
    /**
     * Position of the previous down or move event, kept to compute per-move deltas.
     */
    private float mLastMoveX;
    private float mLastMoveY;

    private OnTouchActionChangedListener mOnTouchActionChangedListener;

    /**
     * onActionDown and onActionUp fire only when a touch actually starts or reverses an animation;
     * onActionMove fires on every move with the offset since the previous event.
     */
    public interface OnTouchActionChangedListener{
        void onActionDown();
        void onActionUp();
        void onActionMove(float dx, float dy);
    }

    public RevealMaskLayout(Context context) {
        this(context, null);
    }

    public RevealMaskLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealMaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        init();
    }

    private void init() {
        initMaskBgPaint();

        initRevealPaint();

    }

    private void initRevealPaint() {
        mRevealPaint = new Paint();
        mRevealPaint.setAlpha(255);
        mRevealPaint.setAntiAlias(true);
        mRevealPaint.setColor(mContext.getResources().getColor(MASK_BG_COLOR));
        //混合模式 （setXfermode）
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // Under CLEAR the covered destination pixels become fully transparent whatever this
        // paint's colour, so the hole does not depend on it; antialiasing softens the circle's
        // edge.
        mRevealPaint.setXfermode(xfermode);
    }

    private void initMaskBgPaint() {
        mMaskBgPaint = new Paint();
        mMaskBgPaint.setAntiAlias(true);
        mMaskBgPaint.setColor(mContext.getResources().getColor(MASK_BG_COLOR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 第一步：创建一个画布
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        // The mask is composed in a fresh ARGB_8888 bitmap rather than on the view's canvas, so
        // CLEAR punches transparent pixels into this bitmap only and the views beneath show
        // through once it is drawn at 0,0; the bitmap is reallocated every frame at the size taken
        // in onMeasure.
        Canvas revealCanvas = new Canvas(bitmap);
        // The rectangle must be drawn first, since CLEAR can only erase what is already in the
        // bitmap.
        drawMaskBg(revealCanvas);
        drawRevealCircle(revealCanvas);
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize takes the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // only for UNSPECIFIED.
        mWidth = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        mHeight = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The diagonal, so a circle centred anywhere, even a corner, can cover the far corner; for
        // 300 wide and 400 high it is 500.
        mMaxRadius = (int) Math.hypot(mHeight, mWidth);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PalLog.d(TAG, "onTouchEvent action->" + event.getAction());
        // Set before the switch, so every action, moves included, re-centres the circle.
        mRevealCircleX = event.getX();
        mRevealCircleY = event.getY();
        switch (event.getActionMasked()) {


            case MotionEvent.ACTION_DOWN:
                mLastMoveX = event.getX();
                mLastMoveY = event.getY();
                // A down in STARTING or HIDE starts nothing but is still consumed; returning true
                // on every down is what makes the following MOVE and UP events arrive here.
                if (mState == STATE_MASK_SHOW || mState == STATE_REVEAL_ENDING) {
                    startOrEndingRevealAnim(true);
                    if (mOnTouchActionChangedListener!=null){
                        mOnTouchActionChangedListener.onActionDown();
                    }
                }
                return true;

            case MotionEvent.ACTION_MOVE:

                // Offset from the previous event; for example, a last x of 100 and a current x of
                // 112 give dx 12.
                float dx=event.getX()-mLastMoveX;
                float dy=event.getY()-mLastMoveY;
                if (mOnTouchActionChangedListener!=null){
                    mOnTouchActionChangedListener.onActionMove(dx,dy);
                }
                mLastMoveX = event.getX();
                mLastMoveY = event.getY();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a growing or fully revealed mask shrinks. ACTION_CANCEL is handled the same
                // way as an up.
                if (mState==STATE_REVEAL_STARTING||mState==STATE_MASK_HIDE){
                    startOrEndingRevealAnim(false);
                    if (mOnTouchActionChangedListener!=null){
                        mOnTouchActionChangedListener.onActionUp();
                    }
                }
                return true;

            default:
                break;
        }
        // Other actions, such as extra pointers, go to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * 开始（隐藏）涟漪动画
     * @param isStart 是否开始涟漪（或者停止涟漪）
     */
    private void startOrEndingRevealAnim(boolean isStart) {
        PalLog.d(TAG, "startOrEndingRevealAnim isStart->" + isStart);
        // Listeners are removed before cancel because cancel still delivers onAnimationEnd, which
        // would otherwise advance mState on behalf of the abandoned animation.
        if (mRevealAnimator!=null){
            mRevealAnimator.removeAllListeners();
            mRevealAnimator.cancel();
        }
        if (isStart) {
            // The property name "currentRadius" is resolved by reflection to setCurrentRadius, so
            // renaming that setter stops the animation; both directions start from the current
            // radius, so a reversal continues without a jump, but each always lasts the full 1000
            // ms.
            mRevealAnimator = ObjectAnimator.ofInt(this, "currentRadius",
                    mCurrentRadius, mMaxRadius);
        } else {
            mRevealAnimator = ObjectAnimator.ofInt(this, "currentRadius",
                    mCurrentRadius, 0);
        }
        mRevealAnimator.setInterpolator(INTERPOLATOR);
        mRevealAnimator.setDuration(REVEAL_TIMES);
        mRevealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                PalLog.d(TAG, "onAnimationCancel");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PalLog.d(TAG, "onAnimationEnd");
                // Only a finished grow or shrink advances the state; a cancelled animator never
                // reaches here because its listeners were removed first.
                if (mState == STATE_REVEAL_STARTING) {
                    mState = STATE_MASK_HIDE;
                } else if (mState == STATE_REVEAL_ENDING) {
                    mState = STATE_MASK_SHOW;
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                PalLog.d(TAG, "onAnimationPause");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                PalLog.d(TAG, "onAnimationRepeat");
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
                PalLog.d(TAG, "onAnimationResume");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                PalLog.d(TAG, "onAnimationStart");
            }
        });
        mRevealAnimator.start();
        // The state is set after start(); onAnimationEnd reads it when the animation finishes.
        if (isStart) {
            mState = STATE_REVEAL_STARTING;
        } else {
            mState = STATE_REVEAL_ENDING;
        }
    }

    /**
     * Must stay public for ObjectAnimator to find it; invalidate schedules onDraw with the new
     * radius.
     */
    public void setCurrentRadius(int currentRadius) {
        this.mCurrentRadius = currentRadius;
        invalidate();
    }

    /**
     * 画涟漪背后的颜色
     *
     * @param canvas
     */
    private void drawMaskBg(Canvas canvas) {
        canvas.drawRect(0, 0, mWidth, mHeight, mMaskBgPaint);
    }


    private void drawRevealCircle(Canvas canvas) {
        canvas.drawCircle(mRevealCircleX, mRevealCircleY, mCurrentRadius,
                mRevealPaint);
    }

    /**
     * Only one listener is held; passing null removes it.
     */
    public void setOnTouchActionChangedListener(OnTouchActionChangedListener listener){
        mOnTouchActionChangedListener=listener;
    }
 }
