/*
 * Serializable breakpoint for one message's upload, holding a FileInfo per file plus the times
 * that decide whether the cached breakpoint may be reused. isBreakPointCanReuse splits on
 * isAllSuccess: a fully uploaded message stays reusable for seven days after uploadSuccessTime,
 * and an unfinished one for one day after uploadPauseTime. The other methods aggregate across
 * mFileInfoList for progress totals and server URLs.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 单条消息的数据的相关info</p>
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = -4874345466704004398L;
    /**
     * Equals 604800000 ms; the int product fits without overflow before it is widened to long.
     */
    private final static long SUCCESS_MAX_TIME = 1000 * 60 * 60 * 24 * 7; //上传成功的缓存7天后失效
    /**
     * Package-private, and setmFileInfoList stores the caller's list itself, so later changes to
     * that list show up here.
     */
    List<FileInfo> mFileInfoList = new ArrayList<>();
    private String msgId; //消息Id
    private long uploadPauseTime; // 用于断点是否过期判断
    /**
     * Zero means no success time has been recorded, which isUploadSuccessValid treats as expired.
     */
    private long uploadSuccessTime = 0; // 用于上传成功是否过期判断（默认为0只有成功的时候，存本地变成真时间后就拿不到断点了）
    private boolean mIsContainOrgImg; // 是否包含原始图片 提高获取效率和减少较小数据判断量（不需要一直去遍历mFileInfoList）

    public MessageInfo() {
    }

    /**
     * Example: two files of 100 and 50 bytes with current finished sizes 120 and 20 give 100 + 20
     * = 120, because each value is clamped to its file's total.
     */
    public long getCurrentTotalFinishedSize() {
        long result = 0;
        for (int i = 0; i < mFileInfoList.size(); i++) {
            long temp = mFileInfoList.get(i).getmCurrentFinishedSize();
            if (temp > mFileInfoList.get(i).getmTotalSize()) {
                temp = mFileInfoList.get(i).getmTotalSize();
            }
            result += temp;
        }
        return result;
    }

    /**
     * Entries follow file order and are null for files whose server URL was never set.
     */
    public List<String> getFileListUrlInServer() {
        List<String> result = new ArrayList<>(2);
        for (int i = 0; i < mFileInfoList.size(); i++) {
            result.add(mFileInfoList.get(i).getmServerUrl());
        }
        return result;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getTotalSize() {
        long result = 0;
        for (int i = 0; i < mFileInfoList.size(); i++) {
            result += mFileInfoList.get(i).getmTotalSize();
        }
        return result;
    }

    public long getUploadPauseTime() {
        return uploadPauseTime;
    }

    public long getUploadSuccessTime() {
        return uploadSuccessTime;
    }

    public List<FileInfo> getmFileInfoList() {
        return mFileInfoList;
    }

    /**
     * An empty list counts as all successful, which sends isBreakPointCanReuse to the success-time
     * check.
     */
    public boolean isAllSuccess() {
        for (int i = 0; i < mFileInfoList.size(); i++) {
            if (mFileInfoList.get(i).getmStatus() != FileInfo.UPLOAD_STATUS_SUCCESS) {
                return false;
            }
        }
        return true;
    }

    /**
     * 此处对断点是否有效进行判断
     * 此处对上传成功 和 断点续传的时间段进行区分对待（上传成功时间更长）
     */
    public boolean isBreakPointCanReuse() {
        // Example: a message finished three days ago is reused, while a partial one paused two
        // days ago is rebuilt.
        if (isAllSuccess()) {
            return isUploadSuccessValid();
        } else {
            return isUploadBeakPointValid();
            //  continue 断点续传的缓存
        }
    }

    /**
     * 判断断点是否仍在有效期内（一天）
     */
    public boolean isUploadBeakPointValid() {
        // A pause time of 0 means it was never stamped, and such a breakpoint never expires.
        if (uploadPauseTime == 0) {
            return true;
        }
        // Valid for under 86400000 ms, that is 24 hours, after the pause.
        return System.currentTimeMillis() - uploadPauseTime < 1000 * 60 * 60 * 24;
    }

    /**
     * 判断用户上传成功 的判断
     */
    public boolean isUploadSuccessValid() {
        // Until a success time is set, a completed message is never reused from the cache.
        if (uploadSuccessTime == 0) {
            return false;
        }
        return System.currentTimeMillis() - uploadSuccessTime < SUCCESS_MAX_TIME;
    }

    public boolean ismIsContainOrgImg() {
        return mIsContainOrgImg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setUploadPauseTime(long uploadPauseTime) {
        this.uploadPauseTime = uploadPauseTime;
    }

    public void setUploadSuccessTime(long uploadSuccessTime) {
        this.uploadSuccessTime = uploadSuccessTime;
    }

    public void setmFileInfoList(List<FileInfo> mFileInfoList) {
        this.mFileInfoList = mFileInfoList;
    }

    public void setmIsContainOrgImg(boolean mIsContainOrgImg) {
        this.mIsContainOrgImg = mIsContainOrgImg;
    }
}
