package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Helper for moving a View from one position to another by animating its translationX and
 * translationY.
 */
class w_2 {

    /**
     * Sets the start translation on the view and returns an Animator that animates the view
     * to the end translation. A position saved on the start view by a canceled animation is
     * used instead of the given start translation.
     *
     * @param viewUnderAnimator The view that is moved.
     * @param startValues       The start values whose view may hold a saved position.
     * @param startX            The x position the view starts from.
     * @param startY            The y position the view starts from.
     * @param interpolator      The interpolator to use.
     * @param transition        The transition the listener of the animator is registered with.
     * @return An Animator, or null if start and end translation are the same.
     */
    static Animator a(View viewUnderAnimator,
                      TransitionValues startValues, int startX, int startY, float startTranslationX,
                      float startTranslationY, float endTranslationX, float endTranslationY,
                      TimeInterpolator interpolator, Transition transition) {
        // The view's current translation is taken as the end translation. It is restored when the
        // transition ends and while the animation is paused.
        float terminalX = viewUnderAnimator.getTranslationX();
        float terminalY = viewUnderAnimator.getTranslationY();
        final int[] position = (int[]) startValues.view.getTag(R.id.transition_position);
        if (position != null) {
            // A saved position is absolute, so it is turned back into a translation. For example,
            // saved x 120, startX 100 and terminalX 5 give startTranslationX 25.
            startTranslationX = position[0] - startX + terminalX;
            startTranslationY = position[1] - startY + terminalY;
        }
        // This is where the view starts, in the same coordinates as the saved position. The
        // listener uses it to compute the position on cancel.
        int left = startX + Math.round(startTranslationX - terminalX);
        int top = startY + Math.round(startTranslationY - terminalY);
        // The start translation is applied even when no animator is returned, so the view always
        // shows the start state.
        viewUnderAnimator.setTranslationX(startTranslationX);
        viewUnderAnimator.setTranslationY(startTranslationY);
        if (startTranslationX == endTranslationX && startTranslationY == endTranslationY) {
            return null;
        }
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(viewUnderAnimator,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslationX, endTranslationX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTranslationY, endTranslationY)
        );

        final a_2 listener =
                new a_2(viewUnderAnimator, startValues.view, left, top, terminalX,
                        terminalY);
        // The same listener resets the view when the transition ends and saves its position if the
        // animator is canceled.
        transition.addListener(listener);
        anim.addListener(listener);
        AnimatorUtils.addPauseListener(anim, listener);
        anim.setInterpolator(interpolator);
        return anim;
    }

    private static class a_2 extends AnimatorListenerAdapter implements Transition.TransitionListener {

        private final View b;

        private final View a;

        private final int c;

        private final int d;

        private final float h;

        private final float i;

        private int[] e;

        private float f;

        private float g;

        a_2(View view, View endView, int startX, int startY, float endX, float endY) {
            this.b = view;
            this.a = endView;
            // At this point the view holds the start translation. Adding its translation to c
            // later gives the absolute position that is saved on cancel.
            c = startX - Math.round(view.getTranslationX());
            d = startY - Math.round(view.getTranslationY());
            this.h = endX;
            this.i = endY;
            // Any saved position is taken over and cleared, so a later transition cannot pick it
            // up again. The array is reused if this animation is canceled.
            e = (int[]) this.a.getTag(R.id.transition_position);
            if (e != null) {
                this.a.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            // When the transition ends, the end translation is restored and the listener removes
            // itself.
            b.setTranslationX(h);
            b.setTranslationY(i);
            transition.removeListener(this);
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (e == null) {
                e = new int[2];
            }
            // The current position is stored on the end view. A following transition reads it as
            // its start, so the view continues from where it stopped.
            e[0] =
                    Math.round(c + b.getTranslationX());
            e[1] =
                    Math.round(d + b.getTranslationY());
            a.setTag(R.id.transition_position, e);
        }

        @Override
        public void onAnimationPause(Animator animator) {
            // The current translation is kept for resume, and the view shows the end translation
            // while paused.
            f = b.getTranslationX();
            g = b.getTranslationY();
            b.setTranslationX(h);
            b.setTranslationY(i);
        }

        @Override
        public void onAnimationResume(Animator animator) {
            b.setTranslationX(f);
            b.setTranslationY(g);
        }
    }
}
