package com.pelnenex.tortatix.backup.beans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 备份完成结果
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface ResultType {
}
