package com.common;

/**
 * <p/>
 * 公共资源文件 R
 */

public final class R {
    private R() {
    }
}
