/*
 * Shows a text message, either read from a local file for "longtxt" or as a summary built from the
 * message type. The text is set in initView, and after the first layout the text height is
 * compared with the fragment root. If it overflows, the number of lines is capped in proportion to
 * the space available.
 */
package com.pelnenex.tortatix.fragment.cloudpiercingarrow;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TxtCloudPiercingArrowMsgFragment extends BaseCloudPiercingArrowMsgFragment {

    private EmojiconTextView mMsgTextView;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.fragment_cloud_piercing_arrow_msg_txt);
        mMsgTextView = (EmojiconTextView) findViewById(R.id.tv_msg);

        if (mChatMsg != null) {
            getTxtFromChatMsg();
        }

        // Runs once, after layout, when getLayout and the line count are available.
        mMsgTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMsgTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                View contentView = getView();
                if (contentView != null) {
                    int height = contentView.getMeasuredHeight();
                    // Zero lines is treated as one, so the proportion below never becomes zero
                    // from an empty count.
                    int msgHeight = mMsgTextView.getLineCount();
                    if (msgHeight == 0) {
                        msgHeight = 1;
                    }
                    int measuredTextViewHeight = getTextViewHeight(mMsgTextView);
                    // Text that already fits keeps no line limit.
                    if (measuredTextViewHeight <= height) {
                        return;
                    }

                    // For example, a root of 800, 20 lines and a text height of 1000 give 16
                    // lines, rounded down so the text stays inside.
                    double lines = height * 1.0 * (msgHeight) / measuredTextViewHeight;
                    mMsgTextView.setMaxLines((int) Math.floor(lines));
                }
            }
        });
    }

    /**
     * Takes the top of the line after the last one, which equals the full text height, and adds
     * the compound paddings; this needs a non-null layout, so it is used only after layout.
     */
    private int getTextViewHeight(TextView textView) {
        int totalPadding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        int desired = textView.getLayout().getLineTop(textView.getLineCount());
        return desired + totalPadding;
    }

    private void getTxtFromChatMsg() {
        if (mChatMsg == null) {
            PalLog.d(TAG, "getTxtFromChatMsg mChatMsg is null");
            return;
        }
        ChatMsg.Body body = mChatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "getTxtFromChatMsg body is null");
            return;
        }
        String subType = body.getSubtype();
        // 判断是不是长文消息
        if ("longtxt".equals(subType)) {
            String filepath = body.getReplacedFilePath();
            if (StringUtils.isEmpty(filepath)) {
                PalLog.d(TAG, "getTxtFromChatMsg filepath->error");
                showLoadFailed();
            } else if (!FileUtils.isFileExists(filepath)) {
                PalLog.d(TAG, "getTxtFromChatMsg file not exists");
                showLoadFailed();
            } else {
                // The file is read as UTF-8 through a callback, and empty content leaves the view
                // unchanged.
                FileReaderUtils.getContentFromFile(body.getReplacedFilePath(), "UTF-8", new FileReaderUtils.ReadFileCompleteListener() {
                    @Override
                    public void onComplete(String content) {
                        if (!StringUtils.isEmpty(content)) {
                            mMsgTextView.setText(content);
                        }
                    }
                });
            }


        } else {
            // 按消息类型显示摘要
            String type = body.getType();
            if ("txt".equals(type)) {
                mMsgTextView.setText(body.getContent());
            } else if ("rich".equals(type)) {
                String prefix = getText(R.string.notify_link).toString();
                mMsgTextView.setText(prefix + body.getTitle());

            } else if ("file".equals(type)) {
                String fName = body.getFname();
                String prefix = getText(R.string.notify_file).toString();
                mMsgTextView.setText(prefix + fName);
            } else if ("audio".equals(type)) {
                mMsgTextView.setText(R.string.notify_audio);
            } else if ("contact".equals(type)) {
                String AppDataSummary = getString(R.string.notify_contact);
                Map<String, Object> appData = body.getAppData();
                // The name part stays empty when the message carries no app data.
                String appDataName = "";
                if (appData != null) {
                    appDataName = AppData.getUser_name(appData);
                }
                mMsgTextView.setText(AppDataSummary + appDataName);
            } else if ("history".equals(type)) {
                mMsgTextView.setText(R.string.notify_history);
            }
        }
    }

}
