/*
 * Receives an incoming link and either routes it inside the app or forwards it to the app's main
 * entry. When the URI carries an action parameter, its query parameters are rebuilt into a route
 * string and handed to QRCodeDealManager; if that handles it, the activity simply finishes.
 * Otherwise it saves the invite token and the query part as the invite URL in MyAppSetting. It
 * then relaunches the original intent at MainActivity or at the channel's launcher activity.
 */
package com.pelnenex.tortatix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnenex.tortatix.activity.scan.QrCodeBuilder;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.HashMap;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class JumpActivity extends BaseActivity {
    public static final String JUMP_PAGE = "jump_page";
    public static final String TYPE = "type";
    public static final String UNIVERSAL_LINK_ACTION_KEY = "action";
    /**
     * This is the tokenstate value that marks the token as expired; when it matches, the token
     * saved just before is cleared to an empty string.
     */
    private static final String TKOEN_EXPIRED = "1";

    private String mJumpType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // With no data URI, nothing is saved and gotoApp runs with an empty type.
        if (uri != null) {
            PalLog.d(TAG, "onCreate:uri=" + uri.toString());

            boolean dealUriRet = dealUri(uri);
            if (dealUriRet) {
                PalLog.d(TAG, "onCreate:dealUri->success!");
                finish();
                return;
            }

            boolean hasLogined = MyAppSetting.getHasLogined(this);
            if (!hasLogined) {
                PalLog.d(TAG, "uri->" + uri.getPath());
            }

            // A missing token is logged but still stored as null, replacing any earlier invite
            // token.
            String token = uri.getQueryParameter("token");
            if (token == null) {
                PalLog.d(TAG, "token ->error");
            }
            PalLog.d(TAG, "token = " + token);
            MyAppSetting.setInviteToken(token);

            String tokenstate = uri.getQueryParameter("tokenstate");
            if (!StringUtils.isEmpty(tokenstate) && tokenstate.equals(TKOEN_EXPIRED)) {
                MyAppSetting.setInviteToken("");
            }

            // This splits at every '?', so result[1] is the text between the first and second '?'.
            // For a URI string p?a=1&b=2 it stores a=1&b=2.
            String[] result = uri.toString().split("\\?");
            if (result != null && result.length > 1) {
                MyAppSetting.setInviteUrl(result[1]);
            }
            mJumpType = uri.getQueryParameter(TYPE);
        }
        gotoApp(mJumpType);
    }

    /**
     * Any exception while building or handling the route is logged and counts as unhandled, so
     * onCreate falls through to the invite-token handling.
     */
    private boolean dealUri(Uri uri) {
        try {
            String routePath = buildLocalRoutePath(uri);
            if (TextUtils.isEmpty(routePath)) {
                PalLog.d(TAG, "dealUri:routePath is empty!");
                return false;
            }
            PalLog.d(TAG, "dealUri:routePath=" + routePath);
            return parseLocalRoutePath(routePath);
        } catch (Exception e){
            PalLog.e(TAG, "dealUri:" + StackTrace2StringUtil.getStackMsg(e));
        }
        return false;
    }

    /**
     * Copies every query parameter except action into a map, and getQueryParameter keeps only the
     * first value of a repeated key. For action=join&gid=5 it passes "join" and {gid=5} to
     * buildCommonRouteUrl. It returns null when action is missing or empty.
     */
    private String buildLocalRoutePath(Uri uri) {
        String action = uri.getQueryParameter(UNIVERSAL_LINK_ACTION_KEY);
        if (TextUtils.isEmpty(action)) {
            PalLog.d(TAG, "buildLocalRoutePath:action is empty!");
            return null;
        }
        Set<String> keyList = uri.getQueryParameterNames();
        HashMap<String, String> paramsMap = new HashMap<>();
        for (String key : keyList) {
            if (key.equals(UNIVERSAL_LINK_ACTION_KEY)) {
                continue;
            }
            paramsMap.put(key, uri.getQueryParameter(key));
        }
        return QrCodeBuilder.buildCommonRouteUrl(action, paramsMap);
    }

    private boolean parseLocalRoutePath(String routePath) {
        return QRCodeDealManager.get().dealResult(routePath, this, null);
    }

    /**
     * Reuses the incoming intent, so its data URI and extras reach the target, and the added
     * Bundle is empty. MainActivity is chosen when ActivityMgr already holds one, otherwise the
     * launcher activity. Finishing afterwards removes this pass-through page from the back stack.
     */
    private void gotoApp(String jumpType) {
        Intent intent = this.getIntent();
        Bundle bundle = new Bundle();

        boolean hasActi = ActivityMgr.getInstance().hasActi(MainActivity.class);
        if (!hasActi) {
            intent.setClass(this, ChannelSettings.getLauncherActivityClass());
        } else {
            intent.setClass(this, MainActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
