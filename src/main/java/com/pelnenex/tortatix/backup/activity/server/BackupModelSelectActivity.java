/*
 * Lets the user pick between mode 0 (simple) and mode 1 (full), and shows each mode's backup size
 * and the storage left before continuing. onCreate finds the views first, then creates
 * BackupModelSelectPresenter and calls onPageInit. The presenter then pushes state back through
 * the view methods. Tapping a row checks its radio button, and that button's checked listener
 * unchecks the other, updates row selection and calls changeMode. Continue hands navigation to the
 * presenter through gotoNextPage.
 */
package com.pelnenex.tortatix.backup.activity.server;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.backup.beans.BackupSize;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.utils.GotoUtil;

import java.util.Map;

/**
 * 模式选择页
 */
public class BackupModelSelectActivity extends BaseActivity implements BackupModelSelectPresenter.BackupModelSelectView {

    private TextView                 mTvStorageLeft;
    private RadioButton              mTvSelectModeSimple;
    private RadioButton              mTvSelectModeAll;
    private TextView                 mTvSelectModeContinue;
    private TextView                 mTvNotEnoughNotice;
    private RelativeLayout           mRlModeAll;
    private RelativeLayout           mRlModeSimple;
    private TextView                 mTvBackupAllSpace;
    private TextView                 mTvBackupSimpleSpace;
    /**
     * Assigned in initData before onPageInit runs. The checked listeners, which call changeMode,
     * can fire as soon as the presenter's view updates check a button.
     */
    private BackupModelSelectPresenter mBackupModelSelectPresenter;

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(
                context,
                BackupModelSelectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because the presenter's callbacks write into the views it
        // looks up.
        this.initView();
        this.initData();
    }

    @Override
    public void clickBack() {
        super.clickBack();
    }

    @Override
    public void closeThis() {
        finish();
    }

    @Override
    public void enableFullMode(boolean enable, boolean isChecked) {
        mTvSelectModeAll.setChecked(isChecked);
        mTvSelectModeAll.setEnabled(enable);
        mRlModeAll.setEnabled(enable);
        mRlModeAll.setSelected(isChecked);
    }

    @Override
    public void enableSelectButton(boolean enable) {
        mTvSelectModeContinue.setEnabled(enable);
    }

    @Override
    public void enableSimpleMode(boolean enable, boolean isChecked) {
        mTvSelectModeSimple.setChecked(isChecked);
        mTvSelectModeSimple.setEnabled(enable);
        mRlModeSimple.setEnabled(enable);
        mRlModeSimple.setSelected(isChecked);
    }

    @Override
    public void finish() {
        super.finish();
        mBackupModelSelectPresenter.detach();
    }

    @Override
    public void showBackupSize(Map<Integer, BackupSize> backupSize, int selectedMode) {
        BackupSize backupSizeObj = backupSize.get(0);
        if(backupSizeObj != null){
            mTvBackupSimpleSpace.setText(backupSizeObj.getSizeFormatStr());
        }
        backupSizeObj = backupSize.get(1);
        if(backupSizeObj != null){
            mTvBackupAllSpace.setText(backupSizeObj.getSizeFormatStr());
        }

        if(selectedMode == 0){
            mTvSelectModeSimple.setChecked(true);
            mRlModeSimple.setSelected(true);
            mTvSelectModeAll.setChecked(false);
            mRlModeAll.setSelected(false);
        }else{
            mTvSelectModeSimple.setChecked(false);
            mRlModeSimple.setSelected(false);
            mTvSelectModeAll.setChecked(true);
            mRlModeAll.setSelected(true);
        }
    }

    @Override
    public void showStorageNotEnough(boolean show) {
        // GONE also frees the notice's layout space when it is hidden.
        mTvNotEnoughNotice.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTotalStorageLeft(String leftStr) {
        mTvStorageLeft.setText(leftStr);
    }

    private void initData() {
        mBackupModelSelectPresenter = new BackupModelSelectPresenter(this);
        mBackupModelSelectPresenter.onPageInit();
    }

    private void initView() {
        this.setMidText(R.string.setting_chat_backup_title);
        this.setContentView(R.layout.page_backup_select_mode);
        setRightLayoutVisible(View.GONE);
        mTvStorageLeft = (TextView)findViewById(R.id.id_tv_backup_mode_storage_left);
        mTvSelectModeAll = (RadioButton) findViewById(R.id.id_rb_backup_mode_all);
        mTvSelectModeSimple = (RadioButton) findViewById(R.id.id_rb_backup_mode_simple);
        mTvSelectModeContinue = (TextView)findViewById(R.id.id_tx_backup_continue);
        mTvNotEnoughNotice = (TextView)findViewById(R.id.id_tv_backup_mode_storage_not_enough);
        mRlModeAll = (RelativeLayout)findViewById(R.id.id_rl_backup_mode_all);
        mRlModeSimple = (RelativeLayout)findViewById(R.id.id_rl_backup_mode_simple);
        mTvBackupAllSpace = (TextView)findViewById(R.id.id_tv_backup_mode_all_size);
        mTvBackupSimpleSpace = (TextView)findViewById(R.id.id_tv_backup_mode_simple_size);

        mTvSelectModeContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackupModelSelectPresenter.gotoNextPage(BackupModelSelectActivity.this);
                BuriedPointManger.report("tortatix_tortatix_Mmypage_migrate_start",
                        BuriedPointAction.CLICK);
            }
        });

        mTvSelectModeSimple.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the transition to checked is handled. Unchecking the other button fires its
                // listener with false, which does nothing, so the two listeners cannot loop.
                if(b){
                    mTvSelectModeAll.setChecked(false);
                    mBackupModelSelectPresenter.changeMode(0);
                    mRlModeAll.setSelected(false);
                    mRlModeSimple.setSelected(true);
                }
            }
        });

        mTvSelectModeAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mTvSelectModeSimple.setChecked(false);
                    mBackupModelSelectPresenter.changeMode(1);
                    mRlModeAll.setSelected(true);
                    mRlModeSimple.setSelected(false);
                }
            }
        });

        // The checked listener does the mode change. The selection calls here repeat what it does.
        // Only this row reports an analytics event; the full-mode row reports none.
        mRlModeSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSelectModeSimple.setChecked(true);
                mRlModeSimple.setSelected(true);
                mRlModeAll.setSelected(false);
                BuriedPointManger.report("tortatix_tortatix_Mmypage_migrate_minimalist",
                        BuriedPointAction.CLICK);
            }
        });

        mRlModeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSelectModeAll.setChecked(true);
                mRlModeAll.setSelected(true);
                mRlModeSimple.setSelected(false);
            }
        });
    }

}
