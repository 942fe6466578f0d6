/*
 * Lifecycle calls for a screenshot listener: start listening, stop listening and release
 * resources.
 */
package com.pelnenex.tortatix.screenshot;

public interface IScreenShot {

    void register();

    void unRegister();

    void destroy();
}
