/*
 * Holder that shows a String entry as an image. bindView enqueues a Coil request for the bound
 * data with the holder's image view as its target, so the image loads asynchronously and fills the
 * view when the request completes.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import coil.imageLoader
import coil.request.ImageRequest
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.databinding.RvItemPublishImageBinding

class PublishImageViewHolder(parent: ViewGroup) :
    DataViewHolder<String>(parent, R.layout.rv_item_publish_image) {
    private val binding by lazy { RvItemPublishImageBinding.bind(itemView) }

    override fun bindView() {
        binding.image.apply {
            context.imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(data)
                    .target(this)
                    .build()
            )
        }
    }
}
