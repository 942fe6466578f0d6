/*
 * Builds a TopicViewHolder for every row, starting from an empty list.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.AbsAdapter

class TopicListAdapter : AbsAdapter<String>(emptyList()) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(parent)
    }
}
