/*
 * Wraps a ScaleGestureDetector and passes its scale callbacks on to a
 * CompatibilityScaleGestureListener. Touch events fed to onTouchEvent reach the inner detector,
 * which calls onScale here.
 */
package com.pelnenex.tortatix.core.compatibility;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public class CompatibilityScaleGestureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener	{

	/**
	 * attributes
	 */
	private ScaleGestureDetector detector;
	private CompatibilityScaleGestureListener listener;
	
	
	/**
	 * constructor
	 */
	public CompatibilityScaleGestureDetector(Context context) {
		// Passes this as the detector's listener, so scale events come back into onScale.
		this.detector = new ScaleGestureDetector(context, this);
	}
	
	
	/**
	 * public methods
	 */
	public void destroy() {
		// After this call, getScaleFactor and onTouchEvent have no detector to use.
		this.listener = null;
		this.detector = null;
	}
	
	public void setOnScaleListener(CompatibilityScaleGestureListener listener) {
		this.listener = listener;
	}
	
	public float getScaleFactor() {
		return this.detector.getScaleFactor();
	}

	public boolean onTouchEvent(MotionEvent motionEvent) {
		return this.detector.onTouchEvent(motionEvent);
	}
	
	
	/**
	 * callback methods
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Without a listener, false is returned to the inner detector.
		if (this.listener == null)
			return false;
		return this.listener.onScale(this);
	}
}
