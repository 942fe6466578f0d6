/*
 * Wraps one private SharedPreferences file, named by spName, with typed getters and setters that
 * take a Context on every call. Each call looks up the preferences again and takes a fresh editor.
 * The int, long and three-argument string and boolean setters write synchronously with commit. The
 * four-argument overloads let the caller choose apply instead.
 */
package com.pelnenex.tortatix.utils.sp

import android.content.Context
import android.content.SharedPreferences

class SpUtil(var spName: String) {
    private fun getEventSp(context: Context): SharedPreferences {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    private fun getEdit(context: Context): SharedPreferences.Editor {
        return getEventSp(context).edit()
    }

    /**
     * Removes every key in this file and returns the result of commit, so false means the write to
     * storage did not succeed.
     */
    fun deleteSP(context: Context): Boolean {
        return getEdit(context).clear().commit()
    }

    fun getStringValue(con: Context, key: String, defValue: String): String {
        try {
            // A null from getString gives an empty string, not defValue. Any exception while
            // reading, such as a key stored with another type, falls through to return defValue.
            val value = getEventSp(con).getString(key, defValue) ?: return ""
            return value
        } catch (ex: Exception) {

        }

        return defValue
    }

    fun getLongValue(con: Context, key: String, defValue: Long): Long {
        return getEventSp(con).getLong(key, defValue)
    }

    fun getIntValue(con: Context, key: String, defValue: Int): Int {
        return getEventSp(con).getInt(key, defValue)
    }

    fun getBooleanValue(con: Context, key: String, defValue: Boolean): Boolean {
        val sp = getEventSp(con)
        return sp.getBoolean(key, defValue)
    }

    fun setStringValue(con: Context, key: String, value: String) {
        setStringValue(con, key, value, true)
    }

    fun setLongValue(con: Context, key: String, value: Long) {
        getEdit(con).putLong(key, value).commit()
    }

    fun setBooleanValue(con: Context, key: String, value: Boolean) {
        setBooleanValue(con, key, value, true)
    }

    fun setIntValue(con: Context, key: String, value: Int) {
        getEdit(con).putInt(key, value).commit()
    }

    /**
     * With commit true the call blocks until the value is written to disk. With false, apply
     * changes the in-memory values at once and writes in the background, giving no result.
     */
    fun setBooleanValue(con: Context, key: String, value: Boolean, commit: Boolean) {
        if (commit) {
            getEdit(con).putBoolean(key, value).commit()
        } else {
            getEdit(con).putBoolean(key, value).apply()
        }
    }

    fun setStringValue(con: Context, key: String, value: String, commit: Boolean) {
        if (commit) {
            getEdit(con).putString(key, value).commit()
        } else {
            getEdit(con).putString(key, value).apply()
        }
    }

}
