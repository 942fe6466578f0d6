/*
 * Shows a flat list of date titles and chat messages as attachment cells, one view type per
 * message body type. getItemViewType maps each entry to a type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it and marks it checked from the selection map.
 * Holders report clicks and selection changes through a listener attached at bind time, which
 * updates the selection map and then forwards the event to the listener set through
 * setmItemListener. setData replaces the list but leaves the selection map as it is, so selections
 * made earlier stay selected.
 */
package com.pelnenex.tortatix.activity.search.chat.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.BaseMsgHolder;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.BaseSearchHolder;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.FileMsgHolder;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.FileMsgHorizontalHolder;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.ImgMsgHolder;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.MixMsgHolder;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.MsgTimeHolder;
import com.pelnenex.tortatix.activity.search.chat.msg.holder.VideoMsgHolder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天附件的adapter
 */
public class AttachmentMsgAdapter extends RecyclerView.Adapter<BaseSearchHolder> {
    /**
     * View type codes produced by getItemViewType and read by onCreateViewHolder; together the two
     * methods handle every value from 0 to 4.
     */
    public final static int ATTACHMENT_TYPE_TITLE = 0;
    public final static int ATTACHMENT_TYPE_IMG = 1;
    public final static int ATTACHMENT_TYPE_VIDEO = 2;
    public final static int ATTACHMENT_TYPE_FILE = 3;
    public final static int ATTACHMENT_TYPE_MIX = 4;

    private Context mContext;
    private List<Object> mSearchPojoList = new ArrayList<>();
    private static final String TAG = "AttachmentMsgAdapter";

    private LayoutInflater mInflater;
    private BaseMsgHolder.ItemListener mItemListener;
    /**
     * Keyed by message id, so selecting the same message twice keeps a single entry; a message
     * stays selected after setData as long as its id is unchanged.
     */
    private Map<String , ChatMsg> mSelectChatMsg = new HashMap<>();
    /**
     * Cell width passed to the image, video, file and mix holders; the horizontal file holder gets
     * -1 instead.
     */
    private int itemWidth = 100;
    private boolean isHorizontal = false;

    /**
     * 项数
     * @return 项数
     */
    @Override
    public int getItemCount() {
        return ListUtil.listSize(mSearchPojoList);
    }

    /**
     * 获取某项的类型
     * @param position 位置
     * @return 类型
     */
    @Override
    public int getItemViewType(int position) {
        int result = 0;
        // For example, a ChatMsg whose body type is "mov" gives 2 (video), while an unknown body
        // type, or an entry that is neither a title nor a ChatMsg, falls back to the image type 1.
        Object pojo = mSearchPojoList.get(position);
        if(pojo instanceof MsgDataTitle){
            result = ATTACHMENT_TYPE_TITLE;
        }else if(pojo instanceof ChatMsg){
            String type = ((ChatMsg) pojo).getBody().getType();
            if("img".equals(type)){
                result = ATTACHMENT_TYPE_IMG;
            }else if("file".equals(type)){
                result = ATTACHMENT_TYPE_FILE;
            }else if("mov".equals(type)){
                result = ATTACHMENT_TYPE_VIDEO;
            }else if("mix".equals(type)){
                result = ATTACHMENT_TYPE_MIX;
            }else {
                result = ATTACHMENT_TYPE_IMG;
            }
        }else {
            result = ATTACHMENT_TYPE_IMG;
        }
        return result;
    }

