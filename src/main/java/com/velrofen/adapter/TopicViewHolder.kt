/*
 * Binds one topic row to its layout.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.databinding.RvItemTopicBinding

class TopicViewHolder(parent: ViewGroup) : DataViewHolder<String>(parent, R.layout.rv_item_topic) {
    private val binding by lazy { RvItemTopicBinding.bind(itemView) }
    override fun bindView() {
        // All four fields get fixed texts, and the bound string is not read, so every row looks
        // the same.
        binding.tvName.text = "话题标题"
        binding.tvDes.text = "话题描述"
        binding.tvUserName.text = "用户发起"
        binding.tvUserCount.text = "10人参与"

    }
}
