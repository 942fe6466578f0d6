/*
 * Holds one transition's source offsets, scales, duration and views, for use by animateOut.
 */
package app.imagetransition;

import android.view.View;

public class TransitionInfo {
    public int    offsetX;
    public int    offsetY;
    public float  scaleX;
    public float  scaleY;
    public int    duration = 1000;
    public View   targetView;
    public View   backgroundView;
}
