/*
 * Shows one image full screen in a dialog and closes it on a single tap. The image source goes
 * through setData into a LiveData, which the view observes once it exists and hands to Coil, using
 * the memory cache key that newInstance stores in the arguments. When state is saved, the source
 * is kept as a string. After recreation it is parsed back into a Uri, or kept as plain text, and
 * pushed into the same LiveData so the observer loads it again.
 */
package com.velrofen.dialog

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.databinding.DialogFragmentPicturePreviewBinding

class PicturePreviewDialogFragment : DialogFragment(R.layout.dialog_fragment_picture_preview) {

    companion object {
        /**
         * The key is stored under "memoryCacheKey", the same name cacheKey reads back.
         */
        fun newInstance(cacheKey: MemoryCache.Key?) = PicturePreviewDialogFragment().apply {
            arguments = bundleOf("memoryCacheKey" to cacheKey)
        }
    }

    /**
     * Read from the arguments on first use only. It is null when there are no arguments or no key.
     * API 33 and up use the typed getParcelable overload, and older releases use the deprecated
     * one.
     */
    private val cacheKey: MemoryCache.Key? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("memoryCacheKey", MemoryCache.Key::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("memoryCacheKey")
        }
    }

    private fun getMemoryCacheKey() = cacheKey

    /**
     * Holds the latest image source; a value set before onViewCreated is delivered when the
     * observer attaches.
     */
    private val dataLiveData = MutableLiveData<Any>()
    private lateinit var mViewBinding: DialogFragmentPicturePreviewBinding

    private fun loadImage(data: Any?) {
        this.mViewBinding.ivPreview.apply {
            // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, and Size.ORIGINAL
            // loads the full resolution rather than the view's size.
            coil.Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(data).target(this).apply {
                memoryCacheKey(getMemoryCacheKey())
                bitmapConfig(Bitmap.Config.RGB_565)
                size(coil.size.Size.ORIGINAL)
            }.build())
        }
    }

    /**
     * Returns the fragment itself, so it chains as newInstance(key).setData(uri).
     */
    fun setData(data: Any) = apply {
        dataLiveData.setValue(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogFragmentAllFullScreen)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val data: Any? = dataLiveData.getValue()
        outState.putString("data", data.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.mViewBinding = DialogFragmentPicturePreviewBinding.bind(view)
        this.mViewBinding.ivPreview.apply {
            // Cancels any request still running on this view before a new load is queued.
            CoilUtils.dispose(this)

            setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onDoubleTap(e: MotionEvent): Boolean = false

                override fun onDoubleTapEvent(e: MotionEvent): Boolean = false

                // Dismisses only on a confirmed single tap, so the first tap of a double tap does
                // not close the dialog.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    dismiss()
                    return false
                }
            })
        }

        // Bound to viewLifecycleOwner, so loads stop when the view is destroyed and resume with
        // the current value when it is recreated.
        this.dataLiveData.observe(viewLifecycleOwner) { data ->
            loadImage(data)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // On first creation there is no bundle, and the image comes from setData alone.
        savedInstanceState ?: return

        savedInstanceState.getString("data").also {
            try {
                // If parsing throws, the raw string is used as the source instead.
                this.dataLiveData.setValue(Uri.parse(it))
            } catch (e: Exception) {
                e.printStackTrace()
                this.dataLiveData.setValue(it)
            }
        }
    }
}
