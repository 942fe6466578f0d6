/*
 * Runs the callback group kept in a view tag for every view in a subtree, or only for the direct
 * children of a group, through one shared lookup that lazily creates and stores an empty group on
 * first access. A second tag stores a pooling-container flag on a view.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

private val listenerHolderTagId = R.id.pooling_container_listener_holder_tag

private val isPoolingContainerTagId = R.id.is_pooling_container_tag

fun View.dispatchDetach() {
    allViews.forEach { view ->
        getOrCreateHolder(view).invokeAll()
    }
}

fun ViewGroup.dispatchDetachChildren() {
    children.forEach { view ->
        getOrCreateHolder(view).invokeAll()
    }
}

/**
 * The same tag key is read and written, so later calls on a view reuse the group made here instead
 * of making a new one.
 */
private fun getOrCreateHolder(view: View): CallbackGroup {
    var tag = view.getTag(listenerHolderTagId) as CallbackGroup?
    if (tag == null) {
        tag = CallbackGroup()
        view.setTag(listenerHolderTagId, tag)
    }
    return tag
}

fun View.setPoolingContainer(value: Boolean) {
    setTag(isPoolingContainerTagId, value)
}
