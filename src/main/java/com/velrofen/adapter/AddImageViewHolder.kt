/*
 * Holder that inflates the add-image button layout for a String list; bindView sets nothing, so
 * the row always looks as the layout defines it.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.databinding.RvItemPublishAddImageBtnBinding

class AddImageViewHolder(parent: ViewGroup) :
    DataViewHolder<String>(parent, R.layout.rv_item_publish_add_image_btn) {
    private val binding by lazy { RvItemPublishAddImageBtnBinding.bind(itemView) }

    override fun bindView() {

    }
}
