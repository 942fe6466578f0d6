/*
 * A single shared BaseConfig instance under config_json_setting; the private constructor blocks
 * any other instances.
 */
package com.pelnenex.tortatix.config;

/**
 * 用于存储config_json的配置
 */
public final class ConfigJsonSetting extends BaseConfig {

    public static final ConfigJsonSetting INSTANCE = new ConfigJsonSetting();

    private ConfigJsonSetting() {
        super("config_json_setting");
    }

}
