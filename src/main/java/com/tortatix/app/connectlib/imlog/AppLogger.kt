/*
 * Routes the IM library's log lines, through one shared instance, to whatever Logger the app
 * installs, and tags each line with that Logger's own tag. With no Logger installed every call
 * does nothing; debug lines also need debug mode to be on.
 */
package com.tortatix.app.connectlib.imlog

/**
 * Log output of the IM library. Lines go to the installed [Logger]; debug lines only while debug
 * mode is on.
 */
class AppLogger private constructor() {

    interface Logger {
        fun debug(tag: String, log: String, e: Throwable?)
        fun error(tag: String, log: String, e: Throwable?)
        fun getTag(): String
        fun info(tag: String, log: String, e: Throwable?)
        fun warn(tag: String, log: String, e: Throwable?)
    }

    /**
     * Both fields are volatile so that a logger or mode set on one thread is seen by logging calls
     * made on other threads.
     */
    @Volatile
    private var logger: Logger? = null

    @Volatile
    private var debugMode = false

    fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
    }

    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    fun d(log: String, e: Throwable? = null) {
        val l = logger ?: return
        if (debugMode) l.debug(l.getTag(), log, e)
    }

    fun i(log: String, e: Throwable? = null) {
        val l = logger ?: return
        l.info(l.getTag(), log, e)
    }

    fun w(log: String, e: Throwable? = null) {
        val l = logger ?: return
        l.warn(l.getTag(), log, e)
    }

    fun e(log: String, e: Throwable? = null) {
        val l = logger ?: return
        l.error(l.getTag(), log, e)
    }

    companion object {
        private val INSTANCE = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = INSTANCE
    }
}
