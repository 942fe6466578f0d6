package com.pelnenex.tortatix.permission.logic.behavior;

/**
 * Shows and hides the permission rationale banner.
 */
public interface IRequestPermissionRationaleViewBehaviorManager {

    void init();

    /** Shows the banner; onShown (may be null) runs once it is fully shown. */
    void show(Runnable onShown);

    void hide();

    /** Hides at once and detaches the banner from its parent. */
    void release();
}
