/*
 * Binds an InformationBean into the large image-and-text row. bindView fills the title first. It
 * then shows either the live-status badge (type 2) or the in-picture tag (other types), then the
 * cover, the bottom view and the divider. Type 1 takes its title and cover from the bean itself;
 * other types read them from the first entry of ext.items. The visibility of the title, badge, tag
 * and divider is set on every path, so a recycled row does not keep the visibility left by its
 * previous item.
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
import com.pelnenex.tortatix.databinding.ItemInformationBigImageTextBinding
import com.selrovel.core.utils.AppHelper
import com.bumptech.glide.Glide
import app.net.tls.ImageOptions

/**
 * 大图文样式: 类型 2 显示直播状态, 其他类型显示图上标签
 */
class BigImageTextHolder(parent: ViewGroup) :
    DataViewHolder<InformationBean>(
        ItemInformationBigImageTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    /**
     * Binds to the root inflated in the constructor, so binding and itemView refer to the same
     * views.
     */
    private val binding = ItemInformationBigImageTextBinding.bind(itemView)
    override fun bindView() {
        // With no bound bean, nothing is changed and the view keeps whatever it last showed.
        val data = mData ?: return
        // Type 1 keeps its title on the bean; every other type reads it from the first ext item.
        // A missing or empty items list gives no title.
        val content = when (data.type) {
            1 -> {
                data.title
            }
            else -> {
                data.ext?.items?.firstOrNull()?.text
            }
        }
        // A null or empty title hides the text view instead of leaving an empty line.
        if (content.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = content
        }
        when (data.type) {
            2 -> {
                // The badge is shown first and hidden only in the else branch, so a badge hidden
                // for one item comes back for the next. A type 2 row shows the badge instead of
                // the tag, so the tag is hidden.
                binding.liveStatus.visibility = View.VISIBLE
                binding.tvInPicTag.visibility = View.GONE
                // Status 2 plays an animated GIF through Glide, and 1 and 3 set static drawables.
                // Any other value, including a missing item, hides the badge.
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
                        // Clearing cancels a GIF load started for a previous item on this recycled
                        // holder, so it cannot later draw into the hidden view.
                        Glide.with(binding.liveStatus).clear(binding.liveStatus)
                        binding.liveStatus.visibility = View.GONE
                    }
                }
            }
            else -> {
                binding.liveStatus.visibility = View.GONE
                val tag = data.ext?.items?.firstOrNull()?.tag
                // The tag appears only when it exists, has show set and its type is exactly
                // "icon"; every other case hides it.
                if (tag != null && tag.show) {
                    if (tag.type == "icon") {
                        binding.tvInPicTag.visibility = View.VISIBLE
                        binding.tvInPicTag.text = tag.text
                        // An unparseable or null color is dropped by runCatching, so the text
                        // keeps the color it already had.
                        runCatching { Color.parseColor(tag.color) }.getOrNull()?.let { binding.tvInPicTag.setTextColor(it) }
                        // With no background color the background is set to null, which removes
                        // any drawable left from a previous item.
                        val drawable = if (!tag.bgColor.isNullOrEmpty()) {
                            GradientDrawable().apply {
                                setColor(Color.parseColor(tag.bgColor))
                                val radio = AppHelper.getDimenPixelSize(binding.tvInPicTag.context, R.dimen.dp_2).toFloat()
                                // The eight values are x and y radii for the four corners, so
                                // every corner gets the same dp_2 radius in pixels.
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
        when (data.type) {
            1 -> {
                // Type 1 uses the big placeholder both while loading and on error. Other types
                // load the first item's image, which may be null, with default options.
                Glide.with(binding.ivCover).load(data.coverPic).apply(
                    ImageOptions.placeholderOptions(
                        itemView.context, R.mipmap.ic_big_placeholder, R.mipmap.ic_big_placeholder
                    )
                ).into(binding.ivCover)
            }
            else -> {
                Glide.with(binding.ivCover).load(data.ext?.items?.firstOrNull()?.img).apply(
                    ImageOptions.defaultOptions()
                ).into(binding.ivCover)
            }
        }
        binding.bottomView.setData(data)
        binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
    }

}
