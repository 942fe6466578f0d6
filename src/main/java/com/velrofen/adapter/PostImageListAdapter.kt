/*
 * Shows a list of image strings, one per row, and exposes that list through getDatas.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.obribex.adapter.AbsAdapter
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.databinding.RvItemPostDetailImageBinding

class PostImageListAdapter : AbsAdapter<String>(emptyList()) {

    /**
     * Returns the list the AbsAdapter base holds as datas.
     */
    fun getDatas(): List<String> {
        return datas
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataViewHolder<String> {
        return PostImageViewHolder(parent)
    }

    class PostImageViewHolder(group: ViewGroup) :
        DataViewHolder<String>(group, R.layout.rv_item_post_detail_image) {

        /**
         * The binding is created once per holder from itemView, on first use.
         */
        private val binding by lazy { RvItemPostDetailImageBinding.bind(itemView) }

        override fun bindView() {
            binding.image.apply {
                // Each bind enqueues an asynchronous Coil request that loads the holder's current
                // data string into the image view. The image therefore appears after bindView
                // returns.
                Coil.imageLoader(context)
                    .enqueue(
                        ImageRequest.Builder(context)
                            .data(data)
                            .target(binding.image).build()
                    )
            }
        }
    }
}
