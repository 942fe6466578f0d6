// Stand-in for cpiz's BubbleView style type (com.cpiz.android.bubbleview.BubbleStyle): where a bubble's arrow
// points.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {
    enum ArrowDirection {
        /** The arrow is on the bubble's bottom edge, so the bubble stands above what it points at. */
        Down
    }
}
