/*
 * Binds one feed item as an image carousel whose height follows the item's aspect ratio, with an
 * indicator row of dots that stretch as pages scroll. bindView applies the ratio and posts
 * setupBanner, which builds a fresh adapter and registers the holder on the parent's view
 * lifecycle when there are several items. Three signals update the bound and started flags and
 * then call setBannerPlaying: binding, window attach or detach, and host start or stop. Most calls
 * go through canAutoPlay, but detach and stop force playback off.
 */
package com.velrofen.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obribex.adapter.DataViewHolder
import com.obribex.view.banner.BannerIndicatorLayout
import com.obribex.view.banner.OnItemClickListener
import com.pelnenex.tortatix.R
import com.velrofen.adapter.CarouselBannerAdapter
import com.velrofen.bean.InformationBean
import com.pelnenex.tortatix.databinding.BannerItemIndicatorBinding
import com.pelnenex.tortatix.databinding.ItemInformationCarouselBinding
import com.pelnenex.tortatix.nav.Nav
import com.selrovel.core.utils.AppHelper
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.setWidth

/**
 * Auto-play needs more than one item, the bound and started flags true and the item view attached
 * to a window; window attach and host lifecycle events re-check it.
 */
class InformationCarouselHolder(parent: ViewGroup) : DataViewHolder<InformationBean>(ItemInformationCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), DefaultLifecycleObserver, OnItemClickListener, View.OnAttachStateChangeListener {
    val binding = ItemInformationCarouselBinding.bind(itemView)
    private var carouselAdapter: CarouselBannerAdapter? = null
    /**
     * Kept so that each bind and each setup can look up the parent's view lifecycle again.
     */
    private val parentView: ViewGroup = parent
    private var started = false
    private var bound = false

    init {
        binding.bannerIndicator.adapter = IndicatorAdapter()
        binding.bannerIndicator.setupWithBanner(binding.bannerView)
        // Added once per holder in init, so attach and detach events keep driving playback across
        // rebinds.
        itemView.addOnAttachStateChangeListener(this)
    }

    private fun registerLifecycle() {
        // Removing first leaves at most one registration on that lifecycle when the holder is
        // bound again.
        unregisterLifecycle()
        parentView.getViewLifecycle()?.addObserver(this)
    }

    private fun setupBanner() {
        // Auto-play is enabled whenever there is more than one item; whether it plays now follows
        // canAutoPlay. A new adapter is built on every bind.
        val items = mData.ext?.items
        // For example, three items turn auto on and register the observer. One item or none turn
        // it off and unregister, so host start and stop no longer reach this holder.
        val auto = (items?.size ?: 0) > 1
        val adapter = CarouselBannerAdapter(items)
        carouselAdapter = adapter
        binding.bannerView.setAuto(auto)
        binding.bannerView.setAdapter(adapter)
        adapter.setOnItemClickListener(this)
        binding.bannerView.setAutoMs(3000)
        if (auto) {
            registerLifecycle()
        } else {
            unregisterLifecycle()
        }
        setBannerPlaying(canAutoPlay())
    }

    // 只在Activity仍可用时初始化轮播
    private fun setupBannerIfAlive(holder: InformationCarouselHolder) {
        val context = holder.binding.bannerView.context
        // A context that is not itself an Activity also skips setup, because the check is a plain
        // type test.
        if (context !is Activity || context.isFinishing || context.isDestroyed) return
        holder.setupBanner()
    }

    private fun canAutoPlay(): Boolean {
        val itemCount = mData?.ext?.items?.size ?: 0
        // All four conditions must hold; for example, two bound, attached items with a stopped
        // host still give false.
        return itemCount > 1 && bound && itemView.isAttachedToWindow && started
    }

    private fun unregisterLifecycle() {
        parentView.getViewLifecycle()?.removeObserver(this)
    }

    private fun setBannerPlaying(playing: Boolean) {
        if (playing) binding.bannerView.startAuto() else binding.bannerView.stopAuto()
    }

    override fun bindView() {
        val bean = mData ?: return
        bound = true
        // When no lifecycle is found, the host counts as started, so playback then depends on the
        // other checks.
        started = parentView.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: true
        // A null or empty ratio falls back to 16:9.
        val ratio = bean.ext?.ratio.takeIf { !it.isNullOrEmpty() } ?: "16:9"
        // 使用高宽比来设置
        ConstraintSet().also { set->
            set.clone(binding.container)
            set.setDimensionRatio(binding.bannerView.id, ratio)
            set.applyTo(binding.container)// 触发reload
        }
        // 等待View布局后再初始化轮播
        binding.bannerView.post { setupBannerIfAlive(this@InformationCarouselHolder) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        started = true
        setBannerPlaying(canAutoPlay())
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        started = false
        setBannerPlaying(false)
    }

    override fun onItemClick(v: View?, position: Int) {
        // Clicks that the guard judges to follow too soon after the previous one are dropped.
        if (CallFrequencyGuard.isRepeatedCall()) {
            return
        }
        Nav.with(itemView.context)
            .to(mData?.ext?.items?.get(position)?.url?.path)
    }

    override fun onViewAttachedToWindow(v: View) {
        setBannerPlaying(canAutoPlay())
    }

    override fun onViewDetachedFromWindow(v: View) {
        setBannerPlaying(false)
    }

    inner class IndicatorAdapter : BannerIndicatorLayout.Adapter {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val binding = BannerItemIndicatorBinding.inflate(LayoutInflater.from(itemView.context), parent, false)
            val view = binding.root
                if (position == 0) {
                    // The first dot starts at the large width to match the initial page; all other
                    // dots start small.
                    val width = AppHelper.getDimenPixelSize(this@InformationCarouselHolder.binding.bannerIndicator.context, R.dimen.dp_16)
                    view.setWidth(width);
                } else {
                    val width = AppHelper.getDimenPixelSize(this@InformationCarouselHolder.binding.bannerIndicator.context, R.dimen.dp_8)
                    view.setWidth(width);
                }
            return view
        }

        override fun onPagerScrolled(
                position: Int,
                positionView: View,
                positionOffset: Float,
                positionOffsetPixels: Int,
                nextPositionView: View,
                nextPositionOffset: Float
        ) {
            val child_count = binding.bannerIndicator.childCount
            val dot_small = AppHelper.getDimenPixelSize(binding.bannerIndicator.context, R.dimen.dp_8)
            val dot_large = AppHelper.getDimenPixelSize(binding.bannerIndicator.context, R.dimen.dp_16)
            if (child_count > 0) {
                    for (index in 0 until child_count) {
                        val v = binding.bannerIndicator.getChildAt(index)
                        // Every dot except the two taking part in the scroll is reset to the small
                        // width.
                        if (v != null && v !== nextPositionView && v !== positionView) {
                            v.setWidth(dot_small);
                        }
                    }
            }
            // 设置两个滑动过程大小变化
            val pixel = (dot_large - dot_small) * positionOffset;
            // The two dots trade width in step with the offset. If dp_8 resolves to 16 px and
            // dp_16 to 32 px, an offset of 0.25 gives pixel 4, so the next dot becomes 20 px and
            // the current one 28 px; their sum stays 48.
            nextPositionView.setWidth((dot_small + pixel).toInt());
            positionView.setWidth((dot_large - pixel).toInt());
        }
    }
}
