package com.pelnenex.tortatix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppStoreUtil {
    private static final String TAG = "AppStoreUtil";

    /** Opens this app's page in an installed app market, else in the browser's Play Store page. */
    public static void openApplicationMarket(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            PalLog.d(TAG, "openApplicationMarket: no market app, " + e);
            WebUtil.gotoBrowser(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
