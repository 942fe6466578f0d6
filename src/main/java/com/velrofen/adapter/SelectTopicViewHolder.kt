/*
 * Holder for a Topic row; each bind writes the topic's name and description into two text views,
 * and the view binding is created lazily on first use.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.velrofen.bean.Topic
import com.pelnenex.tortatix.databinding.RvItemSelectTopicBinding

class SelectTopicViewHolder(parent: ViewGroup) :
    DataViewHolder<Topic>(parent, R.layout.rv_item_select_topic) {

    private val binding by lazy { RvItemSelectTopicBinding.bind(itemView) }

    override fun bindView() {
        binding.tvName.text = data.name
        binding.tvDes.text = data.description
    }
}
