/*
 * Declares the scale callback, which receives the wrapping detector.
 */
package com.pelnenex.tortatix.core.compatibility;

public interface CompatibilityScaleGestureListener {
    public abstract boolean onScale(CompatibilityScaleGestureDetector detector);
	
}
