/*
 * Builds the app-wide Coil image loader and acts as an application-scoped ViewModel owner. The
 * loader has decoders for animated images and SVG, bounded memory and disk caches, crossfade and
 * one shared placeholder image. Its ViewModel store and AndroidViewModelFactory keep ViewModels
 * for as long as the process lives.
 */
package com.pelnenex.tortatix

import android.os.Build
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.pelnenex.tortatix.R

class App : MyAppApplication(), ImageLoaderFactory, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

	/**
	 * Held for the application's lifetime, so ViewModels stored here outlive any single activity.
	 */
	private val viewModelStore = ViewModelStore()

	override fun onCreate() {
		super.onCreate()
	}

	override fun newImageLoader(): ImageLoader {
		return ImageLoader.Builder(this).apply {
			components(ComponentRegistry.Builder().apply {
				// ImageDecoder exists only from API 28, so older devices fall back to GifDecoder
				// for animated images.
				if (Build.VERSION.SDK_INT >= 28) {
					//Android P 后可以使用ImageDecoder
					add(ImageDecoderDecoder.Factory())
				} else {
					//Android P 前使用GifDecoder
					add(GifDecoder.Factory())
				}
				add(SvgDecoder.Factory())
			}.build())
			// Caps the memory cache at 20% of the app's available memory.
			memoryCache {
				MemoryCache.Builder(
					this@App
				).maxSizePercent(0.2).build()
			}
			crossfade(true)
			// Stores cached files under cacheDir/image_cache, capped at 2% of disk space.
			diskCache {
				DiskCache.Builder().directory(
					cacheDir.resolve("image_cache")
				).maxSizePercent(0.02).build()
			}
			placeholder(R.mipmap.ic_picture_placeholder)
			error(R.mipmap.ic_picture_placeholder)
		}.build()
	}


	override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
		return ViewModelProvider.AndroidViewModelFactory.getInstance(this)
	}

	override fun getViewModelStore(): ViewModelStore {
		return viewModelStore

	}

}
