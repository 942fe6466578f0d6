package transition;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Starts an activity with a shared-element zoom: the element's place on screen goes into the
 * intent, and the started page grows its target view out of it (see TransitionBuilder).
 */
public class ShareAnimationLauncher {
    static final String EXTRA_LEFT = "transition_left";
    static final String EXTRA_TOP = "transition_top";
    static final String EXTRA_WIDTH = "transition_width";
    static final String EXTRA_HEIGHT = "transition_height";

    private final Activity mActivity;
    private View mSharedElement;

    private ShareAnimationLauncher(Activity activity) {
        mActivity = activity;
    }

    public static ShareAnimationLauncher with(Activity activity) {
        return new ShareAnimationLauncher(activity);
    }

    public ShareAnimationLauncher sharedElement(View view) {
        mSharedElement = view;
        return this;
    }

    public void start(Intent intent) {
        if (mSharedElement != null) {
            int[] location = new int[2];
            mSharedElement.getLocationOnScreen(location);
            intent.putExtra(EXTRA_LEFT, location[0]);
            intent.putExtra(EXTRA_TOP, location[1]);
            intent.putExtra(EXTRA_WIDTH, mSharedElement.getWidth());
            intent.putExtra(EXTRA_HEIGHT, mSharedElement.getHeight());
        }
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(0, 0);
    }
}
