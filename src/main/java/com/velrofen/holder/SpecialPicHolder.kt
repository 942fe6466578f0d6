/*
 * Binds one topic Item as a picture in the horizontal topic list. The width depends on listStyle
 * and the aspect ratio on scale, both fixed for the holder when it is constructed. The image is
 * loaded from the item's img with default options.
 */
package com.velrofen.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.velrofen.bean.Item
import com.pelnenex.tortatix.databinding.ItemSpecialBinding
import com.selrovel.core.utils.AppHelper
import com.bumptech.glide.Glide
import app.net.tls.ImageOptions

/**
 * 专题图: img_two 用宽图, 其余用窄图; 图片比例取 scale
 */
class SpecialPicHolder(parent: ViewGroup, private val listStyle: String, private val scale: String) :
    DataViewHolder<Item>(
        ItemSpecialBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    private val binding = ItemSpecialBinding.bind(itemView)
    override fun bindView() {
        val data = mData ?: return
        // Only "img_two" gets the wide dp_248 width; any other style, including an empty one, gets
        // dp_120.
        if (listStyle == "img_two") {
            binding.ivPic.layoutParams.width = AppHelper.getDimenPixelSize(itemView.context, R.dimen.dp_248)
        } else {
            binding.ivPic.layoutParams.width = AppHelper.getDimenPixelSize(itemView.context, R.dimen.dp_120)
        }
        // The width is set before clone so the cloned set carries it and applyTo does not put back
        // the old width.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        constraintSet.setDimensionRatio(binding.ivPic.id, scale)
        constraintSet.applyTo(binding.container)
        Glide.with(binding.ivPic).load(data.img).apply(
            ImageOptions.defaultOptions()
        ).into(binding.ivPic)
    }

}
