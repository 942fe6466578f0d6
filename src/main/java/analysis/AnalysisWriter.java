package analysis;

import android.content.Context;

import com.pelnenex.tortatix.utils.PalLog;

import org.json.JSONArray;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Appends an analysis record to the event file of a user code: its fields, ordered by their
 * position key, as one JSON array per line.
 */
public class AnalysisWriter {
    private static final String TAG = "AnalysisWriter";
    static final Object LOCK = new Object();

    public static void writeEvent(Context context, Map<Integer, String> record, String code) {
        write(context, record, code);
    }

    /** As writeEvent; listener.onWriteFileSuccess follows a successful write. */
    public static void writeEventWithListener(Context context, Map<Integer, String> record, String code,
                                              AnalysisManager.OnWriteFileListener listener) {
        if (write(context, record, code) && listener != null) {
            listener.onWriteFileSuccess();
        }
    }

    private static boolean write(Context context, Map<Integer, String> record, String code) {
        JSONArray fields = new JSONArray();
        for (String value : new TreeMap<>(record).values()) {
            fields.put(value == null ? "" : value);
        }
        synchronized (LOCK) {
            try (FileOutputStream out = new FileOutputStream(AnalysisManager.eventFile(context, code), true)) {
                out.write((fields.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                PalLog.e(TAG, "write:" + e);
                return false;
            }
        }
    }
}
