/*
 * Declares a suspendable bitmap transform that takes a target Size, plus a string cache key.
 */
package app.transform;

import android.graphics.Bitmap;

import coil.size.Size;

import kotlin.coroutines.Continuation;

public abstract interface BitmapTransformation {
	Object transform(Bitmap bitmap, Size size, Continuation<? super Bitmap> continuation);

	String getCacheKey();
}
