/*
 * Empty interface declaring no members; it only serves as a type.
 */
package com.obribex.view.banner;

public interface BannerPageHost {
}
