/*
 * A Button that cycles through a list of states, showing each one either as a text resource or as
 * a background drawable, depending on the type given. init or updateMutiStateButton supplies the
 * arrays, type and listener, and each then shows the current state without a toast. switchState
 * moves the index forward with wrap-around and shows the new state with a toast taken from a
 * parallel array of tip strings. The listener hears the index and resource id before the view
 * changes, and onDestroy drops the listener.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Toast;

import com.pelnenex.tortatix.utils.PalLog;

/**
 * mButtonType取值决定使用文本资源还是图片资源，
 * MutiStateButton作切换显示
 * mOnStateChangedListener通知调用者当前状态值改变了
 */
public class MutiStateButton extends Button {
    private static final String TAG = "MutiStateButton";

    public final static int TYPE_TXT = 0;//文本型
    public final static int TYPE_IMG = 1;//图片型
    private int mButtonType;
    /**
     * Index into whichever resource array matches mButtonType. The tip array is read at the same
     * index, and no tip is shown when that array is null or too short.
     */
    private int mCurStateIndex = 0;//当前是那种状态标识
    private int[] mTxtResIdArray;//文本资源数组
    private int[] mResStringIdArray;//提示文本资源数组
    private int[] mDrawableResIdArray;//图片资源数组
    private Context mContext;
    private OnStateChangedListener mOnStateChangedListener;//当前状态值改变时回调接口

    public MutiStateButton(Context context) {
        this(context, null);
    }

    public MutiStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MutiStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    private void setButtonType(int type) {
        mButtonType = type;
    }

    private void setMutiStateTxtResId(int[] txtResId) {
        mTxtResIdArray = txtResId;
    }

    private void setResStringIdArray(int[] stringResId) {
        mResStringIdArray = stringResId;
    }


    private static final int MAX_TOAST_TIP_TIME = 1000;//toast显示的默认时间

