/*
 * Previews a chat background passed in as a Serializable extra, drawn by ChatBackGroundModule
 * beside a sample timestamp of the current time. The right-hand button applies it: the presenter
 * is created on the first tap and asked to apply the background, and an analytics event is logged
 * by background type. When applying succeeds, the activity finishes and an EBChatBackGroundChange
 * event carries the applied background. When it fails, a toast is shown and the screen stays open.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.chat.module.ChatBackGroundModule;
import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;
import com.pelnenex.tortatix.eventbus.setting.EBChatBackGroundChange;
import com.pelnenex.tortatix.presenter.setting.ChatBackGroundPresenter;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;

public class PreviewChatBackGroundActivity extends BaseActivity {
    private static final String BACKGROUND_KEY_DATA = "background_key_data";
    TextView mRightTimeView;
    LinearLayout mllPreviewBg;
    private ImageView mIvBackground;

    ChatBackGroundModule mChatBackGroundModule;
    private ChatBackGroundPresenter chatBackGroundPresenter;

    private ChatBackGround mChatBackGround;

    /**
     * The background travels in a Bundle under BACKGROUND_KEY_DATA, which initIntent reads back.
     */
    public static void gotoThisPage(Context context, ChatBackGround chatBackGround) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BACKGROUND_KEY_DATA,chatBackGround);
        GotoUtil.goToActivityFromRight2Left(context, PreviewChatBackGroundActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be read before initData, because refreshBackGround draws mChatBackGround.
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent(){
        Intent intent = getIntent();
        // This is null if the activity was started without the extra. The click handler then skips
        // analytics but still passes null to the presenter.
        mChatBackGround = (ChatBackGround) intent.getSerializableExtra(BACKGROUND_KEY_DATA);
    }


    private void initView(){
        setMidText(R.string.preview_chat_bg_title);
        setContentView(R.layout.page_preview_chatbackground);
        setRightTvText(R.string.preview_chatbg_use);
        mllPreviewBg = (LinearLayout) findViewById(R.id.id_ll_show_pre_chatbg_content);
        mRightTimeView = (TextView)findViewById(R.id.tv_right_text_time);
        mIvBackground = (ImageView)findViewById(R.id.id_iv_background);
    }

    private void initListener() {
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Creates the presenter on the first tap and reuses it on later taps.
                initPresenter();
                chatBackGroundPresenter.setChatBgToNotSetCode(mChatBackGround);
                if (mChatBackGround != null) {
                    int type = mChatBackGround.getBg_type();
                    if (type == 0) {
                        // Type 0 reports the wallpaper position counted from one; for example,
                        // bg_index 0 is reported as 1.
                        GetAnalyUtil.eventAction("cBackgroundchoosewallpaper", BuildMapUtil.getResultMap(mChatBackGround.getBg_index() + 1));
                    } else {
                        if (1 == type) {
                            // Type 1 logs the photo event; any other type logs nothing.
                            GetAnalyUtil.eventAction("cBackgroundchoosephoto");
                        }
                    }
                }
            }
        });
    }

       private void initPresenter() {
        if (chatBackGroundPresenter == null) {
            chatBackGroundPresenter = new ChatBackGroundPresenter(new ChatBackGroundPresenter.ChatBackGroundView() {
                @Override
                public void getChatBackGroundSuccess(ChatBackGround chatBackGround) {

                }

                @Override
                public void getChatBackGroundError() {

                }

                @Override
                public void setChatBackGroundSuccess(final ChatBackGround chatBackGround) {
                    // The change event is queued on the activity's handler after finish() is
                    // called, rather than sent inside this callback.
                    finish();
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            de.greenrobot.event.EventBus.getDefault().post(new EBChatBackGroundChange(chatBackGround));
                        }
                    });
                }

                @Override
                public void setChatBackGroundError() {
                    toast(R.string.load_failed);
                }
            });
        }
    }

    private void initData(){
        // The timestamp is the current time formatted by DateUtil.getShowTime with style 2.
        String time = DateUtil.getShowTime(this, System.currentTimeMillis(), 2);
        mRightTimeView.setText(time);
        // The module draws into mIvBackground, so initView must have run first.
        mChatBackGroundModule = new ChatBackGroundModule(this, mIvBackground);
        mChatBackGroundModule.refreshBackGround(mChatBackGround);
    }


    @Override
    protected void onStop() {
        // onStop only calls the base class; no preview state is released here.
        super.onStop();


    }
}
