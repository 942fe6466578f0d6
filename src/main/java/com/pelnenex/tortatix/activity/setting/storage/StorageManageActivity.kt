/*
 * Shows how much space the app uses, the free device space, and the cache and chat file sizes, and
 * lets the user clear the cache, clear all personal data, or open chat file management. The
 * presenter computes the figures off the main thread each time the screen resumes and after a
 * successful clean, then hands them back through onCalculateBack. The isCleaning flag is set when
 * a clean starts and read on the next result, so a success tip follows a clean but not an ordinary
 * refresh. Failure callbacks reset the flag and close the progress dialog.
 */
package com.pelnenex.tortatix.activity.setting.storage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.config.ChannelSettings
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.utils.BuildMapUtil
import com.pelnenex.tortatix.utils.CommonUtil
import com.pelnenex.tortatix.utils.FileSizeUtil
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.TipDialogUtil
import com.pelnenex.tortatix.view.ActionSheetDialog
import com.pelnenex.tortatix.view.AlertDialog

/**
 * 存储空间管理activity
 */
class StorageManageActivity : BaseActivity(), StorageManagePresenter.StorageManageView {
    /**
     * Lazy, so the presenter is built with this activity as its view only on first use.
     */
    private val mPresenter: StorageManagePresenter by lazy {
        StorageManagePresenter(this@StorageManageActivity)
    }

    private lateinit var mTvCleanAll: TextView
    private lateinit var mTvManage: TextView
    private lateinit var mTvCleanNow: TextView

    private lateinit var mLlStorageLoading: LinearLayout //loading 布局
    private lateinit var mLlStorageContent: LinearLayout //detail 布局

    /**
     * True from the moment a clean is confirmed until the next calculation result or a failure
     * callback; showCleanSuccessTip reads it to decide whether to show the tip.
     */
    private var isCleaning = false


    companion object {

        /**
         * Opens this screen with an empty extras bundle through the right-to-left transition
         * helper.
         */
        @JvmStatic
        fun gotoThisPage(context: Context) {
            val extras = Bundle()
            GotoUtil.goToActivityFromRight2Left(context, StorageManageActivity::class.java, extras)
        }
    }

    /**
     * Called on the UI thread by the presenter's continuation. It closes any progress dialog left
     * open by a clean, swaps the loading layout for the detail layout, and then fills each row. On
     * null data the detail layout is still shown, but its texts are not updated.
     */
    override fun onCalculateBack(storageData: StorageManagePresenter.StorageData?) {
        dismissProgressDialog()
        showCalculateLoading(false)
        if (storageData == null) {
            PalLog.d(TAG, "onCalculateBack:storageData is null>error!")
            return
        }
        // Runs before the rows are filled and consumes the isCleaning flag.
        showCleanSuccessTip()

        val tvAppTitle = findViewById<TextView>(R.id.id_tv_storage_used_title)
        tvAppTitle.text = resources?.getString(R.string.storage_manage_used_title, ChannelSettings.getAppName())

        val tvAppSize = findViewById<TextView>(R.id.id_tv_storage_used_size)
        tvAppSize.text = formatFileSize(storageData.appUsedSize)

        val tvPhoneLeftSize = findViewById<TextView>(R.id.id_tv_storage_left_title)
        val mColor = ContextCompat.getColor(this, R.color.text_green)
        val leftSpace = formatFileSize(storageData.phoneLeftSize)
        val leftSpaceStr = resources?.getString(R.string.storage_manage_current_space, leftSpace)
        // The formatted free size is passed both inside the sentence and as the span target, so
        // only that number is coloured green.
        val leftSpaceSpan = CommonUtil.getSpannableString(mColor, leftSpaceStr, leftSpace)
        tvPhoneLeftSize.text = leftSpaceSpan

        val tvCacheDesc = findViewById<TextView>(R.id.id_tv_storage_app_used_cache_desc)
        // The app name is passed twice, once for each placeholder in the string.
        tvCacheDesc.text = resources?.getString(R.string.storage_manage_cache_desc, ChannelSettings.getAppName(), ChannelSettings.getAppName())

        val tvCacheSize = findViewById<TextView>(R.id.id_tv_storage_app_used_cache_size)
        tvCacheSize.text = formatFileSize(storageData.cacheSize)


        val tvChatSize = findViewById<TextView>(R.id.id_tv_storage_app_used_chat_size)
        tvChatSize.text = formatFileSize(storageData.chatFileSize)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first because initListener and initData use the lateinit views it
        // assigns; any other order throws UninitializedPropertyAccessException.
        initView()
        initListener()
        initData()

    }

    private fun initData() {
        // Only shows the loading layout; the first calculation is started by onResume, which
        // follows onCreate.
        showCalculateLoading(true)

    }

