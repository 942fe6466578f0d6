/*
 * Keeps the progress record for copying history messages from the message tables into the
 * full-text table, all stored through CompatSetting. There are three records: a done flag, a
 * "|"-joined list of fully copied table names, and a JSON map of partly copied tables. Each getter
 * decodes what its setter encodes, so the separator and the Gson type must stay the same on both
 * sides. clearFillFtsRecord empties the full-text table and resets all three records together, so
 * a later fill starts again from nothing.
 */
package com.pelnenex.tortatix.database.fts.compat;

import com.google.gson.reflect.TypeToken;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.fts.CompatSetting;
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl;
import com.pelnenex.tortatix.database.fts.entity.PartTable;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;
import java.util.Map;

/**
 * 兼容性工具类
 */
public class CompatUtils {
    private static final String TAG = "CompatUtils";

    /**
     * 清除前面已经填充的FTS信息
     */
    public static void clearFillFtsRecord() {
        PalLog.d(TAG, "clearFillFtsRecord");
        // The table is emptied first and the three records are reset after it, so no record still
        // lists rows that have just been removed.
        BizFactory.getBizImpl(FtsMsgBizImpl.class).clearTable();

        setHasHistoryMsgFilledFtsTable(false);
        setCompleteFilledTableNameList(null);
        // Gson writes a null map as the text null and reads that text back as null, so callers of
        // getPartFilledTableDataMap must handle a null map after a clear.
        setPartFilledTableDataMap(null);
    }

    /**
     * 从消息表填充到到FTS表完整填充的表名集合
     *
     * @return 已经填充的表名集合
     */
    public static List<String> getCompleteFilledTableNameList() {
        // The stored text is split on "|", so a table name containing "|" would come back as two
        // names.
        return CommonUtil.splitString(CompatSetting.getCompleteFilledTableName(), "|");
    }

    /**
     * 获取从消息表填充到到FTS表未完整填充的表的标识集合
     *
     * @return 未完整填充的表的标识集合
     */
    public static Map<String, PartTable> getPartFilledTableDataMap() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a Map of
        // PartTable values rather than a map of untyped objects.
        return GsonUtil.getInstance().getGson().fromJson(CompatSetting.getPartFilledTableData(), new TypeToken<Map<String, PartTable>>() {
        }.getType());
    }

    /**
     * 是否已将历史消息填充至FTS表
     *
     * @return true:已填充完毕
     */
    public static boolean hasHistoryMsgFilledFtsTable() {
        return CompatSetting.hasHistoryMsgFilledFtsTable();
    }

    /**
     * 已经从消息表填充到FTS表的完整数据的表名集合
     *
     * @param completeFilledTableNameList 完整填充的表名集合
     */
    public static void setCompleteFilledTableNameList(List<String> completeFilledTableNameList) {
        // The list is joined with "|", the same separator getCompleteFilledTableNameList splits on
        // when it reads the list back.
        CompatSetting.setCompleteFilledTableName(CommonUtil.appendStringListToString(completeFilledTableNameList, "|"));
    }

    /**
     * 设置已填充完所有历史消息至FTS表的标志
     *
     * @param hasHistoryMsgFilledFtsTable true:已经全部填充完毕
     */
    public static void setHasHistoryMsgFilledFtsTable(boolean hasHistoryMsgFilledFtsTable) {
        CompatSetting.setHasHistoryMsgFilledFtsTable(hasHistoryMsgFilledFtsTable);
    }

    /**
     * 设置从消息表填充到到FTS表未完整填充的数据
     *
     * @param partFilledTableDataMap 未完整填充的标识与表名集合
     */
    public static void setPartFilledTableDataMap(Map<String, PartTable> partFilledTableDataMap) {
        CompatSetting.setPartFilledTableData(GsonUtil.getInstance().getGson().toJson(partFilledTableDataMap));
    }
}
