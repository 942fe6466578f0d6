/*
 * Declares what a BasePagerAdapter subclass over a list of T must add: a selection listener per
 * page position, and a switch for the top operation bar.
 */
package com.pelnenex.tortatix.view.Viewpager.adapter

import android.content.Context

import com.pelnenex.tortatix.view.touchgallery.GalleryWidget.BasePagerAdapter
import com.pelnenex.tortatix.view.touchgallery.OnViewPagerSelectCurrentItemListener

abstract class DragViewPagerAdapter<T>(context: Context, resources: List<T>) : BasePagerAdapter<T>(context, resources) {

    abstract fun getItem(position: Int): OnViewPagerSelectCurrentItemListener?

    abstract fun setTopOperationBarVisible(visible: Boolean)

}
