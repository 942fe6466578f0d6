/*
 * Holds only a private name string, the same text ConfigJsonSetting passes to BaseConfig.
 */
package com.pelnenex.tortatix.config;

public final class ConfigJsonSettingKt {

    private static final String SP_NAME = "config_json_setting";
}
