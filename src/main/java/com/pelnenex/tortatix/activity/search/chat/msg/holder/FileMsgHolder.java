/*
 * Binds a file message cell by showing the file name, an icon that FileImgUtil picks from that
 * name, and the formatted original size.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.FileSizeUtil;

import org.apache.commons.lang3.StringUtils;

public class FileMsgHolder extends BaseMsgHolder {
    private TextView mTvFileName;
    private TextView mTvFileSize;

    public FileMsgHolder(View itemView, int itemWidth) {
        super(itemView, itemWidth);
        mTvFileName = (TextView) itemView.findViewById(R.id.id_iv_attachment_file_name_show);
        mTvFileSize = (TextView) itemView.findViewById(R.id.id_iv_attachment_size);
    }

    /**
     * Returns without changes when the view is absent or the name is empty, so the icon the reused
     * view last showed stays in place.
     */
    private void setViewImg(ImageView mImageView, String fname) {
        if (mImageView == null || StringUtils.isEmpty(fname)) {
            return;
        }

        mImageView.setImageResource(FileImgUtil.getImgByFileName(fname));
    }

    @Override
    public void onBindItemViewHolder(ChatMsg data) {
        super.onBindItemViewHolder(data);
        String fname = data.getBody().getFname();
        mTvFileName.setText(fname);
        setViewImg(mIvAttachmentImage, fname);
        long fileSize = data.getBody().getOriginfilesize();
        // A size of zero or below clears the text instead of formatting it, so a reused cell drops
        // the previous item's size.
        if (fileSize > 0) {
            mTvFileSize.setText(FileSizeUtil.formatFileSize(fileSize));
        } else {
            mTvFileSize.setText("");
        }
    }
}
