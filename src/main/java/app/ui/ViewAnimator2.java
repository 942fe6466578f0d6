/*
 * Wraps one Animation loaded from a resource id so that it can be configured and started on views.
 * The object registers itself as the animation's listener, but its three callbacks do nothing.
 * useLinearInterpolator returns this for chaining and changes the shared Animation, so it affects
 * every later playOn.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

public class ViewAnimator2 implements Animation.AnimationListener {

    private Animation animation;

    public ViewAnimator2(Context context, int animation) {
        this.animation = AnimationUtils.loadAnimation(context, animation);
        this.animation.setAnimationListener(this);
    }

    public ViewAnimator2 useLinearInterpolator() {
        animation.setInterpolator(new LinearInterpolator());
        return this;
    }

    public void playOn(View view) {
        // Every view passed here is given the same Animation instance.
        view.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
