/*
 * Scales app text sizes by a user-chosen step. Steps 0 to 4 index SCALE_ARR, whose values are
 * scales in tenths (8, 10, 12, 14, 16). The chosen scale is persisted through MyAppSettingNoClear
 * and cached in the singleton's mScale. initTextScale loads it lazily, and clearMemory empties the
 * cache so the next read reloads it. The static setters read a dimension resource in pixels, scale
 * it, and apply it to the view in pixels.
 */
package com.pelnenex.tortatix.font.textsize;

import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;

/**
 * 管理APP内所有显示文字的大小。可根据用户选择的字号档位而改变
 */
public class TextSizeManager {

	// 以下定义了5个字号档位的缩放值（除以10为缩放倍数）
	private static final int FONT_SIZE_SCALE_BIG_1 = 12;

	private static final int FONT_SIZE_SCALE_BIG_2 = 14;

	private static final int FONT_SIZE_SCALE_BIG_3 = 16;

	private static final int FONT_SIZE_SCALE_DEFAULT = 10;

	private static final int FONT_SIZE_SCALE_SMALL = 8;

	private static final int DEFAULT_SCALE_STEP = 1;

	/**
	 * The array index is the step number, and index 1 (scale 10) is the unscaled default.
	 */
	private static final int SCALE_ARR[] = { FONT_SIZE_SCALE_SMALL,
			FONT_SIZE_SCALE_DEFAULT, FONT_SIZE_SCALE_BIG_1,
			FONT_SIZE_SCALE_BIG_2, FONT_SIZE_SCALE_BIG_3 };

	private static TextSizeManager sTextSizeManager;

	/**
	 * Zero means not yet loaded, which makes initTextScale read the saved setting again.
	 */
	private int mScale = 0; // 0表示尚未初始化

	private TextSizeManager() {
	}
	
	/**
	 * 最小档位的文字字号
	 * @param basicSize 基准字号资源id
	 */
	public static int getSmallestTextSize(int basicSize){
		// Example: a 20px dimension becomes 20 * 8 / 10 = 16; the float result is truncated by the
		// cast.
		return (int) (MyAppApplication.getAppResource().getDimension(basicSize) * FONT_SIZE_SCALE_SMALL / FONT_SIZE_SCALE_DEFAULT);
	}
	
	/**
	 * 最小文字字号的档位
	 * 
	 * @return 0
	 */
	public static int getSmallestTextSizeStep(){
		return 0;
	}
	
	/**
	 * 最大档位的文字字号
	 * @param basicSize 基准字号资源id
	 */
	public static int getMaxTextSize(int basicSize){
		// Example: a 20px dimension becomes 20 * 16 / 10 = 32.
		return (int) (MyAppApplication.getAppResource().getDimension(basicSize) * FONT_SIZE_SCALE_BIG_3 / FONT_SIZE_SCALE_DEFAULT);
	}
	
	/**
	 * 最大文字字号的档位
	 * 
	 * @return 4
	 */
	public static int getMaxTextSizeStep(){
		return SCALE_ARR.length - 1;
	}
	
	/**
	 * 默认字号的档位
	 * 
	 * @return 1
	 */
	public static int getStandardTextSizeStep(){
		return DEFAULT_SCALE_STEP;
	}

	/**
	 * 清除内存中的缩放值，不清除已保存的设置
	 */
	public static void clearMemory() {
		if (sTextSizeManager == null) {
			return;
		}
		sTextSizeManager.clear();
	}

	/**
	 * 按当前档位设置文字大小
	 * @param textView
	 * @param basicSize 基准字号资源id
	 */
	public static void setEditViewTextSize(EditText textView, int basicSize) {
		// A resource id of 0 is skipped; the preview setter also skips negative ids.
		if (textView == null || basicSize == 0) {
			return;
		}
		float sizeHere = MyAppApplication.getAppResource().getDimension(basicSize);
		// Pixel units are used because getDimension already returns pixels, so the value is not
		// scaled a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getInstance().getCurrentTextSize(sizeHere));
	}

