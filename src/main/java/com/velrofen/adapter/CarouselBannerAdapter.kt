/*
 * Builds carousel banner pages from a nullable list of Item. The base BannerAdapter gets true only
 * when the list holds two or more items, while getTruthCount reports the real size, or zero for a
 * null list. Each getItem call inflates a fresh page, loads the item image with Glide, then shows
 * or hides the tag label and the title with its shadow from the item's fields. A position with no
 * item returns the inflated layout unbound.
 */
package com.velrofen.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import app.net.tls.ImageOptions
import com.obribex.view.banner.BannerAdapter
import com.pelnenex.tortatix.R
import com.velrofen.bean.Item
import com.selrovel.core.utils.AppHelper

class CarouselBannerAdapter(private val items: List<Item>?) :
    BannerAdapter(items != null && items.size > 1) {

    /**
     * An out-of-range index or a null list gives null instead of throwing, so getItem can be asked
     * for any position.
     */
    fun itemAt(index: Int): Item? {
        return items?.getOrNull(index)
    }

    override fun getItem(container: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(container.context)
        val convertView = inflater.inflate(R.layout.carousel_banner_item, container, false)
        val ivPicture = convertView.findViewById<ImageView>(R.id.iv_picture)
        val banner_data_flag = convertView.findViewById<TextView>(R.id.tv_tag)
        val banner_data_title = convertView.findViewById<TextView>(R.id.tv_title)
        val shadow = convertView.findViewById<View>(R.id.title_shadow)
        val item = itemAt(position)
        if (item != null) {
            Glide.with(ivPicture).load(item.img).apply(ImageOptions.options())
                .into(ivPicture)
            val tag = item.tag
            // The tag label appears only when a tag exists and its show flag is set; in every
            // other case it is hidden.
            if (null != tag && tag.show) {
                banner_data_flag.visibility = View.VISIBLE
                banner_data_flag.visibility = View.VISIBLE
                banner_data_flag.text = tag.text
                // Color.parseColor throws on an unparseable string; a bad tag.color keeps the
                // layout's text colour.
                runCatching { Color.parseColor(tag.color) }.getOrNull()?.let { banner_data_flag.setTextColor(it) }
                // shape stays null when bgColor is null or empty, so the assignment below removes
                // any background the layout gave the label.
                var shape: GradientDrawable? = null
                val bgColor = tag.bgColor
                if (!bgColor.isNullOrEmpty()) {
                    shape = GradientDrawable()
                    shape.setColor(Color.parseColor(tag.bgColor))
                    val radius =
                        AppHelper.getDimenPixelSize(banner_data_flag.context, R.dimen.dp_4).toFloat()
                    // cornerRadii takes an x and a y radius for each of the four corners, so eight
                    // values are needed; all of them are the dp_4 dimension in pixels.
                    val corners = floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius
                    )
                    shape.cornerRadii = corners
                }
                banner_data_flag.background = shape
            } else {
                if (banner_data_flag != null) {
                    banner_data_flag.visibility = View.GONE
                }
            }
            // The title and its shadow view change together, so the shadow shows only behind
            // non-empty title text.
            if (!item.text.isNullOrEmpty()) {
                banner_data_title.visibility = View.VISIBLE
                shadow.visibility = View.VISIBLE
                banner_data_title.text = item.text
            } else {
                banner_data_title.visibility = View.GONE
                shadow.visibility = View.GONE
            }
        }
        return convertView
    }

    override fun getTruthCount(): Int {
        return items?.size ?: 0
    }
}
