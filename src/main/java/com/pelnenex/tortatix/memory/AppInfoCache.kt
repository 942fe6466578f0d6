/*
 * Reads the app version name once on first access and returns that stored string afterwards.
 */
package com.pelnenex.tortatix.memory

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.utils.VersionUtil

object AppInfoCache {

    private val versionName = VersionUtil.getAppVersionName(MyAppApplication.getContext())

    @JvmStatic
    fun getVersionNameWithCache(): String = versionName
}
