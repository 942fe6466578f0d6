/*
 * Shows the introduction screen for chat backup, opened by gotoThisPage with a right-to-left
 * transition. Its continue button opens the mode selection page, finishes this activity and
 * reports a click event.
 */
package com.pelnenex.tortatix.backup.activity.server;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.utils.GotoUtil;

public class BackupIntroductionActivity extends BaseActivity {

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(
                context,
                BackupIntroductionActivity.class);
    }

    private void initView() {
        this.setMidText(R.string.setting_chat_backup_title);
        this.setContentView(R.layout.page_backup_introduction);
        // Hides the title bar's right area, which this page does not use.
        setRightLayoutVisible(View.GONE);

        findViewById(R.id.id_tx_backup_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackupModelSelectActivity.gotoThisPage(BackupIntroductionActivity.this);
                // Finishing here removes the introduction from the back stack, so going back from
                // mode selection skips it.
                finish();
                BuriedPointManger.report("tortatix_tortatix_Mmypage_migrate_continue",
                        BuriedPointAction.CLICK);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
