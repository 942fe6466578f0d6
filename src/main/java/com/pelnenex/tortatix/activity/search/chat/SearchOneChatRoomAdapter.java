/*
 * Lists the matched messages of one chat search, one row per TfsMsg in the single SearchEntityMsg
 * it holds. Each row is a SingleChatHistoryHolder, bound with the adapter position as the child
 * index into that message list. The adapter registers itself as each holder's
 * OnSearchItemClickListener. Only onSingleChatHistoryItemClick does anything: it forwards the
 * entity and position to the ChatHistoryItemClickListener, which the activity sets. The other
 * callbacks of that interface are left empty.
 */
package com.pelnenex.tortatix.activity.search.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.search.adapter.SearchGroupAdapter;
import com.pelnenex.tortatix.activity.search.adapter.SingleChatHistoryHolder;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.utils.ListUtil;

/**
 * 在单个聊天里，选择"聊天记录"后消息列表
 */
public class SearchOneChatRoomAdapter extends RecyclerView.Adapter<SingleChatHistoryHolder> implements SearchGroupAdapter.OnSearchItemClickListener {
    private Context mContext;
    private SearchEntityMsg mSearchEntityMsg;
    private ChatHistoryItemClickListener mChatHistoryItemClickListener;
    private LayoutInflater mInflater;

    public SearchOneChatRoomAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public ChatHistoryItemClickListener getmChatHistoryItemClickListener() {
        return mChatHistoryItemClickListener;
    }

    public void setmChatHistoryItemClickListener(ChatHistoryItemClickListener chatHistoryItemClickListener) {
        mChatHistoryItemClickListener = chatHistoryItemClickListener;
    }

    public SearchEntityMsg getmSearchEntityMsg() {
        return mSearchEntityMsg;
    }

    @Override
    public int getItemCount() {
        // No entity yet, or one cleared with null, means an empty list; otherwise the count is the
        // size of the entity's message list.
        if (mSearchEntityMsg == null) {
            return 0;
        }
        return ListUtil.listSize(mSearchEntityMsg.getTfsMsgList());
    }

    @Override
    public void onBindViewHolder(SingleChatHistoryHolder holder, int position) {
        // The holder is passed as both receiver and target, with adapter type 0, and the position
        // indexes the entity's message list.
        holder.onBindItemViewHolder(holder, 0, position, mSearchEntityMsg);

    }

    @Override
    public SingleChatHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the context and this adapter as its click listener before it is
        // returned, so row clicks come back through onSingleChatHistoryItemClick.
        SingleChatHistoryHolder holder = new SingleChatHistoryHolder(mInflater.inflate(R.layout.search_item_single_chat_history, parent, false));
        holder.setContext(mContext);
        holder.setOnSearchItemClickListener(this);
        return holder;
    }

    public interface ChatHistoryItemClickListener {
        void onChatHistoryItemClick(SearchEntityMsg searchEntityMsg, int childPosition);
    }

    public void setSearchEntityMsg(SearchEntityMsg searchEntityMsg) {
        mSearchEntityMsg = searchEntityMsg;
    }

    @Override
    public void onPersonInfoClick(SearchEntityContact searchEntityContact) {
    }

    @Override
    public void onContactItemLayoutClick(SearchEntityContact searchEntityContact) {

    }

    @Override
    public void onGroupItemLayoutClick(SearchEntityGroupName searchEntityGroupName) {

    }

    /**
     * Left empty: this adapter only reacts to the single-chat variant below.
     */
    @Override
    public void onChatHistoryItemClick(SearchEntityMsg searchEntityMsg, boolean isJumpSingleChatHistory, int groupPosition) {
    }

    /**
     * Forwards the row click to the activity, which opens the chat at that message. Nothing
     * happens if no listener is set.
     */
    @Override
    public void onSingleChatHistoryItemClick(SearchEntityMsg searchEntityMsg, int childPosition) {
        if (mChatHistoryItemClickListener != null) {
            mChatHistoryItemClickListener.onChatHistoryItemClick(searchEntityMsg, childPosition);
        }
    }

    @Override
    public void onCallClick(SearchEntityContact searchEntityContact) {

    }

    @Override
    public void onDeleteNotExistUser(SearchEntityContact notExistContact) {

    }
}
