/*
 * Declares a source-retention annotation whose four interface constants name notification
 * categories, each string equal to its own constant name, with the literal values kept in the
 * nested Companion class.
 */
package com.selrovel.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc   : 通知类别
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationCategory {

    //消息
    String CATEGORY_MESSAGE = Companion.CATEGORY_MESSAGE;

    //状态
    String CATEGORY_STATUS = Companion.CATEGORY_STATUS;

    //提醒
    String CATEGORY_REMINDER = Companion.CATEGORY_REMINDER;

    //推荐
    String CATEGORY_RECOMMENDATION = Companion.CATEGORY_RECOMMENDATION;

    final class Companion {
        public static final String CATEGORY_MESSAGE = "CATEGORY_MESSAGE";
        public static final String CATEGORY_STATUS = "CATEGORY_STATUS";
        public static final String CATEGORY_REMINDER = "CATEGORY_REMINDER";
        public static final String CATEGORY_RECOMMENDATION = "CATEGORY_RECOMMENDATION";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    /**
     * The private constructor makes INSTANCE, exposed here as COMPANION, the only Companion
     * object; the category strings themselves are static and need no instance.
     */
    NotificationCategory.Companion COMPANION = NotificationCategory.Companion.INSTANCE;
}
