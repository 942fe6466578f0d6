/*
 * Keeps the list of departments that can be viewed, plus three maps that record a pick state for
 * each department id: add, half and remove. Each put method adds the id to one map and takes it
 * out of the other two, so an id sits in at most one map. After each put, an event is posted on
 * the default EventBus saying whether all three maps are empty. The instance comes from
 * getInstance, but every field is public, so callers can also read or change the collections
 * directly.
 */
package com.pelnenex.tortatix.memory;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.biz.pojo.DeptSelfPojo;
import com.pelnenex.tortatix.eventbus.EBViewableAddRemoveMapEmpty;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class ViewableTeamMemory {

    private static final String TAG = "ViewableTeamMemory";
    /**
     * Created on the first call to getInstance with no locking, and kept until the process ends.
     */
    private static ViewableTeamMemory mInstance;

    public static ViewableTeamMemory getInstance() {
        if (null == mInstance)
            mInstance = new ViewableTeamMemory();
        return mInstance;
    }

    /**
     * addAllViewTeamList replaces the contents of this list. getAllViewableTeamList returns this
     * same list object.
     */
    public List<DeptSelfPojo> mAllViewTeamListList = new ArrayList<>();
    /**
     * The key and the value are both the department id, so each map is used as a set of ids.
     */
    public Map<String, String> mAddMap = new HashMap<>();
    public Map<String, String> mRemoveMap = new HashMap<>();
    public Map<String, String> mHalfMap = new HashMap<>();


    public void addAllViewTeamList(List<DeptSelfPojo> viewableTeamGroupList) {
        PalLog.d(TAG, "addAllViewTeamListList");
        // The list is cleared before the null check, so null or empty input leaves an empty list
        // rather than the old contents.
        mAllViewTeamListList.clear();
        if (null != viewableTeamGroupList && viewableTeamGroupList.size() > 0) {
            mAllViewTeamListList.addAll(viewableTeamGroupList);
        }
    }

    /**
     * Empties all four collections but posts no empty event, unlike the put methods.
     */
    public void clear() {
        if (null != mAllViewTeamListList) {
            mAllViewTeamListList.clear();
        }
        if (null != mAddMap) {
            mAddMap.clear();
        }
        if (null != mRemoveMap) {
            mRemoveMap.clear();
        }
        if (null != mHalfMap) {
            mHalfMap.clear();
        }
    }

    /**
     * Returns the live map itself, so changes made by the caller are seen by the put methods.
     */
    public Map<String, String> getAddMap() {
        return mAddMap;
    }

    public List<DeptSelfPojo> getAllViewableTeamList() {
        return mAllViewTeamListList;
    }

    public Map<String, String> getHalfMap() {
        return mHalfMap;
    }

    public Map<String, String> getRemoveMap() {
        return mRemoveMap;
    }

    /**
     * Example: putToHalfMap("d1") followed by putToAddMap("d1") leaves d1 only in mAddMap. An
     * empty id is logged and ignored, with no map change and no event.
     */
    public void putToAddMap(String deptId) {
        PalLog.d(TAG, "putToAddMap");
        if (TextUtils.isEmpty(deptId)) {
            PalLog.d(TAG, "putToAddMap deptId is null");
            return;
        }
        mAddMap.put(deptId, deptId);
        removeFromRemoveMap(deptId);
        removeFromHalfMap(deptId);
        // Runs after both removals, so the posted flag reflects the final state of all three maps.
        checkAddMapOrRemoveMapEmpty();

    }

    public void putToHalfMap(String deptId) {
        PalLog.d(TAG, "putToHalfMap");
        if (TextUtils.isEmpty(deptId)) {
            PalLog.d(TAG, "putToHalfMap deptId is null");
            return;
        }
        // Same pattern as putToAddMap: half wins, and any add or remove entry for this id is
        // dropped.
        mHalfMap.put(deptId, deptId);
        removeFromAddMap(deptId);
        removeFromRemoveMap(deptId);
        checkAddMapOrRemoveMapEmpty();
    }

    public void putToRemoveMap(String deptId) {
        PalLog.d(TAG, "putToRemoveMap");
        if (TextUtils.isEmpty(deptId)) {
            PalLog.d(TAG, "putToRemoveMap deptId is null");
            return;
        }
        // The remove entry wins, and any add or half entry for this id is dropped.
        mRemoveMap.put(deptId, deptId);
        removeFromAddMap(deptId);
        removeFromHalfMap(deptId);
        checkAddMapOrRemoveMapEmpty();
    }

    /**
     * isEmpty is true only if no id is in any of the three maps. A new event object is posted on
     * every call, whether or not anything changed.
     */
    private void checkAddMapOrRemoveMapEmpty() {
        boolean isEmpty = mAddMap.isEmpty() && mRemoveMap.isEmpty() && mHalfMap.isEmpty();
        EventBus.getDefault().post(new EBViewableAddRemoveMapEmpty(isEmpty));
    }

    /**
     * The put methods already reject empty ids before calling this, so the guard only matters for
     * other callers inside this class.
     */
    private void removeFromAddMap(String deptId) {
        PalLog.d(TAG, "removeFromAddMap");
        if (TextUtils.isEmpty(deptId)) {
            PalLog.d(TAG, "removeFromAddMap deptId is null");
            return;
        }
        mAddMap.remove(deptId);
    }

    private void removeFromHalfMap(String deptId) {
        PalLog.d(TAG, "removeFromHalfMap");
        if (TextUtils.isEmpty(deptId)) {
            PalLog.d(TAG, "removeFromHalfMap deptId is null");
            return;
        }
        mHalfMap.remove(deptId);
    }

    private void removeFromRemoveMap(String deptId) {
        PalLog.d(TAG, "removeFromRemoveMap");

        if (TextUtils.isEmpty(deptId)) {
            PalLog.d(TAG, "removeFromRemoveMap deptId is null");
            return;
        }
        mRemoveMap.remove(deptId);
    }
}
