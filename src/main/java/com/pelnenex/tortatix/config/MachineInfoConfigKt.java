/*
 * Holds only a private constant naming the "machine_info_setting" store.
 */
package com.pelnenex.tortatix.config;

final public class MachineInfoConfigKt {

    private final static String SP_NAME = "machine_info_setting";
}
