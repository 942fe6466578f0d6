/*
 * Adapter over an initial list of Topic values that creates a SelectTopicViewHolder for every view
 * type.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.AbsAdapter
import com.velrofen.bean.Topic

class TopicAdapter(topics: List<Topic>) :
    AbsAdapter<Topic>(topics) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTopicViewHolder {
        return SelectTopicViewHolder(parent)
    }
}
