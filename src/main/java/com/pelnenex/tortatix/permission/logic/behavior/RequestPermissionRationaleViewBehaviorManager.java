/*
 * Animates the rationale banner with the view's property animator on alpha and translationY.
 * Hidden means INVISIBLE; shown means VISIBLE at alpha 1 and no translation. Every method first
 * cancels the running animation, so show and hide can interrupt each other.
 */
package com.pelnenex.tortatix.permission.logic.behavior;

import android.view.View;
import android.view.ViewGroup;

import com.pelnenex.tortatix.permission.logic.RequestPermissionRationaleView;

/**
 * Slides the rationale banner down into view and back up out of it.
 */
public class RequestPermissionRationaleViewBehaviorManager implements IRequestPermissionRationaleViewBehaviorManager {
    /**
     * Milliseconds, used for both directions.
     */
    private static final long ANIMATION_DURATION = 250;
    private final RequestPermissionRationaleView mView;

    public RequestPermissionRationaleViewBehaviorManager(RequestPermissionRationaleView view) {
        mView = view;
    }

    @Override
    public void init() {
        mView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show(final Runnable onShown) {
        // Cancelling also drops a pending end action, so a hide that is being interrupted never
        // sets the banner INVISIBLE.
        mView.animate().cancel();
        // Already fully shown: onShown runs at once and synchronously.
        if (mView.getVisibility() == View.VISIBLE && mView.getAlpha() == 1f && mView.getTranslationY() == 0f) {
            if (onShown != null) {
                onShown.run();
            }
            return;
        }
        // A banner caught mid-hide is still VISIBLE, so it animates back from where it is instead
        // of restarting above the screen.
        if (mView.getVisibility() != View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
            mView.setAlpha(0f);
            // Height is 0 until the first layout; the banner then just fades in.
            mView.setTranslationY(-mView.getHeight());
        }
        mView.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            if (onShown != null) {
                onShown.run();
            }
        }).start();
    }

    @Override
    public void hide() {
        mView.animate().cancel();
        if (mView.getVisibility() != View.VISIBLE) {
            return;
        }
        // INVISIBLE rather than GONE keeps the banner laid out, so its height is known for the
        // next slide.
        mView.animate().alpha(0f).translationY(-mView.getHeight()).setDuration(ANIMATION_DURATION)
                .withEndAction(() -> mView.setVisibility(View.INVISIBLE)).start();
    }

    @Override
    public void release() {
        mView.animate().cancel();
        mView.setVisibility(View.INVISIBLE);
        // Once detached, the banner cannot be shown again by this manager.
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
