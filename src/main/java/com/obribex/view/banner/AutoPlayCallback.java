/*
 * Callback with one method, invoked when a banner auto-plays.
 */
package com.obribex.view.banner;

public interface AutoPlayCallback {

    void onAutoPlay();
}