	public static TextSizeManager getInstance() {
		if (sTextSizeManager == null) {
			synchronized (TextSizeManager.class) {
				if (sTextSizeManager == null) {
					sTextSizeManager = new TextSizeManager();
				}
			}
		}
		return sTextSizeManager;
	}
	
	public static void setTextViewTextSize(TextView textView, int basicSize) {
		if (textView == null || basicSize == 0) {
			return;
		}
		float sizeHere = MyAppApplication.getAppResource().getDimension(basicSize);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getInstance().getCurrentTextSize(sizeHere));
	}
	/**
	 * 按指定档位设置文字大小，用于预览
	 * @param textView
	 * @param basicSize 基准字号资源id
	 * @param step 档位 
	 */
	public static void setTestTextViewTextSize(TextView textView, int basicSize, int step) {
		if (textView == null || basicSize <= 0) {
			return;
		}
		float sizeBasic = MyAppApplication.getAppResource().getDimension(basicSize);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getInstance().getTestTextSize(step, sizeBasic));
	}
	
	private void clear() {
		mScale = 0;
	}
	
	/**
	 * 传入值为基准字号，传出值为按当前档位缩放后的字号
	 * @return 字号
	 */
	public float getCurrentTextSize(int basicSize) {
		initTextScale();
		// basicSize * mScale is integer math before the float division, so 15 at scale 12 gives
		// 180 / 10.0 = 18.0.
		return basicSize * mScale / 10.0F;
	}
	
	/**
	 * 作用同public float getCurrentTextSize(int basicSize) 
	 */
	public float getCurrentTextSize(float basicSize) {
		initTextScale();
		return basicSize * mScale / FONT_SIZE_SCALE_DEFAULT;
	}
	
	private float getTestTextSize(int step, float basicSize) {	
		// The step must be 0 to 4, or the array access throws ArrayIndexOutOfBoundsException;
		// unlike setTextSizeScale, there is no fallback.
		return basicSize * SCALE_ARR[step] / FONT_SIZE_SCALE_DEFAULT;
	}

	/**
	 * 获取当前字号档位
	 * 
	 * @return 当前字号档位=序号 <br>
	 * 如果当前档位未知，返回默认值 (DEFAULT_SCALE_STEP)
	 */
	public int getCurrentTextStep() {
		initTextScale();
		// If the stored scale matches none of the five values, the loop ends and the default step
		// 1 is returned.
		for (int i = 0; i < SCALE_ARR.length; i++) {
			if (SCALE_ARR[i] == mScale) {
				return i;
			} else {
				continue;
			}
		}
		// 如果当前档位未知，返回默认值 (DEFAULT_SCALE_STEP)
		return DEFAULT_SCALE_STEP;
	}

	/**
	 * 设置字号档位并保存，档位越界时使用默认档位
	 * @param step 档位
	 */
	public void setTextSizeScale(int step) {
		int newScale;
		// Example: step 5 or -1 falls back to SCALE_ARR[1], which is 10.
		if (step >= SCALE_ARR.length || step < 0) {
			newScale = SCALE_ARR[DEFAULT_SCALE_STEP];
		}else{
			newScale = SCALE_ARR[step];
		}
		// The setting is saved before the cached value is updated, so a later clearMemory reload
		// gets the same scale.
		MyAppSettingNoClear.setFontSizeScale(newScale);
		mScale = newScale;
	}
	/**
	 * 初始化
	 */
	private void initTextScale() {
		// Once a scale is loaded, this returns without taking the lock.
		if (mScale > 0) {
			return;
		} 
		
		synchronized (this) {
			
			mScale = MyAppSettingNoClear.getFontSizeScale();
			// A stored value of 0 is treated as unset and replaced by the default scale 10.
			if (mScale == 0) {
				mScale = FONT_SIZE_SCALE_DEFAULT;
			}
		}
	}
}
