/*
 * A process-wide singleton that holds session state in memory only: the user's own code, the set
 * of robot codes, a pending share, the last emotion package used in a chat room, an email-contact
 * lookup cache and a few flags. Fields keep their values until destroy() drops the instance. The
 * next getInstance() then builds a new one with every field back at its default.
 */
package com.pelnenex.tortatix.manager;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.emotion.model.EmotionPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 用于管理缓存在内存中的数据
 */

public class MemoryMgr {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static MemoryMgr mMemoryManager = null;
    /**
     * A synchronized wrapper, so single adds, clears and contains checks are thread-safe.
     * Iterating the set returned by getRobotList still needs the caller to lock it.
     */
    private Set<String> mRobotList = Collections.synchronizedSet(new HashSet<String>());
    private EmotionPackage mChatRoomLastEmotionPackage;
    /**
     * Plain holder for share data: action, MIME-style type, extra text and file paths. Each field
     * has a matching getter and setter.
     */
    public static class Share {
        String action;
        String type;
        String extraText;
        ArrayList<String> filePathList;

        public Share(String action, String type, String extraText, ArrayList<String> filePathList) {
            this.action = action;
            this.type = type;
            this.extraText = extraText;
            this.filePathList = filePathList;
        }

        public String getAction() {
            return action;
        }

        public String getExtraText() {
            return extraText;
        }

        public ArrayList<String> getFilePathList() {
            return filePathList;
        }

        public String getType() {
            return type;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setExtraText(String extraText) {
            this.extraText = extraText;
        }

        public void setFilePathList(ArrayList<String> filePathList) {
            this.filePathList = filePathList;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    /**
     * 即使分享
     */
    private Share mShareEntity;

    private String selfCode;
    /**
     * Starts true on every new instance, including one recreated after destroy().
     */
    private boolean isFirstRegister = true;
    private boolean mMainActivityOpened = false;

    /**
     * release() has an empty body, so destroy's effect comes from nulling the instance reference.
     */
    public static void destroy() {
        if (mMemoryManager != null) {
            mMemoryManager.release();
            mMemoryManager = null;
        }
    }

    public static MemoryMgr getInstance() {
        if (mMemoryManager == null) {
            synchronized (MemoryMgr.class) {
                if(mMemoryManager == null){
                    mMemoryManager = new MemoryMgr();
                }
            }
        }
        return mMemoryManager;

    }

    private MemoryMgr() {
    }

    public void release(){

    }

    /**
     * Performs the same assignment as setSelfCode.
     */
    public void updateSelfCode(String selfCode) {
        this.selfCode = selfCode;
    }

    public boolean ismMainActivityOpened() {
        return mMainActivityOpened;
    }

    public void setmMainActivityOpened(boolean mMainActivityOpened) {
        this.mMainActivityOpened = mMainActivityOpened;
    }

    public Set<String> getRobotList() {
        return mRobotList;
    }

    /**
     * Clears first, so a null or empty list leaves the robot set empty rather than unchanged.
     */
    public void setRobotData(List<String> robotList) {
        mRobotList.clear();
        if(robotList == null || robotList.size() == 0){
            return;
        }
        mRobotList.addAll(robotList);
    }

    /**
     * Empty codes are ignored. A repeated code leaves the set unchanged.
     */
    public void addRobotCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return;
        }
        if (!mRobotList.contains(code)) {
            mRobotList.add(code);
        }
    }

    /**
     * Falls back to the code stored in MyAppSetting when the field is empty and keeps that value.
     * The result can still be empty if the setting is empty too.
     */
    public String getSelfCode() {
        if (StringUtils.isEmpty(selfCode)) {
            selfCode = MyAppSetting.getCode(MyAppApplication.getContext());
        }
        return selfCode;
    }

    public void setSelfCode(String selfCode) {
        this.selfCode = selfCode;
    }

    public boolean isFirstRegister() {
        return isFirstRegister;
    }

    public EmotionPackage getmChatRoomLastEmotionPackage() {
        return mChatRoomLastEmotionPackage;
    }

    public void setmChatRoomLastEmotionPackage(EmotionPackage mChatRoomLastEmotionPackage) {
        this.mChatRoomLastEmotionPackage = mChatRoomLastEmotionPackage;
    }

    /**
     * A plain HashMap created on the first save. Lookups before any save return null.
     */
    private HashMap<String, User> mEmailContactCacheMap;

    public User getEmailContactCache(String match) {
        User user = null;
        if (StringUtils.isEmpty(match)) {
            return user;
        }
        if (mEmailContactCacheMap == null || mEmailContactCacheMap.size() == 0) {
            return user;
        }

        user = mEmailContactCacheMap.get(match);
        return user;
    }

    /**
     * The key is not checked, so a null or empty match is stored like any other.
     */
    public void saveEmailContactCache(String match, User user) {
        if (mEmailContactCacheMap == null) {
            mEmailContactCacheMap = new HashMap<>();
        }
        mEmailContactCacheMap.put(match, user);
    }

    public void setFirstRegister(boolean firstRegister) {
        isFirstRegister = firstRegister;
    }
}
