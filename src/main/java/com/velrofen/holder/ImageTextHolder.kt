/*
 * Binds an InformationBean into the image-and-text row. When a search keyword is given, the title
 * is highlighted with it. bindView sets the title, then either the live-status badge (type 2) or
 * the in-picture tag (other types), then the cover, the bottom view and the divider. Type 1 loads
 * its cover from coverPic; other types use the first entry of ext.items for the cover, badge
 * status and tag.
 */
package com.velrofen.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.velrofen.bean.InformationBean
import com.velrofen.utils.HighlightTextUtils
import com.pelnenex.tortatix.databinding.ItemInformationImageTextBinding
import com.selrovel.core.utils.AppHelper
import com.bumptech.glide.Glide
import app.net.tls.ImageOptions

/**
 * 图文样式: 有关键字时高亮标题; 类型 2 显示直播状态, 其他类型显示图上标签
 */
class ImageTextHolder(parent: ViewGroup, private val keyword: String?) :
    DataViewHolder<InformationBean>(
        ItemInformationImageTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    private val binding = ItemInformationImageTextBinding.bind(itemView)
    override fun bindView() {
        val data = mData ?: return
        // A null or empty keyword shows the plain title; otherwise HighlightTextUtils.highlight
        // builds the text from the keyword and the title.
        if (!keyword.isNullOrEmpty()) {
            binding.tvTitle.text = HighlightTextUtils.highlight(keyword, data.title)
        } else {
            binding.tvTitle.text = data.title
        }

        // Type 2 rows show the live badge and hide the tag; all other types hide the badge and may
        // show the tag.
        when (data.type) {
            2 -> {
                binding.liveStatus.visibility = View.VISIBLE
                binding.tvInPicTag.visibility = View.GONE
                // Status 2 plays a GIF through Glide, and 1 and 3 set static drawables. Any other
                // value, including a missing item, hides the badge.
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
                        // Clears any GIF load left from a previous item on this recycled holder
                        // before hiding the view.
                        Glide.with(binding.liveStatus).clear(binding.liveStatus)
                        binding.liveStatus.visibility = View.GONE
                    }
                }
            }
            else -> {
                binding.liveStatus.visibility = View.GONE
                val tag = data.ext?.items?.firstOrNull()?.tag
                // The tag is shown only when it exists, show is true and its type equals "icon";
                // otherwise it is hidden.
                if (tag != null && tag.show) {
                    if (tag.type == "icon") {
                        binding.tvInPicTag.visibility = View.VISIBLE
                        binding.tvInPicTag.text = tag.text
                        // A null or unparseable text color is discarded, leaving the text color
                        // unchanged.
                        runCatching { Color.parseColor(tag.color) }.getOrNull()?.let { binding.tvInPicTag.setTextColor(it) }
                        // No background color gives a null background, removing any rounded
                        // drawable set for an earlier item.
                        val drawable = if (!tag.bgColor.isNullOrEmpty()) {
                            GradientDrawable().apply {
                                setColor(Color.parseColor(tag.bgColor))
                                val radio = AppHelper.getDimenPixelSize(binding.tvInPicTag.context, R.dimen.dp_2).toFloat()
                                // Four corners times x and y radii gives eight entries, all the
                                // same dp_2 pixel size.
                                cornerRadii = floatArrayOf(
                                    radio, radio, radio, radio,
                                    radio, radio, radio, radio
                                )
                            }
                        } else {
                            null
                        }
                        binding.tvInPicTag.background = drawable
                    } else {
                        binding.tvInPicTag.visibility = View.GONE
                    }
                } else {
                    binding.tvInPicTag.visibility = View.GONE
                }
            }
        }
        // Type 1 loads coverPic. Other types load the first ext item's img, which is null when
        // items is missing or empty.
        Glide.with(binding.ivCover).load(
            when (data.type) {
                1 -> {
                    data.coverPic
                }
                else -> {
                    data.ext?.items?.firstOrNull()?.img
                }
            }
        ).apply(ImageOptions.imageTextOptions()).into(binding.ivCover)
        binding.bottomView.setData(data)
        // Set on every bind so the divider follows this item rather than the last one bound.
        binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
    }

}
