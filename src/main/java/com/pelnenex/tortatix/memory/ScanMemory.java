/*
 * Static holder for how the next QR scan behaves: the screen that started it, whether picking from
 * the album is allowed, the parser type, and extra data. Callers set the source through setConfig,
 * which derives the album and parser flags. The scan code reads them back through the static
 * getters.
 */
package com.pelnenex.tortatix.memory;

import com.pelnenex.tortatix.activity.scan.handler.ScanExtraData;

/**
 * 扫码的配置信息保存在内存
 */
public class ScanMemory {
    //这些是编码格式解析类型
    public static final int PARSER_TYPE_DEFAULT = 0;
    public static final int PARSER_TYPE_START_ACTIVITY_FOR_RESULT = 1;
    public static final int PARSER_TYPE_FROM_PERSONAL = 3;

    //这些是来源类型
    public static final int FROM_SCAN_QR_DOC_DEFAULT = 0;
    public static final int FROM_SCAN_QR_WEBVIEW = 1;
    public static final int FROM_SCAN_QR_TEAM = 2;
    public static final int FROM_SCAN_QR_PERSONAL = 3;


    public static final String FROM_TYPE = "from_type";
    public static final String EXTRA_DATA = "extra_data";

    public static final boolean CAN_SELECT_FROM_ALBUM = true;
    public static final boolean CAN_NOT_SELECT_FROM_ALBUM = false;


    //这里表示来自哪个页面的点击
    private static int sFromType;
    private static boolean canSelectFromAlbum;
    private static int sQrCodeParserType;
    //extra数据
    private static ScanExtraData sScanExtraData;

    public static int getsFromType() {
        return sFromType;
    }

    public static int getsQrCodeParserType() {
        return sQrCodeParserType;
    }

    public static ScanExtraData getsScanExtraData() {
        return sScanExtraData;
    }

    public static boolean isCanSelectFromAlbum() {
        return canSelectFromAlbum;
    }

    /**
     * Only source types 0, 1 and 3 are mapped. FROM_SCAN_QR_TEAM (2), or any other value, updates
     * sFromType alone and leaves the album and parser flags from the previous call. Example:
     * FROM_SCAN_QR_WEBVIEW allows the album and sets parser type 1.
     */
    public static void setConfig(int fromType) {
        sFromType = fromType;

        if (sFromType == FROM_SCAN_QR_DOC_DEFAULT) {
            canSelectFromAlbum = ScanMemory.CAN_SELECT_FROM_ALBUM;
            sQrCodeParserType = PARSER_TYPE_DEFAULT;
        } else if (sFromType == FROM_SCAN_QR_WEBVIEW) {
            canSelectFromAlbum = ScanMemory.CAN_SELECT_FROM_ALBUM;
            //跳到下个activity,拿到二维码的解析结果
            sQrCodeParserType = PARSER_TYPE_START_ACTIVITY_FOR_RESULT;
        }
        else if (sFromType == FROM_SCAN_QR_PERSONAL) {
            canSelectFromAlbum = ScanMemory.CAN_SELECT_FROM_ALBUM;
            sQrCodeParserType = PARSER_TYPE_FROM_PERSONAL;
        }
    }

    public static void setScanExtraData(ScanExtraData scanExtraData) {
        ScanMemory.sScanExtraData = scanExtraData;
    }

    /**
     * Changes only the source type, without recomputing the flags that setConfig derives.
     */
    public static void setsFromType(int sFromType) {
        ScanMemory.sFromType = sFromType;
    }
}
