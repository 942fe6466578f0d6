/*
 * Adapts any list by creating every row as ViewHolder, which binds PostBean, ProvinceBean or
 * ComponyTypeBean items.
 */
package com.pelnenex.tortatix.activity.login.adapter

import android.view.ViewGroup

import com.obribex.adapter.AbsAdapter

class CommonPpwSelectAdapter<T>(var list: MutableList<T>?) : AbsAdapter<T>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        return ViewHolder(parent)
    }
}
