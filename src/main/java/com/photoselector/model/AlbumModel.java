package com.photoselector.model;

import java.io.Serializable;

/**
 * One album (media folder) of the picker: its name, how many items it holds, the path of the
 * newest item (shown as cover) and whether it is the album shown now.
 */
public class AlbumModel implements Serializable {
	private String name;
	private int count;
	private String recent;
	private boolean isCheck;

	public AlbumModel(String name, int count, String recent) {
		this.name = name;
		this.count = count;
		this.recent = recent;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public String getRecent() {
		return recent;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
