/*
 * Holds one user's do-not-disturb settings, a list of allowed entries plus on/off flags and a
 * start and end time, as a Serializable bean. Callers fill it through the setters and may then
 * call saveNotDisturbBean, which hands the bean itself to NotDisturbWhiteListCache on a background
 * thread.
 */
package com.pelnenex.tortatix.email.model;

import com.pelnenex.tortatix.cache.notdisturb.NotDisturbWhiteListCache;

import bolts.Task;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;

public class NotDistrubBean implements Serializable {

    /**
     * Keeping this constant fixed lets instances serialized earlier still deserialize after the
     * class changes.
     */
    private static final long serialVersionUID = 188742737237626722L;

    private List<String> white_list;
    /**
     * Int flags rather than booleans; a new bean starts with both all-day and normal
     * do-not-disturb at 0.
     */
    private int is_dnd = 0;
    private int oneKeyDnd;
    private int is_dnd_all_day = 0;
    private long start_time = 0L;
    private long end_time = 0L;
    private int id;
    private String code;

    public int getIsNotDisturbAllDayOpen() {
        return is_dnd_all_day;
    }

    public int getIsNotDisturbOpen() {
        return is_dnd;
    }

    public long getNotDisturbEndTime() {
        return end_time;
    }

    public long getNotDisturbStartTime() {
        return start_time;
    }

    public int getOneKeyDnd()
    {
        return oneKeyDnd;
    }


    /**
     * Returns the stored list itself, not a copy, so callers that change it change this bean.
     */
    public List<String> getRecentMsgPojos() {
        return white_list;
    }

    /**
     * The save runs asynchronously and captures this object, not a snapshot, so setter calls made
     * after this returns may still end up in the saved state; with isSave false nothing happens.
     */
    public void saveNotDisturbBean(boolean isSave) {
        if (isSave) {
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    NotDisturbWhiteListCache.save(NotDistrubBean.this);
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
        }
    }

    public void setIsNotDisturbAllDayOpen(int isNotDisturbAllDayOpen) {
        this.is_dnd_all_day = isNotDisturbAllDayOpen;
    }

    public void setIsNotDisturbOpen(int isNotDisturbOpen) {
        this.is_dnd = isNotDisturbOpen;
    }

    public void setNotDisturbEndTime(long notDisturbEndTime) {
        this.end_time = notDisturbEndTime;
    }

    public void setNotDisturbStartTime(long notDisturbStartTime) {
        this.start_time = notDisturbStartTime;
    }

    public void setOneKeyDnd(int oneKeyDnd)
    {
        this.oneKeyDnd = oneKeyDnd;
    }
    public void setRecentMsgPojos(List<String> white_list) {
        this.white_list = white_list;
    }
}
