/*
 * Shows chats with their name, formatted cache size and avatar, and tracks which ones are selected
 * in a map keyed by chat id. A checkbox's state is restored from that map on every bind, so
 * selection survives row recycling. Taps on the row or the checkbox wrapper flip the selection and
 * report it to ItemListener; the "more" icon reports an item click. setData replaces all rows and
 * clears the selection; selectAll fills or clears it. Click handlers are attached only when a
 * listener was set before the row was bound.
 */
package com.pelnenex.tortatix.activity.setting.storage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.model.msg.manager.ChatRoomFileCacheInfo;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanFileChatRoomAdapter extends RecyclerView.Adapter<CleanFileChatRoomAdapter.ChatRoomViewHolder> {

    /**
     * Keyed by chat id, so rows sharing an id count as one selection.
     */
    private Map<String, ChatRoomFileCacheInfo> mSelectChatRoom = new HashMap<>();

    private Context mContext;
    private List<ChatRoomFileCacheInfo> mChatRoomList;
    private LayoutInflater mLayoutInflater;
    private ItemListener mItemListener;

    public CleanFileChatRoomAdapter(Context context) {
        this.mChatRoomList = new ArrayList<>();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return ListUtil.listSize(mChatRoomList);
    }

    @Override
    public CleanFileChatRoomAdapter.ChatRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatRoomViewHolder(mLayoutInflater.inflate(R.layout.item_clean_file_chat_room,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final CleanFileChatRoomAdapter.ChatRoomViewHolder holder, int position) {
        final ChatRoomFileCacheInfo chatRoomFileCacheInfo = mChatRoomList.get(position);
        holder.bindHolder(chatRoomFileCacheInfo, mChatRoomList, position);
        // setCheck changes only the checkbox and does not go through the selection listener,
        // because taps are handled by click listeners on the wrapper views.
        holder.setCheck(mSelectChatRoom.containsKey(chatRoomFileCacheInfo.getChatRoomId()));
        if (mItemListener != null) {
            holder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemListener != null) {
                        mItemListener.onItemClick(chatRoomFileCacheInfo, view);
                    }
                }
            });
            holder.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    final String mChatRoomId = chatRoomFileCacheInfo.getChatRoomId();
                    // Updates the selection map first, then tells the listener.
                    if (isChecked) {
                        mSelectChatRoom.put(mChatRoomId, chatRoomFileCacheInfo);
                    } else {
                        mSelectChatRoom.remove(mChatRoomId);
                    }
                    if (mItemListener != null) {
                        mItemListener.onItemSelect(isChecked, chatRoomFileCacheInfo);
                    }
                }
            });
        }
    }

    public void setData(final List<ChatRoomFileCacheInfo> list) {
        // A null list leaves the adapter empty.
        mChatRoomList.clear();

        if(list!=null) {
            mChatRoomList.addAll(list);
        }

        // Replacing the data always drops the selection and reports it through onItemSelect.
        selectAll(false);
        notifyDataSetChanged();
    }

    public interface ItemListener {
        void onItemClick(ChatRoomFileCacheInfo chatRoom, View view);

        void onItemSelect(boolean isCheck, ChatRoomFileCacheInfo chatRoom);
    }

    public void setmItemListener(ItemListener listener) {
        mItemListener = listener;
    }

    public class ChatRoomViewHolder extends TypeAbstractViewHolder<ChatRoomFileCacheInfo> {
        private AvatarImageView headImageView;
        private TextView mChatRoomNameTextView, mCacheSizeTextView;
        private CheckBox mCheckBox;
        private LinearLayout mLlCheckBoxWrapper;
        private RelativeLayout mRlRootView;
        private ImageView mIvMore;

        public ChatRoomViewHolder(View itemView) {
            super(itemView);
            mRlRootView = (RelativeLayout) itemView.findViewById(R.id.rl_clean_file_chat_room_root);
            headImageView = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.id_iv_chat_room_check);
            mChatRoomNameTextView = (TextView) itemView.findViewById(R.id.id_tv_chat_room_name);
            mCacheSizeTextView = (TextView) itemView.findViewById(R.id.id_tv_cache_size);
            mLlCheckBoxWrapper = (LinearLayout) itemView.findViewById(R.id.id_ll_checkbox_wrapper);
            mIvMore = (ImageView) itemView.findViewById(R.id.id_iv_manage_chat_room_more);
        }

        @Override
        public void bindHolder(ChatRoomFileCacheInfo item, List<ChatRoomFileCacheInfo> chatRoomFileCacheInfoList,
                               int position) {
            mChatRoomNameTextView.setText(item.getChatRoomName());
            long cacheSize = item.getCacheSize();
            // Sizes of 0 or less show the old-cache text instead of a number; a positive size gets
            // the not-included note appended when the entry has old cache.
            if(cacheSize >0){
                String sizeText = FileSizeUtil.formatFileSize(cacheSize);
                if(item.isHasOldCache()) {
                    sizeText += mContext.getResources().getString(R.string.not_include_file_cache_old);
                    mCacheSizeTextView.setText(sizeText);
                } else {
                    mCacheSizeTextView.setText(sizeText);
                }
            }else{
                mCacheSizeTextView.setText(mContext.getResources().getString(R.string.file_cache_old));
            }
            loadAvatar(item, headImageView);
        }

        private void loadAvatar(ChatRoomFileCacheInfo chatRoom, AvatarImageView headImageView) {
            // Non-zero chat room type loads the group avatar with a default drawable; type 0 loads
            // the user avatar, passing the chat name.
            if (chatRoom.getChatroomType() != 0) {
                int _type = chatRoom.getChatroomType();
                //群聊
                AvatarLoader.loadGroupAvatar(mContext, chatRoom.getChatRoomId(),
                        headImageView, "", R.drawable.group_chat_round);
            } else {
                //单聊
                AvatarLoader.loadUserAvatar(mContext, chatRoom
                        .getChatRoomId(), headImageView, "", chatRoom
                        .getChatRoomName());
            }
        }

        private void setCheckListener(final CompoundButton.OnCheckedChangeListener onCheckListener) {

            // Both the checkbox wrapper and the whole row toggle selection the same way: read the
            // current state, report the negated state, then set the checkbox, so the checkbox
            // still shows the old state while the listener runs.
            mLlCheckBoxWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckListener != null) {
                        boolean checked = getCheckBox().isChecked();
                        onCheckListener.onCheckedChanged(getCheckBox(), !checked);
                        ChatRoomViewHolder.this.setCheck(!checked);
                    }
                }
            });
            mRlRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckListener != null) {
                        boolean checked = getCheckBox().isChecked();
                        onCheckListener.onCheckedChanged(getCheckBox(), !checked);
                        ChatRoomViewHolder.this.setCheck(!checked);
                    }
                }
            });
        }

        /**
         * Only the "more" icon triggers onItemClick.
         */
        private void setClickListener(View.OnClickListener listener) {
            mIvMore.setOnClickListener(listener);
        }

        private void setCheck(boolean isChecked) {
            mCheckBox.setChecked(isChecked);
        }

        private CheckBox getCheckBox() {
            return mCheckBox;
        }
    }

    /**
     * Returns the live map, so changes made by the caller also change the adapter's selection.
     */
    public Map<String, ChatRoomFileCacheInfo> getmSelectChatRoom() {
        return mSelectChatRoom;
    }


    /**
     * With true, selects every current row; with false, clears the selection.
     */
    public void selectAll(boolean isSelect) {
        if(isSelect) {
            mSelectChatRoom.clear();
            for (ChatRoomFileCacheInfo o : mChatRoomList) {
                final ChatRoomFileCacheInfo chatRoomFileCacheInfo = o;
                final String mChatRoomId = chatRoomFileCacheInfo.getChatRoomId();
                mSelectChatRoom.put(mChatRoomId, chatRoomFileCacheInfo);
            }
        } else {
            mSelectChatRoom.clear();
        }
        if(mItemListener!=null) {
            // Always reports false with a null item, so the listener has to accept a null chat
            // room after bulk changes.
            mItemListener.onItemSelect(false, null);
        }
    }
}
