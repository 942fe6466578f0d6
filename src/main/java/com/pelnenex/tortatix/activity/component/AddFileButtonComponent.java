/*
 * Image component whose overridden getters fix the anchor at 2 and the fit position at 48,
 * ignoring values stored through the inherited setters.
 */
package com.pelnenex.tortatix.activity.component;

import android.content.Context;

/**
 * 该类用于设置添加文件按钮的位置
 */
public class AddFileButtonComponent extends ImageComponent {

	public AddFileButtonComponent(Context context, int mImageResources) {
		super(context, mImageResources);
	}

	@Override
	public int getAnchor() {
		return 2;
	}

	@Override
	public int getFitPosition() {
		return 48;
	}

}
