/*
 * Image component whose overridden getters fix the anchor at 2 and the fit position at 48,
 * whatever the setters store.
 */
package com.pelnenex.tortatix.activity.component;

import android.content.Context;

public class MicButtonComponent extends ImageComponent {

	public MicButtonComponent(Context context, int mImageResources) {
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
