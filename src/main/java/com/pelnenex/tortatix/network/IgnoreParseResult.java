package com.pelnenex.tortatix.network;

/**
 * 需要忽略分析的网络的请求方式，直接回调原始返回字符串
 */
public interface IgnoreParseResult {
}
