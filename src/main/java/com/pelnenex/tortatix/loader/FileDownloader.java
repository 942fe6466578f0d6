/*
 * Downloads a message file through a Retrofit FileService and writes the body to a local path on a
 * Bolts background thread. Success or failure is then reported to a listener on the main thread
 * through a one-shot Handler. The remaining methods build local storage paths: a directory named
 * by a group string under the SD-card or app-data root, a file name split into base and extension,
 * a numeric suffix against name clashes, and a default extension for images and videos.
 */
package com.pelnenex.tortatix.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.request.FileRequest;
import com.pelnenex.tortatix.retorfit.service.FileService;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import storage.SdCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloader {

    private static final String TAG = "FileDownloader";

    /**
     * Resolved once when the class loads, so MyAppApplication.getContext() must already return a
     * context before this class is first used.
     */
    private static String mSdRootPath = FileUtils.getSdRootPath(MyAppApplication.getContext());
    private static String mDataRootPath = FileUtils.getDataRootPath(MyAppApplication.getContext());

    /**
     * Type codes passed as filetype; only IMG and VIDEO change a path, by adding jpg or mp4 when
     * the name has no extension.
     */
    public static final int FILE = 1;
    public static final int IMG = 2;
    public static final int VIDEO = 3;
    public static final int TXT = 4;
    public static final int AUDIO = 5;
    public static final int NOFILE = 0;

    /**
     * Both callbacks arrive on the main thread, because every outcome, including the early
     * failures, passes through handler().
     */
    public interface FileDownloadListener {
        void onSuccess(String filePath);
        void onFailed();
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. It returns null when the url or local
     * path is empty or the service can't be built; in those cases the listener still gets
     * onFailed. The request is enqueued, so this method returns before the download ends.
     */
    public static Call downloadMessageFileWithDynamicUrlSync(String url, final String localPath, final boolean isOrigin, final boolean isAbsoluteUrl, final FileDownloadListener listener) {

        final FileService fileService;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath)) {
            FileDownloader.handler(listener, false, null);
            return null;
        }

        // Example: a url "u" with isOrigin true becomes "u?spt_org=1", and with isOrigin false
        // becomes "u?spt_org=0"; when isAbsoluteUrl is false the url is left unchanged.
        if (isAbsoluteUrl) {
            url += "?spt_org=";
            url += isOrigin ? 1 : 0;
        }

        Call<ResponseBody> call;
        try {
            fileService = ServiceFactory.getFileServiceByClass(FileService.class);
            call = fileService.downloadMessageFileWithDynamicUrlSync(url);
        } catch (Exception e) {
            PalLog.e(TAG, "downloadMessageFileWithDynamicUrlSync:create error! " + e.toString());
            FileDownloader.handler(listener, false, null);
            return null;
        }

        // Retrofit on Android delivers these callbacks on the main thread by default, so the disk
        // write below is moved to Bolts' background executor.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                PalLog.e(TAG, "downloadMessageFileWithDynamicUrlSync:onFailure" + t.toString());
                FileDownloader.handler(listener, false, null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() {
                        boolean bSuccess = false;
                        // A non-successful HTTP status reports failure with a null path, since
                        // bSuccess is still false at that point.
                        if (response.isSuccessful()) {
                            PalLog.d(TAG, "downloadMessageFileWithDynamicUrlSync:server contacted and has file");

                            // The listener receives localPath only when this write returns true;
                            // on false, onFailed is called and the path is ignored.
                            bSuccess = FileRequest.writeResponseBodyToDisk(response.body(), localPath);

                            PalLog.d(TAG, "downloadMessageFileWithDynamicUrlSync->decryptToDisk result=" + bSuccess);

                            FileDownloader.handler(listener, bSuccess, localPath);
                        } else {
                            PalLog.d(TAG, "downloadMessageFileWithDynamicUrlSync:server contact failed");
                            FileDownloader.handler(listener, bSuccess, null);
                        }
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }
        });
        return call;
    }

    /**
     * Carries one result to the main looper: the parameters are stored in fields before the empty
     * message is sent, and handleMessage reads them there. A null listener drops the result
     * without any call.
     */
    private static class DownloadHandler extends Handler {
        private FileDownloadListener listener;
        private boolean isSuccess;
        private String filePath;

        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                if (isSuccess) {
                    listener.onSuccess(filePath);
                } else {
                    listener.onFailed();
                }
            }
        }

        public void setParams(FileDownloadListener listener, boolean isSuccess, String filePath) {
            this.isSuccess = isSuccess;
            this.filePath = filePath;
            this.listener = listener;
        }
    }

    /**
     * Builds a new Handler for each result, bound to the main looper, so callers on the Retrofit,
     * Bolts or any other thread all get their listener calls on the main thread.
     */
    private static void handler(FileDownloadListener listener, boolean isSuccess, String filePath) {
        DownloadHandler handler = new DownloadHandler(Looper.getMainLooper());
        handler.setParams(listener, isSuccess, filePath);
        handler.sendEmptyMessage(0);
    }

    /**
     * 获得文件的扩展名<br/>
     *
     * @param filename 文件名
     * @return
     */
    public static String getExtensionName(String filename) {
        // Takes the text after the last dot. Example: "a.tar.gz" gives "gz", while "a.", "noext"
        // and null give "", because the dot must exist and must not be the last character.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /**
     * 获取指定目录下的文件
     *
     * @param file
     */
    public static List<File> getFile(File file) {
        // Returns null for a null file, for a path that lists nothing, or for an empty directory;
        // otherwise it returns a new list of the entries of this directory for which isFile is
        // true.
        List<File> mFileList = null;
        if (null == file) {
            PalLog.d(TAG, "getFile file is null");
            return null;
        }
        File fileArray[] = file.listFiles();
        if (fileArray == null || fileArray.length == 0) {
            PalLog.d(TAG, "getFile fileArray is null");
            return null;
        } else {
            mFileList = new ArrayList<File>();
        }
        for (File f : fileArray) {
            if (f.isFile()) {
                mFileList.add(f);
            } else {
                getFile(f);
            }
        }
        return mFileList;
    }

    /**
     * 获右文件名称不带后缀<br/>
     *
     * @param filename
     * @return
     */
    public static String getFileNameNoEx(String filename) {
        // Keeps the text before the last dot, and the dot may be the last character. Example:
        // "a.tar.gz" gives "a.tar", "a." gives "a", and a name with no dot gives "".
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return "";
    }

    /**
     * @param filename xxxx_ffff(1).png
     * @param fileList 目录下的文件
     * @return
     */
    public static String setFileName(String filename, List<File> fileList, int step) {

        // A null list, which is what getFile returns for an empty directory, means no clash, so
        // the name is kept.
        if (null == fileList) {
            PalLog.d(TAG, "setFileName mFileList is null");
            return filename;
        }

        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            // Names are compared without their extensions, so an existing "report.pdf" blocks
            // "report" even when the new file will be a jpg.
            if (file.getName() != null && getFileNameNoEx(file.getName()).equals(filename)) {
                // Example: "report" clashing at step 0 becomes "report(1)". If "report(1).txt"
                // also exists, the next pass cuts after the first "(" and writes "report(2)". The
                // recursion repeats until no base name in the list matches.
                int count = step + 1;
                if (count < 2) {
                    filename += "(" + count + ")";
                } else {
                    int indexEnd = filename.indexOf("(");
                    indexEnd += 1;
                    filename = filename.substring(0, indexEnd) + count + ")";
                }
                filename = setFileName(filename, fileList, count);
                break;
            }
        }
        return filename;
    }


    /**
     * 获取文件存储路径
     *
     * @param groupString 群id，群名
     * @param filename    文件名称
     * @return
     */
    public static String getFilePath(String groupString, String filename, int filetype) {

        // An empty name returns "" before any directory is created.
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        PalLog.d(TAG, "getFilePath filename append timestamp = " + filename);
        String path = null;
        // Uses the SD-card root when a card is present, else the app data root; the group string
        // becomes a subdirectory, made with mkdirs if it is missing.
        if (SdCardUtil.hasSdCard()) {
            path = mSdRootPath + File.separator + groupString;
        } else {
            path = mDataRootPath + File.separator + groupString;
        }

        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        // Only a non-empty result from FileUtils.getFileName replaces the given name.
        String filenameNew = FileUtils.getFileName(filename);
        if (!TextUtils.isEmpty(filenameNew)) {
            filename = filenameNew;
        }

        String extensionName = getExtensionName(filename);
        String filenameNoEx = getFileNameNoEx(filename);
        // A name with no dot gives an empty base here, so it is kept whole; having no extension,
        // it may get a default one below.
        if (!TextUtils.isEmpty(filenameNoEx)) {
            filename = filenameNoEx;
        }

        // The suffix is computed on the base name against the directory listing, and the extension
        // is attached afterwards. Example: saving "report.pdf" into a folder that already holds
        // "report.pdf" yields a path ending in "report(1).pdf".
        filename = setFileName(filename, getFile(file), 0);
        String fileNamePath = path + File.separator + filename;
        if (!StringUtils.isEmpty(extensionName)) {
            fileNamePath += "." + extensionName;
        } else {
            // With no extension, IMG gets jpg and VIDEO gets mp4; FILE, TXT, AUDIO and NOFILE keep
            // a bare name.
            if (filetype == IMG) {
                extensionName = "jpg";
                fileNamePath += "." + extensionName;
            } else if (filetype == VIDEO) {
                extensionName = "mp4";
                fileNamePath += "." + extensionName;
            }
        }
        PalLog.d(TAG, "getFilePath filename = " + filename);
        return fileNamePath;
    }

    /**
     * 获取文件存储路径
     *
     * @param groupString 群id，群名
     * @param filename    文件名称
     * @return
     */
    public static String getFilePathForHistoryMsg(String groupString, String filename, int filetype) {

        // Follows the same path rules as getFilePath but adds no clash suffix, so a name that
        // matches an existing file yields that file's path rather than a new one.
        if (TextUtils.isEmpty(filename)) {
            return "";
        }

        String path = null;
        if (SdCardUtil.hasSdCard()) {
            /*
	         * 缓存文件或图片到sd卡所在文件夹
		     */
            path = mSdRootPath + File.separator + groupString;
        } else {
            /*
			 * 缓存文件或图片到data数据目录
			 */
            path = mDataRootPath + File.separator + groupString;
        }

        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        String filenameNew = FileUtils.getFileName(filename);
        if (!TextUtils.isEmpty(filenameNew)) {
            filename = filenameNew;
        }

        String extensionName = getExtensionName(filename);
        String filenameNoEx = getFileNameNoEx(filename);
        if (!TextUtils.isEmpty(filenameNoEx)) {
            filename = filenameNoEx;
        }

        String fileNamePath = path + File.separator + filename;
        if (!StringUtils.isEmpty(extensionName)) {
            fileNamePath += "." + extensionName;
        } else {

            if (filetype == IMG) {

                extensionName = "jpg";
                fileNamePath += "." + extensionName;

            } else if (filetype == VIDEO) {

                extensionName = "mp4";
                fileNamePath += "." + extensionName;
            }
        }

        PalLog.d(TAG, "getFilePathForHistoryMsg filename = " + filename);
        return fileNamePath;
    }
}
