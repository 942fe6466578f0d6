/*
 * Records the last member-change time for each group id under the current account. The preferences
 * store is named from the account code and is reopened by checkCodeAndReInit whenever MemoryMgr
 * reports a different code.
 */
package com.pelnenex.tortatix.config

import android.text.TextUtils
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.sp.SpUtil

object GroupMemberChangeTag {
    private var instance: SpUtil? = null
    private var selfCode: String? = null

    private fun checkCodeAndReInit() {
        if (!TextUtils.equals(
                selfCode, MemoryMgr.getInstance().selfCode
            ) || instance == null
        ) {
            selfCode = MemoryMgr.getInstance().selfCode
            instance = SpUtil(SP_FILE_NAME + selfCode)
        }
    }

    fun getUpdatedTime(groupId: String): Long {
        checkCodeAndReInit()
        // The group id itself is the key, so each group has one entry, and a group with no entry
        // reads as 0.
        return instance!!.getLongValue(MyAppApplication.getContext(), groupId, 0L)
    }

    fun setUpdatedTime(groupId: String, value: Long) {
        checkCodeAndReInit()
        instance!!.setLongValue(MyAppApplication.getContext(), groupId, value)
    }

    private const val SP_FILE_NAME = "group_member_change_"
}