    /**
     * 创建一个holder
     * @param parent view
     * @param viewType view type
     * @return holder
     */
    @Override
    public BaseSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseSearchHolder baseHolder = null;
        if(ATTACHMENT_TYPE_TITLE == viewType){
            baseHolder = new MsgTimeHolder(this.mInflater.inflate(R.layout.item_search_msg_time , parent , false));
        } else if (ATTACHMENT_TYPE_IMG == viewType){
            baseHolder = new ImgMsgHolder(this.mInflater.inflate(R.layout.item_search_msg_attachment_img , parent , false) , this.itemWidth);
        } else if (ATTACHMENT_TYPE_VIDEO == viewType){
            baseHolder = new VideoMsgHolder(this.mInflater.inflate(R.layout.item_search_msg_attachment_video , parent , false) , this.itemWidth);
        } else if (ATTACHMENT_TYPE_FILE == viewType){
            // The horizontal flag changes only file cells; the other types use the same layouts
            // either way.
            if(this.isHorizontal){
                baseHolder = new FileMsgHorizontalHolder(this.mInflater.inflate(R.layout.item_search_msg_attachment_file_horizontal , parent , false) , -1);
            }else {
                baseHolder = new FileMsgHolder(this.mInflater.inflate(R.layout.item_search_msg_attachment_file , parent , false) , this.itemWidth);
            }
        } else if (ATTACHMENT_TYPE_MIX == viewType){
            // Mix messages reuse the file cell layout but are filled by their own holder.
            baseHolder = new MixMsgHolder(this.mInflater.inflate(R.layout.item_search_msg_attachment_file , parent , false) , this.itemWidth);
        } else {
            // getItemViewType returns only 0 to 4, so this branch is reached only if another type
            // code is passed in; it logs the code and shows an image cell.
            baseHolder = new ImgMsgHolder(this.mInflater.inflate(R.layout.item_search_msg_attachment_img , parent , false) , this.itemWidth);
            PalLog.e(TAG , "onCreateViewHolder not support type = " + viewType);
        }
        return baseHolder;
    }

    /**
     * 绑定view
     * @param holder holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(final BaseSearchHolder holder, int position) {
        Object pojo = this.mSearchPojoList.get(position);
        // The checked state comes from the selection map on every bind, so a recycled holder shows
        // the state of its new item.
        holder.onBindItemViewHolder(pojo , this.isMsgChecked(pojo));
        if(holder instanceof BaseMsgHolder){
            ((BaseMsgHolder)holder).setmItemListener(new BaseMsgHolder.ItemListener() {
                @Override
                public void onItemClick(ChatMsg chatMsg, View attachmentView) {
                    if(null != mItemListener){
                        mItemListener.onItemClick(chatMsg , attachmentView);
                    }
                }

                @Override
                public void onItemSelect(boolean selected, ChatMsg chatMsg) {
                    // The map is updated before the event is forwarded, so the outer listener
                    // already sees the new selection through getmSelectChatMsg.
                    if (selected) {
                        mSelectChatMsg.put(chatMsg.getId(), chatMsg);
                    } else {
                        mSelectChatMsg.remove(chatMsg.getId());
                    }
                    if(null != mItemListener){
                        mItemListener.onItemSelect(selected , chatMsg);
                    }
                }
            });

        }
    }

    public AttachmentMsgAdapter(Context mContext , int itemWidth , boolean isHorizontal) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.itemWidth = itemWidth;
        this.isHorizontal = isHorizontal;
    }

    /**
     * 判断是否被选中
     * @param object 结果
     * @return 结果
     */
    private boolean isMsgChecked(Object object) {
        if (object instanceof ChatMsg) {
            return mSelectChatMsg.containsKey(((ChatMsg) object).getId());
        }

        return false;
    }

    /**
     * Returns the map itself, so changes made by the caller also change which cells are drawn as
     * checked.
     */
    public Map<String, ChatMsg> getmSelectChatMsg() {
        return mSelectChatMsg;
    }

    /**
     * 全选或清空选中
     *
     * @param selectAll 是否全选
     */
    public void selectAll(boolean selectAll) {
        // Title entries are skipped, and only the map changes here; cells already on screen show
        // the new state when they are next bound.
        if (selectAll) {
            for (Object searchPojo : mSearchPojoList) {
                if (searchPojo instanceof ChatMsg) {
                    mSelectChatMsg.put(((ChatMsg) searchPojo).getId(), (ChatMsg) searchPojo);
                }
            }
        } else {
            mSelectChatMsg.clear();
        }
    }

    /**
     * 设置数据
     * @param list 数据
     */
    public void setData(List<Object> list){
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not shown; a list that fails the check leaves the adapter empty.
        this.mSearchPojoList.clear();
        if(ListUtil.isListAvailable(list)){
            this.mSearchPojoList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    public void setmItemListener(BaseMsgHolder.ItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }
}
