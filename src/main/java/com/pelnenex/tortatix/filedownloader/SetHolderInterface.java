/*
 * Lets an implementer receive a ChatMsgAdapter.ViewHolder through setHolder.
 */
package com.pelnenex.tortatix.filedownloader;

import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;

public interface SetHolderInterface {


    void setHolder(ChatMsgAdapter.ViewHolder viewHolder);

}
