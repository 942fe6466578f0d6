/*
 * Hosts a notification list chosen by an integer type passed in the launch Intent. The static
 * gotoThisPage and getIntent helpers pack the type, an optional group code and two flags into
 * extras. onCreate reads them back, inflates the page, puts the matching fragment into
 * layout_content and reports a page-show event. Only type 1 is handled: it shows
 * GroupBulletinListFragment with the same extras forwarded. Any other type leaves the container
 * empty and logs.
 */
package com.pelnenex.tortatix.activity.noti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.fragment.group.bulletin.GroupBulletinListFragment;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知列表
 */
public class NotificationListActivity extends BaseActivity {

    private int mNotificationType;
    private FragmentManager mFragmentManager;
    private String mGcode;
    private boolean canNewGroupBulletin;
    public final static String IS_MESSAGE_ONLY_IN_INTERNAL = "is_message_only_in_internal";
    /**
     * Read from the IS_MESSAGE_ONLY_IN_INTERNAL extra and only forwarded to the fragment; false
     * when the extra is absent.
     */
    boolean isMessageOnlyInInternal=false;

    public static void gotoThisPage(Context context, int notificationType) {
        // Shortcut with no group code and both flags false.
        context.startActivity(NotificationListActivity.getIntent(context, notificationType, null,false,false));
    }

    public static void gotoThisPage(Context context, int notificationType, String groupCode, boolean canNewGroupBulletin,boolean isMessageOnlyInInternal) {
        context.startActivity(NotificationListActivity.getIntent(context, notificationType, groupCode,canNewGroupBulletin,isMessageOnlyInInternal));
    }

    public static Intent getIntent(Context context, int notificationType, String groupCode, boolean canNewGroupBulletin,boolean isMessageOnlyInInternal) {
        Bundle bundle = new Bundle();
        bundle.putInt("notification_type", notificationType);
        // A null or empty group code is left out, so the receiver reads null for it.
        if (!TextUtils.isEmpty(groupCode)) {
            bundle.putString("group_bulletin_gcode", groupCode);
        }
        /**
         * 是否能发布群公告
         */
        bundle.putBoolean("can_new_group_bulletin", canNewGroupBulletin);

        bundle.putBoolean(IS_MESSAGE_ONLY_IN_INTERNAL, isMessageOnlyInInternal);

        Intent intent = new Intent(context, NotificationListActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    private void getIntentBundle() {
        // With no extras every field keeps its default, so the type stays 0 and showFragment shows
        // nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            PalLog.d(TAG, "getIntentBundle bundle -> null!");
            return;
        }
        mNotificationType = bundle.getInt("notification_type");
        mGcode = bundle.getString("group_bulletin_gcode");
        canNewGroupBulletin=bundle.getBoolean("can_new_group_bulletin");
        isMessageOnlyInInternal=bundle.getBoolean(IS_MESSAGE_ONLY_IN_INTERNAL);

    }

    private void initData() {
        // Runs after getIntentBundle, so showFragment sees the parsed type and group code.
        mFragmentManager = getSupportFragmentManager();
        showFragment(mNotificationType);

    }

    private void initView() {
        setTitleBarVisiable(View.GONE);
        // The content view must be set before showFragment, which needs the layout_content
        // container.
        setContentView(R.layout.page_notification);
    }

    @SuppressLint("CommitTransaction")
    private void showFragment(int notificationType) {
        Fragment fragment;
        switch (notificationType) {
            // 群公告
            case 1: {
                fragment = new GroupBulletinListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("notification_type", notificationType);
                if (!TextUtils.isEmpty(mGcode)) {
                    bundle.putString("group_bulletin_gcode", mGcode);
                }
                bundle.putBoolean("can_new_group_bulletin", canNewGroupBulletin);
                bundle.putBoolean(IS_MESSAGE_ONLY_IN_INTERNAL, isMessageOnlyInInternal);

                fragment.setArguments(bundle);
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                // replace removes any fragment already in layout_content before adding this one.
                ft.replace(R.id.layout_content, fragment);
                // commitAllowingStateLoss commits even after the state has been saved, and this
                // transaction can then be lost if the activity is restored.
                ft.commitAllowingStateLoss();
                break;
            }
            default:
                PalLog.d(TAG, "showFragment type=" + notificationType + " type is not support>!");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: extras first, then the layout, then the fragment that depends on both.
        getIntentBundle();
        initView();
        initData();
        reportPagePoint();

    }

    protected void reportPagePoint() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "system");
        // Each onCreate reports one SHOW event with type "system".
        BuriedPointManger.report("tortatix_tortatix_chat", BuriedPointAction.SHOW, map);
    }

}
