/*
 * Shows the chat-background settings for one chat, or for the code "all". It offers three routes:
 * the built-in picker, a gallery image, and applying the current background to every chat. The
 * code and code_type extras are read first and passed unchanged to whichever route is taken. The
 * built-in and gallery choices both end on the preview page with a ChatBackGround carrying this
 * code. The picture picker fragment and the presenter are each created lazily on first use and
 * then reused, and the page finishes on an EBChatBackGroundChange event unless that change is for
 * the "all" code.
 */
package com.pelnenex.tortatix.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;
import com.pelnenex.tortatix.eventbus.setting.EBChatBackGroundChange;
import com.pelnenex.tortatix.presenter.setting.ChatBackGroundPresenter;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.PictureSelectUtil;
import com.pelnenex.tortatix.utils.UriUtils;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import java.io.File;
import java.util.List;

public class SetChatBackGroundActivity extends BaseActivity {
    // 入参
    private String code;// 唯一标识符(用户ID、群组ID ... ...)
    private int code_type;// 标识类型

    private RelativeLayout mRlSelectBg;
    private RelativeLayout mRlApplyToAllChat;
    private TextView mTvApplyToAllNotice;// 应用于所有会话的提示
    private RelativeLayout mRlSelectGallery;

    private PictureSelectUtil.PictureSelectFragment pictureSelectFragment;
    private ChatBackGroundPresenter chatBackGroundPresenter;

    /**
     * Extra keys shared by startActivity and initIntent, so both sides use the same strings.
     */
    public static final String SET_CHAT_BG_KEY_CODE = "key_code";
    public static final String SET_CHAT_BG_KEY_CODE_TYPE = "key_code_type";

