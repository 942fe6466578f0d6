/*
 * Hands out permission descriptor objects for a fixed set of Android permissions, building each
 * one on first request and memoizing it in a shared LRU cache keyed by name. Every public getter
 * follows the same path: look the literal name up through getCachedPermission and return a hit, or
 * else construct the descriptor and pass it to cachePermission, which stores it and returns that
 * same object. Repeated calls therefore get one instance per name while its entry stays cached.
 * All state is static, so every caller in the process shares the cache.
 */
package app.permission;

import android.os.Build;

import androidx.collection.LruCache;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsBackgroundPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsPermission;
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission;
import com.hjq.permissions.permission.dangerous.ReadMediaAudioPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVisualUserSelectedPermission;
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission;
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission;
import com.hjq.permissions.permission.special.ManageExternalStoragePermission;
import com.hjq.permissions.permission.special.NotificationServicePermission;

public final class PermissionRegistry {

    /**
     * Capacity counts entries, since androidx LruCache sizes each entry as one by default. Only
     * when more than 151 names are stored is the least recently used entry evicted, after which
     * the next getter call for that name builds a fresh object.
     */
    private static final LruCache<String, IPermission> permissionCache = new LruCache<>(151);

    /**
     * Both location getters pass the same "location_group" string as the second argument and the
     * API 23 constant Build.VERSION_CODES.M as the third.
     */
    public static IPermission getCoarseLocationPermission() {
        IPermission permission = getCachedPermission("android.permission.ACCESS_COARSE_LOCATION");
        // A hit skips construction, and LruCache.get also marks the entry as most recently used,
        // moving it away from eviction.
        if (permission != null) {
            return permission;
        }

        // LruCache synchronizes each get and put, but the lookup and this store are separate
        // calls. Two threads that miss at once each build an object, and the later put replaces
        // the earlier one in the cache.
        return cachePermission(new StandardDangerousPermission(
                "android.permission.ACCESS_COARSE_LOCATION",
                "location_group",
                Build.VERSION_CODES.M));
    }

    public static IPermission getFineLocationPermission() {
        IPermission permission = getCachedPermission("android.permission.ACCESS_FINE_LOCATION");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new StandardDangerousPermission(
                "android.permission.ACCESS_FINE_LOCATION",
                "location_group",
                Build.VERSION_CODES.M));
    }

    /**
     * Body-sensor, storage, media, notification and manage-storage getters construct dedicated
     * subclasses with no arguments, so their name and settings come from those classes rather than
     * from here.
     */
    public static IPermission getBodySensorsBackgroundPermission() {
        IPermission permission = getCachedPermission("android.permission.BODY_SENSORS_BACKGROUND");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new BodySensorsBackgroundPermission());
    }

    public static IPermission getBodySensorsPermission() {
        IPermission permission = getCachedPermission("android.permission.BODY_SENSORS");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new BodySensorsPermission());
    }

    /**
     * Returns null on a miss, which every getter takes as the signal to build and store a new
     * descriptor.
     */
    private static IPermission getCachedPermission(String permissionName) {
        return permissionCache.get(permissionName);
    }

    public static IPermission getCameraPermission() {
        IPermission permission = getCachedPermission("android.permission.CAMERA");
        if (permission != null) {
            return permission;
        }

        // Camera uses the constructor form without a group argument, as RECORD_AUDIO does below.
        return cachePermission(new StandardDangerousPermission(
                "android.permission.CAMERA",
                Build.VERSION_CODES.M));
    }

    public static IPermission getManageExternalStoragePermission() {
        IPermission permission = getCachedPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new ManageExternalStoragePermission());
    }

    public static IPermission getNotificationServicePermission() {
        IPermission permission = getCachedPermission("android.permission.NOTIFICATION_SERVICE");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new NotificationServicePermission());
    }

    public static IPermission getReadExternalStoragePermission() {
        IPermission permission = getCachedPermission("android.permission.READ_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new ReadExternalStoragePermission());
    }

    public static IPermission getReadMediaAudioPermission() {
        IPermission permission = getCachedPermission("android.permission.READ_MEDIA_AUDIO");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new ReadMediaAudioPermission());
    }

    public static IPermission getReadMediaImagesPermission() {
        IPermission permission = getCachedPermission("android.permission.READ_MEDIA_IMAGES");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new ReadMediaImagesPermission());
    }

    public static IPermission getReadMediaVideoPermission() {
        IPermission permission = getCachedPermission("android.permission.READ_MEDIA_VIDEO");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new ReadMediaVideoPermission());
    }

    public static IPermission getReadMediaVisualUserSelectedPermission() {
        IPermission permission = getCachedPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new ReadMediaVisualUserSelectedPermission());
    }

    public static IPermission getReadPhoneStatePermission() {
        IPermission permission = getCachedPermission("android.permission.READ_PHONE_STATE");
        if (permission != null) {
            return permission;
        }

        // Phone state is given its own "phone_group" group string, separate from the location
        // group.
        return cachePermission(new StandardDangerousPermission(
                "android.permission.READ_PHONE_STATE",
                "phone_group",
                Build.VERSION_CODES.M));
    }

    public static IPermission getRecordAudioPermission() {
        IPermission permission = getCachedPermission("android.permission.RECORD_AUDIO");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new StandardDangerousPermission(
                "android.permission.RECORD_AUDIO",
                Build.VERSION_CODES.M));
    }

    public static IPermission getWriteExternalStoragePermission() {
        IPermission permission = getCachedPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != null) {
            return permission;
        }

        return cachePermission(new WriteExternalStoragePermission());
    }

    /**
     * The object is stored under permission.getPermissionName(), but the getters look it up by a literal string.
     * The two must be equal, or the lookup never hits and a new instance is built on every call.
     */
    private static IPermission cachePermission(IPermission permission) {
        // A put under a name already present replaces the stored object, and the argument is what
        // the caller receives either way.
        permissionCache.put(permission.getPermissionName(), permission);
        return permission;
    }
}
