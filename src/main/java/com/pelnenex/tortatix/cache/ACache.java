package com.pelnenex.tortatix.cache;

import android.content.Context;

import com.pelnenex.tortatix.utils.PalLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file in the cache folder, holding a string or a serialized
 * object, optionally with an expiry time in seconds after which it reads as absent.
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final String DIR_NAME = "ACache";
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    /** The cache in the app's files folder. */
    public static ACache get(Context context) {
        return get(new File(context.getFilesDir(), DIR_NAME));
    }

    /** The cache in the app's cache folder (the system may clear it). */
    public static ACache getCacheDirACache(Context context) {
        return get(new File(context.getCacheDir(), DIR_NAME));
    }

    /** A cache kept in the given folder. */
    public static synchronized ACache get(File dir) {
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /** @param saveTime seconds the value stays readable; 0 or less keeps it until removed */
    public void put(String key, String value, int saveTime) {
        write(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /** @param saveTime seconds the value stays readable; 0 or less keeps it until removed */
    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            write(key, bytes.toByteArray(), saveTime);
        } catch (IOException e) {
            PalLog.e(TAG, "put " + key + ": " + e);
        }
    }

    /** The stored string, or null when absent or expired. */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** The stored object, or null when absent, expired or unreadable. */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            PalLog.e(TAG, "getAsObject " + key + ": " + e);
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    /** Deletes every entry. */
    public synchronized void clear() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        if (data == null) {
            remove(key);
            return;
        }
        mDir.mkdirs();
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeUTF(key);
            out.writeLong(expiry);
            out.write(data);
        } catch (IOException e) {
            PalLog.e(TAG, "write " + key + ": " + e);
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            if (!key.equals(in.readUTF())) {
                return null;
            }
            long expiry = in.readLong();
            if (expiry > 0 && System.currentTimeMillis() > expiry) {
                in.close();
                f.delete();
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            PalLog.e(TAG, "read " + key + ": " + e);
            return null;
        }
    }
}
