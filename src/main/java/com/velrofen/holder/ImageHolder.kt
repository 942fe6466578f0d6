/*
 * Binds an InformationBean into an image-only row: a live-status badge from the first ext item's
 * status, then a cover image. The cover's aspect ratio comes from ext.ratio. Type 1 loads
 * coverPic; other types load the first ext item's img. Unlike the other information rows, it sets
 * no title, bottom view or divider.
 */
package com.velrofen.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.velrofen.bean.InformationBean
import com.pelnenex.tortatix.databinding.ItemInformationImageBinding
import com.bumptech.glide.Glide
import app.net.tls.ImageOptions

/**
 * 图片样式, 封面比例取 ratio, 默认 16:9
 */
class ImageHolder(parent: ViewGroup) :
    DataViewHolder<InformationBean>(
        ItemInformationImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    private val binding = ItemInformationImageBinding.bind(itemView)

    override fun bindView() {
        val data = mData ?: return

        // Made visible before the status switch so that only the else branch hides it. Status 2
        // animates, 1 and 3 are static, and anything else clears any pending Glide load and hides
        // the badge.
        binding.liveStatus.visibility = View.VISIBLE
        when (data.ext?.items?.firstOrNull()?.status) {
            2 -> {
                Glide.with(binding.liveStatus).asGif().load(R.drawable.ic_live_status_living).into(binding.liveStatus)
            }
            1 -> {
                binding.liveStatus.setImageResource(R.drawable.ic_live_status_unstart)
            }
            3 -> {
                binding.liveStatus.setImageResource(R.drawable.ic_live_status_end)
            }
            else -> {
                Glide.with(binding.liveStatus).clear(binding.liveStatus)
                binding.liveStatus.visibility = View.GONE
            }
        }
        // A null or empty ratio falls back to "16:9"; any other string, such as "4:3", is passed
        // on unchanged.
        val ratio = if (data.ext?.ratio.isNullOrEmpty()) "16:9" else data.ext?.ratio!!
        // Cloning copies the container's current constraints, so only the cover's ratio changes
        // when the set is applied back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        constraintSet.setDimensionRatio(binding.ivCover.id, ratio)
        constraintSet.applyTo(binding.container)
        Glide.with(binding.ivCover).load(
            when (data.type) {
                1 -> {
                    data.coverPic
                }
                else -> {
                    data.ext?.items?.firstOrNull()?.img
                }
            }
        ).apply(ImageOptions.defaultOptions()).into(binding.ivCover)
    }
}
