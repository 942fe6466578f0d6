/*
 * Builds on the bulletin list adapter by inflating a layout with a per-row more button and filling
 * in the author's name. Its holder runs the base binding first, then loads the name into the title
 * view. It then shows or hides the more button from an adapter-wide flag and forwards taps on it,
 * with the entry, to OnMoreOperateClickListener.
 */
package com.pelnenex.tortatix.fragment.adapter.chatroom.bulletin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBulletinBizImpl;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.loader.MemoNameLoader;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

public class GroupBulletinListAdapter extends BaseBulletinListAdapter {

    /**
     * Defaults to true. A change affects only rows bound afterwards.
     */
    private boolean isMoreButtonVisible = true;
    private ExpandableTextView mExpandableTextView;
    private OnMoreOperateClickListener mOnMoreOperateClickListener;

    public void setMoreButtonVisible(boolean moreButtonVisible) {
        isMoreButtonVisible = moreButtonVisible;
    }

    public GroupBulletinListAdapter(Context context) {
        super(context);
    }

    public void setmOnMoreOperateClickListener(OnMoreOperateClickListener onMoreOperateClickListener) {
        mOnMoreOperateClickListener = onMoreOperateClickListener;
    }

    /**
     * Writes the entry's current pintop value to storage on the background executor and returns
     * without waiting. The returned Task is discarded, so a failure stays inside it.
     */
    private void updateGroupBulletinPinTop(final GroupBulletinContent chatMsg) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                BizFactory.getBizImpl(GroupBulletinBizImpl.class).updatePinTop(chatMsg.getGcode(), chatMsg.getId(), chatMsg.getPintop());
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base holder constructor looks up its views in this layout too, so the layout must
        // contain the base view ids as well as the more button.
        return new GroupBulletinVH(
                LayoutInflater.from(mContext).inflate(R.layout.item_group_bulletin_notification_list, parent,
                        false));
    }

    protected class GroupBulletinVH extends BaseNotifacationVH {
        ImageView mIvMore;

        public GroupBulletinVH(View itemView) {
            super(itemView);
            mIvMore = itemView.findViewById(R.id.id_iv_group_bulletin_item_more);
        }

        @Override
        public void bindHolder(final GroupBulletinContent dataModel, List<GroupBulletinContent> chatMsgList,
                               int position) {
            super.bindHolder(dataModel, chatMsgList, position);
            // The base method's early return on null does not stop this override, so the check is
            // repeated.
            if (dataModel == null) {
                PalLog.d(TAG, "bindHolder chatMsg is null>error!");
                return;
            }
            String lastMsgNick = dataModel.getId();
            String lastSenderCode = dataModel.getCreatedName();

            // An empty creator name falls back to the group_admin_name string. loadMemoName gets
            // the creator code, this name, the bulletin id and the title view that the base
            // binding cleared.
            String nickName = TextUtils.isEmpty(lastSenderCode) ? mContext.getResources().getString(
                    R.string.group_admin_name) : lastSenderCode;
            MemoNameLoader.loadMemoName(dataModel.getCreatedCode(), nickName, lastMsgNick, titleTextView);
            mIvMore.setVisibility(isMoreButtonVisible ? View.VISIBLE : View.GONE);
            mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While no listener is set, taps on the more button are ignored.
                    if (mOnMoreOperateClickListener != null)
                        mOnMoreOperateClickListener.OnMoreOperateClick(view, dataModel);
                }
            });
        }
    }

    public interface OnMoreOperateClickListener {
        void OnMoreOperateClick(View moreView, GroupBulletinContent chatMsg);
    }
}
