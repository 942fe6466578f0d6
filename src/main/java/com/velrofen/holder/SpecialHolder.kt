/*
 * Shows a topic row as a horizontal list of pictures taken from ext.items, and opens the link of a
 * tapped picture. The layout manager and spacing are set once in init. Each bindView builds a
 * fresh ItemListAdapter over the current item's list and registers this holder as its click
 * listener. onItemClick looks up the tapped position in that same ext.items list.
 */
package com.velrofen.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.velrofen.adapter.ItemListAdapter
import com.velrofen.bean.InformationBean
import com.pelnenex.tortatix.databinding.ItemInformationSpecialBinding
import com.pelnenex.tortatix.nav.Nav
import com.selrovel.core.utils.AppHelper
import com.selrovel.core.utils.CallFrequencyGuard
import com.obribex.view.banner.OnItemClickListener
import decoration.ItemDecorations

/**
 * 专题样式, 横向图片列表, 点击跳转对应链接
 */
class SpecialHolder(parent: ViewGroup) : DataViewHolder<InformationBean>(
    ItemInformationSpecialBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
),
    OnItemClickListener {
    private val binding = ItemInformationSpecialBinding.bind(itemView)
    private var adapter: ItemListAdapter? = null

    /**
     * Done once per holder, since adding the spacing decoration in bindView would stack another
     * one on every rebind.
     */
    init {
        val layoutManager = LinearLayoutManager(itemView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvPic.layoutManager = layoutManager
        val decorations = ItemDecorations.Builder().setSpacing(
            AppHelper.getDimenPixelSize(itemView.context, R.dimen.dp_8)
        ).build()
        binding.rvPic.addItemDecoration(decorations)
    }

    override fun bindView() {
        val data = mData ?: return
        // A missing listStyle or ratio is passed as an empty string, and a missing items list as
        // null.
        adapter = ItemListAdapter(
            data.ext?.listStyle ?: "",
            data.ext?.ratio ?: "",
            data.ext?.items
        )
        binding.rvPic.adapter = adapter
        adapter!!.setOnItemClickListener(this)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Clicks that CallFrequencyGuard reports as repeated are dropped before any navigation.
        if (CallFrequencyGuard.isRepeatedCall()) {
            return
        }
        // The position indexes the same ext.items list handed to the adapter in bindView; only the
        // url's path is passed to Nav.
        val url = mData!!.ext?.items?.get(position)?.url?.path
        Nav.with(itemView.context).to(url)
    }
}
