/*
 * Image component whose overridden getters fix the anchor at 2 and the fit position at 16; these
 * getters never return values stored through the setters.
 */
package com.pelnenex.tortatix.activity.component;

import android.content.Context;

/**
 * 该类用于设置文件夹和群组的切换按钮的位置
 */
public class SwichButtonComponent extends ImageComponent {

	public SwichButtonComponent(Context context, int mImageResources) {
		super(context, mImageResources);
	}

	@Override
	public int getAnchor() {
		return 2;
	}

	@Override
	public int getFitPosition() {
		return 16;
	}

}
