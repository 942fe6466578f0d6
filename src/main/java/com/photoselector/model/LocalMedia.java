/*
 * Holds one local image or video entry for a picker: its source path, optional edited-image and
 * video-preview paths, selection flags and dimensions. Type code 1 marks an image and 3 a video,
 * and only video entries are checked against a duration cap and a file-size limit, which
 * isVideoValid combines. Equality and hashing use only the original path, so two entries for the
 * same file match in collections whatever their flags or sizes. It implements Serializable so a
 * whole entry can be stored in an Intent or Bundle.
 */
package com.photoselector.model;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 本地媒体实体类(图片/视频)
 */
public class LocalMedia implements Serializable {
	private static final long serialVersionUID = -1672579924904084000L;
	/**
	 * 5 * 60 * 1000 = 300000, compared by moreThanDuration against duration, so duration must use
	 * the same unit.
	 */
	public static final long MAX_DURATION = 5 * 60 * 1000;
	private String originalPath;//原始路径
	private String picEditFilePath;//编辑图片路径
	private String videoPreFilePath;//视频预览图路径
	private boolean isOriginalChecked;//是否选择原图
	private int type; // 1. Image 3.Video
	private int preWidth;//视频图片真实宽高比
	private int preHeight;

	private String pictureType; // image/png image/jpeg
	private boolean isChecked;
	private int width;
	private int height;

	private long duration; // video duration
	private String formatFileSize;

	public LocalMedia(String originalPath, long duration, int type,
					  String pictureType, int w, int h) {
		this.originalPath = originalPath;
		this.duration = duration;
		this.type = type;
		this.pictureType = pictureType;
		this.width = w;
		this.height = h;
	}

	public LocalMedia() {
	}

	public LocalMedia(String originalPath) {
		this.originalPath = originalPath;
	}

	public LocalMedia(String originalPath, boolean isc) {
		this.originalPath = originalPath;
		this.isChecked = isc;
	}


	/**
	 * 创建编辑图片的输出文件
	 */
	public File createEditPicPath(Context context) {
		// Only builds a File object; nothing is created on disk here, and a null originalPath
		// makes new File throw NullPointerException.
		File outputDir = FileUtils.getPicEditDir(context);
		File originFile = new File(originalPath);
		// Prefixing the current millisecond time keeps repeated edits of one photo apart, e.g.
		// "<millis>_photo.jpg".
		File outputFile = new File(outputDir, System.currentTimeMillis()
				+ "_" + originFile.getName());
		return outputFile;
	}

	public String getPicEditFilePath() {
		return picEditFilePath;
	}

	public void setPicEditFilePath(String picEditFilePath) {
		this.picEditFilePath = picEditFilePath;
	}

	public String getVideoPreFilePath() {
		return videoPreFilePath;
	}

	public void setVideoPreFilePath(String videoPreFilePath) {
		this.videoPreFilePath = videoPreFilePath;
	}

	public long getDuration() {
		return duration;
	}

	public String getFormatFileSize() {
		return formatFileSize;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * 获取编辑路径
	 */
	public String getImagePathCheckEditPath() {
		// Falls back to the original path when no edit path is set or the edited file no longer
		// exists on disk.
		String path = originalPath;
		if (!TextUtils.isEmpty(this.picEditFilePath)) {
			File file = new File(this.picEditFilePath);
			if (file.exists()) {
				path = this.picEditFilePath;
			}
		}
		return path;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public String getPictureType() {
		return pictureType;
	}

	public int getType() {
		return type;
	}

	public int getWidth() {
		return width;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isOriginalChecked() {
		return this.isOriginalChecked;
	}

	/**
	 * 视频是否超过指定的大小
	 */
	public boolean isVideoOversize() {
		boolean isOver = false;
		if (ofVideo()) {
			// The byte size of the original file is handed to FileSizeUtil, which decides the
			// limit; non-video entries are never oversize.
			isOver = FileSizeUtil.movSizeBigger(FileSizeUtil.getFileDirSizeByte(originalPath));
		}
		return isOver;
	}

	/**
	 * 视频是否超过指定的时长/大小
	 */
	public boolean isVideoValid() {
		boolean isValid = true;
		if (ofVideo()) {
			// Duration is checked first, so a too-long video skips the file-size lookup through
			// short-circuit evaluation; non-video entries always stay valid.
			if (this.moreThanDuration() || isVideoOversize()) {
				isValid = false;
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	/**
	 * 判断视频是否超过指定的时长 超过不能选择
	 */
	public boolean moreThanDuration() {
		boolean moreDuration = false;
		if (ofVideo()) {
			// Strictly greater: a duration of 300000 still passes, 300001 fails.
			if (duration > MAX_DURATION) {
				moreDuration = true;
			}
		}
		return moreDuration;
	}

	public boolean ofGif() {
		// Judged from the path alone, independent of the type code.
		return ImageLoaderUtils.isGif(originalPath);
	}

	public boolean ofImage() {
		return type == 1;
	}

	/**
	 * 文件是否为视频
	 */
	public boolean ofVideo() {
		return type == 3;
	}

	public void setChecked(boolean mSelect) {
		this.isChecked = mSelect;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setFormatFileSize(String formatFileSize) {
		this.formatFileSize = formatFileSize;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setOriginalChecked(boolean isOriginalChecked) {
		this.isOriginalChecked = isOriginalChecked;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public void setPictureType(String pictureType) {
		this.pictureType = pictureType;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeImg() {
		this.type = 1;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getPreWidth() {
		return preWidth;
	}

	public void setPreWidth(int preWidth) {
		this.preWidth = preWidth;
	}

	public int getPreHeight() {
		return preHeight;
	}

	public void setPreHeight(int preHeight) {
		this.preHeight = preHeight;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof LocalMedia)) {
			return false;
		}
		LocalMedia other = (LocalMedia) obj;
		// Two entries with null paths count as equal; other fields are ignored.
		if (originalPath == null) {
			if (other.originalPath != null) {
				return false;
			}
		} else if (!originalPath.equals(other.originalPath)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Consistent with equals: a null path gives 31 * 1 + 0 = 31.
		result = prime * result
				+ ((originalPath == null) ? 0 : originalPath.hashCode());
		return result;
	}

}
