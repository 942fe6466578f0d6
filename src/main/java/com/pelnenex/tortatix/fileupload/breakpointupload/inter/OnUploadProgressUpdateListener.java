/*
 * Receives upload progress for an id as current and total values.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload.inter;

public interface OnUploadProgressUpdateListener {
	
	public void onProgress(String id,long current,long total);
}
