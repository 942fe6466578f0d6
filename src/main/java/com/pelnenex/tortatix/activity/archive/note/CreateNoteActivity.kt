/*
 * Hosts a note editor that runs as a local HTML page in a WebView and connects it to
 * CreateNotePresenter. The page's JavaScript and EditorStateManager report content changes, style
 * states, image clicks and transfer requests to this activity, which forwards them to the
 * presenter. The presenter calls back through CreateNoteView methods such as initEditorAndContent,
 * insertImage and saveSuccess, which drive jsNoteEditor and the views. onCreate runs its steps in
 * a fixed order: intent extras are copied into the presenter, then the views are built, then
 * listeners are set, and only then are the page and the presenter started, because jsNoteEditor
 * and editorStateManager are lateinit and are assigned in initView.
 */
package com.pelnenex.tortatix.activity.archive.note

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.photoselector.model.LocalMedia
import com.photoselector.ui.PhotoSelectorActivity
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.activity.archive.note.popwindow.ShareStatePopWindow
import com.pelnenex.tortatix.activity.archive.note.web.EditorStateManager
import com.pelnenex.tortatix.activity.archive.note.web.JsCallback
import com.pelnenex.tortatix.activity.archive.note.web.JsNoteEditor
import com.pelnenex.tortatix.activity.archive.note.web.NoteEditorInterface
import com.pelnenex.tortatix.activity.chat.module.helper.KeyboardPanelSwitchHelper
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.databinding.PageCreateNoteBinding
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.manager.setting.DarkModeManager
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.PermissionRequestUtils
import com.pelnenex.tortatix.utils.PictureSelectUtil
import com.pelnenex.tortatix.utils.ViewUtil
import com.pelnenex.tortatix.view.drag.DragLinearView

/**
 * 笔记编辑页
 */
