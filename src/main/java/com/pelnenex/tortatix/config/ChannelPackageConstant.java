/*
 * Defines two distribution channel names as plain lowercase string constants.
 */
package com.pelnenex.tortatix.config;

/**
 * 渠道包 常用name
 */
public class ChannelPackageConstant {

    public static final String CHANNEL_GOOGLE = "google";

    public static final String CHANNEL_OFFICIAL = "official";

}