    private fun initListener() {
        mTvCleanAll.setOnClickListener {
            BuriedPointManger.report("tortatix_tortatix_Mmypage_Storage_clear", BuriedPointAction.CLICK)
            showClearDataDialog()
        }
        mTvManage.setOnClickListener {
            BuriedPointManger.report("tortatix_tortatix_Mmypage_Storage_Filecleanup", BuriedPointAction.CLICK)
            mPresenter.startGotoCleanChatFile(this)
        }
        mTvCleanNow.setOnClickListener {
            BuriedPointManger.report("tortatix_tortatix_Mmypage_Storage_CacheCleanup", BuriedPointAction.CLICK)
            cleanCacheNow()
        }
    }

    /**
     * 清理
     */
    private fun cleanCacheNow() {
        // A non-cancelable confirmation: only the positive button starts the clean, and the
        // negative button just closes the dialog.
        AlertDialog(this).builder()
                .setCancelable( false)
                .setMsg(resources?.getString(R.string.storage_manage_clean_cache_tip))
                .setPositiveButton(resources?.getString(R.string.ok)) {
                    showProgressDialog(resources?.getString(R.string.storage_manage_cleaning))
                    // Set before the work starts so that the recalculation after success shows the
                    // tip.
                    isCleaning = true
                    mPresenter.startCleanCache(this)
                }.setNegativeButton(resources?.getString(R.string.cancel)) {

                }.show()
    }

    private fun initView() {
        setMidText(R.string.setting_storage_space)
        setContentView(R.layout.page_storage_manager)
        mTvCleanAll = findViewById(R.id.id_tv_storage_app_clean_all)
        mTvManage = findViewById(R.id.id_tv_storage_app_used_chat_manage)
        mTvCleanNow = findViewById(R.id.id_tv_storage_app_used_cache_manage)

        mLlStorageLoading = findViewById(R.id.id_ll_storage_loading)
        mLlStorageContent = findViewById(R.id.id_ll_storage_detail)


    }

    private fun showCalculateLoading(isLoading: Boolean) {
        if (isLoading) {
            mLlStorageLoading.visibility = View.VISIBLE
            mLlStorageContent.visibility = View.GONE
        } else {
            mLlStorageLoading.visibility = View.GONE
            mLlStorageContent.visibility = View.VISIBLE
        }
    }

    private fun formatFileSize(size: Long): String {
        // Non-positive sizes skip the helper, so 0 or -1 gives "0GB", while any positive byte
        // count is formatted by FileSizeUtil.
        return if (size <= 0) "0GB" else FileSizeUtil.formatFileSize(size)
    }

    private fun showCleanSuccessTip() {
        if (isCleaning) {
            TipDialogUtil.showSuccess(this@StorageManageActivity, HandlerManager.getHandler(), resources?.getString(R.string.storage_manage_clean_success), true)
        }
        // Cleared every time, so later refreshes such as onResume do not repeat the tip.
        isCleaning = false
    }

    private fun showClearDataDialog() {
        // A cancelable sheet with one red item that starts a full data clear.
        val dialog = ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle(getString(R.string.safety_clear_personal_description))
        dialog.addSheetItem(getString(R.string.safety_clear_personal_data), ActionSheetDialog.SheetItemColor.Red,
                        ActionSheetDialog.OnSheetItemClickListener { which ->
                            showProgressDialog(resources?.getString(R.string.storage_manage_cleaning))
                            isCleaning = true
                            mPresenter.cleanAllStorage(this)
                            // Logs result 1 for a confirmed clear; the cancel listener below logs
                            // result 0.
                            GetAnalyUtil.eventAction("cClearCache", BuildMapUtil.getResultMap(1))

                        })
        dialog.setOnEventCancelLisetener { GetAnalyUtil.eventAction("cClearCache", BuildMapUtil.getResultMap(0)) }
        dialog.show()
    }

    override fun cleanAllSuccess() {
        // Closes the progress dialog, then refreshes the sizes; onCalculateBack will show the tip
        // because isCleaning is still set.
        dismissProgressDialog()
        mPresenter.startCalculate(this)

    }

    override fun cleanAllFailed() {
        isCleaning = false
        dismissProgressDialog()
    }

    /**
     * The progress dialog stays open here until onCalculateBack closes it once the new sizes
     * arrive.
     */
    override fun cleanCacheSuccess() {
        mPresenter.startCalculate(this)
    }

    override fun cleanCacheFailed() {
        isCleaning = false
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        // Recalculates on every return to the foreground so the figures match any changes made
        // while the screen was hidden.
        mPresenter.startCalculate(this)
    }
}
