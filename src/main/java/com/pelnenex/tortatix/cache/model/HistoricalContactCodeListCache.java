/*
 * Persists one HistoricalContactCodeList per signed-in user and environment in a file-backed
 * ACache under the historical-contact directory. save and read resolve the directory and key
 * afresh on each call. A change of self code or environment between a save and a read therefore
 * makes the read look at a different entry.
 */
package com.pelnenex.tortatix.cache.model;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.cache.ACache;
import com.pelnenex.tortatix.database.dao.domain.HistoricalContactCodeList;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.repository.setting.DebugRepository;
import com.pelnenex.tortatix.utils.FileUtils;

import java.io.File;

public class HistoricalContactCodeListCache {

    private static File getFile(){
        return FileUtils.getHistoricalContact(MyAppApplication.getContext());
    }

    /**
     * 获取本地聊天联系人缓存 key
     *
     */
    private static String getKey() {
        // Self code "A1" and environment value 2 give "historical_contact_code_A12", so each user
        // and environment has its own slot.
        return HISTORICAL_CONTACT_CODE_LIST + MemoryMgr.getInstance().getSelfCode() + DebugRepository.INSTANCE.getEnvironmentTypeWithInit() ;
    }

    private static final String HISTORICAL_CONTACT_CODE_LIST = "historical_contact_code_";

    public static void save(HistoricalContactCodeList historicalContactCodeList) {
        if (historicalContactCodeList != null) {
            // Null input is skipped rather than stored, so save cannot be used to erase the entry.
            ACache.get(getFile()).put(getKey(), historicalContactCodeList);
        }
    }

    public static HistoricalContactCodeList read() {
        Object object = ACache.get(getFile()).getAsObject(getKey());
        HistoricalContactCodeList historicalContactCodeList = null;
        // Only an object of exactly this type is returned; a missing or foreign entry gives null.
        if (object != null && object instanceof HistoricalContactCodeList) {
            historicalContactCodeList = (HistoricalContactCodeList) object;
        }
        return historicalContactCodeList;
    }
}
