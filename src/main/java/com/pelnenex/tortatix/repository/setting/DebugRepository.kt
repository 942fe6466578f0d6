/*
 * Holds the server environment type used for debugging and maps it to an EnvIp address set. The
 * type is read from MyAppSettingNoClear on first use and then kept in memory.
 * setEnvironmentTypeToCache updates both the memory copy and the stored value, so getEnvIp follows
 * the change on its next call.
 */
package com.pelnenex.tortatix.repository.setting

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSettingNoClear
import com.pelnenex.tortatix.config.env.DevEnvIp
import com.pelnenex.tortatix.config.env.EnvIp
import com.pelnenex.tortatix.config.env.PreEnvIp
import com.pelnenex.tortatix.config.env.ReleaseEnvIp
import com.pelnenex.tortatix.config.env.ReleaseOldEnvIp
import com.pelnenex.tortatix.config.env.TestEnvIp
import com.pelnenex.tortatix.config.env.TestThsEnvIp
import com.pelnenex.tortatix.memory.BaseMemory

/**
 * 调试设置的仓库
 *
 */
object DebugRepository : BaseMemory() {

    /**
     * getEnvIp compares the stored environment type against these values, and any other value maps
     * to ReleaseEnvIp.
     */
    const val TEST_THS = "testths"
    const val TEST = "test"
    const val PRE = "pre"
    const val MAIN = "main"
    const val MAIN_OLD = "main_old"
    const val DEV = "dev"

    /**
     * getEnvIp compares this object's envString with the current type to decide whether a new
     * EnvIp must be built.
     */
    private var envIp : EnvIp? = null

    /**
     * 环境变量
     */
    private var environmentType: String? = null

    /**
     * 获取当前环境对应的地址配置，环境不一致时按环境类型新建
     */
    fun getEnvIp() : EnvIp{
        // On the first call this read loads the type from storage.
        val currentEnvType = environmentTypeWithInit

        // A new EnvIp is built when none is held or when its envString differs from the current
        // type, for example after the type is switched from "main" to "test".
        return if(null == envIp || envIp!!.envString != currentEnvType){
            when(currentEnvType){
                TEST_THS->{
                    TestThsEnvIp()
                }
                TEST->{
                    TestEnvIp()
                }
                PRE->{
                    PreEnvIp()
                }
                MAIN->{
                    ReleaseEnvIp()
                }
                MAIN_OLD->{
                    ReleaseOldEnvIp()
                }
                DEV->{
                    DevEnvIp()
                }
                else -> {
                    ReleaseEnvIp()
                }
            }
        } else{
            envIp!!
        }

    }




    /**
     * 获取环境变量
     */
    val environmentTypeWithInit: String
        get() {
            // Double-checked locking: the outer check skips the lock once the type is loaded, and
            // the inner check stops two threads from both reading storage.
            if (null == environmentType) {
                synchronized(this) {
                    if (null == environmentType) {
                        environmentType =
                            MyAppSettingNoClear.getServerEnvironment(MyAppApplication.getContext())
                    }
                }
            }
            // The loaded value stays for the life of the process unless setEnvironmentTypeToCache
            // replaces it.
            return environmentType!!
        }

    /**
     * 设置环境变量到，缓存里
     * @param type
     */
    fun setEnvironmentTypeToCache(type: String) {
        // The setter locks the same monitor as the lazy loader, so a concurrent first load cannot
        // overwrite the new value with the old stored one.
        synchronized(this) {
            environmentType = type
            //更新到本地
            MyAppSettingNoClear.setServerEnvironment(MyAppApplication.getContext(), type)
        }
    }

    /**
     * Left empty, so the environment type is kept when memory is cleaned.
     */
    override fun cleanMemory() {

    }
}
