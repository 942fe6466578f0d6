package com.obribex.view.banner;

/**
 * The interface Banner indicator.
 */
public interface BannerIndicatorHost {
}
