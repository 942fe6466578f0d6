/*
 * Receives an authorization request from another app, checks that it carries a session id and a
 * data URI, and records it in ChatroomMemory. A logged-in user then goes straight to
 * OauthCheckActivity. Otherwise the same intent is redirected to the launcher activity.
 */
package com.taldador;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.retorfit.entity.auth.OauthRequestData;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * 外部应用-校验入口Activity
 */
public class OauthEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        // finish() does not end this method, so each rejected case returns right after calling it.
        if (extras == null) {
            finish();
            PalLog.d("OauthEntryActivity", "extras is null");
            return;
        }

        String sessionId = extras.getString("sessionId");
        if (TextUtils.isEmpty(sessionId)){
            finish();
            PalLog.d("OauthEntryActivity", "sessionId is empty");
            return;
        }

        //数据校验通过
        OauthRequestData requestData = new OauthRequestData();
        requestData.setSessionId(sessionId);

        Uri uri = intent.getData();
        if (uri == null) {
            finish();
            PalLog.d("OauthEntryActivity", "uri is null");
            return;
        }

        // The caller's package comes from the package_name query parameter of the data URI, not
        // from the extras.
        String packageName = uri.getQueryParameter("package_name");
        requestData.setOauthPackageName(packageName);
        ChatroomMemory.getInstance().setOauthRequestData(requestData);

        boolean hasLogined = MyAppSetting.getHasLogined(this);
        if (! hasLogined) {
            PalLog.d("OauthEntryActivity","not login");
            // Reusing the incoming intent keeps its data URI and extras, and not_check_restart is
            // added to them for the launcher activity.
            intent.setClass(this, ChannelSettings.getLauncherActivityClass());

            Bundle myExtras = intent.getExtras();
            if (myExtras == null) {
                myExtras = new Bundle();
            }
            myExtras.putBoolean("not_check_restart",true);
            intent.putExtras(myExtras);
            startActivity(intent);
        } else {
            OauthCheckActivity.gotoThisPage(this,packageName, sessionId);
        }

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If it leaves the foreground unfinished, it closes itself, so it never stays behind in
        // the back stack.
        if (!isFinishing()) {
            finish();
        }
    }
}
