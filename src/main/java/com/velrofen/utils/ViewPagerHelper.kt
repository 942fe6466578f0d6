package com.velrofen.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 将 ViewPager2 内部 RecyclerView 的 touchSlop 加倍
 */
fun ViewPager2.doubleTouchSlop(){
    // Any reflection failure is printed and swallowed, which leaves the slop unchanged.
    try {
        // The inner RecyclerView is read through the private field "mRecyclerView".
        val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
            isAccessible = true
        }.get(this) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true

        val touchSlop = touchSlopField.get(recyclerView) as Int
        // For example, a slop of 8 becomes 16. Calling this again doubles it again.
        touchSlopField.set(recyclerView, 2 * touchSlop)
    } catch (e : Exception){
        e.printStackTrace()
    }

}
