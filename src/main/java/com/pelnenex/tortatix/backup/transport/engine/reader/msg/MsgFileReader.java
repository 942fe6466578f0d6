/*
 * The contract for per-type readers: build the first file request for a message, then take each
 * response and return the next request, or null to stop.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import com.pelnenex.tortatix.backup.beans.ChatFileDataRequest;
import com.pelnenex.tortatix.backup.beans.ChatFileDataResponse;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

public interface MsgFileReader
{
    ChatFileDataRequest buildChatFileNetData(ChatMsg chatMsg);
    ChatFileDataRequest saveNetData(ChatMsg chatMsg, ChatFileDataResponse reader);
}