    /**
     * 设置toast显示多少时间后销毁
     *
     * @param context      上下文
     * @param ResId        资源ID
     * @param longTimeMSec 显示的时间
     */
    private static void setToatBytTime(Context context, int ResId, int longTimeMSec) {

        // Shown with the short duration, then cancelled after longTimeMSec by a Handler bound to
        // the calling thread's Looper, so the toast can close sooner than LENGTH_SHORT would; the
        // Handler constructor needs a Looper on that thread.
        final Toast toast = Toast.makeText(context, ResId, Toast.LENGTH_SHORT);
        toast.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                toast.cancel();
            }

        }, longTimeMSec);

    }

    /**
     * 显示当前状态
     *
     * @param tipMode 是否弹出toast提示
     */
    private void show(boolean tipMode) {
        PalLog.d(TAG, "show");
        // Only the array matching the current type is read. A missing array or an out-of-range
        // index makes show do nothing at all, not even the listener call.
        if (mButtonType == TYPE_TXT) {
            if (mTxtResIdArray != null && mTxtResIdArray.length > 0
                    && mCurStateIndex >= 0 && mCurStateIndex < mTxtResIdArray.length) {
                int curResId = mTxtResIdArray[mCurStateIndex];
                // The listener is called before setText, so it sees the new index while the old
                // text is still on screen.
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onStateChanged(mCurStateIndex, curResId);
                }

                // 资源改变
                setText(curResId);
                if (tipMode) {
                    if (mResStringIdArray != null && mCurStateIndex >= 0 && mCurStateIndex < mResStringIdArray.length)
                        setToatBytTime(mContext, mResStringIdArray[mCurStateIndex], MAX_TOAST_TIP_TIME);
                }
            }

        } else if (mButtonType == TYPE_IMG) {
            if (mDrawableResIdArray != null && mDrawableResIdArray.length > 0
                    && mCurStateIndex >= 0 && mCurStateIndex < mDrawableResIdArray.length) {
                int curResId = mDrawableResIdArray[mCurStateIndex];
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onStateChanged(mCurStateIndex, curResId);
                }

                // 资源改变
                setBackgroundResource(curResId);
                if (tipMode) {
                    if (mResStringIdArray != null && mCurStateIndex >= 0 && mCurStateIndex < mResStringIdArray.length)
                        setToatBytTime(mContext, mResStringIdArray[mCurStateIndex], MAX_TOAST_TIP_TIME);
                }
            }
        }
    }

    /**
     * 初始化多状态的回调，初始化监听器，并在显示页面初始化时显示第一个状态
     *
     * @param type           为图片类型 或者 文本类型
     * @param buttonResIdArr 资源数组，文本型为对应的string资源R值，图片型为图片资源R值
     * @param stringResId    切换到每一种状态时提示的文本资源
     * @param iml            回调
     */
    public void init(int type, int[] buttonResIdArr, int[] stringResId, OnStateChangedListener iml) {
        setButtonType(type);
        // A type other than TYPE_TXT or TYPE_IMG stores no array, and show then does nothing. init
        // also leaves mCurStateIndex as it was.
        if (mButtonType == TYPE_TXT) {
            setMutiStateTxtResId(buttonResIdArr);
        } else if (mButtonType == TYPE_IMG) {
            setMutiStateDrawableResId(buttonResIdArr);
        }

        setResStringIdArray(stringResId);
        mOnStateChangedListener = iml;
        show(false);//初始化视图显示
    }

    public void onDestroy() {
        PalLog.d(TAG, "onDestroy");
        mOnStateChangedListener = null;
    }

    /**
     * 点击状态切换，根据类型来控制
     */
    public void switchState() {
        int stateArrLength = 0;
        if (mButtonType == TYPE_TXT) {//计算当前状态的种类
            stateArrLength = mTxtResIdArray != null ? mTxtResIdArray.length : 0;
        } else if (mButtonType == TYPE_IMG) {
            stateArrLength = mDrawableResIdArray != null ? mDrawableResIdArray.length : 0;
        }

        // With no states there is nothing to cycle through: the method returns without changing
        // the index or the display.
        if (stateArrLength == 0) {
            PalLog.d(TAG, "switchState");
            return;
        }

        //计算当前是第几种状态
        mCurStateIndex = (mCurStateIndex + 1) % stateArrLength;
        // Example with three states: index 2 becomes (2 + 1) % 3 = 0, wrapping back to the first
        // state, which is then shown with its tip toast.
        show(true);//显示并弹出提示信息
    }

    public void setMutiStateDrawableResId(int[] mutiStateDrawableResId) {
        this.mDrawableResIdArray = mutiStateDrawableResId;
    }

    /**
     * 传入最新的资源信息，根据当前的类型更新资源信息
     *
     * @param txtResIds    传入的资源信息数组,图片型为图片资源ID，文本型为string资源ID
     * @param nameResIds   传入的提示文本对应的数组
     * @param mButtonTypes 资源信息是 图片型还是文本型
     */
    public void updateMutiStateButton(int[] txtResIds, int[] nameResIds, int mButtonTypes) {
        setButtonType(mButtonTypes);
        if (mButtonType == TYPE_TXT) {
            // Only the array for the new type is replaced; the other type's array keeps its old
            // contents.
            mTxtResIdArray = txtResIds;
        } else if (mButtonType == TYPE_IMG) {
            mDrawableResIdArray = txtResIds;
        }

        setResStringIdArray(nameResIds);
        // Unlike init, this resets to the first state, so after an update the display starts at
        // index 0.
        mCurStateIndex = 0;//状态复位到第一个
        show(false);//初始化视图显示
    }

    /**
     * 状态改变的接口
     */
    public interface OnStateChangedListener {
        /**
         * index is the state position, and ResId is the text or drawable resource id just chosen
         * for that state.
         */
        void onStateChanged(int index, int ResId);
    }
}
