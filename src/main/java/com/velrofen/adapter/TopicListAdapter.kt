package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.a_2

/**
 * Starts empty, and every row uses TopicViewHolder.
 */
class TopicListAdapter : a_2<String>(emptyList()) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(parent)
    }
}
