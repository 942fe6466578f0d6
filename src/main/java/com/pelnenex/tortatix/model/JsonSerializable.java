package com.pelnenex.tortatix.model;

import org.json.JSONObject;

/**
 * json序列化接口
 */

public interface JsonSerializable {

    /**
     * 通过传进来的JSON对象，去初始化成员变量
     */
    void initizlize(JSONObject jo);

    /**
     * 将成员变量值转成JSON对象
     */
    JSONObject toJson();

}