    public static void startActivity(Context context, String code, int code_type) {
        Bundle bundle = new Bundle();
        bundle.putString(SET_CHAT_BG_KEY_CODE, code);
        bundle.putInt(SET_CHAT_BG_KEY_CODE_TYPE, code_type);
        GotoUtil.goToActivityFromRight2Left(context, SetChatBackGroundActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener and initData, because both use the views it looks
        // up.
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // When code is "all", the apply-to-all row is hidden and its notice is shown. Any other
        // code, including a null one, gets the reverse.
        if ("all".equals(code)) {
            // 不显示应用于所有会话
            mRlApplyToAllChat.setVisibility(View.GONE);
            mTvApplyToAllNotice.setVisibility(View.VISIBLE);
        } else {
            mRlApplyToAllChat.setVisibility(View.VISIBLE);
            mTvApplyToAllNotice.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mRlSelectBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSysChatBackGroundActivity.startActivity(SetChatBackGroundActivity.this, code, code_type);
            }
        });
        mRlSelectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery route first asks for file permissions and opens the picker only once
                // they are granted. A denial is left silent here, since showDialog returns false
                // and rejectPermissions does nothing.
                PermissionRequestUtils.filePermissions(SetChatBackGroundActivity.this, new PermissionRequestUtils.OnPermissionListener() {
                    @Override
                    public void gotPermissions() {
                        dealPicSourceSelect(false);// 从相册获取
                    }

                    @Override
                    public boolean showDialog(Activity context, PermissionRequestUtils.Request deniedRequest) {
                        return false;
                    }

                    @Override
                    public void rejectPermissions(List<String> deniedPermissions) {

                    }
                });
            }
        });
        mRlApplyToAllChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps arriving within the 1000 passed to ClickUtil.isFastClick are dropped, so
                // the confirmation sheet is not stacked by rapid taps.
                if (ClickUtil.isFastClick(1000)) {
                    PalLog.e(TAG, "mRlApplyToAllChat:click too false!");
                    return;
                }
                new ActionSheetDialog(SetChatBackGroundActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setTitle(getResources().getString(R.string.apply_this_bg_to_other_chat))
                        .addSheetItem(getResources().getString(R.string.ok), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The presenter is created only on confirmation, and
                                        // initPresenter leaves an existing one in place, so later
                                        // confirmations reuse it. Its set callbacks report the
                                        // outcome with a toast.
                                        initPresenter();
                                        chatBackGroundPresenter.setChatBgToAllCode(code, code_type);
                                        GetAnalyUtil.eventAction("cBackgroundapplyall");
                                    }
                                }).show();
            }
        });
    }

    private void initPresenter() {
        if (chatBackGroundPresenter == null) {
            chatBackGroundPresenter = new ChatBackGroundPresenter(
                    new ChatBackGroundPresenter.ChatBackGroundView() {
                        @Override
                        public void setChatBackGroundSuccess(ChatBackGround cbg) {
                            toast(R.string.apply_this_bg_to_all_success);
                        }

                        @Override
                        public void setChatBackGroundError() {
                            toast(R.string.apply_this_bg_to_all_failed);
                        }

                        // Get results are not used on this page, which only issues the
                        // apply-to-all write.
                        @Override
                        public void getChatBackGroundSuccess(ChatBackGround cbg) {
                            // Do Nothing
                        }

                        @Override
                        public void getChatBackGroundError() {
                            // Do Nothing
                        }
                    });
        }
    }

    /**
     * code_type falls back to 2 when its extra is absent, while code stays null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        code = intent.getStringExtra(SET_CHAT_BG_KEY_CODE);
        code_type = intent.getIntExtra(SET_CHAT_BG_KEY_CODE_TYPE, 2);
    }

    private void initView() {
        setMidText(R.string.set_chat_bg_title);
        setContentView(R.layout.page_set_chat_background);
        mRlSelectBg = (RelativeLayout) findViewById(R.id.rl_select_background);
        mRlSelectGallery = (RelativeLayout) findViewById(R.id.rl_select_from_gallery);
        mRlApplyToAllChat = (RelativeLayout) findViewById(R.id.rl_set_bg_to_other_chat);
        mTvApplyToAllNotice = (TextView) findViewById(R.id.id_tv_set_bg_apply_to_all_notice);
    }

    private void dealPicSourceSelect(boolean isCamera) {
        PalLog.d(TAG, "--> dealPicSourceSelect() isCamera=" + isCamera);
        // The fragment and its callback are built once, and later calls reuse them. Because of
        // that reuse, the source is set on every call before select() is invoked; the gallery
        // click passes false, which picks gallery().
        if (pictureSelectFragment == null) {
            pictureSelectFragment = PictureSelectUtil.with(this)
                    .setCallback(new PictureSelectUtil.OnCallback() {
                        @Override
                        public void onCallback(Uri uri) {
                            PalLog.d(TAG, "--> dealPicSourceSelect() onCallback");
                            onCoverUriSelected(SetChatBackGroundActivity.this, uri);
                        }

                        @Override
                        public void hasNoPermission(List<String> deniedPermissions) {
                            PalLog.d(TAG, "--> hasNoPermission() onCallback");
                            // A denied camera permission gets its own message, and any other
                            // denial list is reported as a missing file-read permission.
                            if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
                                CommonToast.showToast(R.string.no_camera_permission);
                            } else {
                                CommonToast.showToast(R.string.no_file_read_permission);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        if (isCamera) {
            pictureSelectFragment.camera();
        } else {
            pictureSelectFragment.gallery();
        }

        pictureSelectFragment.select();
    }

    /**
     * Static entry point the picker callback uses to forward the chosen Uri to dealSelectCoverUri
     * on the given activity.
     */
    static void onCoverUriSelected(SetChatBackGroundActivity pActivity, Uri pUri) {
        pActivity.dealSelectCoverUri(pUri);
    }

    private void dealSelectCoverUri(Uri pUri) {
        // Stops without feedback when the Uri cannot be turned into an existing file.
        File file = UriUtils.uri2File(pUri);
        if (!FileUtils.isFileExists(file)) {
            return;
        }
        String bgPath = file.getAbsolutePath();
        // GIF images are refused with a toast before any preview is opened.
        if (ImageLoaderUtils.isGif(bgPath)) {
            toast(R.string.set_chat_bg_not_support_gif);
            return;
        }
        // bg_type 1 marks a file-based background stored by absolute path, unlike the bg_type 0
        // index used by the built-in picker. Here the object is only passed to the preview page,
        // not saved.
        ChatBackGround cbg = new ChatBackGround();
        cbg.setCode(code);
        cbg.setCode_type(code_type);
        cbg.setBg_path(bgPath);
        cbg.setBg_type(1);
        PreviewChatBackGroundActivity.gotoThisPage(SetChatBackGroundActivity.this, cbg);
    }

    public void onEventMainThread(EBChatBackGroundChange ebChatBackGroundChange) {
        PalLog.d(TAG, "onEventMainThread EBChatBackGroundChange");
        // An event whose ChatBackGround has code "all" leaves this page open. Events with no
        // ChatBackGround, or with any other code, close it.
        if (ebChatBackGroundChange.getChatBackGround() != null) {
            if ("all".equals(ebChatBackGroundChange.getChatBackGround().getCode())) {
                return;
            }
        }
        finish();
    }
}
