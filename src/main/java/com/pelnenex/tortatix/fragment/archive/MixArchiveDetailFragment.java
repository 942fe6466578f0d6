/*
 * Renders a mixed text-and-image archived message as a vertical stack of views built at runtime
 * inside mMixParent. Each "text" entry becomes an emoji-capable text view with link handling. Each
 * "image" entry becomes an image view as wide as the screen allows that opens a full-screen viewer
 * on tap. Entries of any other type are skipped. A missing image triggers checkIfArchiveFileDown,
 * and downSuccess rebuilds the whole stack so that newly downloaded files appear.
 */
package com.pelnenex.tortatix.fragment.archive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.ShowHeadImageActivity;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TextUrlClickUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MixArchiveDetailFragment extends BaseArchiveDetailFragment {

    private LinearLayout mMixParent;


    @Override
    protected void downSuccess(ChatMsg media) {
        // initChatMsg rebuilds from the mChatMsg field, not from the media argument.
        super.downSuccess(media);
        initChatMsg();
    }

    @Override
    protected void initData() {
        super.initData();
        initChatMsg();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.fragment_archive_mix_detail);
        mMixParent = findViewById(R.id.archive_ly_mix);

        mMixParent.setOnClickListener(this);

        addFullCloseView();
    }

    /**
     * 初始化聊天信息
     */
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

        List<ChatMsg.Body.Mix> mixList = body.getMixList();
        // An empty or absent list only logs and leaves the container as it was.
        if (mixList != null && mixList.size() > 0) {

            List<View> viewList = new ArrayList<>();
            ChatMsg.Body.Mix mixMsg;
            for (int i = 0; i < mixList.size(); ++i) {
                mixMsg = mixList.get(i);
                String type = mixMsg.getMixType();
                if ("text".equals(type)) {
                    String mixStr = mixMsg.getContent();
                    // Empty text entries are dropped, not shown as blank bubbles.
                    if (!StringUtils.isEmpty(mixStr)) {

                        EmojiconTextView tvContent = new EmojiconTextView(getActivity());
                        tvContent.setTextSize(16.0F);
                        tvContent.setPadding(18, 14, 18, 14);
                        tvContent.setText(mixStr);
                        tvContent.setBackground(getResources().getDrawable(R.drawable.shape_gray_round_text));
                        new TextUrlClickUtil(getActivity()).setTextUrlClick(tvContent, null,
                                TextMsgBinder.INSTANCE.getIsHideUrl(body.getAppData()));
                        LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textlp.setMargins(10, 10, 10, 20);
                        tvContent.setLayoutParams(textlp);
                        viewList.add(tvContent);
                    }
                } else if ("image".equals(type)) {
                    final String imgPath = mixMsg.getReplacedFilePath();
                    final float pixWidth = mixMsg.getWidth();
                    final float PixHeight = mixMsg.getHeight();
                    final ImageView imageView = new ImageView(getActivity());
                    // The size falls back to 100×200 when the entry has no usable dimensions. Only
                    // the height affects the layout, since the width is MATCH_PARENT, but both
                    // values are passed to the image loader.
                    int imgWidth = 100;
                    int imgHeight = 200;
                    if (pixWidth > 0 && PixHeight > 0) {
                        // The width is the screen width minus 20 px and minus two dimen_20_dip
                        // margins, and the height keeps the source aspect ratio. On a 1080 px
                        // screen with a 40 px dimen, the width is 980, so an 800×600 image gets a
                        // height of 735 px.
                        imgWidth = (int) (DisplayUtil.getMobileWidth(getActivity()) - 20 -getResources().getDimension(R.dimen.dimen_20_dip) *2);
                        imgHeight = (int) ((PixHeight / (pixWidth * 1.0f)) * imgWidth);
                    }

                    LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight);
                    imgLp.setMargins(10, 10, 10, 20);
                    imageView.setLayoutParams(imgLp);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Because imgPath is captured final inside the loop, each listener
                            // opens the path of its own entry.
                            ShowHeadImageActivity.gotoShowHeadImageActivity(getActivity(), imgPath, imageView, true);
                        }
                    });
                    PalLog.d(TAG, "initChatMsg:imgPath=" + imgPath);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (FileUtils.isFileExists(imgPath)) {
                        ImageLoaderUtils.loadMessageImage(getContext(),
                                imgPath, imageView, imgWidth, imgHeight);
                    } else {
                        // Each missing image in the same message makes its own call here.
                        checkIfArchiveFileDown();
                    }
                    // The image view is added even when its file is missing, so the layout keeps
                    // its place until downSuccess rebuilds it.
                    viewList.add(imageView);
                }
            }

            // When nothing was built, the old children are kept and the container is not cleared.
            if (viewList.size() <= 0) {
                PalLog.d(TAG, "initChatMsg viewList->error");
                return;
            }
            // Clearing first stops a rebuild after downSuccess from duplicating views.
            mMixParent.removeAllViews();
            for (View view : viewList) {
                mMixParent.addView(view);
            }
        } else {
            PalLog.d(TAG, "initChatMsg mixList->error");
        }


    }

    @Override
    protected void showMoreDialog() {
        super.showMoreDialog();
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder();
        addMoreOperationForward(dialog);
        // Forward is always offered. Messages opened from history also get archive and save, and
        // all other messages get delete instead.
        if (mPreviewMode.isFromHistory()) {
            addMoreOperationArchive(dialog);
            addSavetoLocal(dialog);
        } else {
            addMoreOperationDelete(dialog);
        }
        dialog.setCancelColor(getResources().getColor(R.color.text_blue));
        dialog.show();
    }
}
