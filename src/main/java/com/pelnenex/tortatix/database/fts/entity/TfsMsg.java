/*
 * Holds one full-text message hit plus its sender's display names, and turns raw match offset text
 * into character ranges. The constructor fills the seven indexed values, while sender names,
 * nickname, search content, offsets and ranges come later through setters. The static buildRange
 * relies on StringUtil to map byte positions in content to character positions, and
 * TfsMsgComparator sorts hits newest first.
 */
package com.pelnenex.tortatix.database.fts.entity;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TfsMsg implements Serializable {
    private static final String TAG = "TfsMsg";

    private String content;
    /**
     * getShowName treats 0 as a single chat, and only then does it append the nickname suffix.
     */
    private int isGroup;
    private String msgId;
    private String nickname;
    private String searchContent;
    private String senderMemoName;
    private String senderName;
    private long time;
    private String type;
    private String remoteCode;
    private String senderCode;
    /**
     * Raw offset text in the four-numbers-per-group layout that buildRange parses; rangeList is
     * only ever set through its setter.
     */
    private String offsetResult;
    private List<Range> rangeList;

    public TfsMsg() {
    }

    /**
     * Takes the same seven values, in the same order, as the fts_tb_msg columns created in
     * DBVersion3; names, nickname, search content, offsets and ranges stay null.
     */
    public TfsMsg(String msgId, String type, String content, long time, int isGroup, String remoteCode,
            String senderCode) {
        this.msgId = msgId;
        this.type = type;
        this.content = content;
        this.time = time;
        this.isGroup = isGroup;
        this.remoteCode = remoteCode;
        this.senderCode = senderCode;
    }

    /**
     * Returns null when offsetResult is empty or has fewer than four tokens. Otherwise it returns
     * a list, possibly empty, of ranges built from groups of four numbers whose first number is 2,
     * with the third and fourth numbers read as a byte start and a byte length in content.
     */
    public static List<Range> buildRange(String content, String offsetResult, int minMatchValue) {
        if (TextUtils.isEmpty(offsetResult)) {
            PalLog.d(TAG, "buildRange offsetResult is null>error!");
            return null;
        }
        String[] offsetArray = offsetResult.split(" ");
        if (offsetArray == null) {
            PalLog.d(TAG, "buildRange offsetArray is null>error!");
            return null;
        }
        // Below four tokens there is no complete group, so the result is null rather than an empty
        // list, and callers must handle both.
        if (offsetArray.length < 4) {
            PalLog.d(TAG, "buildRange offsetArray length=" + offsetArray.length + " >error!");
            return null;
        }

        // Only whole groups count, and at most 20 are read: 9 tokens give 9 / 4 = 2 groups with
        // the ninth ignored, and 100 tokens give 25 groups capped to 20.
        int maxCount = 20;
        int temp = offsetArray.length / 4;
        int count = Math.min(temp, maxCount);

        List<Range> returnRangeList = new ArrayList<Range>();
        Range range;
        int startIndex;
        int chatCount;
        int value;

        // For "2 0 6 3 1 0 0 2 2 1 12 6" the loop runs three times: the groups at tokens 0 and 8
        // start with 2 and yield ranges for byte spans (6, 3) and (12, 6), while the group at
        // token 4 starts with 1 and is skipped.
        for (int i = 0; i < count; i++) {
            int base = 4 * i;

            value = parseInt(offsetArray[base]);
            // Index 2 is content in the fts_tb_msg column order, and content is the text the byte
            // offsets below are mapped into.
            if (value == 2) {
                try {
                    // The byte start becomes a character index first, and the byte length is then
                    // measured from that index, so these two calls must run in this order for text
                    // with multi-byte characters.
                    startIndex = StringUtil.getChatIndexByByteIndex(content, parseInt(offsetArray[base + 2]));

                    chatCount = StringUtil
                            .getChatCountByByteCount(content, startIndex, parseInt(offsetArray[base + 3]));

                    range = new Range(startIndex, chatCount);
                    returnRangeList.add(range);
                } catch (Exception e) {
                    PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
                }
            }
        }

        return returnRangeList;
    }

    /**
     * Never throws: null or non-numeric text is logged and yields 0, so a bad first token makes
     * buildRange skip its group.
     */
    public static int parseInt(String str) {
        int returnValue = 0;
        try {
            returnValue = Integer.parseInt(str);
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        }

        return returnValue;
    }

    public String getContent() {
        return content;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOffsetResult() {
        return offsetResult;
    }

    public List<Range> getRangeList() {
        return rangeList;
    }

    public String getRemoteCode() {
        return remoteCode;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public String getSenderMemoName() {
        return senderMemoName;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getShowName() {
        // A non-empty memo name wins outright, even for group messages.
        String name = senderMemoName;
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // single chat: sender name followed by the nickname
        if (!TextUtils.isEmpty(nickname) && isGroup == 0) {
            // Needs the application context to format the username_suffix string resource with the
            // nickname.
            return senderName + MyAppApplication.getContext().getString(R.string.username_suffix, nickname);
        }
        return senderName;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOffsetResult(String offsetResult) {
        this.offsetResult = offsetResult;
    }

    public void setRangeList(List<Range> rangeList) {
        this.rangeList = rangeList;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    public void setSenderMemoName(String senderMemoName) {
        this.senderMemoName = senderMemoName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sorts by descending time, so the newest message comes first; equal times compare as 0.
     */
    public static class TfsMsgComparator implements Comparator<TfsMsg> {

        @Override
        public int compare(TfsMsg tfsMsg1, TfsMsg tfsMsg2) {
            // Null entries sort after every non-null message.
            if (tfsMsg1 == null) {
                return 1;
            } else if (tfsMsg2 == null) {
                return -1;
            } else if (tfsMsg1.getTime() < tfsMsg2.getTime()) {
                return 1;
            } else if (tfsMsg1.getTime() == tfsMsg2.getTime()) {
                return 0;
            } else {
                return -1;
            }
        }

    }
}
