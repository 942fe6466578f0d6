/*
 * Holds a mixed list seeded with the ADD_IMAGE_BTN marker string and gives that marker its own
 * view type. It therefore renders the marker with AddImageViewHolder and every other entry with
 * PublishImageViewHolder.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.AbsAdapter
import com.obribex.adapter.DataViewHolder

class AddImageListAdapter : AbsAdapter<Any>(mutableListOf(ADD_IMAGE_BTN)) {
    companion object {
        const val ADD_IMAGE_BTN = "ADD_IMAGE_BTN"
    }


    override fun getAbsItemViewType(position: Int): Int {
        val itemData = getData(position)
        // Only a String equal to ADD_IMAGE_BTN maps to 0; any other String or non-String item maps
        // to 1.
        return if (itemData is String) {
            if (itemData == ADD_IMAGE_BTN) {
                0
            } else {
                1
            }
        } else {
            1
        }
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder<*> {
        // Every view type other than 0 gets a PublishImageViewHolder.
        return if (viewType == 0) {
            AddImageViewHolder(parent)
        } else {
            PublishImageViewHolder(parent)
        }
    }
}
