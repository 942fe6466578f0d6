package r8;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.selrovel.core.utils.AppHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps strings and Serializable objects under a key in one SharedPreferences file of the
 * application; an object is stored as the Base64 text of its serialized form.
 */
public class SpHelper {
    private static volatile SpHelper instance;
    private final SharedPreferences sp;

    private SpHelper() {
        sp = AppHelper.getApplication().getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * Null when nothing is stored under the key or the stored text can't be read back.
     */
    public Object getObject(String key) {
        String text = sp.getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
