/*
 * Image helpers built on Coil and a picture preview dialog. bindPreview attaches a click handler
 * that opens the dialog with the data, passing along the memory cache key of the image already
 * shown in the view. loadAvatar enqueues a Coil request into the ImageView. If the request fails,
 * it draws a text avatar by inflating a layout off-screen, sizing it to the view and rendering it
 * into a bitmap.
 */
package com.pelnenex.tortatix.utils.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import coil.Coil
import coil.memory.MemoryCache
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.util.CoilUtils
import com.velrofen.dialog.PicturePreviewDialogFragment
import com.pelnenex.tortatix.databinding.LayoutDefaultUserAvatarBinding

fun View.previewImage(data: Any) {
    // Does nothing unless the view's context is itself a FragmentActivity.
    if (context is FragmentActivity) {
        PicturePreviewDialogFragment
            .newInstance(null)
            .setData(data)
            .show((context as FragmentActivity).supportFragmentManager, "PicturePreviewDialogFragment")
    }
}

fun ImageView.bindPreview(data: Any) {
    bindPreview { data }
}

/**
 * The callback is invoked only when a click happens, so the data is read at click time.
 */
fun ImageView.bindPreview(dataCallback: () -> Any) {
    onClick {
        // Reuse the memory cache entry of the currently shown image, if any
        var key: MemoryCache.Key? = null
        val result = CoilUtils.result(this)
        // The key stays null unless the last Coil request for this view succeeded.
        if (result != null && result is SuccessResult) {
            key = result.memoryCacheKey
        }

        it.context.let { context ->
            if (context is FragmentActivity) {
                PicturePreviewDialogFragment
                    .newInstance(key)
                    .setData(dataCallback())
                    .show(context.supportFragmentManager, "PicturePreviewDialogFragment")
            }
        }
    }
}

fun ImageView.loadAvatar(data: Any, userName: String) {
    val loader = Coil.imageLoader(context)
    val builder = ImageRequest.Builder(context)
        .data(data)
        .target(this)

    builder.listener(object : ImageRequest.Listener {
        override fun onError(request: ImageRequest, result: ErrorResult) {
            // On failure, render the last two characters of the name as the avatar
            post {
                LayoutDefaultUserAvatarBinding.inflate(LayoutInflater.from(context)).apply {
                    val name: String = userName.ifEmpty { "佚名" }
                    // Keeps the last two characters: "Alexander" has length 9, so the index is 7
                    // and the text is "er"; a one-letter name gives index 0.
                    val index = 0.coerceAtLeast(name.length - 2)

                    tvUserName.text = name.substring(index)

                    val width = this@loadAvatar.width
                    val height = this@loadAvatar.height
                    // When the view still has no size, no fallback bitmap is drawn and the image
                    // is left as is.
                    if (width <= 0 || height <= 0) return@post

                    val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

                    // The inflated layout is never attached to a window, so it must be measured
                    // and laid out by hand at exactly the view's size before draw produces
                    // anything.
                    root.measure(widthSpec, heightSpec)
                    root.layout(0, 0, width, height)

                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    root.draw(canvas);

                    val drawable = BitmapDrawable(resources, bitmap)
                    setImageDrawable(drawable)
                }
            }

        }
    })

    loader.enqueue(builder.build())
}
