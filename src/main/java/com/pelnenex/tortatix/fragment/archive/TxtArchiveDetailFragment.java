/*
 * Shows a text message on an archive detail screen and picks where the text comes from by subtype
 * and type. A "longtxt" subtype is read as UTF-8 from a local file through a completion callback,
 * a "txt" type uses the body content, and a "rich" type joins title and details with a newline.
 * The chosen string is kept in showContent, which fills the text view and is also the source for
 * copying. Links in the view are made clickable after the text is set. The more sheet offers copy,
 * forward and delete, and the top bar's left and right areas close the screen or open that sheet.
 */
package com.pelnenex.tortatix.fragment.archive;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.utils.ClipboardUtils;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TextUrlClickUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import org.apache.commons.lang3.StringUtils;

public class TxtArchiveDetailFragment extends BaseArchiveDetailFragment {

    private EmojiconTextView mContentTextView;
    private RelativeLayout mLeft_layout;
    private RelativeLayout mRight_layout;

    private RelativeLayout mRlTopBar;
    private RelativeLayout mTxtLayout;

    /**
     * Starts empty, so copying before any content loads puts an empty string on the clipboard
     * rather than null.
     */
    private String showContent = "";


    @Override
    protected void initData() {
        super.initData();
        initChatMsg();
        dealPreviewMode();



    }

    @Override
    protected void initView() {
        super.initView();

        setVerticalScreen();

        initview();
    }

    private void initview() {
        setContentView(R.layout.fragment_archive_txt_detail);

        mTxtLayout = (RelativeLayout) findViewById(R.id.archive_txt_layout);
        mContentTextView = (EmojiconTextView) findViewById(R.id.iv_content);

        mRlTopBar = (RelativeLayout) findViewById(R.id.id_rl_archive_tob_bar);
        mLeft_layout = (RelativeLayout) findViewById(R.id.left_layout);
        mRight_layout = (RelativeLayout) findViewById(R.id.right_layout);

        mLeft_layout.setOnClickListener(this);
        mRight_layout.setOnClickListener(this);
    }


    private void dealPreviewMode() {
        if (null == mPreviewMode) {
            return;
        }
        mRlTopBar.setVisibility(mPreviewMode.isShow_inner_option_bar()?View.VISIBLE:View.GONE);
    }

    private void initChatMsg() {
        PalLog.d(TAG, "initChatMsg");
        if (mChatMsg == null) {
            PalLog.d(TAG, "initChatMsg mChatMsg is null");
            return;
        }
        ChatMsg.Body body = mChatMsg.getBody();

        if (body == null) {
            PalLog.d(TAG, "initChatMsg body is null");
            return;
        }

        String subtype = body.getSubtype();
        // The subtype is checked before the type, so "longtxt" wins. An empty path or a missing
        // file shows the load-failed state and returns before links are set.
        if ("longtxt".equals(subtype)) {
            String filePath = body.getReplacedFilePath();
            if (StringUtils.isEmpty(filePath)) {
                PalLog.d(TAG, "initChatMsg filepath->error");
                showLoadFailed();
                return;
            } else {
                if (!FileUtils.isFileExists(filePath)) {
                    PalLog.d(TAG, "initChatMsg file not exists");
                    showLoadFailed();
                    return;
                } else {
                    //加载文件
                    FileReaderUtils.getContentFromFile(body.getReplacedFilePath(), "UTF-8", new FileReaderUtils.ReadFileCompleteListener() {
                        @Override
                        public void onComplete(String fileContent) {
                            // Empty file content leaves both the view and showContent unchanged.
                            // Otherwise links are set again here because this text arrives through
                            // the callback rather than in the synchronous flow below.
                            if (!StringUtils.isEmpty(fileContent)) {
                                showContent = fileContent;
                                mContentTextView.setText(getShowContent());
                                setTextLink();
                            }
                        }
                    });
                }
            }

        } else {
            // Any type other than "txt" or "rich" leaves the text view and showContent untouched,
            // though links are still set afterwards.
            String subType = body.getType();
            if ("txt".equals(subType)) {
                showContent = body.getContent();
                mContentTextView.setText(showContent);
            } else if ("rich".equals(subType)) {
                showContent = body.getTitle() + "\n" + body.getDetails();
                mContentTextView.setText(showContent);
            }
        }

        setTextLink();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.left_layout) {
            closeActivity();
        } else if (id == R.id.right_layout) {
            isShowMoreDialog();
        }
    }
    public void setTextLink(){

        // Reads the hide-URL flag from the body's app data; this needs mChatMsg and its body to be
        // non-null, which initChatMsg checks before it reaches its calls here.
        boolean hideUrl = TextMsgBinder.INSTANCE.getIsHideUrl(mChatMsg.getBody().getAppData());
        TextUrlClickUtil textUrlClickUtil = new TextUrlClickUtil(getActivity());
        textUrlClickUtil.setTextUrlClick(mContentTextView, null, hideUrl);
    }
    @Override
    protected void showMoreDialog() {
        super.showMoreDialog();

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder();
        addMoreOperationCopy(actionSheetDialog);
        addMoreOperationForward(actionSheetDialog);
        addMoreOperationDelete(actionSheetDialog);

        actionSheetDialog.setCancelColor(getResources().getColor(R.color.text_blue));
        actionSheetDialog.show();
    }

    private void addMoreOperationCopy(ActionSheetDialog actionSheetDialog) {
        if (null == actionSheetDialog) {
            return;
        }
        actionSheetDialog.addSheetItem(getResources().getString(R.string.ocr_scan_result_copy), ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        copy();
                    }
                });
    }

    /**
     * Copies the stored string rather than the view's rendered text, then confirms with a toast.
     */
    private void copy() {
        ClipboardUtils.copyText(getActivity(), getShowContent());
        toast(R.string.chatmsg_image_ocr_copy);
    }

    private String getShowContent() {
        return showContent;
    }
}
