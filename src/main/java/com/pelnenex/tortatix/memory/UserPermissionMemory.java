/*
 * Caches the user's permission object in a lazily created singleton. The object is loaded from
 * AppUserPermission on first access, with an empty UserPermission as fallback. The limit getters
 * and needUpdateUserPermission read through getUserPermission, so they get the fallback rather
 * than null when nothing is stored. clear drops the whole instance, so the next getInstance loads
 * again.
 */
package com.pelnenex.tortatix.memory;

import android.text.TextUtils;

import com.pelnenex.tortatix.config.AppUserPermission;
import com.pelnenex.tortatix.retorfit.entity.UserPermission;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 描述：存储用户权限对象实体类
 */
public class UserPermissionMemory {

    private static final String TAG = "UserPermissionMemory";
    //单例模式
    private volatile static UserPermissionMemory mInstance;

    private volatile UserPermission userPermission;


    public static void clear(){
        mInstance = null;

    }

    private UserPermissionMemory() {
    }

    public static UserPermissionMemory getInstance() {
        if (mInstance == null) {
            synchronized (UserPermissionMemory.class) {
                if (mInstance == null) {
                    mInstance = new UserPermissionMemory();
                }
            }
        }
        return mInstance;
    }

    /**
     * 可发广播最多人数
     *
     * @return
     */
    public int getBroadcastMsgMemberNumberLimit() {
        // A stored limit of 0 counts as unset and becomes 20; any other value, negatives included,
        // passes through.
        int broadcastMemberNumberLimit = getUserPermission().getBroadcast_num_limit();
        if (broadcastMemberNumberLimit == 0) {
            broadcastMemberNumberLimit = 20;
        }
        return broadcastMemberNumberLimit;
    }

    public int getGroupMemberNumberLimit() {
        // Follows the broadcast rule, but the default for a stored 0 is 500.
        int groupMembersLimitCount = getUserPermission().getGroup_num_limit();
        if (groupMembersLimitCount == 0) {
            groupMembersLimitCount = 500;
        }
        return groupMembersLimitCount;
    }

    public UserPermission getUserPermission() {
        if (userPermission == null) {
            synchronized (this) {
                if (userPermission == null) {
                    UserPermission userPermission = AppUserPermission.getUserPermissionList();
                    this.userPermission = userPermission;
                }
                // Still null after loading means nothing is stored; the fallback is written to the
                // field, so storage is not queried again for this instance.
                if (userPermission == null) {
                    PalLog.d(TAG, "getUserPermission userPermission is null>error!");
                    userPermission = new UserPermission();
                }
            }
        }
        return userPermission;
    }


    /**
     * 判断是否需要更新用户权限
     *
     * @param role
     * @param tag
     * @return
     */
    public boolean needUpdateUserPermission(int role, String tag) {
        boolean needUpdateUserPermission = false;

        // An empty or null tag forces an update before the stored permission is even loaded.
        if (TextUtils.isEmpty(tag)) {
            return true;
        }

        final UserPermission userPermissionMemory = getUserPermission();
        int memoryRole = userPermissionMemory.getPermission_role();
        String memoryTag = userPermissionMemory.getPermission_tag();
        // An update is needed when either the role or the tag differs. Example: role 2 with tag
        // "a", against stored role 2 with tag "b", returns true.
        if (memoryRole != role) {
            needUpdateUserPermission = true;
        } else {
            if (!tag.equals(memoryTag)) {
                needUpdateUserPermission = true;
            }
        }


        return needUpdateUserPermission;
    }


    public void setUserPermission(UserPermission userPermission) {
        this.userPermission = userPermission;
    }
}
