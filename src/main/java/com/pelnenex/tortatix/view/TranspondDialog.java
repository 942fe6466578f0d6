/*
 * Builds and shows a forwarding confirmation dialog that previews one chat message, lists its
 * recipients and offers positive and negative buttons. The constructor only stores the context and
 * default display; builder() must run next, because it inflates the layout, looks up every view
 * and creates the Dialog that all setters and show() use. setMsg(ChatMsg) picks a preview by the
 * body type and adds it to the content area. Text messages can then be edited in a second pane and
 * sent as a copy through OnRightSendClickListener; other previews open the archive detail screen
 * when tapped. The show* flags that the setters record are applied only in show(), through
 * setLayout().
 */
package com.pelnenex.tortatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.google.gson.Gson;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.ArchiveDetailActivity;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.activity.archive.TransportArchiveAudioBinder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBHideSoftkeyboard;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PreviewUtil;

import app.ui.ViewAnimator2;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import bolts.Task;
import bolts.Continuation;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TranspondDialog {
    /**
     * Log tag for PalLog; the cancel listener in builder() logs under a different tag.
     */
    private static final String TAG = "TranspondDialog";
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private EmojiconEditText txt_edit;
    private TextView send_user_name;
    private EditText et_input_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_cast_right;
    private View img_line;

    private LinearLayout layout_edit_content;
    private LinearLayout layout_first;
    private LinearLayout layout_second;
    private TextView leftbut;
    private TextView rightbut;

    private ViewAnimator2 left;
    private ViewAnimator2 left_second;
    private ViewAnimator2 right;
    private ViewAnimator2 right_second;

    private Display display;
    /**
     * The four show flags start false, are set by setTitle, setMsg, setPositiveButton and
     * setNegativeButton, and are read only in setLayout(), so they decide visibility at show()
     * time.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * Set by setShowMessageInput and applied to et_input_msg in setLayout().
     */
    private boolean isShowMessageInput = false;
    /**
     * Optional Message whose obj receives the trimmed text of et_input_msg after each edit; while
     * it is null, typed text is not stored anywhere.
     */
    private Message mMessage;

    private OnRightSendClickListener onRightSendClickListener;
    /**
     * Receives true when the dialog is cancelled, for example by the back key; it is not called
     * for button clicks, which dismiss instead.
     */
    private OnCancelDialogListener mOnCancelDialogListener; //监听取消事件

    /**
     * Callback for the dialog's cancel event; the flag passed is always true here.
     */
    public interface OnCancelDialogListener {
        void onCancel(boolean status);
    }

    /**
     * Called from builder() once et_input_msg has been found, so the watcher exists before any
     * text is typed.
     */
    private void initListener() {
        et_input_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change overwrites obj with the whole trimmed text, so "  hi " typed in
                // becomes "hi" in the Message.
                if (mMessage != null) {
                    mMessage.obj = s.toString().trim();
                }
            }
        });
    }

    /**
     * Only the display is read here; views are not touched until builder(), so calling a setter
     * before builder() would reach null views.
     */
    public TranspondDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display width is used later in builder() to size the dialog to 85% of the screen.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Used as margin in pixels on all four sides of the image and video previews.
     */
    private static final int DEFATE_PADDING = 10;

    /**
     * Appends a preview view to the content area; both guards only log and drop the view, so a
     * preview added before builder() is silently lost.
     */
    private void addParentView(View view) {
        if (layout_edit_content == null) {
            PalLog.d(TAG, "addParentView layout_edit_content->error");
            return;
        }
        if (view == null) {
            PalLog.d(TAG, "addParentView view->error");
            return;
        }
        layout_edit_content.addView(view);
    }

    /**
     * Audio preview: shows the duration and lets a tap on the row play the clip through
     * TransportArchiveAudioBinder.
     */
    private void initAudio(final ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return;
        }
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_transpond_audio, null);
        final TextView textView = (TextView) layoutView.findViewById(R.id.archive_audio_duration);
        ImageView imageView = (ImageView) layoutView.findViewById(R.id.iv_audio_pic);
        NoClickSeekBar seekBar = (NoClickSeekBar) layoutView.findViewById(R.id.id_voice_seekbar);
        // The duration is shown with a trailing double quote as a seconds mark, so a duration of
        // 12 shows as 12".
        textView.setText(chatMsg.getBody().getDuration() + "\"");
        // The binder sets the play state on the text, icon and seek bar; the audio it starts is
        // released by the dismiss listener set in builder().
        TransportArchiveAudioBinder.bindAudioState(chatMsg, textView, imageView, seekBar, chatMsg.getBody().getDuration());
        addParentView(layoutView);
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransportArchiveAudioBinder.clickToPlay(chatMsg);
            }
        });
        // The content area's background is removed only for audio, so the audio row provides its
        // own look.
        layout_edit_content.setBackground(null);
    }

    /**
     * File preview: shows the file name and an icon chosen from it, and adds the row to the
     * content area.
     */
    private void initFile(ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return;
        }
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_transpond_file, null);
        ImageView imageView = (ImageView) layoutView.findViewById(R.id.transpond_file_iamge);
        TextView textView = (TextView) layoutView.findViewById(R.id.transpond_file_name);
        String fname = chatMsg.getBody().getFname();
        // An empty name leaves the layout's default text, but the icon is still looked up from
        // that empty name.
        if (!StringUtils.isEmpty(fname)) {
            textView.setText(fname);
        }
        imageView.setImageResource(FileImgUtil.getImgByFileName(fname));
        addParentView(layoutView);
    }

    /**
     * Image preview: a fixed 200 by 150 dip frame that shows the local file, animating it if it is
     * a GIF.
     */
    private void initImage(final ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return;
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_transpond_img, null);
        GifImageView imageView = (GifImageView) itemView.findViewById(R.id.item_transpond_img);

        int width_res = context.getResources().getDimensionPixelSize(R.dimen.dimen_200_dip);
        int height_res = context.getResources().getDimensionPixelSize(R.dimen.dimen_150_dip);
        // The plain params carry the size into LinearLayout params, so the margins can be set and
        // the frame fits the vertical content area.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width_res, height_res);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lp);
        layoutParams.setMargins(DEFATE_PADDING, DEFATE_PADDING, DEFATE_PADDING, DEFATE_PADDING);
        imageView.setLayoutParams(layoutParams);
        // The frame is added before the file is checked, so a missing file leaves an empty frame
        // unless the expired case below hides it.
        addParentView(imageView);

        String filepath = chatMsg.getBody().getReplacedFilePath();
        // When the local copy is missing, DateUtil.isMsgTimeout decides between showing the
        // expired text with the frame hidden, or only logging, which leaves the frame blank and no
        // tap action.
        if (!FileUtils.isFileExists(filepath)) {
            if (DateUtil.isMsgTimeout(chatMsg.getTime(), Long.MAX_VALUE)) {
                setMsg(context.getString(R.string.image_expired));
                imageView.setVisibility(View.GONE);
                return;
            }
            PalLog.e(TAG, "initImage download fail");
            return;
        }
        if (StringUtils.isEmpty(filepath)) {
            PalLog.d(TAG, "initImage filepath ->error");
            return;
        }
        if (ImageLoaderUtils.isGif(filepath)) {
            try {
                GifDrawable gifFromFile = new GifDrawable(filepath);
                // A loop count of 0 makes the GIF repeat without end; if the file cannot be
                // decoded, the error is only printed and the frame stays blank.
                gifFromFile.setLoopCount(0);
                imageView.setImageDrawable(gifFromFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Other images are decoded at the frame's own size, 200 by 150 dip.
            ImageLoaderUtils.loadMessageImage(context, filepath, imageView, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
        }
        // The tap action to open the archive page is installed only when a local file was found.
        initListener(chatMsg);
    }

    /**
     * Mixed-content preview: shows the first text part and the first image part of the message's
     * mix list.
     */
    private void initMix(ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return;
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_transpond_mix, null);
        ImageView transpond_mix_pic = (ImageView) itemView.findViewById(R.id.transpond_mix_pic);
        TextView tip_load_failed = (TextView) itemView.findViewById(R.id.tip_load_failed);
        TextView transpond_mix_content = (TextView) itemView.findViewById(R.id.transpond_mix_content);
        List<ChatMsg.Body.Mix> mixList = chatMsg.getBody().getMixList();
        // A null or empty list logs and returns before the row is added, so the content area stays
        // empty.
        if (mixList == null || mixList.size() == 0) {
            PalLog.d(TAG, "ArchiveMixView bindHolder ->error");
            return;
        }
        boolean hasText = false;
        boolean hasImage = false;
        for (int i = 0; i < mixList.size(); i++) {
            ChatMsg.Body.Mix mix = mixList.get(i);
            String mixType = mix.getMixType();
            // Only the first entry of each kind is used. For [text, image, text] the first text
            // sets the caption, the image loads, and the third entry ends the loop because both
            // flags are already set.
            if (!hasText && "text".equals(mixType)) {
                hasText = true;
                String txtContent = mix.getContent();
                if (!StringUtils.isEmpty(txtContent)) {
                    transpond_mix_content.setText(txtContent);
                }
            } else if (!hasImage && "image".equals(mixType)) {
                hasImage = true;
                String replacedFilePath = mix.getReplacedFilePath();
                // A missing or empty path for the first image hides the picture and shows the
                // load-failed tip in its place.
                if (StringUtils.isEmpty(replacedFilePath) || !FileUtils.isFileExists(replacedFilePath)) {
                    transpond_mix_pic.setVisibility(View.GONE);
                    tip_load_failed.setVisibility(View.VISIBLE);
                } else {
                    ImageLoaderUtils.loadMessageImage(context, replacedFilePath,
                            transpond_mix_pic, context.getResources().getDimensionPixelSize(R.dimen.dimen_200_dip),
                            context.getResources().getDimensionPixelSize(R.dimen.dimen_150_dip));
                }
            } else if (hasImage && hasText) {
                break;
            }
        }
        // The row is added even when no text or image entry was found, leaving the layout's
        // defaults.
        addParentView(itemView);
    }

    /**
     * Video preview: shows the local preview frame of the clip in a 200 by 150 dip box.
     */
    private void initMov(final ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return;
        }
        int width = context.getResources().getDimensionPixelSize(R.dimen.dimen_200_dip);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dimen_150_dip);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_transpond_mov, null);
        ImageView transpond_mov_pic = (ImageView) itemView.findViewById(R.id.transpond_mov_pic);
        // The frame sits inside a RelativeLayout row, so RelativeLayout params are needed to apply
        // the margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(width, height));
        layoutParams.setMargins(DEFATE_PADDING, DEFATE_PADDING, DEFATE_PADDING, DEFATE_PADDING);
        transpond_mov_pic.setLayoutParams(layoutParams);
        // The row is added before the preview file is checked, so a missing preview still leaves
        // the sized placeholder.
        addParentView(itemView);
        String filePath = chatMsg.getBody().getLocalPreviewImageUrl();
        if (!FileUtils.isFileExists(filePath)) {
            PalLog.d(TAG, "initMov filePath->error");
            return;
        }
        ImageLoaderUtils.loadMessageImage(context, filePath, transpond_mov_pic, width, height);
    }

    /**
     * Link messages show the link label followed by the title, limited to two lines and ending in
     * an ellipsis.
     */
    private void initRichMsg(ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        // The body was checked above, so the empty-title branch is never taken here.
        String title = (body != null ? body.getTitle() : "");
        setMsg(MyAppApplication.getContext().getString(R.string.notify_link) + title);
        setTextStyle(2, TextUtils.TruncateAt.END);
    }

    /**
     * Contact-card preview: reads name, code and avatar from the body's app data and renders them
     * through setShareContactData.
     */
    private void initShareContact(ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return;
        }
        String userName = "";
        String userId = "";
        String avatar = "";
        Map<String, Object> appData = chatMsg.getBody().getAppData();
        // Without app data the card is built with empty strings for all three values.
        if (appData != null) {
            userName = AppData.getUser_name(appData);
            userId = AppData.getCode(appData);
            avatar = AppData.getAvatar(appData);
        }
        setShareContactData(userName, userId, avatar);
    }

    /**
     * Text preview: shows the content as the message line and turns on the edit-and-send flow for
     * this message.
     */
    private void initTxt(ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return;
        }
        final String content = chatMsg.getBody().getContent();
        // Empty content logs and returns, so the edit flow is not enabled for blank text.
        if (StringUtils.isEmpty(content)) {
            PalLog.d(TAG, "initTxt content->error");
            return;
        }
        setMsg(content);
        setEditLayoutClick(true, chatMsg);
    }

    /**
     * Shared null guard used by every preview builder and by the edit flow; it logs which part was
     * missing.
     */
    private boolean isChatMsgRight(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d(TAG, "isChatMsgRight chatMsg->error");
            return false;
        }
        if (chatMsg.getBody() == null) {
            PalLog.d(TAG, "isChatMsgRight body->error");
            return false;
        }
        return true;
    }

    /**
     * True for messages whose subtype is longtxt, or whose content ChatMsg.checkTextIsLongMsg
     * reports as long; these are read from their file when edited.
     */
    private boolean isLongTextType(ChatMsg chatMsg) {
        ChatMsg.Body body = chatMsg.getBody();
        boolean isChatMsgRight = isChatMsgRight(chatMsg);
        return isChatMsgRight
                && ("longtxt".equals(body.getSubtype()) ||
                ChatMsg.checkTextIsLongMsg(body.getContent()));
    }

    /**
     * Applies the show flags once, just before the dialog appears, choosing which title, message
     * and buttons are visible.
     */
    private void setLayout() {
        // With neither a title nor a message set, as for media previews, the title shows the
        // generic hint text so the header is not empty.
        if (!showTitle && !showMsg) {
            txt_title.setText(context.getString(R.string.hint));
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        // With no buttons configured, a single OK button is shown whose only action is to dismiss.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText(context.getString(R.string.ok));
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // With both buttons, each gets its half-width background and the divider line between them
        // is shown.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        // The extra input field is shown or removed on each show(), according to
        // setShowMessageInput.
        et_input_msg.setVisibility(isShowMessageInput ? View.VISIBLE : View.GONE);
    }


    private void setTextStyle(int lineCount, TextUtils.TruncateAt truncateAt) {
        // Always clamps the message to two lines, with the given truncation point for the
        // ellipsis.
        txt_msg.setMaxLines(2);
        txt_msg.setEllipsize(truncateAt);
    }

    /**
     * Must be called before any other setter or show(): it inflates the layout, binds all views,
     * creates the Dialog and the pane animations, and returns this for chaining.
     */
    public TranspondDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_transponddialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Title, both buttons and the divider start hidden; setLayout() makes the configured ones
        // visible.
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        send_user_name = (TextView) view.findViewById(R.id.txt_sender_name);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (View) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);
        layout_edit_content = (LinearLayout) view.findViewById(R.id.layout_edit_content);
        img_cast_right = (ImageView) view.findViewById(R.id.img_cast_right);
        txt_edit = (EmojiconEditText) view.findViewById(R.id.txt_edit);
        leftbut = (TextView) view.findViewById(R.id.left_but);
        rightbut = (TextView) view.findViewById(R.id.right_but);
        layout_first = (LinearLayout) view.findViewById(R.id.layout_first);
        layout_second = (LinearLayout) view.findViewById(R.id.layout_second);
        et_input_msg = (EditText) view.findViewById(R.id.et_input_msg);

        initListener();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        //监听取消按钮
        dialog.setOnCancelListener(dialog -> {
            PalLog.d("AlertDialog", "setOnCancelListener");
            if (mOnCancelDialogListener != null)
                mOnCancelDialogListener.onCancel(true);
        });
        //停止语音
        dialog.setOnDismissListener(dialog -> {
            TransportArchiveAudioBinder.release();
        });
        // Taps outside the dialog do not close it; the back key still cancels unless
        // setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(false);

        // The card is 85% of the display width, so a 1080-pixel-wide screen gives 918 pixels; the
        // height follows the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        // The four animators slide the preview pane (layout_first) and the edit pane
        // (layout_second) in or out together.
        left = new ViewAnimator2(context, R.anim.translate_left);
        left_second = new ViewAnimator2(context, R.anim.translate_left_second);
        right = new ViewAnimator2(context, R.anim.translate_right);
        right_second = new ViewAnimator2(context, R.anim.translate_right_second);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Passing false also blocks the back key, so the cancel callback is not fired.
     */
    public TranspondDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * With true, wires the two-pane edit flow for a text message: tapping the preview opens an
     * editor with its text, the left button returns, the right button sends an edited copy. With
     * false, only the preview tap and the edit arrow are turned off.
     */
    public void setEditLayoutClick(boolean editLayoutClick, final ChatMsg chatMsg) {
        if (editLayoutClick) {
            leftbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back slides both panes to the right, shows the preview pane again and
                    // asks, through EventBus, for the keyboard of the edit field to be hidden.
                    if (null != right && null != right_second) {
                        layout_first.setVisibility(View.VISIBLE);
                        right.useLinearInterpolator().playOn(layout_first);
                        right_second.useLinearInterpolator().playOn(layout_second);
                        layout_second.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EBHideSoftkeyboard(txt_edit));
                    }
                }
            });
            rightbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens unless a send listener was set, and an empty edit field is
                    // ignored.
                    if (onRightSendClickListener != null) {
                        final String data = txt_edit.getText().toString();
                        if (StringUtils.isEmpty(data)) {
                            return;
                        }
                        // The message is copied by a Gson round trip on a background thread, so
                        // changing the copy's content leaves the original message as it was.
                        Task.call(new Callable<ChatMsg>() {
                            @Override
                            public ChatMsg call() {
                                Gson gson = GsonUtil.getInstance().getEncryptChatMsgGson();
                                String json = gson.toJson(chatMsg);
                                return gson.fromJson(json, ChatMsg.class);
                            }
                        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatMsg, Object>() {
                            @Override
                            public Object then(Task<ChatMsg> task) {
                                // The result is handled on the UI thread; if the copy is null, the
                                // listener still runs and receives null.
                                ChatMsg cloneChatMsg = task.getResult();
                                if (cloneChatMsg != null) {
                                    cloneChatMsg.getBody().setContent(data);
                                }
                                onRightSendClickListener.onRightSendClick(cloneChatMsg);
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }
                }
            });
            layout_edit_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the editor slides both panes to the left, shows the edit pane and
                    // hides the preview pane.
                    if (null != left && null != left_second) {
                        layout_second.setVisibility(View.VISIBLE);
                        left.useLinearInterpolator().playOn(layout_first);
                        left_second.useLinearInterpolator().playOn(layout_second);
                        layout_first.setVisibility(View.GONE);
                    }
                    if (isChatMsgRight(chatMsg)) {
                        final String content = chatMsg.getBody().getContent();
                        // Long texts are read from their local file as UTF-8; if that read gives
                        // empty text, the body's own content is used instead.
                        if (isLongTextType(chatMsg)) {
                            FileReaderUtils.getContentFromFile(chatMsg.getBody().getReplacedFilePath(), "UTF-8", new FileReaderUtils.ReadFileCompleteListener() {
                                @Override
                                public void onComplete(String s) {
                                    if (!StringUtils.isEmpty(s)) {
                                        txt_edit.setText(s);
                                    } else if (!StringUtils.isEmpty(content)) {
                                        txt_edit.setText(content);
                                    }
                                }
                            });
                        } else {
                            txt_edit.setText(content);
                        }
                    } else {
                        PalLog.d(TAG, "setEditLayoutClick chatMsg->error");
                    }
                }
            });
            // The arrow on the right marks the preview as tappable only while editing is enabled.
            img_cast_right.setVisibility(View.VISIBLE);
        } else {
            layout_edit_content.setOnClickListener(null);
            img_cast_right.setVisibility(View.GONE);
        }
    }

    /**
     * Store the Message that will receive the typed input; see the text watcher set up in
     * builder().
     */
    public TranspondDialog setMessage(Message message) {
        mMessage = message;
        return this;
    }

    /**
     * Set the message line and mark it for display at show().
     */
    public TranspondDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    /**
     * Chooses a preview by the body type. Editing is turned off first, so only a text message
     * turns it back on; unmatched types add nothing to the dialog.
     */
    public TranspondDialog setMsg(ChatMsg chatMsg) {
        if (!isChatMsgRight(chatMsg)) {
            return this;
        }
        String type = chatMsg.getBody().getType();
        setEditLayoutClick(false, chatMsg);
        if (type.equals("txt")) {
            initTxt(chatMsg);
        } else if (type.equals("img")) {
            initImage(chatMsg);
        } else if (type.equals("audio")) {
            initAudio(chatMsg);
        } else if (type.equals("mix")) {
            initMix(chatMsg);
            // For mixed, file and video previews, tapping the content area opens the archive
            // detail page for the message.
            initListener(chatMsg);
        } else if (type.equals("file")) {
            initFile(chatMsg);
            initListener(chatMsg);
        } else if (type.equals("mov")) {
            initMov(chatMsg);
            initListener(chatMsg);
        } else if ("contact".equals(type)) { //分享联系人
            initShareContact(chatMsg);
        } else if ("rich".equals(type)) {
            initRichMsg(chatMsg);
        } else if ("history".equals(type)) {
            setMsg(context.getString(R.string.notify_history));
        } else if ("todo".equals(type)) {
            setMsg(TodoChatMsgBinder.Companion.getTodoNoticeContent(chatMsg.getBody().getAppData()));
        } else if ("note".equals(type)) {
            setMsg(context.getString(R.string.notify_note) + chatMsg.getBody().getContent());
        }

        return this;
    }

    /**
     * Replaces any earlier click handler on the content area; fast repeated taps are dropped by
     * ClickUtil before the archive detail page is opened.
     */
    private void initListener(final ChatMsg chatMsg) {
        if (layout_edit_content != null) {
            layout_edit_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClickDefault()) {
                        return;
                    }
                    ArchiveDetailActivity.gotThisPage(context, chatMsg, PreviewUtil.getTranspond(), ChatMsg.getRemoteCode(chatMsg), 4);
                }
            });
        }
    }

    /**
     * Sets the text alignment of the message line, using Gravity constants.
     */
    public TranspondDialog setMsgLayout(int gravity) {
        txt_msg.setGravity(gravity);
        return this;
    }

    public TranspondDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    /**
     * Joins each recipient's display name with commas, with none after the last, so [A, B, C]
     * gives "A,B,C", and puts the result into the send-to text; an empty list gives an empty name
     * string.
     */
    public TranspondDialog setUserName(List<User> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == (list.size() - 1)) {
                sb.append(list.get(i).getShowName3());
            } else {
                sb.append(list.get(i).getShowName3());
                sb.append(",");
            }
        }
        send_user_name.setText(context.getString(R.string.send_to_message, sb.toString()));
        return this;
    }

    /**
     * Uses the default blue text color for the positive button.
     */
    public TranspondDialog setPositiveButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, R.color.actionsheet_blue, listener);
        return this;
    }

    /**
     * An empty text shows the OK string and keeps the button's current text color, since the color
     * is applied only to custom text.
     */
    public TranspondDialog setPositiveButton(String text, int color, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText(context.getString(R.string.ok));
        } else {
            btn_pos.setText(text);
            btn_pos.setTextColor(context.getResources().getColor(color));
        }
        // The caller's listener runs first, then the dialog is dismissed, which also releases any
        // playing audio.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public TranspondDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        // An empty text falls back to the cancel string; after any listener runs, the click
        // dismisses the dialog.
        if ("".equals(text)) {
            btn_neg.setText(context.getString(R.string.cancel));
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void setOnRightSendClickListener(OnRightSendClickListener onRightSendClickListener) {
        this.onRightSendClickListener = onRightSendClickListener;
    }

    /**
     * Receives the edited copy of a text message when the editor's send button is tapped; the copy
     * may be null.
     */
    public interface OnRightSendClickListener {
        void onRightSendClick(ChatMsg chatMsg);
    }

    /**
     * Adds a contact card to the content area, with the name formatted into the recent-contact
     * text and the avatar loaded by the user code.
     */
    public void setShareContactData(String userName, String userId, String avatar) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transpond_contact, null);
        TextView transpond_title = (TextView) view.findViewById(R.id.transpond_title);
        AvatarImageView transpond_iamge = (AvatarImageView) view.findViewById(R.id.transpond_iamge);
        transpond_title.setText(String.format(MyAppApplication.getContext().getString(R.string.recent_contact), userName));
        AvatarLoader.loadUserAvatar(context, userId, transpond_iamge, avatar, userName);
        addParentView(view);
        if (layout_edit_content != null) {
            // The card is centered vertically in the content area.
            layout_edit_content.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public TranspondDialog setShowMessageInput(boolean isShowMessageInput) {
        this.isShowMessageInput = isShowMessageInput;
        return this;
    }

    /**
     * Set the callback that is run when the dialog is cancelled.
     */
    public void setsetOnCancelDialogListener(OnCancelDialogListener onCancelDialogListener) {
        this.mOnCancelDialogListener = onCancelDialogListener;
    }

    /**
     * setLayout must run before dialog.show() so that the visibility chosen from the show flags is
     * in place when the dialog appears.
     */
    public void show() {
        setLayout();
        dialog.show();
    }
}
