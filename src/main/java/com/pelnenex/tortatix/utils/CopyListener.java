/*
 * Holds copy progress: bytes copied, total bytes and a directory name, each with a getter and a
 * setter. onCopy has an empty body, so calling it does nothing unless a subclass overrides it.
 */
package com.pelnenex.tortatix.utils;

public class CopyListener {

	private long bytes;
	private long totalBytes;
	private String copyDirName;

	public long getBytes() {
		return bytes;
	}

	public void setBytes(long bytes) {
		this.bytes = bytes;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public String getCopyDirName() {
		return copyDirName;
	}

	public void setCopyDirName(String copyDirName) {
		this.copyDirName = copyDirName;
	}

	public void onCopy(long bytes, long bytes2, String dirName) {
	}
}
