/*
 * Full-screen base for scan screens that hosts one QR-code scan fragment. onCreate copies the
 * launch extras into ScanMemory, inflates the layout and only then requests camera permission.
 * Once permission is granted, the fragment list is built, the bottom tabs are hidden, the QR
 * fragment is shown and the tab listener is attached. If permission is refused, nothing further
 * happens and no fragment is shown. mCurFragment records the fragment on screen so subclasses can
 * pass results to it.
 */
package com.pelnenex.tortatix.activity.scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.scan.handler.ScanExtraData;
import com.pelnenex.tortatix.fragment.scan.BaseScanFragment;
import com.pelnenex.tortatix.fragment.scan.QrCodeScanFragment;
import com.pelnenex.tortatix.memory.ScanMemory;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;

import camera.preview.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 扫描基类
 */
public class BaseScanActivity extends BaseActivity {
    public static final String TAB_SHOW_TYPE = "tab_show_type";

    private RadioGroup mRadioGroup;
    private LinearLayout mBottomTabLayout;

    /**
     * Set only by showFragment, so it stays null until permission is granted and the first
     * fragment is shown.
     */
    protected BaseScanFragment mCurFragment;

    private QrCodeScanFragment mQrCodeScanFragment;

    /**
     * Holds only the QR fragment in the shown code.
     */
    private List<BaseScanFragment> mFragmentList;

    private void initView() {
        setTitleBarVisiable(View.GONE);
        setContentView(R.layout.page_base_scan);

        mBottomTabLayout = findViewById(R.id.layout_bottom_tab);
        mRadioGroup = findViewById(R.id.radio_group);
    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        mQrCodeScanFragment = new QrCodeScanFragment();
        mFragmentList.add(mQrCodeScanFragment);

        showTabByType();
    }

    private void initListener() {

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                PalLog.d(TAG, "radiobutton checkedId=" + checkedId);
                // Only the QR tab id is handled; any other id is logged and the shown fragment
                // stays the same.
                switch (checkedId) {
                    case R.id.radio_btn_scan_qr_code: {
                        showFragment(mQrCodeScanFragment);
                        break;
                    }
                    default: {
                        PalLog.e(TAG, "illegal radioButton checkedId=" + checkedId);
                    }
                }
            }
        });
    }

    /**
     * The reject callback is empty, so a refusal leaves the screen without a fragment and
     * mCurFragment null.
     */
    private void requestCameraPermissionAndInit() {
        PermissionRequestUtils.cameraPermissions(this,
                new PermissionRequestUtils.OnPermissionListener() {
                    @Override
                    public void rejectPermissions(List<String> permissions) {

                    }

                    @Override
                    public boolean showDialog(Activity fromActivity, PermissionRequestUtils.Request permissionObj) {
                        return false;
                    }

                    @Override
                    public void gotPermissions() {
                        // initData runs before initListener, so the radio check made while showing
                        // the first fragment fires no listener and the fragment is not shown
                        // twice.
                        initData();
                        initListener();
                    }
                });
    }

    private void showFragment(BaseScanFragment currentFragment) {
        PalLog.d(TAG, "showFragment");
        if (currentFragment == null) {
            PalLog.e(TAG, "showFragment currentFragment is null>error!");
            return;
        }
        // Recorded before the transaction so results arriving later go to the fragment now on
        // screen.
        mCurFragment = currentFragment;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.layout_fragment_container, currentFragment);
        // This commit is allowed even after the activity state is saved; the replace is then not
        // kept across a restore.
        transaction.commitAllowingStateLoss();

        // Runs the replace at once, so the fragment is attached when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    private void showQrCodeScanFragment() {
        // The tab is checked first so the radio group matches the fragment that showFragment
        // displays.
        mRadioGroup.check(R.id.radio_btn_scan_qr_code);
        showFragment(mQrCodeScanFragment);
    }

    private void showTabByType() {
        mBottomTabLayout.setVisibility(View.GONE);
        showQrCodeScanFragment();
        //刷新相机参数
        CameraManager.getInstance(getApplicationContext()).refreshParameters();
    }

    protected void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, the config is reset to 0, the same default used when "from_type" is
        // absent.
        if (bundle == null) {
            PalLog.d(TAG, "getBundle bundle is null>error!");
            ScanMemory.setConfig(0);
            return;
        } else {
            ScanMemory.setConfig(bundle.getInt("from_type", 0));
            Object vo = bundle.getSerializable("extra_data");
            ScanExtraData scanExtraData = null;
            // A missing value or one of another type leaves null, which is still stored.
            if (vo instanceof ScanExtraData) {
                scanExtraData = (ScanExtraData) vo;
            }
            ScanMemory.setScanExtraData(scanExtraData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen state is set before super.onCreate runs the base activity setup.
        mIsFullScreen = true;
        hideStatusBar();
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Extras are read before the view and permission flow so ScanMemory holds them before any
        // fragment is created.
        getBundle();
        initView();
        // initView runs first because the granted-permission path uses mBottomTabLayout and
        // mRadioGroup.
        requestCameraPermissionAndInit();
    }

}
