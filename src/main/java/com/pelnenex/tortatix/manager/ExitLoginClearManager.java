/*
 * Clears in-memory state held by other managers and caches when the user logs out. clear stops
 * media playback first, then removes notifications and empties the cached names, avatars,
 * permissions, images, search data, group members, message caches and the watermark cache. It must
 * be called on logout so the next user does not see this data.
 */
package com.pelnenex.tortatix.manager;

import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.font.textsize.TextSizeManager;
import com.pelnenex.tortatix.memory.MemoryManager;
import com.pelnenex.tortatix.memory.UserPermissionMemory;
import com.pelnenex.tortatix.memory.chat.ChatMsgUpdateMemory;
import com.pelnenex.tortatix.memory.chat.RecentMsgMemory;
import com.pelnenex.tortatix.memory.group.GroupMemberMemory;
import com.pelnenex.tortatix.presenter.WaterMarkPresenter;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;

/**
 * 退出登录要清除的内存管理类
 */

public class ExitLoginClearManager {
    public static ExitLoginClearManager mInstance;

    /**
     * Lazily created without synchronization, and the class keeps no state of its own.
     */
    public static ExitLoginClearManager getInstance() {
        if (null == mInstance) {
            mInstance = new ExitLoginClearManager();
        }
        return mInstance;
    }

    /**
     * 退出登录清除内存管理模块
     */
    public void clear() {
        MediaManager.staticRelease();
        MediaManager.staticStopFocus();
        NotificationMgr.clearAllNotification();
        MemoNameMgr.clearData();
        AvatarUrlMgr.clearData();
        MemoryManager.cleanMemory();
        TextSizeManager.clearMemory();
        EmotionManager.getInstance().clearMemoryEmotionInfo();
        UserPermissionMemory.clear();
        ImageLoaderUtils.cleanCacheList();
        HistoricalContactManager.get().clearHistoricalCodeMap();
        SearchManager.clearBaseSortDataMap();
        GroupMemberMemory.cleanData();
        ChatMsgUpdateMemory.cleanData();
        RecentMsgMemory.cleanData();
        WaterMarkPresenter.cleanWaterMarkCache();
    }
}
