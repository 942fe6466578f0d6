/*
 * Builds an Intent from a URI string and usually launches it. A chain starts with with(). Optional
 * setters then adjust the one Intent and Bundle held by the instance. Finally to() or
 * queryIntent() runs one pipeline: checkScheme fills in a missing scheme or host, query parameters
 * become extras, and onIntercept may hand external links off. Unless allowJumpThirdApp was called,
 * the target is then pinned to this app's own activities. loginIntercept may defer the launch
 * until login, and startActivity picks the fragment, activity or new-task path.
 */
package com.pelnenex.tortatix.nav;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.network.compatible.APIManager;
import com.selrovel.core.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.pelnenex.tortatix.view.ConfirmDialog;

/**
 * Each instance owns one Intent that every to() call changes in place, so flags, categories and
 * extras from an earlier call remain on it.
 */
public class Nav {
    private List<String> mCategories;
    private Bundle mBundle;
    private Bundle mSceneTransitionAnimationOptions;
    private String mAction;
    /**
     * The default of -1 is passed to startActivityForResult, where a negative request code means
     * no result is delivered back.
     */
    private int mRequestCode = DEFAULT_REQUEST_CODE;
    private Intent mIntent;
    protected Context mContext;
    private Fragment mFragment;

    private static final int DEFAULT_REQUEST_CODE = -1;
    /**
     * When false, which is the default, to() restricts the intent to this app's package and
     * resolves an explicit activity; allowJumpThirdApp sets it true and skips that whole block.
     */
    private boolean isAllowJumpThirdApp = false;

    public static Nav with(Context context) {
        return new Nav(context);
    }

    public static Nav with(Fragment fragment) {
        return new Nav(fragment);
    }

    /**
     * The Activity found for the context is preferred so startActivity can use
     * startActivityForResult instead of the new-task path; the intent starts as ACTION_VIEW, which
     * setAction can replace when to() runs.
     */
    private Nav(Context context) {
        Activity activity = ActivityUtils.getActivity(context);

        if (activity != null) {
            mContext = activity;
        } else {
            this.mContext = context;
        }

        mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
    }

    /**
     * The fragment is kept so startActivity routes through fragment.startActivityForResult and
     * results come back to that fragment.
     */
    private Nav(Fragment fragment) {
        this(fragment.getContext());
        mFragment = fragment;
    }

    public Intent to(String uriString) {
        return to(uriString, DEFAULT_REQUEST_CODE);
    }

    /**
     * Rejects empty input and strings beginning with "null", such as the text made by
     * concatenating a null reference, and trims surrounding whitespace before running the pipeline
     * with launching turned on.
     */
    public Intent to(String uriString, int requestCode) {
        if (TextUtils.isEmpty(uriString) || uriString.startsWith("null")) {
            return null;
        }
        return to(uriString.trim(), requestCode, true);
    }

