/*
 * Shows one chat message's text full screen, taking everything it needs from the launch bundle
 * that the two gotoThisPage overloads build. onCreate reads the bundle, builds the views, then
 * fills them in that order. When a file path is present, the passed text is shown first and
 * replaced by the file's content once reading completes. The text gets link handling unless it is
 * markdown, can be selected and copied unless the message is internal-only, and gets a faint
 * watermark once the main thread is idle. The page closes on a background tap, on a tap outside
 * any link, on back, or when a reject event names the same message id.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.chat.EBReceiveMsgReject;
import com.pelnenex.tortatix.font.textsize.TextSizeManager;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.model.msg.ChatMsgHelper;
import com.pelnenex.tortatix.presenter.WaterMarkPresenter;
import com.pelnenex.tortatix.utils.ClipboardUtils;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TextUrlClickUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.FixTouchTextView;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * Description: 显示消息记录的文本
 */

public class ShowTextActivity extends BaseActivity {
    private static final String TAG = "ShowTextActivity";

    /**
     * Extra key; when true the text cannot be selected and both copy entry points are hidden.
     */
    public static final String IS_MESSAGE_ONLY_IN_INTERNAL = "is_message_only_in_internal";

    private ScrollView mScrollView;
    private FixTouchTextView mShowText;
    private RelativeLayout mLeft_layout;
    private RelativeLayout mRight_layout;
    private LinearLayout mLlBottomBar;
    private TextView mTvCopy;
    private TextView mTvName;
    private TextView mTvTime;
    private RelativeLayout mRlLayout;

    private String mData;
    private String mFilePath;
    private float mSlideScale;
    /**
     * Parsed back from its JSON form in the bundle; null when the caller passed no params or
     * parsing failed.
     */
    private LongTxtParams mLongTxtParams;

    boolean isMessageOnlyInInternal = false;
    private WaterMarkPresenter mWaterMarkPresenter;

    /**
     * Overwritten by getBundle with the bundle value, which is null when the key was not supplied.
     */
    private String mSenderCode = "";

    public static final String SHOW_TEXT_SENDER_CODE = "sender_code";
    private static final String LONG_MSG_ID = "long_msg_id";
    
    /**
     * Extra key whose value is passed to TextUrlClickUtil when links are set up.
     */
    private static final String HIDE_URL = "hide_url";

    private boolean hideUrl = false;

    /**
     * Opens the page for inline text that should be scrolled to a relative position. No file path
     * is stored, so the page shows the top-right menu rather than the bottom copy bar. It returns
     * without launching when context is null or data is empty.
     */
    public static void gotoThisPage(Context context, String data,
                                    float slideScale, boolean isMessageOnlyInInternal, boolean hideUrl, LongTxtParams params) {
        if (null == context) {
            PalLog.d(TAG, "gotoThisPage context->error");
            return;
        }
        if (StringUtils.isEmpty(data)) {
            PalLog.d(TAG, "gotoThisPage data->error");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("show_text", data);
        // The key must match the one read back in getBundle exactly, spelling included.
        bundle.putFloat("silde_scale", slideScale);
        bundle.putBoolean(IS_MESSAGE_ONLY_IN_INTERNAL, isMessageOnlyInInternal);
        bundle.putBoolean(HIDE_URL, hideUrl);
        // Params go in as one JSON string under their own key; getParamsFromBundle reverses this.
        if (null != params) {
            params.appendToBundle(bundle);
        }
        GotoUtil.goToActivity(context, ShowTextActivity.class, bundle);


    }


    /**
     * Opens the page for long text stored in a file: data is the preview shown at once and
     * filePath is read afterwards. No slide scale is stored, so getBundle reads 0 and no scroll is
     * done. Empty data or path aborts the launch.
     */
    public static void gotoThisPage(Context context, String data, String filePath,
                                    boolean isMessageOnlyInInternal, String senderCode,
                                     boolean hideUrl, LongTxtParams params) {
        if (null == context) {
            PalLog.d(TAG, "gotoThisPage context->error");
            return;
        }
        if (StringUtils.isEmpty(data)) {
            PalLog.d(TAG, "gotoThisPage data->error");
            return;
        }
        if (StringUtils.isEmpty(filePath)) {
            PalLog.d(TAG, "gotoThisPage filePath->error");
            return;
        }


        Bundle bundle = new Bundle();
        bundle.putString("show_text", data);
        bundle.putString("show_file_path", filePath);
        bundle.putBoolean(IS_MESSAGE_ONLY_IN_INTERNAL, isMessageOnlyInInternal);
        bundle.putString(SHOW_TEXT_SENDER_CODE, senderCode);
        bundle.putBoolean(HIDE_URL, hideUrl);
        if (null != params) {
            params.appendToBundle(bundle);
        }
        GotoUtil.goToActivity(context, ShowTextActivity.class, bundle);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fitLightTheme = true;
        super.onCreate(savedInstanceState);

        // Order matters: getBundle fills the flags that initView reads, and initData writes into
        // the views initView looked up.
        getBundle();
        initView();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mData = bundle.getString("show_text");
            mFilePath = bundle.getString("show_file_path");
            // Bundle.getFloat gives 0 for a missing key, which dealBundleData takes to mean no
            // scrolling.
            mSlideScale = bundle.getFloat("silde_scale");
            isMessageOnlyInInternal = bundle.getBoolean(IS_MESSAGE_ONLY_IN_INTERNAL);
            mSenderCode = bundle.getString(SHOW_TEXT_SENDER_CODE);
            hideUrl = bundle.getBoolean(HIDE_URL);
            mLongTxtParams = LongTxtParams.getParamsFromBundle(bundle);
        }
    }

