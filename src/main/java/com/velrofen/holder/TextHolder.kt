/*
 * Binds an InformationBean into a text-only row: the title, plain or highlighted by the search
 * keyword, then the bottom view and the divider.
 */
package com.velrofen.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.DataViewHolder
import com.velrofen.bean.InformationBean
import com.velrofen.utils.HighlightTextUtils
import com.pelnenex.tortatix.databinding.ItemInformationTextBinding

/**
 * 纯文字样式, 有关键字时高亮标题
 */
class TextHolder(parent: ViewGroup, private val keyword: String?) :
    DataViewHolder<InformationBean>(
        ItemInformationTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    private val binding = ItemInformationTextBinding.bind(itemView)
    override fun bindView() {
        val data = mData ?: return
        // An empty keyword is treated like null, so highlight is only called with a non-empty
        // keyword.
        if (keyword.isNullOrEmpty()) {
            binding.tvTitle.text = data.title
        } else {
            binding.tvTitle.text = HighlightTextUtils.highlight(keyword, data.title)
        }
        binding.bottomView.setData(data)
        // The divider is decided per item on every bind, so it never keeps the state of the
        // previously bound row.
        binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
    }
}
