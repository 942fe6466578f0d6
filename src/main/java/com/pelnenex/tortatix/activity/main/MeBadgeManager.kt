/*
 * Controls the visibility and size of the badge TextView held in mineBadgeView. showBadge does
 * nothing until that view is assigned. It then shows a text-less dot sized by item_padding_10 when
 * isMyStatusBadge is set or no password has been saved, and hides the view otherwise.
 */
package com.pelnenex.tortatix.activity.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.UserPreferenceSetting

class MeBadgeManager(var context: Context) {
    var mineBadgeView: TextView? = null

    var isShowNewFunctionText: Boolean = false;

    var isMyStatusBadge = false

    // The badge is shown while the status badge is set or no password has been set yet
    private fun isShowBadge(): Boolean = isMyStatusBadge || !UserPreferenceSetting.getSetPswAlready()

    private fun showBadgeNewText() {
        mineBadgeView!!.visibility = View.VISIBLE

        // Switching back to WRAP_CONTENT lets the view size itself to the label after a fixed dot
        // size was set.
        mineBadgeView!!.layoutParams?.let { it ->
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mineBadgeView!!.layoutParams = it
        }

        mineBadgeView!!.text = context.resources.getString(R.string.new_badge)
    }

    private fun showBadgeNoTxt() {
        mineBadgeView!!.visibility = View.VISIBLE
        // Reassigning the params applies the same fixed size to width and height, giving a square
        // dot.
        mineBadgeView!!.layoutParams?.let { it ->
            it.width = context.resources.getDimension(R.dimen.item_padding_10).toInt();
            it.height = context.resources.getDimension(R.dimen.item_padding_10).toInt();
            mineBadgeView!!.layoutParams = it
        }
        mineBadgeView!!.text = ""
    }

    fun showBadge() {
        if (mineBadgeView == null) {
            return
        }
        if (isShowBadge()) {
            showBadgeNoTxt()
        } else {
            mineBadgeView!!.visibility = View.GONE
        }
    }

}
