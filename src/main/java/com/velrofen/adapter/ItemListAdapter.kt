package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.a_2
import com.obribex.adapter.b_2
import com.velrofen.bean.Item
import com.velrofen.holder.SpecialPicHolder

class ItemListAdapter(
    private val listStyle: String,
    private val scale: String,
    list: List<Item>?
) : a_2<Item>(list) {


    /**
     * There is only one view type, so every item uses SpecialPicHolder with the adapter-wide
     * listStyle and scale.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): b_2<Item> {
        return SpecialPicHolder(parent, listStyle, scale)
    }

}