class CreateNoteActivity : BaseActivity(), CreateNotePresenter.CreateNoteView,
    EditorStateManager.EditorStyleStateListener, JsCallback,
    ShareStatePopWindow.ShareStatePopWindowCallback, JsNoteEditor.Callback,
    DragLinearView.IAnimClose {

    companion object {
        const val tag = "CreateNoteActivity"

        /**
         * Builds the extras that initBundleData reads back. A null context does nothing. noteId
         * and msgJson are put only when they are non-null, so missing ones read back as null.
         * Example: gotoThisPage(ctx, "n1", NOTE_ACTION_READ) puts noteId="n1" and noteTypeAction=2
         * and no msgJson.
         */
        fun gotoThisPage(
            context: Context?,
            noteId: String? = null,
            actionType: Int = NOTE_ACTION_NEW,
            msgJson: String? = null
        ) {
            if (context == null) {
                return
            }
            val bundle = Bundle()
            noteId?.let { bundle.putString(NOTE_ID, it) }
            bundle.putInt(ACTION_TYPE_KEY, actionType)
            msgJson?.let { bundle.putString(MSG_JSON_KEY, msgJson) }

            GotoUtil.goToActivityFromBottom2TopOldPageNoAnim(context,
                CreateNoteActivity::class.java, bundle)
        }

        //新建笔记
        const val NOTE_ACTION_NEW = 1

        //查看笔记
        const val NOTE_ACTION_READ = 2

        //转发笔记
        const val NOTE_ACTION_TRANSFER = 3

        //要查看、编辑、转发的笔记ID
        private const val NOTE_ID = "noteId"

        //编辑页操作类型
        private const val ACTION_TYPE_KEY = "noteTypeAction"

        //转发时的消息JSON
        private const val MSG_JSON_KEY = "msgJson"

        //草稿路径
        private const val DRAFT_PATH = "draft"

        //编辑器页面路径
        private const val JS_EDITOR_FILE_PATH = "file:///android_asset/editor/index.html?theme="
    }

    private lateinit var binding: PageCreateNoteBinding
    /**
     * Created together with the activity; initBundleData fills its noteId, actionType and
     * transferMsg before initData calls presenter.initData.
     */
    private val presenter = CreateNotePresenter(this)
    private var mKeyboardPanelSwitchHelper: KeyboardPanelSwitchHelper? = null
    private var noteWebViewManager: NoteWebViewManager? = null
    /**
     * Assigned in initView; toolbar clicks, onPause and the JS callbacks all dereference it, so
     * none of them may run before initView.
     */
    private lateinit var jsNoteEditor: NoteEditorInterface
    /**
     * Wraps jsNoteEditor; toolbar style clicks go through it, and it reports style states back via
     * onBold, onBulletList and onOrderedList.
     */
    private lateinit var editorStateManager: EditorStateManager
    /**
     * Non-null only while a popup made by the share-state button is open. The button toggles on
     * it, and onShareStatePopWindowShow(false) clears it.
     */
    private var shareStatePopWindow: ShareStatePopWindow? = null
    /**
     * Last value passed to showShareState. It is handed to a new popup so that the popup opens
     * with the current state selected.
     */
    private var shareState = 0
    /**
     * Built on the first dealPicSourceSelect call and reused for every later camera pick.
     */
    private var pictureSelectFragment: PictureSelectUtil.PictureSelectFragment? = null
    /**
     * Makes onViewMove hide the status bar only once per drag; onCloseTrigger and onViewStateReset
     * clear it.
     */
    var calledHideStatusBar = false

    /**
     * The base-class flags are set before super.onCreate, and initBundleData runs before the
     * layout is inflated so the presenter already knows the note id and the action type. initView
     * must come before initListener and initData because both use the editor objects it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFixbug5497 = false
        mIsFullScreen = true
        isRegisterSoftKeyboardListener = true
        isRegisterNavigationBarListener = true
        super.onCreate(savedInstanceState)
        setTitleBarVisible(View.GONE)
        setTitleBarBackgroundColor(ContextCompat.getColor(this, R.color.default_background_color))
        setContentLayoutBg(R.color.transparent)
        initBundleData()
        binding = PageCreateNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    /**
     * Returns an empty map, so the keyboard helper has no extra panels and only switches the soft
     * keyboard.
     */
    private fun buildPanelMap(): Map<Int, View> {
        return HashMap()
    }

    /**
     * Registers a single switch button, key 0, mapped to the voice-input view.
     */
    private fun buildSwitchPanelBtnMap(): Map<Int, View> {
        val map = HashMap<Int, View>()
        map[0] = binding.idNoteVoiceInput
        return map
    }

    /**
     * 显示选择图片来源
     * @param isCamera true:照相，false：文件
     */
    private fun dealPicSourceSelect(isCamera: Boolean) {
        PalLog.d(TAG, "--> dealPicSourceSelect() isCamera=$isCamera")
        // The selector and its callback are built once. A returned uri goes to
        // presenter.onSelectOneImg with true. A null uri and a cancel are ignored. If CAMERA is in
        // the denied list, the camera toast is shown; any other denial shows the file-read toast.
        if (null == pictureSelectFragment) {
            pictureSelectFragment = PictureSelectUtil.with(this)
                .setCallback(object :PictureSelectUtil.OnCallback {
                    override fun onCallback(imageUri: Uri?) {
                        PalLog.d(TAG, "--> dealPicSourceSelect() onCallback")
                        imageUri?.let {
                            presenter.onSelectOneImg(it, true)
                        }
                    }

                    override fun onCancel() {}

                    override fun hasNoPermission(deniedPermissionList: List<String>) {
                        PalLog.d(TAG, "--> hasNoPermission() onCallback")
                        if (deniedPermissionList.contains(Manifest.permission.CAMERA)) {
                            CommonToast.showToast(R.string.no_camera_permission)
                        } else {
                            CommonToast.showToast(R.string.no_file_read_permission)
                        }
                    }
                })
        }
        // Sets the source on the reused selector, then select() starts the pick.
        if (isCamera) {
            pictureSelectFragment?.camera()
        } else {
            pictureSelectFragment?.gallery()
        }
        pictureSelectFragment?.select()
    }

    /** 从相机获取图片 */
    private fun doGetFormCamera() {
        // Stops with a toast when the presenter reports no remaining picture slots (a count of 0
        // or less). Otherwise the camera permission is requested, and the camera opens only once
        // it is granted. Rejections are ignored, and showDialog returns false.
        val canSelectPicCount = presenter.canSelectPicCount
        if (canSelectPicCount <= 0) {
            PalLog.d(TAG, "doGetFormCamera can select any more!")
            CommonToast.showToast(getString(R.string.select_pic_over_max_num, 50))
            return
        }
        val listener = object: PermissionRequestUtils.OnPermissionListener {
            override fun gotPermissions() {
                dealPicSourceSelect(true)
            }
            override fun rejectPermissions(rejects: MutableList<String>) {}
            override fun showDialog(activity: Activity, request: PermissionRequestUtils.Request): Boolean {
                return false
            }
        }
        PermissionRequestUtils.cameraPermissions(this, listener)
    }

    /**
     * 从相册获取图片
     */
    private fun doGetFromAlbum() {
        // Reads the remaining count once; the permission callback captures it. After the
        // permission is granted, PhotoSelectorActivity is started after a delay with videos and
        // GIFs turned off and key_max set to that count. For example, 3 free slots allow at most 3
        // picks. The result returns in onActivityResult under request code 1.
        val canSelectPicCount = presenter.canSelectPicCount
        if (canSelectPicCount <= 0) {
            PalLog.d(TAG, "doGetFromAlbum can select any more!")
            CommonToast.showToast(getString(R.string.select_pic_over_max_num, 50))
            return
        }
        val listener = object: PermissionRequestUtils.OnPermissionListener {
            override fun gotPermissions() {
                handler.postDelayed({
                    val intent = Intent(this@CreateNoteActivity, PhotoSelectorActivity::class.java)
                    val bundle = Bundle().apply {
                        putBoolean("support_video", false)
                        //是否显示Gif
                        putBoolean("is_show_gif", false)
                        //最多可选数量
                        putInt("key_max", canSelectPicCount)
                    }
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1)
                }, 100)
            }
            override fun rejectPermissions(rejects: MutableList<String>) {}
            override fun showDialog(activity: Activity, request: PermissionRequestUtils.Request): Boolean {
                return false
            }
        }
        PermissionRequestUtils.requestCompatPicVideoPermission(this, listener)
    }

    private fun initBundleData() {
        val noteId = intent?.getStringExtra(NOTE_ID)
        // A missing extra or a null intent falls back to NOTE_ACTION_NEW. noteId and transferMsg
        // simply stay null when absent.
        val actionType = intent?.getIntExtra(ACTION_TYPE_KEY, NOTE_ACTION_NEW) ?: NOTE_ACTION_NEW
        presenter.noteId = noteId
        presenter.actionType = actionType
        presenter.transferMsg = intent?.getStringExtra(MSG_JSON_KEY)
    }

    private fun initData() {
        // The night-mode parameter is appended straight after "theme=" in the asset URL. The page
        // later answers through onPageLoadFinished and onJsInitEditorFinished, so
        // presenter.initData starts before the editor inside the page is ready.
        binding.scrollWebView.loadUrl(JS_EDITOR_FILE_PATH + DarkModeManager.getCurrentNightModeParamInWebView())
        presenter.initData()
    }

    private fun initKeyboardPanelSwitchHelper() {
        val panelSwitchBtnViewMap: Map<Int, View> = buildSwitchPanelBtnMap()
        val panelMap: Map<Int, View> = buildPanelMap()
        // The WebView is bound as the text input, layoutContent as the content and the bottom bar
        // as the parent container. With the empty panel map, only the soft keyboard is toggled.
        mKeyboardPanelSwitchHelper = KeyboardPanelSwitchHelper.with(this)
            .setPanelMap(panelMap)
            .bindToContent(binding.layoutContent)
            .bindToEditText(binding.scrollWebView, false)
            .bindToSwitchButtonMap(panelSwitchBtnViewMap)
            .bindParentContainerView(binding.layoutBottomBar)
            .build()
        // Every switch-button click calls the interceptor with false; the show and hide listener
        // below only logs.
        mKeyboardPanelSwitchHelper!!.setOnSwitchPanelBtnClickListener { switchKey, switchBtnView, interceptor ->
            PalLog.d(tag, "initKeyboardPanelSwitchHelper OnSwitchPanelBtn click")
            interceptor?.onInterceptor(false)
        }
        mKeyboardPanelSwitchHelper!!.setOnPanelOrSoftKeyboardShowListener(object : KeyboardPanelSwitchHelper.OnPanelOrSoftKeyboardShowOrHideListener {
            override fun onPanelShow(panelKey: Int) {
                PalLog.d(tag, "onPanelShow key=$panelKey")
            }

            override fun onPanelHide(panelKey: Int) {
                PalLog.d(tag, "onPanelHide key=$panelKey")
            }

            override fun onSoftKeyboardShow() {
                PalLog.d(tag, "onSoftKeyboardShow:entry!")
            }

            override fun onSoftKeyboardHide() {
                PalLog.d(tag, "onSoftKeyboardHide!")
            }
        })
    }

    private fun initListener() {
        binding.idNoteBold.setOnClickListener {
            //改粗
            editorStateManager.clickBold()
        }
        binding.idNoteNoOrder.setOnClickListener {
            //无序列表
            editorStateManager.clickBulletList()
        }
        binding.idNoteOrder.setOnClickListener {
            //有序列表
            editorStateManager.clickOrderedList()
        }
        binding.idNotePic.setOnClickListener {
            //相册
            BuriedPointManger.report("tortatix_tortatix_Mnotes_editnote_image", BuriedPointAction.CLICK)
            doGetFromAlbum()
        }
        binding.idNoteCamera.setOnClickListener {
            //相机
            BuriedPointManger.report("tortatix_tortatix_Mnotes_editnote_camera", BuriedPointAction.CLICK)
            doGetFormCamera()
        }
        // Toggles the soft keyboard on the WebView according to its current visibility.
        binding.idNoteKeyboard.setOnClickListener {
            if (isKeyboardShowing()) {
                mKeyboardPanelSwitchHelper?.hideSoftInput(false)
            } else {
                mKeyboardPanelSwitchHelper?.showSoftInput()
            }
        }
        binding.idNoteFinish.setOnClickListener {
            //完成：先获取首张图片的id，再导出内容并上传
            jsNoteEditor.getFirstImageId {
                val imageRelateId = it
                jsNoteEditor.exportUrlEncoded {
                    presenter.saveContentAndUpload(it, imageRelateId)
                }
            }
        }
        binding.idNoteShareState.setOnClickListener {
            //显示分享类型选择
            if (null == shareStatePopWindow) {
                shareStatePopWindow = ShareStatePopWindow(this, this)
                shareStatePopWindow!!.show(binding.idNoteShareState, shareState)
                BuriedPointManger.report("tortatix_tortatix_Mnotes_editnote_authority", BuriedPointAction.CLICK)
            } else {
                //关闭分享类型选择弹窗
                shareStatePopWindow?.dismiss()
                shareStatePopWindow = null
            }
        }
        binding.idNoteCancel.setOnClickListener {
            //取消返回
            presenter.cancelEdit()
        }
    }

    private fun initView() {
        // jsNoteEditor must exist before editorStateManager, which takes it as an argument. Focus
        // is requested on the WebView so the keyboard has a target.
        initKeyboardPanelSwitchHelper()
        noteWebViewManager = NoteWebViewManager(this, binding.scrollWebView, this)
        jsNoteEditor = JsNoteEditor(binding.scrollWebView, this)
        editorStateManager = EditorStateManager(jsNoteEditor, this)
        binding.scrollWebView.isFocusable = true
        binding.scrollWebView.isFocusableInTouchMode = true
        binding.scrollWebView.requestFocus()

        // Dragging the top bar moves the root content, and this activity receives the drag and
        // close callbacks through IAnimClose.
        binding.llNoteTopBar.setDragDestView(binding.llNoteRootContent)
        binding.llNoteTopBar.setIAnimClose(this)
    }

    override fun deleteFinished(success: Boolean) {

    }

    override fun finishPage() {
        this.finish()
    }

    override fun getActivityContext(): Activity {
        return this
    }

    override fun initEditorAndContent(editorEnable: Boolean, content: String?) {
        PalLog.d(tag, "showNoteContent! $content editable=$editorEnable")
        //延迟调用JS中的方法
        handler.postDelayed({
            jsNoteEditor.initEditorAndContent(editorEnable, content)
        }, 10)
        if (editorEnable) {
            binding.layoutBottomBar.visibility = View.VISIBLE
        } else {
            binding.layoutBottomBar.visibility = View.GONE
        }
    }

    override fun insertContent(content: String?) {
        jsNoteEditor.insertContent(content)
    }

    override fun insertImage(relateId: String?, path: String?) {
        jsNoteEditor.insertImage(relateId, path)
    }

    override fun clickImg(relateId: String) {
        // Forwards the image id together with the WebView so the presenter can handle the click.
        presenter.clickImg(relateId, binding.scrollWebView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PalLog.d(TAG, "onActivityResult")
        // Request code 1 is the one doGetFromAlbum passes to startActivityForResult.
        if (resultCode == RESULT_OK) {
            when(requestCode) {
                1 -> {
                    val selectList = data!!.extras?.getSerializable("photos")
                    if ((null != selectList) && (selectList is List<*>) && (selectList.size > 0)) {
                        presenter.selectImgList(selectList as ArrayList<LocalMedia>)
                    }
                }
            }
        }
    }

    /** 返回键没有作用 */
    override fun onBackPressed() {

    }

    /** 页面暂停且需要时保存草稿 */
    override fun onPause() {
        // The keyboard is hidden on every pause. A draft is exported only when the page is not
        // finishing and the presenter says a draft is needed. The export is async, so saveDraft
        // runs later and its result is only logged in saveDraftSuccess.
        super.onPause()
        mKeyboardPanelSwitchHelper?.hideSoftInput(false)
        if (!isFinishing && presenter.needSaveDraft) {
            jsNoteEditor.exportUrlEncoded {
                presenter.saveDraft(it)
            }
        }
    }

    override fun requestFocus() {
        // Waits for the editor to take focus, then shows the keyboard only if it is not already
        // showing.
        jsNoteEditor.focus {
            if (!isKeyboardShowing()) {
                mKeyboardPanelSwitchHelper?.showSoftInput()
            }
        }
    }

    override fun saveDraftSuccess(success: Boolean) {
        PalLog.d(tag, "saveDraftSuccess! $success")
    }

    override fun saveSuccess(success: Boolean) {
        PalLog.d(tag, "saveSuccess! $success")
        // On success the page shows a toast and closes; on failure it shows a toast and stays open
        // so the note is kept.
        if (success) {
            CommonToast.showToast(R.string.save_success)
            finish()
        } else {
            CommonToast.showToast(R.string.cloud_drive_file_save_failed)
        }
    }

    override fun setContent(content: String?) {
        jsNoteEditor.setContent(content)
    }

    override fun onViewMove() {
        // Called repeatedly while dragging; the flag ensures hideStatusBar runs only on the first
        // move.
        if (!calledHideStatusBar) {
            hideStatusBar()
            calledHideStatusBar = true
        }
    }

    override fun onCloseTrigger(v: View?) {
        // A drag-to-close asks the presenter to cancel. When cancelEdit returns false, the top bar
        // is reset after a delay.
        calledHideStatusBar = false
        val needSaveDraft = presenter.cancelEdit()
        if (!needSaveDraft) {
            HandlerManager.getHandler().postDelayed({
                binding.llNoteTopBar.rest()
            }, 100)
        }
    }

    override fun onViewStateReset() {
        // Undoes onViewMove: the status bar is shown again and the flag is cleared for the next
        // drag.
        showStatusBar()
        calledHideStatusBar = false
    }

    override fun showLoading(show: Boolean) {
        // The dialog change is posted to HandlerManager's handler rather than applied directly, so
        // calls from the presenter are queued.
        HandlerManager.getHandler().post {
            if (show) {
                showProgressDialog("")
            } else {
                dismissProgressDialog()
            }
        }
    }

    override fun showNoteViewable(viewable: Boolean, noViewableDesc: String?) {
        // A note that cannot be viewed hides the content and the bottom bar and shows the
        // placeholder. The placeholder text is replaced only when a description is given.
        // showShareState(0) also hides the share button.
        if (viewable) {
            binding.idRlNoteInvisible.visibility = View.GONE
            binding.idLlNoteContent.visibility = View.VISIBLE
        } else {
            binding.idLlNoteContent.visibility = View.GONE
            binding.layoutBottomBar.visibility = View.GONE
            binding.idRlNoteInvisible.visibility = View.VISIBLE
            if (null != noViewableDesc) {
                binding.idTvNoteInvisible.text = noViewableDesc
            }
            showShareState(0)
        }
    }

    override fun showShareState(shareState: Int) {
        // State 0 and any unknown value hide the button, 2 shows the open-share label and icon,
        // and 1 shows the self-only ones. Example: 2 gives note_open_share_desc with
        // ic_note_share_open.
        this.shareState = shareState
        when(shareState) {
            0 -> {
                binding.idNoteShareState.visibility = View.INVISIBLE
            }
            2 -> {
                binding.idNoteShareState.visibility = View.VISIBLE
                binding.idNoteShareState.setText(R.string.note_open_share_desc)
                ViewUtil.setDrawableLeft(this, binding.idNoteShareState, R.drawable.ic_note_share_open)
            }
            1 -> {
                binding.idNoteShareState.visibility = View.VISIBLE
                binding.idNoteShareState.setText(R.string.note_close_share_desc)
                ViewUtil.setDrawableLeft(this, binding.idNoteShareState, R.drawable.ic_note_share_self_only)
            }
            else -> {
                binding.idNoteShareState.visibility = View.INVISIBLE
            }
        }
        // Also clears the popup reference and resets the arrow icon, so a state change leaves no
        // popup tracked.
        onShareStatePopWindowShow(false)
    }

    /**
     * 说明：样式状态变化监听，包括改粗、有序列表、无序列表
     * 注意：此接口由EditorStateManager回调至本类
     */
    override fun onBold(open: Boolean) {
        PalLog.d(tag, "onBold:$open")
        // The active style gets the rounded background, and an inactive style has its background
        // removed. onBulletList and onOrderedList follow the same pattern.
        if (open) {
            binding.idNoteBold.background = ContextCompat.getDrawable(this, R.drawable.shape_round_eeeeee_12)
        } else {
            binding.idNoteBold.background = null
        }
    }

    override fun onBulletList(open: Boolean) {
        PalLog.d(tag, "onBulletList:$open")
        if (open) {
            binding.idNoteNoOrder.background = ContextCompat.getDrawable(this, R.drawable.shape_round_eeeeee_12)
        } else {
            binding.idNoteNoOrder.background = null
        }
    }

    override fun onContentChange() {
        PalLog.d(TAG, "onContentChange!")
        // Lets the presenter track edits, which can decide later whether a draft is needed.
        presenter.onContentChange()
    }

    override fun onOrderedList(open: Boolean) {
        PalLog.d(tag, "onOrderedList:$open")
        if (open) {
            binding.idNoteOrder.background = ContextCompat.getDrawable(this, R.drawable.shape_round_eeeeee_12)
        } else {
            binding.idNoteOrder.background = null
        }
    }

    override fun onPageLoadFinished() {
        //页面已经加载完成
        jsNoteEditor.onLoadFinished()
    }

    override fun onDeleteAttachment(id: String?) {
        // Null or empty ids are dropped before they reach the presenter.
        if (id.isNullOrEmpty()) return
        val webView = binding.scrollWebView ?: return
        presenter.onDeleteAttachment(webView, id)
    }

    override fun onDownload(url: String?, callbackFun: String) {
        // callbackFun is passed through, together with the WebView, so the presenter can reply to
        // the page; empty URLs are dropped.
        if (url.isNullOrEmpty()) return
        val webView = binding.scrollWebView ?: return
        presenter.onDownload(webView, url, callbackFun)
    }

    override fun onJsInitEditorFinished() {
        // Tells the presenter that the JS editor has finished initialising.
        presenter.onJsInitEditorFinished()
    }

    override fun onUpload(url: String?, callbackFun:String) {
        // Same guard as onDownload: an empty URL ends the call before the presenter is reached.
        if (url.isNullOrEmpty()) return
        val webView = binding.scrollWebView ?: return
        presenter.onUpload(webView, url, callbackFun)
    }

    override fun onSelectStyleChange(statesStr: String?) {
        // The raw state string is parsed by editorStateManager, which then calls onBold,
        // onBulletList and onOrderedList.
        editorStateManager.onStyleChangeFromWeb(statesStr)
    }

    /**
     * 说明：分享状态选择弹窗显示或隐藏
     */
    override fun onShareStatePopWindowShow(show: Boolean) {
        // When the popup hides, the reference is dropped so the share button creates a fresh
        // popup; the arrow icon shows which state the popup is in.
        if (show) {
            ViewUtil.setDrawableRight(this, binding.idNoteShareState, R.drawable.ic_note_share_down)
        } else {
            shareStatePopWindow = null
            ViewUtil.setDrawableRight(this, binding.idNoteShareState, R.drawable.ic_note_share_up)
        }
    }

    override fun onShareStateSelectChange(shareState: Int) {
        // The selection goes to the presenter rather than straight into the views.
        presenter.changeShareState(shareState)
    }

    override fun onNavigationBarChanged(isShow: Boolean) {
        super.onNavigationBarChanged(isShow)
        // Passes navigation bar changes on to the keyboard helper after the base class has handled
        // them.
        mKeyboardPanelSwitchHelper?.onNavigationBarChanged(isShow)
    }
}
