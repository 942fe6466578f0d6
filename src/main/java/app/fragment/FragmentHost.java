/*
 * Describes the fragment-like operations a host exposes: its typed activity, arguments, lifecycle
 * flags, permission requests and activity starts.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.activity.ActivityStarter;

public interface FragmentHost<A extends Activity> extends ActivityStarter {

    /**
     * A is the concrete activity type, so callers get it without casting.
     */
    A getActivity();

    Bundle getArguments();

    boolean isAdded();

    boolean isRemoving();

    void requestPermissions(String[] permissions, int requestCode);

    void setArguments(Bundle args);

    void setRetainInstance(boolean retain);

    /**
     * Both start methods restate the ActivityStarter contract for fragment hosts.
     */
    @Override
    void startActivity(Intent intent);

    @Override
    void startActivityForResult(Intent intent, int requestCode);
}
