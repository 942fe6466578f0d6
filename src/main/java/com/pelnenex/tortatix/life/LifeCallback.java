/*
 * Two no-argument notifications: the app going to the back and the app coming to the front.
 */
package com.pelnenex.tortatix.life;

public interface LifeCallback {
    void onAppBack();
    void onAppFront();
}
