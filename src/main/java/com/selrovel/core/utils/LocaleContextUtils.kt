/*
 * Builds a Context whose resources resolve against one given locale, copying the current
 * configuration so its other settings carry over.
 */
package com.selrovel.core.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import java.util.Locale

object LocaleContextUtils {

    @RequiresApi(Build.VERSION_CODES.N)
    @JvmStatic
    fun withLocale(context: Context, locale: Locale): Context {
        val conf = Configuration(context.resources.configuration)

        conf.setLocale(locale)

        val localeList = LocaleList(locale)
        // Also sets the process-wide default LocaleList, a side effect beyond the returned
        // context.
        LocaleList.setDefault(localeList)
        conf.setLocales(localeList)

        return context.createConfigurationContext(conf)
    }
}