    /**
     * Returns null whenever the caller should not act: empty input, no context, a null URI, or
     * either intercept taking over; otherwise it returns the prepared intent, launched first when
     * isStartActivity is true. onIntercept runs even when isStartActivity is false.
     */
    private Intent to(String uriString, int requestCode, boolean isStartActivity) {
        if (TextUtils.isEmpty(uriString) || mContext == null) {
            return null;
        }
        uriString = checkScheme(uriString);
        this.mRequestCode = requestCode;
        if (!TextUtils.isEmpty(this.mAction)) {
            mIntent.setAction(this.mAction);
        }
        if (mCategories != null && !mCategories.isEmpty()) {
            for (int i = 0; i < mCategories.size(); i++) {
                mIntent.addCategory(mCategories.get(i));
            }
        }
        mIntent.setData(Uri.parse(uriString));
        // Created here when setExtras was not called, so query parameters always have a target; a
        // bundle given to setExtras is written into directly.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        try {
            // Each key=value pair is URI-decoded and stored as a String extra unless the key
            // already exists, so setExtras values and the first of any repeated key win. Example:
            // "?a=1&b=&=c&d=%20x" gives a="1" and d=" x"; "b=" is skipped because '=' is its last
            // character, and "=c" because its key is empty.
            int queryIndex = uriString.indexOf("?");
            if (queryIndex > 0) {
                String query = uriString.substring(queryIndex + 1);
                if (!TextUtils.isEmpty(query)) {
                    String[] queryArr = query.split("&");
                    if (queryArr.length > 0) {
                        for (String tmp : queryArr) {
                            int tmpIndex = tmp.indexOf("=");
                            if (tmpIndex > 0 && tmpIndex < tmp.length() - 1) {
                                String key = Uri.decode(tmp.substring(0, tmpIndex));
                                String value = Uri.decode(tmp.substring(tmpIndex + 1));
                                if (!mBundle.containsKey(key)) {
                                    mBundle.putString(key, value);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIntent.putExtras(mBundle);

        // Links taken by onIntercept are launched or confirmed there, so to() returns null instead
        // of launching a second time.
        if (onIntercept(mContext, mFragment, mIntent, mRequestCode)) {
            return null;
        }

        Uri changedUri =null;
        if (!isAllowJumpThirdApp) {
            mIntent.setPackage(mContext.getPackageName());
            Uri currentUri = mIntent.getData();
            if (currentUri == null) {
                return null;
            }
            // A URI whose host is listed in inner_host is rewritten to the https scheme and online
            // host only for the activity lookup below; a URI already in that form is left alone
            // and changedUri stays null.
            String[] allowHosts = mContext.getResources().getStringArray(R.array.inner_host);
            if (Arrays.asList(allowHosts).contains(currentUri.getAuthority())) {

                if (!TextUtils.equals(currentUri.getScheme(), mContext.getString(R.string.data_scheme_https)) || !TextUtils.equals(currentUri.getAuthority(), mContext.getString(R.string.data_host_online))) {
                    Uri newUri = currentUri.buildUpon().scheme(mContext.getString(R.string.data_scheme_https)).encodedAuthority(mContext.getString(R.string.data_host_online)).build();
                    mIntent.setData(newUri);
                    changedUri = newUri;
                }
            }


            try {
                PackageManager packageManager = mContext.getPackageManager();
                // With the package set to this app, only its own activities count. One match
                // becomes an explicit class name; with several, the first that is not
                // BrowserWithVideoActivity is chosen, and no component is set if every match is
                // that activity. When nothing matches, the package restriction is removed so the
                // implicit intent may resolve outside the app.
                List<ResolveInfo> apps = packageManager.queryIntentActivities(mIntent, PackageManager.MATCH_ALL);
                if (apps != null && !apps.isEmpty()) {
                    List<ActivityInfo> appList = new ArrayList<>();
                    for (ResolveInfo info : apps) {
                        ActivityInfo activityInfo = info.activityInfo;
                        if (activityInfo.packageName.equals(mContext.getPackageName())) {
                            appList.add(activityInfo);
                        }
                    }
                    int appSize = appList.size();
                    if (appSize == 1) {
                        mIntent.setClassName(appList.get(0).packageName, appList.get(0).name);
                    } else if (appSize > 1) {
                        for (ActivityInfo info : appList) {
                            if ("com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity".equals(info.name)) {
                                continue;
                            }
                            mIntent.setClassName(info.packageName, info.name);
                            break;
                        }
                    }
                } else {
                    mIntent.setPackage(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Puts back the URI as given, so the launched activity receives the original address
            // rather than the rewritten one used for lookup.
            if (changedUri != null) {
                mIntent.setData(currentUri);
            }
        }
        // Only works on an explicit component, which the resolution above may set; an intent with
        // no component never triggers the login check.
        if (loginIntercept(mContext, mFragment, mIntent, mRequestCode)) {
            return null;
        }

        if (isStartActivity) {
            startActivity(mContext, mFragment, mIntent, mRequestCode);
        }
        return mIntent;
    }

    private String checkScheme(String uriStr) {
        if (uriStr.startsWith("www.")) {
            return APIManager.scheme(mContext) + "://" + uriStr;
        } else {
            Uri uri = Uri.parse(uriStr);
            boolean schemeEmpty = TextUtils.isEmpty(uri.getScheme());
            boolean authorityEmpty = TextUtils.isEmpty(uri.getAuthority());
            if (!schemeEmpty && !authorityEmpty) {
                return uriStr;
            }

            Uri.Builder builder = uri.buildUpon();
            if (schemeEmpty) {
                builder.scheme(APIManager.scheme(mContext));
            }
            if (authorityEmpty) {
                builder.encodedAuthority(APIManager.routerHost(mContext));
            }
            return builder.build().toString();
        }
    }

    /**
     * If the target class implements or extends MakeLogin and the user is not logged in, login
     * starts instead, and the callback launches the original intent only if login then succeeded;
     * returning true makes to() return null. A class that cannot be loaded is logged and treated
     * as needing no login.
     */
    private boolean loginIntercept(Context context, Fragment fragment, Intent intent, int requestCode) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            try {
                Class<?> clazz = Class.forName(componentName.getClassName());
                boolean assignableFrom = MakeLogin.class.isAssignableFrom(clazz);
                if (assignableFrom && !MyAppSetting.getHasLogined(mContext)) {
                    LoginHelper.get().loginForResult(context, () -> {
                        if (MyAppSetting.getHasLogined(mContext)) {
                            startActivity(context, fragment, intent, requestCode);
                        }
                    });
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * URIs that LinkControl counts as inner fall through to the normal pipeline. URIs it marks for
     * outer-browser opening are launched here, after a confirm dialog when isOpenAlert is true,
     * before any package restriction is applied, and true is returned.
     */
    private boolean onIntercept(Context context, Fragment fragment, Intent intent, int requestCode) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }

        if (LinkControl.getInstance(context).isInnerUrl(mContext, uri)) {
            return false;
        }

        if (LinkControl.getInstance(context).isOuterBrowserOpen(uri)) {
            if (LinkControl.getInstance(context).isOpenAlert(uri)) {
                new ConfirmDialog.Builder(context)
                        .setTitle("跳转提醒")
                        .setMessage("将要跳转到第三方应用站点")
                        .setPositiveText("跳转")
                        .setOnConfirmListener(v -> startActivity(context, fragment, intent, requestCode))
                        .build()
                        .show();
            } else {
                startActivity(context, fragment, intent, requestCode);
            }
            return true;
        }
        return false;
    }

    /**
     * Fragment first, then an Activity context, both through startActivityForResult with the
     * transition options; any other context needs FLAG_ACTIVITY_NEW_TASK, and setFlags here
     * replaces flags from clearTask, clearTop or singleTask. Launch exceptions, such as no
     * matching activity, are printed and swallowed.
     */
    private void startActivity(Context context, Fragment fragment, Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, mSceneTransitionAnimationOptions);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode, mSceneTransitionAnimationOptions);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent, mSceneTransitionAnimationOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Nav addCategory(String category) {
        if (mCategories == null) {
            mCategories = new ArrayList<>();
        }
        mCategories.add(category);
        return this;
    }

    public Nav allowJumpThirdApp() {
        this.isAllowJumpThirdApp = true;
        return this;
    }

    /**
     * setFlags replaces rather than adds, so clearTask, clearTop and singleTask exclude each other
     * and the last one called wins.
     */
    public Nav clearTask() {
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    public Nav clearTop() {
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    /**
     * Runs the same pipeline without launching so the resolved intent can be inspected; intercepts
     * can still launch or return null.
     */
    public Intent queryIntent(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("null")) {
            return null;
        }
        return to(url.trim(), DEFAULT_REQUEST_CODE, false);
    }

    /**
     * Only removes the category from the pending list; categories already added to the intent by
     * an earlier to() stay on it.
     */
    public Nav removeCategory(String category) {
        if (mCategories != null && !mCategories.isEmpty()) {
            mCategories.remove(category);
        }
        return this;
    }

    public Nav setAction(String action) {
        this.mAction = action;
        return this;
    }

    /**
     * The bundle is used as given and receives the URI query parameters, which never overwrite its
     * existing keys.
     */
    public Nav setExtras(Bundle bundle) {
        this.mBundle = bundle;
        return this;
    }

    public Nav setSceneTransitionAnimationOptions(Bundle options) {
        this.mSceneTransitionAnimationOptions = options;
        return this;
    }

    public Nav singleTask() {
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }
}
