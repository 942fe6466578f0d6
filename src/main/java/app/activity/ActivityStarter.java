package app.activity;

import android.content.Intent;

/**
 * Something that can start activities (an Activity or a Fragment).
 */
public interface ActivityStarter {

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
