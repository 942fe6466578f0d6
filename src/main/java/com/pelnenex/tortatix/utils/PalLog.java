/*
 * Sends each log line to logcat and, while file logging is on and a context is set, queues it to a
 * single background thread that appends it to a per-day file. setContext must run first, because
 * the file paths come from the context and the crash handler is installed there. Crashes are
 * written straight to the crash file on the crashing thread. zipLogFile waits for queued lines
 * before packing the log folder, and zipCrashFile packs the crash file into the logzip folder.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * App log: writes to logcat and, once setNeedLogToFile(true), appends each line to a daily file
 * in the log folder. An uncaught exception is written to the crash file, which is zipped and
 * uploaded on the next start.
 */
public class PalLog {
    private static final String LOG_DIR = "log";
    private static final String ZIP_DIR = "logzip";
    private static final String CRASH_FILE = "crash.txt";

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile PalLog sInstance;
    /**
     * When set, each file line gets a " [bg]" marker; the marker is read at the moment a line is
     * built.
     */
    private static volatile boolean sAppInBackground;

    /**
     * One thread runs every task that touches mWriter and mWriterDay, so those fields need no
     * locking, and lines reach the file in the order they were logged.
     */
    private final ExecutorService mWriteExecutor = Executors.newSingleThreadExecutor();
    private Context mContext;
    private volatile boolean mNeedLogToFile;
    private Writer mWriter;
    private String mWriterDay;

    private PalLog() {
    }

    public static PalLog getInstance() {
        if (sInstance == null) {
            synchronized (PalLog.class) {
                if (sInstance == null) {
                    sInstance = new PalLog();
                }
            }
        }
        return sInstance;
    }

    public static void setAppInBackground(boolean inBackground) {
        sAppInBackground = inBackground;
    }

    /**
     * String.valueOf makes a null message print as "null" in logcat; the file copy is skipped
     * unless setNeedLogToFile(true) and setContext were both called.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
        getInstance().writeToFile("V", tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        getInstance().writeToFile("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        getInstance().writeToFile("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        getInstance().writeToFile("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        getInstance().writeToFile("E", tag, msg);
    }

    public void setContext(Context context) {
        // Keeps the application context when there is one, so an activity passed in is not held by
        // this singleton.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The new handler writes the crash and then hands it to the handler that was installed
        // before, so the default crash behaviour still follows.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            writeCrash(thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public void setNeedLogToFile(boolean needLogToFile) {
        mNeedLogToFile = needLogToFile;
    }

    public File getLogFolder() {
        return new File(baseDir(), LOG_DIR);
    }

    public File getCrashFile() {
        // Null before setContext, which writeCrash checks so that a crash that early writes
        // nothing.
        return mContext == null ? null : new File(baseDir(), CRASH_FILE);
    }

    public File getCrashZipFile(String suffix) {
        // Example: suffix "_1" gives logzip/crash_1.zip under baseDir.
        return getFullZipPath("crash" + suffix + ".zip");
    }

    public File getFullZipPath(String zipFileName) {
        File dir = new File(baseDir(), ZIP_DIR);
        dir.mkdirs();
        return new File(dir, zipFileName);
    }

    /** Zips every file of the log folder into zipPath. */
    public boolean zipLogFile(String zipPath) {
        File[] files = getLogFolder().listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        // Waits for queued lines so that everything logged before this call is in the files being
        // zipped.
        flush();
        return zip(zipPath, files);
    }

    public boolean zipCrashFile(String zipPath, File crashFile) {
        if (crashFile == null || !crashFile.exists()) {
            return false;
        }
        return zip(zipPath, new File[]{crashFile});
    }

    /** Closes the current log file; the next line opens a new one. */
    public void close() {
        // Runs on the write thread, so the writer closes only after the lines already queued are
        // written.
        mWriteExecutor.execute(this::closeWriter);
    }

    private File baseDir() {
        File dir = mContext.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used instead.
        return dir != null ? dir : mContext.getFilesDir();
    }

    private void writeToFile(String level, String tag, String msg) {
        if (!mNeedLogToFile || mContext == null) {
            return;
        }
        // The time is taken on the caller's thread, so the timestamp and the chosen file reflect
        // when the line was logged, not when it was written.
        final Date now = new Date();
        final String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + android.os.Process.myPid() + " " + level + "/" + tag
                + (sAppInBackground ? " [bg]" : "") + ": " + msg + "\n";
        final String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        mWriteExecutor.execute(() -> {
            try {
                // A line whose day differs from the open file's day, such as the first line after
                // midnight, closes that file and opens log_<yyyyMMdd>.txt for the new day in
                // append mode.
                if (mWriter == null || !day.equals(mWriterDay)) {
                    closeWriter();
                    File dir = getLogFolder();
                    dir.mkdirs();
                    mWriter = new FileWriter(new File(dir, "log_" + day + ".txt"), true);
                    mWriterDay = day;
                }
                mWriter.write(line);
                // Flushed after each line so a later zip or a crash does not lose buffered text.
                mWriter.flush();
            } catch (IOException e) {
                Log.e("PalLog", "write log file failed: " + e);
                // Dropping the writer after a failure makes the next line try to open the file
                // again.
                closeWriter();
            }
        });
    }

    private void flush() {
        try {
            // The empty task runs only after every task queued before it, so blocking on get()
            // waits for those writes.
            mWriteExecutor.submit(() -> { }).get();
        } catch (Exception ignored) {
        }
    }

    private void closeWriter() {
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (IOException ignored) {
            }
            mWriter = null;
        }
    }

    private void writeCrash(Thread thread, Throwable throwable) {
        // Written synchronously, not through the executor, because the process may end before a
        // queued task would run.
        File crashFile = getCrashFile();
        if (crashFile == null) {
            return;
        }
        try (PrintWriter writer = new PrintWriter(new FileWriter(crashFile, true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + " thread=" + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            Log.e("PalLog", "write crash file failed: " + e);
        }
    }

    private static boolean zip(String zipPath, File[] files) {
        File zipFile = new File(zipPath);
        if (zipFile.getParentFile() != null) {
            zipFile.getParentFile().mkdirs();
        }
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // Entries are stored flat under each file's own name, and anything that is not a
            // regular file is skipped; an IOException from any entry makes the result false.
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            Log.e("PalLog", "zip failed: " + e);
            return false;
        }
    }
}
