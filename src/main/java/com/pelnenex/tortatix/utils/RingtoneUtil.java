/*
 * Resolves ringtones for playback. The ringtone URI is read from the app settings, falling back to
 * the system default ringtone URI when the setting is empty or null. Any URI string can then be
 * turned into a Ringtone through RingtoneManager.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;

import org.apache.commons.lang3.StringUtils;

/**
 * <p/>
 * ringtone  utils
 */

public class RingtoneUtil {

    public static Ringtone getRingtoneByUriPath(Context context, String uriPath) {
        return getRingtoneByUriPath(context, RingtoneManager.TYPE_RINGTONE, uriPath);
    }

    /**
     * The Ringtone comes from the static RingtoneManager.getRingtone call on the parsed path.
     * uriPath must not be null, since Uri.parse rejects null.
     */
    public static Ringtone getRingtoneByUriPath(Context context, int type, String uriPath) {
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(type);
        return RingtoneManager.getRingtone(context, Uri.parse(uriPath));
    }

    private static String getResourceFile() {
        return "android.resource://" + MyAppApplication.getContext().getPackageName();
    }

    public static String getRingPath() {
        String ringtone = MyAppSetting.getRingtone();

        if (StringUtils.isEmpty(ringtone)) {
            ringtone = Settings.System.DEFAULT_RINGTONE_URI.toString();
        }
        return ringtone;
    }


}
