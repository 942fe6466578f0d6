/*
 * Builds a per-user folder layout inside the app's storage and offers stream copy, recursive
 * delete, rename and file-name helpers. Most folder getters join the code from MemoryMgr's
 * getSelfCode with a subfolder name, resolve the result against getDir (the external files dir, or
 * the internal files dir when that is unavailable) or against getContextDir (always the internal
 * files dir), and create the folder with mkdirs when it is missing. The getFolder methods return
 * the same self-code-relative paths as plain strings with no base, and deleteLocalSomeFile joins
 * them onto getDir to wipe cached data. Room-based paths nest as selfcode/chat/roomId/video, img
 * or file.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.manager.MemoryMgr;

import storage.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FileUtils {

	/** 日志的 tag */
	public static final String TAG = "FileUtils";

	/**
	 * The getters below join these folder names under the self-code prefix; renaming a value makes
	 * the getters resolve a different folder, so files stored under the old name are no longer
	 * found through them.
	 */
	private static final String DEVICE_SCACHE = "devices_cache";

	private static final String IMG_DIR = "images";

	private static final String VIDEO_DIR = "video";

	private static final String AUDIO_DIR = "audio";
	
	private static final String ARCHIVE_DIR = "archive";

	private static final String CHAT_BG = "chat_bg";
	
	private static final String HISTORICAL_CONTACT_DIR ="historical_contact";
	
	private static final String CHAT_AUTH_DIR ="chat_auth";

	public static final String EMAIl_DIR = "email";

	private static final String DB_DIR = "databases";

	private static final String SHARE_DIR = "share";

	private static final String COPY_TO_APP_FILE_DIR = "copy_to_app_dir";

	/**
	 * Flat download folders used by the deprecated getFolderChat methods; deleteLocalSomeFile
	 * still wipes them.
	 */
	public static final String FOLDER_AUDIO = "chatAudioDownload";
	public static final String FOLDER_VIDEO = "chatVideoDownload";
	public static final String FOLDER_IMAGE = "chatImageDownload";
	public static final String FOLDER_FILE = "chatFileDownload";
	public static final String FOLDER_LONG_TEXT = "chatLongTxtDownload";
	/**
	 * The V2 names sit inside a chat-room folder (selfcode/chat/roomId/...) rather than directly
	 * under the self-code prefix.
	 */
	public static final String FOLDER_VIDEO_V2 = "video";
	public static final String FOLDER_IMAGE_V2 = "img";
	public static final String FOLDER_FILE_V2 = "file";

	private static final String COMPRESS_IMG_DIR = "compress_images";//账号/compress_images/过滤字符串/压缩后缓存文件
	
	private static final String WRITE_LONG_TXT_DIR ="write_longtxt";

	private static final String CAMERA_DIR = "camera";

	public static final String FOLDER_BACKUP = "backup";

	private static final String AES_DIR = "aes";

	public static final String APK_DIR = "apk";

	public static final String CHAT_DIR = "chat";
	
	private static final String NOTE_DIR = "note";
	
	private static final String TODO_DIR = "todo";

	private static final String CLOUD_DISK_DIR = "cloud_disk_dir";

	private static final String CLOUD_DISK_ENCRYPT_DIR = "cloud_disk_encrypt_dir";

	private static final String WEBVIEW_WHITE_DIR = "wv_white_dir";

	private static final String IMG_EDIT_DIR = "pic_edit";

	/**
	 * Used both as the BufferedOutputStream size and as the read array in writeFileFromIS, so each
	 * call allocates 524288 bytes (512 KiB) twice.
	 */
	private static int sBufferSize = 524288;
	
	/**
	 * A null or empty path returns false without touching the file system; otherwise File.exists
	 * decides, and it is also true for directories.
	 */
	public static boolean isFileExists(String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return false;
		}
		File file = new File(filePath);
		return file.exists();
	}
	
	/**
	 * Write file from input stream.
	 *
	 * @param filePath The path of file.
	 * @param is       The input stream.
	 * @return {@code true}: success<br>{@code false}: fail
	 */
	public static boolean writeFileFromIS(final String filePath, final InputStream is) {
		// Passes append=false, so a file already at the path is truncated and rewritten.
		return writeFileFromIS(new File(filePath), is, false);
	}

	public static boolean writeFileFromIS(final File file,
										  final InputStream is,
										  final boolean append) {
		// createOrExistsFile creates missing parents and an empty file, and it fails when the path
		// is an existing directory, so a directory is never opened for writing.
		if (is == null || !createOrExistsFile(file)) {
			Log.e("FileIOUtils", "create file <" + file + "> failed.");
			return false;
		}
		OutputStream os = null;
		try {
			// With append=true the new bytes go after the existing content; with false the
			// FileOutputStream truncates the file first.
			os = new BufferedOutputStream(new FileOutputStream(file, append), sBufferSize);
			byte[] data = new byte[sBufferSize];
			// Reads until read returns -1 at end of stream; an IOException partway through returns
			// false and can leave a partly written file on disk.
			for (int len; (len = is.read(data)) != -1; ) {
				os.write(data, 0, len);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Once the try block is entered, the input stream is closed here whether or not
			// copying succeeded, so callers should not reuse it after this call.
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Null-tolerant variant: null gives false, and otherwise the result is File.exists, which is
	 * also true for a directory.
	 */
	public static boolean isFileExists(File file) {
		if (file == null) {
			return false;
		} else {
			return file.exists();
		}
	}


	/**
	 * Copies the bytes of srcFile into destFile in 1 KiB chunks. It returns false when the source
	 * is missing or the destination is null. destFile's parent folder must already exist because
	 * FileOutputStream does not create directories, and an existing destFile is overwritten.
	 */
	public static boolean copyFile(File srcFile, File destFile) {
		if (srcFile == null || !srcFile.exists()) {
			return false;
		}

		if (destFile == null) {
			return false;
		}
		
		boolean result = true;
		
		// 定义文件输入流
		InputStream in = null;
		// 定义文件输出流
		OutputStream out = null;

		// 步骤1：获取输入流
		try {
			in = new BufferedInputStream(new FileInputStream(srcFile));
			out = new BufferedOutputStream(new FileOutputStream(destFile));

			byte[] buffer = new byte[1024];
			// 步骤2：创建一个1k大小的缓冲区
			// 步骤3：将输入流的数据读到缓冲区中(每次缓冲区的数据会被覆盖)，当len=-1时表示全部读完
			int len;
			while ((len = in.read(buffer)) != -1) {
				// 步骤4：将缓冲区中的数据写全输出流中
				out.write(buffer, 0, len);
			}
			// Pushes the bytes still held in the BufferedOutputStream to the file before the
			// streams are closed.
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			if(in != null) {
				try {
					in.close();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

	/**
	 * Returns getDir/(selfcode + fileName). fileName is appended straight to the self code with no
	 * separator, so it must start with one: "/tmp/a.txt" gives selfcode/tmp/a.txt. An existing
	 * file is returned with its content untouched. A createNewFile failure is only printed, so the
	 * returned File may not exist.
	 */
	public static File createFileMkAllParentDirs(Context context, String fileName) {
		// 如果要创建的文件在一个不存在的文件夹情况下
		// 直接用File.createTempFile创建文件会失败，
		// 所以如果文件在app内部，创建文件的流程为
		// 1.get app fileDir
		// 2.new Gile(Dir +内部子路径)
		// 3.判断子路径完整路径的父目录是否存在，不存在mkdirs
		// 4.new FileOutputStream(完整路径)
		// 这样就能保证文件不会因父目录不存在而创建文件失败
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File file = new File(FileUtils.getDir(context), mAccount + fileName);
		if (file.exists()) {
			PalLog.d(TAG, "createFileMkAllParentDirs file exists>warn!");
			return file;
		}
		// Parents are created first because createNewFile throws IOException when the parent
		// folder is missing.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return file;
	}
	
	/**
	 * True when the path already is a directory or mkdirs created it. False for null, for an
	 * existing regular file, or when mkdirs fails.
	 */
	public static boolean createOrExistsDir(final File file) {
		return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
	}

	/**
	 * True only when a regular file is there at the end. An existing file returns true unchanged
	 * and an existing directory returns false. Otherwise the parents are created first and the
	 * result of createNewFile is returned, which is false if another caller created the file in
	 * between.
	 */
	public static boolean createOrExistsFile(final File file) {
		if (file == null) return false;
		if (file.exists()) return file.isFile();
		if (!createOrExistsDir(file.getParentFile())) return false;
		try {
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Recursive delete: a file or an empty folder is removed directly, and a non-empty folder is
	 * emptied child by child before it is removed. A null or missing path is only logged, and
	 * delete results are ignored, so the caller cannot tell whether anything remained.
	 */
	public static void deleteAll(File file) {
		if (file!=null && file.exists()) {
			if (file.isFile() || file.list().length == 0) {  
				// 如果是文件  
				file.delete();
			} else {
				// 如果是文件夹，递规的方式删除文件夹  
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {  
					//删除文件夹下的所有文件(包括子目录)  
					deleteAll(files[i]);  
					files[i].delete();
				}
				// After its children are gone the folder is empty, and File.delete can remove it;
				// the exists check skips the call when it is already gone.
				if(file.exists()) {
					file.delete();
				}
			}
		}else {
			PalLog.d(TAG, "deleteAll file->error ");
		}
	}
	
	/**
	 * Deletes depth-first, children before parent, because File.delete on a directory only
	 * succeeds when it is empty. A null or missing file is silently ignored, unlike deleteAll,
	 * which logs it.
	 */
	public static void deleteFile(File file) {
		if (file != null&&file.exists()) {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (File listFile : files) {
					deleteFile(listFile);
				}
				file.delete();
			} else {
				file.delete();
			}
		}
	}
	
	/**
	 * Returns true for any non-empty path, even when nothing existed there or deletion failed;
	 * only a null or empty path gives false.
	 */
	public static boolean deleteFileByPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		deleteFile(file);
		return true;
	}
	
	public static void deleteLocalSomeFile() {
		deleteAll(getEmailDir(MyAppApplication.getContext()));
		deleteAll(getShareDir(MyAppApplication.getContext()));
		deleteAll(getImageCopyToAppDir(MyAppApplication.getContext()));
		deleteAll(getCloudDiskDir(MyAppApplication.getContext()));
		deleteAll(getCloutDiskEncryptDir(MyAppApplication.getContext()));
		deleteAll(getAesDir(MyAppApplication.getContext()));
		deleteAll(getApkDir((MyAppApplication.getContext())));
		// 缓存
		deleteAll(new File(getDir(MyAppApplication.getContext()),getFolderChatFile()));
		deleteAll(new File(getDir(MyAppApplication.getContext()),getFolderChatAudio()));
		deleteAll(new File(getDir(MyAppApplication.getContext()),getFolderChatVideo()));
		deleteAll(new File(getDir(MyAppApplication.getContext()),getFolderChatImage()));
		deleteAll(new File(getDir(MyAppApplication.getContext()),getFolderLongText()));
		
		deleteAll(new File(getDir(MyAppApplication.getContext()),getFolderCompressImage()));
		deleteAll(new File(getDir(MyAppApplication.getContext()),getFolderLongTxt()));
		
		// The chat background getter takes the self code as an argument, so it is read from
		// MemoryMgr here explicitly.
		deleteAll(FileUtils.getInternalChatBgDir(MyAppApplication.getContext(), MemoryMgr.getInstance().getSelfCode()));
		deleteAll(FileUtils.getChatDirFile(MyAppApplication.getContext()));
		deleteAll(FileUtils.getArchiveDir(MyAppApplication.getContext()));
	}
	
	
	/**
	 * 判断文件是否存在
	 * 
	 * @param strFile
	 * @return
	 */
	public static boolean fileIsExists(String strFile) {
		// new File(null) throws NullPointerException, which the catch turns into false; any other
		// path is decided by File.exists.
		try {
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}

		return true;
	}
	
	
	/**+
	 * 获取sdcard下当前App存储Aes密钥文件路径，
	 * 调用<code>FileUtils.getAesDir(context)</code>
	 * 
	 * @param context
	 * @return 以File的形式返回
	 */
	public static File getAesDir(Context context) {
		// Resolves to getDir/selfcode/aes and creates it on demand.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File file = new File(FileUtils.getDir(context), (mAccount + File.separator + AES_DIR));
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
	/**
	 * Returns null, not an empty list, when parentDir is null, missing, not a directory, or cannot
	 * be listed; an empty directory gives an empty list. Only names are returned, in listFiles
	 * order, which File does not guarantee.
	 */
	public static List<String> getAllFileName(File parentDir) {
		List<String> results = null;
		if (parentDir != null && parentDir.exists() && parentDir.isDirectory()) {
			File[] files = parentDir.listFiles();
			if (files != null) {
				results = new ArrayList<String>();
				for (int i = 0; i < files.length; i++) {
					String fileName = files[i].getName();
					PalLog.d(TAG, "getAllFileName fileName = " + fileName);
					results.add(fileName);
				}
			}
		}

		return results;
	}
	
	/**+
	 * 获取sdcard下当前App存储Apk下载,更新文件路径，
	 * 调用<code>FileUtils.getApkDir(context)</code>
	 * 
	 * @param context
	 * @return 以File的形式返回
	 */
	public static File getApkDir(Context context) {
		// Resolves to getDir/selfcode/apk and creates it on demand.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File file = new File(FileUtils.getDir(context), (mAccount + File.separator + APK_DIR));
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
	/**
	 * 获取应用内部存储归档目录
	 * 
	 * @param context
	 * @return 
	 */
	public static File getArchiveDir(Context context) {
		// Uses getContextDir, so the archive always stays in internal storage, unlike the
		// getDir-based folders.
		String mAccount = MemoryMgr.getInstance().getSelfCode();

		File longTxtDir = new File(getContextDir(context), ( mAccount +File.separator + ARCHIVE_DIR));
		if(!longTxtDir.exists()) {
			longTxtDir.mkdirs();
		}
		return longTxtDir;
	}

	/**+
	 * 获取sdcard下当前App存储音频文件路径，
	 * 调用<code>FileUtils.getAudioDir(context)</code>
	 * 
	 * @param context
	 * @return 以File的形式返回
	 */
	public static File getAudioDir(Context context) {
		// Resolves to getDir/selfcode/audio and creates it on demand.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File file = new File(FileUtils.getDir(context), (mAccount + File.separator + AUDIO_DIR));
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * Resolves to getDir/selfcode/camera; deleteLocalSomeFile does not clear this folder.
	 */
	public static File getCameraFileDir(Context context) {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File cameraDir = new File(getDir(context), mAccount + File.separator + CAMERA_DIR);
		if (!cameraDir.exists()) {
			cameraDir.mkdirs();
		}
		return cameraDir;
	}
	
	/**
	 * 获取应用内部存储聊天背景资源目录
	 * 
	 * @param context
	 * @param mCode
	 * @return
	 */
	public static File getInternalChatBgDir(Context context,String mCode) {
		// Takes the code as a parameter instead of reading MemoryMgr, so a caller can address a
		// code other than the current one; the path is internal, getContextDir/mCode/chat_bg.
		File chatBgDir = new File(getContextDir(context), (mCode + File.separator
				+ CHAT_BG));
		if(!chatBgDir.exists()) {
			chatBgDir.mkdirs();
		}
		return chatBgDir;
	}

	/**
	 * 获取应用内部存储历史联系人chatid缓存目录
	 * 
	 * @param context
	 * @return
	 */
	public static File getHistoricalContact(Context context){
		// Internal storage: getContextDir/selfcode/historical_contact.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File dir =new File(getContextDir(context),( mAccount+File.separator+HISTORICAL_CONTACT_DIR));
		if(!dir.exists()){
			dir.mkdirs();
		}
		return dir;
	}
	
	/**
	 * chat_auth
	 * 
	 * @param context
	 * @return
	 */
	public static File getChatAuthContactDir(Context context){
		// Internal storage: getContextDir/selfcode/chat_auth.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File fileTxtDir = new File(getContextDir(context), (mAccount
				+ File.separator + CHAT_AUTH_DIR));
		if(!fileTxtDir.exists()) {
			fileTxtDir.mkdirs();
		}
		return fileTxtDir;
	}

	/**
	 * Internal storage, getContextDir/selfcode/email, even though the constant is public;
	 * deleteLocalSomeFile clears it through this getter.
	 */
	public static File getEmailDir(Context context) {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File file = new File(getContextDir(context), (mAccount + File.separator + EMAIl_DIR));
		if(!file.exists()) {
			file.mkdirs();
		}
		return file;

	}

	/**
	 * 获取应用存储压缩图片缓存资源目录
	 * 
	 * @param context
	 * @param chatId
	 * @return
	 */
	public static File getCompressImageDir(Context context, String chatId) {
		// chatId becomes the last path segment, so a null chatId yields a folder named "null"
		// through string concatenation.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File historycontact = new File(getDir(context), (mAccount + File.separator
				+ COMPRESS_IMG_DIR + File.separator + chatId));
		if(!historycontact.exists()) {
			historycontact.mkdirs();
		}
		return historycontact;
	}
	
	/**
	 * 获取压缩图片缓存资源相对目录
	 * 
	 * @return
	 */
	public static String getFolderCompressImage() {
		// Relative path only; it matches getCompressImageDir's parent only when joined with
		// getDir, as deleteLocalSomeFile does.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		return  (mAccount + File.separator + COMPRESS_IMG_DIR);
	}
	
	/**
	 * 获取应用存储撰写长文资源目录
	 * 
	 * @param context
	 * @param chatId
	 * @return
	 */
	public static File getLongTextDir(Context context, String chatId) {
		// Resolves to getDir/selfcode/write_longtxt/chatId and creates it on demand.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		File longTxtDir = new File(getDir(context), (mAccount + File.separator
				+ WRITE_LONG_TXT_DIR + File.separator + chatId));
		if(!longTxtDir.exists()) {
			longTxtDir.mkdirs();
		}
		return longTxtDir;
	}
	
	/**
	 * Finds a name not yet taken in toDir by inserting "(n)" before the extension. Example with
	 * "a.txt" and startIndex 0: it tries "a.txt"; if that exists it recurses with 1 and tries
	 * "a(1).txt", then "a(2).txt", and so on. It returns the bare name, not a path, and a missing
	 * toDir returns fileName unchanged.
	 */
	public static String getNotRepeatFileName(String toDir,String fileName,int startIndex){
		if(StringUtils.isEmpty(toDir)||StringUtils.isEmpty(fileName)){
			PalLog.e(TAG, "getNotRepeatFileName:input is null>error!");
			return fileName;
		}
		File file = new File(toDir);
		if(!file.exists()){
			return fileName;
		}
		
		// A name without a dot has an empty extension, so no dot is appended: "readme" becomes
		// "readme(1)".
		String pureName = getFileNameNoEx(fileName);
		String fileExName = getExtensionName(fileName);
		if(startIndex >0){
			pureName = pureName + "("+startIndex+")";
		}
		if(!StringUtils.isEmpty(fileExName)){
			pureName += "."+fileExName;
		}
		File newFile = new File(toDir+File.separator+pureName);
		if(newFile.exists()){
			return getNotRepeatFileName(toDir,fileName,startIndex+1);
		}
		return pureName;
	}

	/**
	 * Builds the path with a literal "/", which is Android's separator, and returns the absolute
	 * path of getDir/selfcode/emotion after creating it.
	 */
	public static String getEmotionDirPath(Context context) {
		String mAccount = MemoryMgr.getInstance().getSelfCode();

		StringBuilder builder = new StringBuilder();
		builder.append(mAccount);
		builder.append("/emotion");

		File dir = new File(getDir(context), builder.toString());
		if (!dir.exists()) {
			dir.mkdirs();
		}

		return dir.getAbsolutePath();
	}

	/**
	 * Splits only on '/': "dir/a.png" gives "a.png", a path with no '/' gives null rather than the
	 * input, and a trailing '/' gives "".
	 */
	public static String getFileName(String filePath) {
		if (TextUtils.isEmpty(filePath))
			return null;
		int index = filePath.lastIndexOf("/");
		if (index != -1) {
			return filePath.substring(index + 1, filePath.length());
		}
		return null;
	}

	/**
	 * 获取文件扩展名
	 * 
	 */
	public static String getExtensionName(String filename) {
		// Takes the text after the last dot: "x.tar.gz" gives "gz", while "a" and "a." give "". A
		// leading dot counts, so ".cfg" gives "cfg".
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return "";
	}

	/**
	 * 获取不含后缀的文件名称
	 * @param filename
	 * @return
	 */
	public static String getFileNameNoEx(String filename) {
		// Cuts at the last dot: "x.tar.gz" gives "x.tar" and ".cfg" gives "". A name without a
		// dot, or a null or empty one, is returned as it is.
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length()))) {
				return filename.substring(0, dot);
			}
		}
		return filename;
	}

	/**
	 * Renames within the same parent folder. An identical name returns true with no change, an
	 * existing target returns false so nothing is overwritten, and otherwise the result of
	 * renameTo is returned.
	 */
	public static boolean rename(File srcFile,String newName){
		if(srcFile == null){
			return false;
		}
		if(!srcFile.exists()){
			return false;
		}
		if(TextUtils.isEmpty(newName)){
			return false;
		}
		if(newName.equals(srcFile.getName())){
			return true;
		}
		
		File newFile = new File(srcFile.getParent()+File.separator+newName);
		if(newFile.exists()){
			return false;
		}
		return srcFile.renameTo(newFile);
	}
	
	/**
	 * Relative archive path; it points at getArchiveDir only when joined with getContextDir, not
	 * getDir.
	 */
	public static String getFolderArchive() {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		return (mAccount + File.separator + ARCHIVE_DIR);
	}
	
	/**
	 * Relative selfcode/chatAudioDownload; it is joined onto getDir in deleteLocalSomeFile.
	 */
	public static String getFolderChatAudio() {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		StringBuilder builder = new StringBuilder();
		builder.append(mAccount);
		builder.append(File.separator);
		builder.append(FOLDER_AUDIO);

		return builder.toString();
	}
	
	@Deprecated
	public static String getFolderChatVideo() {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		StringBuilder builder = new StringBuilder();
		builder.append(mAccount);
		builder.append(File.separator);
		builder.append(FOLDER_VIDEO);

		return builder.toString();

	}

	/**
	 * Gives selfcode/chat/chatRoomId/video as a relative path without creating it.
	 */
	public static String getFolderChatVideoWithChatRoom(String chatRoomId) {
		String sub = getChatRoomDir(chatRoomId);
		return sub + File.separator  + FOLDER_VIDEO_V2 ;
	}

	/**
	 * Joins the room video path onto getDir and creates it on demand.
	 */
	public static File getFolderChatVideoWithChatRoomFileDir(Context context,String chatRoomId) {
		File dir = new File(getDir(context),getFolderChatVideoWithChatRoom(chatRoomId));
		// 如果不存在就创建
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	
	/**
	 * Absolute path of the external save root named after ChannelSettings' app name; the folder is
	 * created as a side effect.
	 */
	public static String getSaveFileAbsDir() {
		return getExternalSaveFileDir(ChannelSettings.getAppName())
				.getAbsolutePath();
	}
	
	/**
	 * 获取外部存储根目录(save下载根目录) 
	 * 
	 * @param applicationName
	 *            应用名称
	 * @return
	 */
	public static File getExternalSaveFileDir(String applicationName) {
		// Uses the external storage root when StorageUtils.isExternalEnabled is true and the
		// internal files dir otherwise. This is a different check from getDir's
		// isExternalAvailable, and the root here is shared storage, not the app-specific folder.
		StringBuilder dirPath = new StringBuilder();
		if (StorageUtils.isExternalEnabled()) {
			dirPath.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath());
		} else {

			dirPath.append(MyAppApplication.getContext().getFilesDir()
					.getAbsolutePath());
		}
		// The app name becomes a folder under the chosen root: root/applicationName, created when
		// missing.
		File dir = new File(dirPath.toString(), applicationName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	
	/**
	 * subPath is appended straight to the self code, so it needs a leading separator; the folder
	 * is not created.
	 */
	public static String getFullMyDirPath(Context context, String subPath) {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		return new File(getDir(context), mAccount + subPath).getAbsolutePath();
	}

	public static String getFullMyDirPathByParentDir(Context context, File parentDir, String subPath) {
		// Same joining rule as getFullMyDirPath but with parentDir as the base instead of getDir.
		return new File(parentDir, MemoryMgr.getInstance().getSelfCode() + subPath).getAbsolutePath();
	}
	
	/**
	 * 获取外置存储个人图片缓存目录
	 * 
	 * @param context
	 * @param chatId
	 * @return
	 */
	public static File getImageDir(Context context, String chatId) {
		// Resolves to getDir/selfcode/images/chatId and creates it on demand.
		String mAccount = MemoryMgr.getInstance().getSelfCode();

		File imageDir = new File(getDir(context), (mAccount + File.separator
				+ IMG_DIR + File.separator +chatId));
		if(!imageDir.exists()) {
			imageDir.mkdirs();
		}
		
		return imageDir;
	}

	/**
	 * Resolves to getDir/selfcode/video, a different folder from the room-based chat/roomId/video.
	 */
	public static File getSmallVideoFileDir(Context context) {
		String mAccount = MemoryMgr.getInstance().getSelfCode();

		File imageDir = new File(getDir(context), (mAccount + File.separator
				+ VIDEO_DIR));
		if(!imageDir.exists()) {
			imageDir.mkdirs();
		}

		return imageDir;
	}
	
	/**
	 * 图片编辑缓存目录
	 * 
	 * @param context
	 * @return
	 */
	public static File getPicEditDir(Context context) {
		// Resolves to getDir/selfcode/pic_edit and creates it on demand.
		String mAccount = MemoryMgr.getInstance().getSelfCode();

		File picEditDir = new File(getDir(context), (mAccount + File.separator
				+ IMG_EDIT_DIR));
		if(!picEditDir.exists()) {
			picEditDir.mkdirs();
		}
		
		return picEditDir;
	}

	/**
	 * 获取内部存储个人便签目录
	 * 
	 * @param context
	 * @return
	 */
	public static File getNoteDir(Context context) {
		// Internal storage: getContextDir/selfcode/note.
		String mAccount = MemoryMgr.getInstance().getSelfCode();

		File noteDir = new File(getContextDir(context), (mAccount + File.separator
				+ NOTE_DIR));
		if(!noteDir.exists()) {
			noteDir.mkdirs();
		}
		
		return noteDir;
	}

	/**
	 * 获取内部存储个人待办目录
	 * 
	 * @param context
	 * @return
	 */
	public static File getTodoDir(Context context) {
		String mAccount = MemoryMgr.getInstance().getSelfCode();

		File noteDir = new File(getContextDir(context), (mAccount + File.separator
				+ TODO_DIR));
		if(!noteDir.exists()) {
			noteDir.mkdirs();
		}
		
		return noteDir;
	}
	/**
	 * 获取个人文件缓存相对目录
	 * @return
	 */
	@Deprecated
	public static String getFolderChatFile() {
		// Relative selfcode/chatFileDownload, the flat layout that the room-based file path
		// replaces.
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		StringBuilder builder = new StringBuilder();
		builder.append(mAccount);
		builder.append(File.separator);
		builder.append(FOLDER_FILE);

		return builder.toString();

	}

	/**
	 * Gives selfcode/chat/chatRoomId/file as a relative path, uncreated; the caller joins it with
	 * a base.
	 */
	public static String getFolderChatFileWithChatRoom(String chatRoomId){
		String sub = getChatRoomDir(chatRoomId);
		return sub + File.separator + FOLDER_FILE_V2;
	}
	
	@Deprecated
	public static String getFolderChatImage() {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		StringBuilder builder = new StringBuilder();
		builder.append(mAccount);
		builder.append(File.separator);
		builder.append(FOLDER_IMAGE);

		return builder.toString();
	}

	/**
	 * Gives selfcode/chat/chatRoomId/img as a relative path.
	 */
	public static String getFolderChatImageWithChatRoom(String chatRoomId){
		String sub = getChatRoomDir(chatRoomId);

		return  sub +File.separator+FOLDER_IMAGE_V2;
	}

	/**
	 * Joins the room image path onto getDir and creates it on demand.
	 */
	public static File getImageDirWithChatRoomFileDir(Context context,String chatRoomId) {
		File dir = new File(getDir(context),getFolderChatImageWithChatRoom(chatRoomId));
		// 如果不存在就创建
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	
	/**
	 * selfcode/chatLongTxtDownload holds downloaded long texts; it is separate from the
	 * write_longtxt drafts folder below.
	 */
	public static String getFolderLongText() {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		StringBuilder builder = new StringBuilder();
		builder.append(mAccount);
		builder.append(File.separator);
		builder.append(FOLDER_LONG_TEXT);
		return builder.toString();
	}
	
	/**
	 * Relative parent of the per-chat folders that getLongTextDir creates.
	 */
	public static String getFolderLongTxt() {
		String mAccount = MemoryMgr.getInstance().getSelfCode();
		return  (mAccount + File.separator +WRITE_LONG_TXT_DIR);
	}
	
	/**
	 * Base for most getters: the app-specific external files dir when StorageUtils reports it
	 * available and getExternalFilesDir returns non-null, otherwise the internal files dir. The
	 * choice is made on every call, so if availability changes, data written under one base is not
	 * found under the other.
	 */
	public static File getDir(Context context) {
		File dir = null;
		if (StorageUtils.isExternalAvailable()) {
			dir = context.getExternalFilesDir(null);
		}
		// 如果外部存储不可用就使用内部存储
		if (dir == null) {
			dir = context.getFilesDir();
		}
		// 如果不存在就创建
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	
	/** 
     * 读取外部设备，没有获取到就读取内部空间
     * 
     * @param context
     * @param dirName 目录名
     * @return File对象 
     */  
    public static File getFile(Context context, String dirName) {  
        // Resolves dirName against getDir without creating it.
        return new File(getDir(context), dirName);
    }
    
	public static File getFolderBackup(Context context) {
		// File(parent, child) joins the leading separator without doubling it, giving
		// getDir/backup; this folder is shared across self codes.
		File dir = new File(getDir(context), File.separator + FOLDER_BACKUP);
		// 如果不存在就创建
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Never switches to external storage, so folders built on it stay in internal storage
	 * regardless of StorageUtils.
	 */
	public static File getContextDir(Context context) {
		File dir = context.getFilesDir();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	

	public static File getDBDir(Context context) {
		// Resolves to files/databases under internal storage; this is not the folder that
		// Context.getDatabasePath uses, and it is not per user.
		File dbDir = new File(getContextDir(context), DB_DIR);
		if (!dbDir.exists()) {
			dbDir.mkdirs();
		}
		return dbDir;
	}

	public static File getShareDir(Context context) {
		String mAccout = MemoryMgr.getInstance().getSelfCode();
		// Resolves to getDir/selfcode/share and creates it on demand.
		File dir = new File(getDir(context), (mAccout + File.separator + SHARE_DIR));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	
	/**
	 * Have unencrypted file is copied to the application content catalog. 
	 */
	@Deprecated
	public static File getImageCopyToAppDir(Context context) {
		String mAccout = MemoryMgr.getInstance().getSelfCode();
		// Resolves to getDir/selfcode/copy_to_app_dir; deleteLocalSomeFile clears it.
		File dir = new File(getDir(context), (mAccout + File.separator + COPY_TO_APP_FILE_DIR));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 获取数据根目录
	 * 
	 * @return
	 */
	public static String getDataRootPath(Context context) {
		// Always the internal files dir, with no external fallback.
		return context.getFilesDir().getAbsolutePath();
	}

	public static String getSdRootPath(Context context) {
		try {
			// getExternalFilesDir returns null when shared storage is unavailable; the catch turns
			// the resulting NullPointerException into a null return.
			return context.getExternalFilesDir(null).getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}
	
	/**
	 * Creates or overwrites the file at filePath, and the parent folder must already exist. A null
	 * stream returns null without creating anything. The output stream is always closed, the input
	 * stream is left open for the caller to close, and IOExceptions propagate.
	 */
	public static File saveStreamToDestFile(String filePath,InputStream is) throws IOException{
		if(is==null){
			return null;
		}
		File file = new File(filePath);
		file.createNewFile();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			byte[] bytes = new byte[2048];
			int n = -1;
			while ((n = is.read(bytes))!=-1) {
				fos.write(bytes, 0, n);
			}
		
			fos.flush();
		} finally {
			fos.close();
		}
		return file;
	}
	
	/**
	 * 通知媒体库扫描文件，Android 10 及以上不处理
	 */
	public static void scanFile(Context context, String filePath) {
		// Returns early on API level 29 and above (Android 10). Below that the scan runs
		// asynchronously, and its callback only logs.
		if (Build.VERSION.SDK_INT >= 29) {
			return;
		}
		MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
				new MediaScannerConnection.OnScanCompletedListener() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				PalLog.d(TAG, "scanFile:Finished scanning " + path);
			}
		});
	}
	
	/**-
	 * 获取当前设备聊记录缓存文件夹,若未创建文件夹则创建
	 * @return 
	 */
	public static File getDeviceDir(Context context) {
		// Internal storage: getContextDir/selfcode/devices_cache.
		String mAccout = MemoryMgr.getInstance().getSelfCode();
		File dir = new File(getContextDir(context), (mAccout + File.separator
				+ DEVICE_SCACHE));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**-
	 * 获取手机网盘
	 *
	 * @param context
	 * @return 以File的形式返回
	 */
	public static File getCloudDiskDir(Context context) {
		// Resolves to getDir/selfcode/cloud_disk_dir; deleteLocalSomeFile clears it.
		String mAccout = MemoryMgr.getInstance().getSelfCode();
		File dir = new File(getDir(context), (mAccout + File.separator
				+ CLOUD_DISK_DIR));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static File getCloutDiskEncryptDir(Context context) {
		// Resolves to getDir/selfcode/cloud_disk_encrypt_dir, kept next to the plain cloud folder
		// and cleared along with it.
		String mAccout = MemoryMgr.getInstance().getSelfCode();
		File dir = new File(getDir(context), (mAccout + File.separator
				+ CLOUD_DISK_ENCRYPT_DIR));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}


	public static File getWhiteUrlDir(Context context) {
		// Resolves to getDir/selfcode/wv_white_dir and creates it on demand.
		String mAccout = MemoryMgr.getInstance().getSelfCode();
		File dir = new File(getDir(context), (mAccout + File.separator
				+ WEBVIEW_WHITE_DIR));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	private static String getChatDir(){
		// Relative selfcode/chat, the shared root of every room-based folder.
		return MemoryMgr.getInstance().getSelfCode() + File.separator + CHAT_DIR;
	}

	public static File getChatDirFile(Context context){
		// Unlike most getters this one does not mkdirs, so the returned folder may not exist yet.
		return new File(getDir(context), getChatDir());
	}

	private static String getChatRoomDir(String chatRoomId){
		// chatRoomId is appended unchanged, so a value that contains separators adds nested
		// levels.
		return getChatDir() + File.separator + chatRoomId;
	}

	public static File getChatRoomDirFile(Context context,String chatRoomId){
		// Does not create the folder; the room media getters above create their own subfolders.
		return new File(getDir(context), getChatRoomDir(chatRoomId));
	}
}