    private void initView() {

        setContentView(R.layout.page_showtext);
        setTitleBarVisible(View.GONE);
        mRlLayout = (RelativeLayout) findViewById(R.id.show_txt_layout);
        mShowText = (FixTouchTextView) findViewById(R.id.show_txt);

        mScrollView = (ScrollView) findViewById(R.id.show_txt_scrllview);
        mLlBottomBar = (LinearLayout) findViewById(R.id.id_ll_show_txt_bottom_bar);
        mTvCopy = (TextView) findViewById(R.id.id_tv_show_tv_copy);
        mTvName = (TextView) findViewById(R.id.id_tv_name);
        mTvTime = (TextView) findViewById(R.id.id_tv_time);


        // Tapping the area around the text closes the page.
        mRlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTextActivity.this.finish();
            }
        });

        // Stays hidden until dealBundleData sets the text, and so remains hidden if mData is
        // empty.
        mShowText.setVisibility(View.INVISIBLE);

        // A tap on the text that hits no clickable span also closes the page.
        mShowText.setNoSpanClickListener(new FixTouchTextView.NoSpanClickListener() {
            @Override
            public void noSpanClick(View v) {
                finish();
            }
        });
        if (isMessageOnlyInInternal) {
            mShowText.setTextIsSelectable(false);
        } else {
            mShowText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PalLog.d(TAG, " onLongClick：entry!");
                    // Focus is cleared and requested again with select-all-on-focus set, so the
                    // whole text is selected. Returning false lets the default long-click handling
                    // go on and open the selection action mode.
                    mShowText.clearFocus();
                    mShowText.setSelectAllOnFocus(true);
                    mShowText.requestFocus();
                    mShowText.performClick();
                    return false;
                }
            });

            // Create and prepare return true so the selection menu is shown; onActionItemClicked
            // returns false so menu items fall back to their default handling.
            mShowText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    PalLog.d(TAG, " onCreateActionMode：" +
                            "selection=" + mShowText.hasSelection() + " focus=" + mShowText.hasFocus());
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    PalLog.d(TAG, " onDestroyActionMode1：" +
                            "selection=" + mShowText.hasSelection() + " focus=" + mShowText.hasFocus());
                    // Dropping focus when the menu closes means the next long press gains focus
                    // again and selects all.
                    mShowText.clearFocus();
                    PalLog.d(TAG, " onDestroyActionMode2：" +
                            "selection=" + mShowText.hasSelection() + " focus=" + mShowText.hasFocus());
                }
            });
        }

        initTextSize(mShowText, R.dimen.font_medium);
        mLeft_layout = (RelativeLayout) findViewById(R.id.left_layout);
        mRight_layout = (RelativeLayout) findViewById(R.id.right_layout);
        // These three clicks are dispatched in onClick below.
        mLeft_layout.setOnClickListener(this);
        mRight_layout.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);

    }

    private void initTextSize(TextView textView, int id) {
        TextSizeManager.setTextViewTextSize(textView, id);
    }


    private void initData() {

        dealBundleData();

        checkAndShowWaterMark();
    }

    private void checkAndShowWaterMark() {
        // The watermark is built only once the main queue has no pending work, so it does not
        // delay the first display. Returning false removes the handler, so it runs a single time.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                getWaterMarkPresenter().createDefaultWaterMark(ShowTextActivity.this);
                return false;
            }
        });
    }


    /**
     * Returns before touching any view when mData is empty, leaving the text invisible and the
     * bars at their layout defaults.
     */
    private void dealBundleData() {
        if (StringUtils.isEmpty(mData)) {
            PalLog.d(TAG, "initData mData->error");
            return;
        }
        setText(mShowText, mData, mLongTxtParams);
        setTextViewUrlClick(mShowText);
        dealTextLine(mShowText);
        mShowText.setVisibility(View.VISIBLE);
        if (0 != mSlideScale) {
            // The target is a fraction of the text height: a 2000 px tall text with scale 0.25
            // scrolls to y = 500. The short delay lets the scroll run after the current pass
            // instead of while the height is still 0.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = (int) ((float) mShowText.getHeight() * mSlideScale);
                    PalLog.d(TAG, " 滑动高度：height" + height);
                    mScrollView.smoothScrollTo(0, height);
                }
            }, 10);
        }


        // A file-backed page shows the bottom bar, with Copy unless internal-only, and starts
        // reading the file. Otherwise the right-hand menu is shown unless the message is
        // internal-only.
        if (!TextUtils.isEmpty(mFilePath)) {
            mRight_layout.setVisibility(View.GONE);
            mLlBottomBar.setVisibility(View.VISIBLE);
            mTvCopy.setVisibility(isMessageOnlyInInternal ? View.GONE : View.VISIBLE);
            loadLongText();
        } else {
            mRight_layout.setVisibility(isMessageOnlyInInternal ? View.GONE : View.VISIBLE);
            mLlBottomBar.setVisibility(View.GONE);
        }


        if (null != mLongTxtParams) {
            mTvName.setText(mLongTxtParams.getSenderName());
            // A time of 0 or less leaves the time label at its layout value.
            if (mLongTxtParams.getTimes() > 0) {
                mTvTime.setText(DateUtil.getShowTime(this, mLongTxtParams.getTimes(), 2));
            }
        }
    }

    /**
     * The listener stays registered, so the check runs after every layout. It only ever sets
     * CENTER, so text centered while it fits on one line stays centered later.
     */
    private void dealTextLine(final TextView view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getLineCount() <= 1) {
                    view.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    private boolean loadLongText() {
        // On completion the file content replaces mData even when empty, so copy() then uses it.
        // The view is refreshed, and links are set up again, only for non-empty content.
        FileReaderUtils.getContentFromFile(mFilePath, "UTF-8", new FileReaderUtils.ReadFileCompleteListener() {
            @Override
            public void onComplete(String data) {
                mData = data;
                if (!StringUtils.isEmpty(data)) {
                    setText(mShowText, mData, mLongTxtParams);
                    setTextViewUrlClick(mShowText);
                }
            }

        });
        return false;
    }

    private void setText(TextView view, String text, LongTxtParams params) {
        // Text counts as plain when no params were supplied.
        ChatMsgAdapter.setViewText(view, text, null == params ? false : LongTxtParams.isMarkdown(params));
    }

    /**
     * 链接点击处理（markdown 文本不处理）
     */
    private void setTextViewUrlClick(TextView mShowText) {
        if (null == mShowText) {
            return;
        }
        // Link handling is applied only to plain text; markdown is left to ChatMsgAdapter's
        // rendering.
        if (null == mLongTxtParams || !LongTxtParams.isMarkdown(mLongTxtParams)) {
            TextUrlClickUtil textUrlClickUtil = new TextUrlClickUtil(ShowTextActivity.this);
            textUrlClickUtil.setTextUrlClick(mShowText, null, hideUrl);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void onClick(View v) {
        // Routes the top-left, top-right and Copy clicks registered in initView.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.right_layout) {
            showMoreOpeDialog();
        } else if (id == R.id.left_layout) {
            finish();
        } else if (id == R.id.id_tv_show_tv_copy) {
            copy();
        }
    }

    private void copy() {
        // Copies the current mData, which is the file content once loadLongText has completed.
        String data = mData;
        ClipboardUtils.copyText(MyAppApplication.getContext(), data);
        toast(R.string.chatmsg_image_ocr_copy);
    }

    /**
     * An action sheet with one Copy item, dismissible by cancel or by touching outside.
     */
    private void showMoreOpeDialog() {
        ActionSheetDialog actionSheetBuilder = new ActionSheetDialog(this)
                .builder().setCancelable(true)
                .setCanceledOnTouchOutside(true);
        actionSheetBuilder.addSheetItem(this.getString(R.string.ocr_scan_result_copy), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        copy();
                    }
                });
        actionSheetBuilder.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Closes the page when the rejected message is the one on display. It does nothing without
     * params or without a chat message in the event.
     */
    public void onEventMainThread(EBReceiveMsgReject event) {
        if (null == mLongTxtParams) {
            PalLog.e(TAG, "onEventMainThread EBReceiveMsg: mLongTxtParams is null>error");
            return;
        }
        ChatMsg chatMsg = event.getChatMsg();
        if (null == chatMsg) {
            return;
        }
        String msgId = chatMsg.getId();
        if (msgId.equals(LongTxtParams.getMsgId(mLongTxtParams))) {
            finish();
        }
    }
    /**
     * Created lazily on the first watermark request. On success the bitmap goes into a new
     * full-size ImageView with alpha 0.059, added to the base layout over its content; a null
     * bitmap or a failure leaves the page unchanged.
     */
    private WaterMarkPresenter getWaterMarkPresenter() {
        if (null == mWaterMarkPresenter) {
            mWaterMarkPresenter = new WaterMarkPresenter(new WaterMarkPresenter.WaterMarkView() {
                @Override
                public void createWaterMarkSuccess(Bitmap bitmap) {
                    if (null != bitmap) {
                        ImageView view = new ImageView(ShowTextActivity.this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        RelativeLayout addFriendLayout = (RelativeLayout) findViewById(R.id.rl_show_txt_base_layout);
                        addFriendLayout.addView(view, layoutParams);
                        view.setAlpha(0.059f);
                        view.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void createWaterMarkFail() {

                }
            });
        }
        return mWaterMarkPresenter;
    }

    /**
     * Metadata about the displayed message: sender name, time, markdown flag and id. It travels in
     * the bundle as a Gson JSON string rather than as a Serializable extra.
     */
    public static class LongTxtParams implements Serializable {
        private String senderName;
        private long times;
        private boolean isMarkdown;
        private String msgId;


        public LongTxtParams(String msgId, String senderName, long times, boolean isMarkdown) {
            this.senderName = senderName;
            this.times = times;
            this.isMarkdown = isMarkdown;
            this.msgId = msgId;
        }

        /**
         * Package-private static accessors used by the activity; the argument must be non-null.
         */
        static boolean isMarkdown(LongTxtParams tag) {
            return tag.isMarkdown;
        }

        static String getMsgId(LongTxtParams tag) {
            return tag.msgId;
        }

        /**
         * Fills every field from the chat message, taking the markdown flag from ChatMsgHelper.
         */
        public static LongTxtParams createParamsFromChatMsg(ChatMsg chatMsg) {
            return new LongTxtParams(chatMsg.getId(), chatMsg.getSname(), chatMsg.getTime(), ChatMsgHelper.isMsgMarkdown(chatMsg));
        }


        private static final String KEY_LONG_TXT_PARAMS = "params_key";

        /**
         * Returns null when the bundle is null or lacks the key. A parse exception is printed and
         * also gives null, so a bad value never stops the page from opening.
         */
        public static LongTxtParams getParamsFromBundle(Bundle bundle) {
            LongTxtParams tag = null;
            if (null != bundle && bundle.containsKey(KEY_LONG_TXT_PARAMS)) {
                try {
                    String tagString = bundle.getString(KEY_LONG_TXT_PARAMS);
                    tag = GsonUtil.getInstance().getGson().fromJson(tagString, LongTxtParams.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return tag;
        }

        /**
         * A null bundle is ignored; otherwise this object is stored as JSON under
         * KEY_LONG_TXT_PARAMS.
         */
        public void appendToBundle(Bundle bundle) {
            if (null != bundle) {
                bundle.putString(KEY_LONG_TXT_PARAMS, GsonUtil.getInstance().GsonString(this));
            }
        }

        public String getSenderName() {
            return senderName;
        }

        public long getTimes() {
            return times;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public void setTimes(long times) {
            this.times = times;
        }
    }
}
