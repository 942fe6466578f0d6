package com.pelnenex.tortatix.database.dao.domain;

import java.io.Serializable;
import java.util.Map;

/**
 * 聊天授权联系人的code集合（code同时作为key和value），按账号缓存在本地
 */
public class ChatAuthCodeList implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> codeMap;

    public Map<String, String> getCodeMap() {
        return codeMap;
    }

    public void setCodeMap(Map<String, String> codeMap) {
        this.codeMap = codeMap;
    }
}
