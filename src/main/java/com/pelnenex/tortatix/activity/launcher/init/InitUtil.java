/*
 * Calls SettingRequest.loopGetServerIp and then PushRequest.pushRegister with the tag "EMUI", in
 * that order, as one startup step.
 */
package com.pelnenex.tortatix.activity.launcher.init;

import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;

public class InitUtil {

    public static void init() {
        SettingRequest.loopGetServerIp();
        PushRequest.pushRegister("EMUI");

    }
}
