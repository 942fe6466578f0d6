/*
 * Converts a ChatMsg into a TfsMsg for the full-text index. The message ID, body type, time, group
 * flag, remote code and sender code are copied from the message. The searchable text is derived
 * from the body according to its type.
 */
package com.pelnenex.tortatix.database.fts.builder;

import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg.Body;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg.Body.Mix;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

/**
 * Description:快速创建FtsMsg
 */
public class TfsMsgBuilder {

    private static final String TAG = "TfsMsgBuilder";

    /**
     * The content is computed before the body check. A missing body returns null instead of a
     * TfsMsg, so callers must handle null. isGroup becomes 1 for troop messages and 0 otherwise.
     */
    public static TfsMsg buildTfsMsg(ChatMsg chatMsg) {
        TfsMsg tfsMsg = null;
        String fileName = getTfsContentFromChatMsg(chatMsg);
        int isGroup = ChatMsg.isTroopMsg(chatMsg) ? 1 : 0;
        String remoteCode = ChatMsg.getRemoteCode(chatMsg);
        String senderCode = chatMsg.getScode();
        Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "buildTfsMsg body is null>error!");
            return tfsMsg;
        }
        tfsMsg = new TfsMsg(chatMsg.getId(),
                body.getType(),
                fileName,
                chatMsg.getTime(),
                isGroup,
                remoteCode,
                senderCode);
        return tfsMsg;
    }

    private static String getTfsContentFromChatMsg(ChatMsg chatMsg) {
        String tfsContent = null;
        if (chatMsg == null) {
            PalLog.d(TAG, "getTfsContentFromChatMsg chatMsg is null>error!");
            return tfsContent;
        }
        Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "getTfsContentFromChatMsg body is null>error!");
            return tfsContent;
        }
        String type = body.getType();
        if ("txt".equals(type)) {
            tfsContent = body.getContent();
        } else if ("mix".equals(type)) {
            List<Mix> mixs = ChatMsgBuilder.resolveMixMessage(body.getContent());
            if (!ListUtil.isListAvailable(mixs)) {
                return tfsContent;
            }
            // Only parts whose mix type is text are joined, with no separator. For example, text
            // "a", then a non-text part, then text "b" gives "ab".
            StringBuffer tempContent = new StringBuffer();
            for (Mix mix : mixs) {
                if ("text".equals(mix.getMixType())) {
                    tempContent.append(mix.getContent());
                }
            }
            tfsContent = tempContent.toString();
        } else if ("rich".equals(type)) {
            tfsContent = body.getTitle();
        } else if ("todo".equals(type)) {
            tfsContent = TodoChatMsgBinder.Companion.getChatTodoSubject(body.getAppData());
        } else if ("file".equals(type)) {
            tfsContent = body.getFname();
        }
        return tfsContent;
    }

}
