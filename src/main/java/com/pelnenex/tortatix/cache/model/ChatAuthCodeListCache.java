/*
 * Persists one ChatAuthCodeList per signed-in user and environment in a file-backed ACache rooted
 * at the chat-auth contact directory. Both save and read rebuild the directory and the key on
 * every call. The self code and environment current at call time therefore decide which entry is
 * touched.
 */
package com.pelnenex.tortatix.cache.model;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.ACache;
import com.pelnenex.tortatix.database.dao.domain.ChatAuthCodeList;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.repository.setting.DebugRepository;
import com.pelnenex.tortatix.utils.FileUtils;

import java.io.File;

public class ChatAuthCodeListCache {

    /**
     * 获取本地聊天授权列表缓存 key
     *
     */
    private static String getKey() {
        // Joining prefix, self code and environment keeps users and environments apart: self code
        // "A1" with environment value 2 gives "chat_auth_code_A12".
        return CHAT_AUTH_CODE_LIST + MemoryMgr.getInstance().getSelfCode() + DebugRepository.INSTANCE.getEnvironmentTypeWithInit();
    }

    private static File getFile(){
        return FileUtils.getChatAuthContactDir(MyAppApplication.getContext());
    }

    private static final String CHAT_AUTH_CODE_LIST = "chat_auth_code_";

    public static void save(ChatAuthCodeList chatAuthCodeList) {
        if (chatAuthCodeList != null) {
            // A null argument is ignored, so save can never clear an existing entry.
            ACache.get(getFile()).put(getKey(), chatAuthCodeList);
        }
    }

    public static ChatAuthCodeList read() {
        Object object = ACache.get(getFile()).getAsObject(getKey());
        ChatAuthCodeList chatAuthCodeList = null;
        // A missing entry or an object of another type both yield null, so callers must treat null
        // as "no cache".
        if (object != null && object instanceof ChatAuthCodeList) {
            chatAuthCodeList = (ChatAuthCodeList) object;
        }
        return chatAuthCodeList;
    }
}
