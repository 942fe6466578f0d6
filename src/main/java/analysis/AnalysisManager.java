package analysis;

import android.content.Context;

import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Event files of the analysis (usage statistics) events: one file per user code, in which
 * AnalysisWriter appends one record per line; uploadEventFile hands the records to an uploader
 * and removes them once the upload succeeded.
 */
public class AnalysisManager {
    private static final String TAG = "AnalysisManager";
    private static final String DIR = "analysis";
    private static volatile AnalysisManager sInstance;

    /** Told after a record was written. */
    public interface OnWriteFileListener {
        void onWriteFileSuccess();
    }

    /** Sends the records (a JSON array of records) to the server. */
    public interface Uploader {
        void upload(Context context, String data, UploadCallback callback);
    }

    public interface UploadCallback {
        void onSuccess();

        void onFail();
    }

    public static AnalysisManager getInstance() {
        if (sInstance == null) {
            synchronized (AnalysisManager.class) {
                if (sInstance == null) {
                    sInstance = new AnalysisManager();
                }
            }
        }
        return sInstance;
    }

    static File eventFile(Context context, String code) {
        File dir = new File(context.getFilesDir(), DIR);
        dir.mkdirs();
        return new File(dir, code + ".txt");
    }

    private static byte[] readBytes(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }

    public boolean hasEventFile(Context context, String code) {
        File file = eventFile(context, code);
        return file.exists() && file.length() > 0;
    }

    /**
     * Moves the code's records aside and uploads them as one JSON array. They are deleted after a
     * successful upload and put back into the event file when it fails.
     */
    public void uploadEventFile(final Context context, final String code, Uploader uploader) {
        final File pending;
        final String data;
        synchronized (AnalysisWriter.LOCK) {
            File file = eventFile(context, code);
            if (!file.exists() || file.length() == 0) {
                return;
            }
            pending = new File(file.getParentFile(), code + "." + System.currentTimeMillis() + ".up");
            if (!file.renameTo(pending)) {
                PalLog.e(TAG, "uploadEventFile: rename failed");
                return;
            }
            try {
                String lines = new String(readBytes(pending), StandardCharsets.UTF_8).trim();
                data = "[" + lines.replace("\n", ",") + "]";
            } catch (IOException e) {
                PalLog.e(TAG, "uploadEventFile:" + e);
                return;
            }
        }
        uploader.upload(context, data, new UploadCallback() {
            @Override
            public void onSuccess() {
                pending.delete();
            }

            @Override
            public void onFail() {
                synchronized (AnalysisWriter.LOCK) {
                    try (FileOutputStream out = new FileOutputStream(eventFile(context, code), true)) {
                        out.write(readBytes(pending));
                        pending.delete();
                    } catch (IOException e) {
                        PalLog.e(TAG, "put back failed:" + e);
                    }
                }
            }
        });
    }
}
