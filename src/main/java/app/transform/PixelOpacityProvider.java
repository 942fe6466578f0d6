/*
 * Reports a Coil PixelOpacity value for a given canvas.
 */
package app.transform;

import android.graphics.Canvas;

import coil.transform.PixelOpacity;

public abstract interface PixelOpacityProvider {
	PixelOpacity getPixelOpacity(Canvas canvas);
}
