/*
 * Binds a video cell: the local preview image as a square thumbnail, the duration text and the
 * formatted original size.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.holder;

import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

public class VideoMsgHolder extends BaseMsgHolder {
    private TextView mTvVideoDuration;
    private TextView mTvFileSize;

    public VideoMsgHolder(View itemView, int itemWidth) {
        super(itemView, itemWidth);
        mTvVideoDuration = (TextView) itemView.findViewById(R.id.id_iv_attachment_video_show);
        mTvFileSize = (TextView) itemView.findViewById(R.id.id_iv_attachment_size);
    }

    private String getShowPath(ChatMsg data) {
        ChatMsg.Body body = data.getBody();
        return body.getLocalPreviewImageUrl();
    }

    @Override
    public void onBindItemViewHolder(ChatMsg data) {
        super.onBindItemViewHolder(data);
        // The stored duration is multiplied by 1000 before it goes to DateUtil.timeParse; e.g. a
        // stored 75 is passed as 75000.
        mTvVideoDuration.setText(DateUtil.timeParse(data.getBody().getDuration() * 1000));
        ImageLoaderUtils.loadPreviewPic(mIvAttachmentImage, getShowPath(data), itemWidth, itemWidth);

        long fileSize = data.getBody().getOriginfilesize();
        // A size of zero or below clears the text, so a reused cell never shows an earlier item's
        // size.
        if (fileSize > 0) {
            mTvFileSize.setText(FileSizeUtil.formatFileSize(fileSize));
        } else {
            mTvFileSize.setText("");
        }
    }
}
