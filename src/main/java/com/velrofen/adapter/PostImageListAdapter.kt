package com.velrofen.adapter

import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.obribex.adapter.a_2
import com.obribex.adapter.b_2
import com.galrotor.tortatix.R
import com.pelnenex.tortatix.databinding.RvItemPostDetailImageBinding

class PostImageListAdapter : a_2<String>(emptyList()) {

    /**
     * Returns the list the a_2 base holds as datas.
     */
    fun getDatas(): List<String> {
        return datas
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): b_2<String> {
        return PostImageViewHolder(parent)
    }

    class PostImageViewHolder(group: ViewGroup) :
        b_2<String>(group, R.layout.rv_item_post_detail_image) {

        private val binding by lazy { RvItemPostDetailImageBinding.bind(itemView) }

        /**
         * Each bind enqueues a request with the item string as data into this view, using Coil's
         * shared loader.
         */
        override fun bindView() {
            binding.image.apply {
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
