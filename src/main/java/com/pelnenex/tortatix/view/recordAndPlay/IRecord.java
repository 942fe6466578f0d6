/*
 * Contract for a recorder that prepares audio, names and reports its output file, and can cancel
 * or release.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.content.Context;

public interface IRecord {
    String getCurrentFilePath();

    void cancel();

    void release();

    String generateFileName();

    boolean prepareAudio(Context context);
}
