/*
 * Persists the machine info string, and a flag saying whether it still has to be uploaded, through
 * BaseConfig's "machine_info_setting" store.
 */
package com.pelnenex.tortatix.config

object MachineInfoConfig : BaseConfig("machine_info_setting") {
    @JvmStatic
    val machineInfo
        get() = getStringValue(MACHINE_INFO, "")


    @JvmStatic
    fun saveMachineInfo(machineInfo: String) {
        setStringValue(MACHINE_INFO, machineInfo)
    }

    @JvmStatic
    var needUploadMachineInfo
        get() = getBooleanValue(NEED_UPLOAD_MACHINE_INFO, true)
        set(value) {
            setBooleanValue(NEED_UPLOAD_MACHINE_INFO, value)
        }

    const val MACHINE_INFO = "machine_info"
    const val NEED_UPLOAD_MACHINE_INFO = "need_upload_machine_info"
}
