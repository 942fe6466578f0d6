package app.imagetransition;

import android.content.Context;
import android.os.Bundle;

/**
 * What the starting page hands over in the extras: the shared view's place and size on screen
 * (the keys transition.ShareAnimationLauncher writes) and, optionally, an image file to show.
 */
class TransitionExtras {
    final String filePath;
    final int left;
    final int top;
    final int width;
    final int height;

    TransitionExtras(Context context, Bundle extras) {
        filePath = extras.getString("transition_file_path");
        left = extras.getInt("transition_left");
        top = extras.getInt("transition_top");
        width = extras.getInt("transition_width");
        height = extras.getInt("transition_height");
    }
}
