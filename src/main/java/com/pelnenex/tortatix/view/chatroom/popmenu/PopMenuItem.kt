/*
 * Holds one pop-menu entry's type, label, icon resource and index, plus a comparator that orders
 * entries by the index of their type.
 */
package com.pelnenex.tortatix.view.chatroom.popmenu

import java.util.Comparator

class PopMenuItem(var itemType: PopMenuType?, var itemName: String?, var itemIcon: Int, var itemIndex: Int) {

    constructor() : this(null, "", 0, 0)

    class PopMenuItemComparator : Comparator<PopMenuItem> {
        // If either entry has a null type, the !! throws, the exception is caught, and the method
        // returns 1.
        override fun compare(o1: PopMenuItem, o2: PopMenuItem): Int {
            var m: Int
            var n: Int
            try {
                m = o1.itemType!!.getIndex()
                n = o2.itemType!!.getIndex()
            } catch (e: Exception) {
                e.printStackTrace()
                return 1
            }

            return m - n
        }

    }

}
