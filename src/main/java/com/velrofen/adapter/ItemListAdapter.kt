/*
 * Renders every Item with one SpecialPicHolder type.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.AbsAdapter
import com.obribex.adapter.DataViewHolder
import com.velrofen.bean.Item
import com.velrofen.holder.SpecialPicHolder

class ItemListAdapter(
    private val listStyle: String,
    private val scale: String,
    list: List<Item>?
) : AbsAdapter<Item>(list) {


    /**
     * listStyle and scale are fixed at construction and handed to each holder.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder<Item> {
        return SpecialPicHolder(parent, listStyle, scale)
    }

}
