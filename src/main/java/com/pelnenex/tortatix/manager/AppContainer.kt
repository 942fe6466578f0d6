/*
 * Holds the application Context, which must be assigned before any read.
 */
package com.pelnenex.tortatix.manager

import android.content.Context

/**
 * 记录全局变量
 */
object AppContainer {
    lateinit var appContext: Context
}
