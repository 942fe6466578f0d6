/*
 * Declares a source-retention annotation that also carries notification channel id strings in five
 * prefixed groups, DEFAULT, HW, VV, OP and XM, each with a message, reminder, recommendation and
 * status entry. Each interface constant takes its value from the matching constant in the nested
 * Companion class, whose single INSTANCE is exposed as COMPANION.
 */
package com.selrovel.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc   : 通知渠道ID
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NotificationChannelID {

    /**
     * The DEFAULT, HW, VV and OP groups share the values IM, SUBSCRIPTION and ACCOUNT for message,
     * reminder and status, so one of these values alone cannot tell the groups apart.
     */
    String DEFAULT_MESSAGE_CHANNEL_ID = Companion.DEFAULT_MESSAGE_CHANNEL_ID;
    String DEFAULT_REMINDER_CHANNEL_ID = Companion.DEFAULT_REMINDER_CHANNEL_ID;
    /**
     * Recommendation is where the groups differ: RECOMMEND for DEFAULT and OP, MARKETING for HW
     * and NEWS for VV.
     */
    String DEFAULT_CATEGORY_RECOMMENDATION_CHANNEL_ID = Companion.DEFAULT_CATEGORY_RECOMMENDATION_CHANNEL_ID;
    String DEFAULT_STATUS_CHANNEL_ID = Companion.DEFAULT_STATUS_CHANNEL_ID;

    String HW_MESSAGE_CHANNEL_ID = Companion.HW_MESSAGE_CHANNEL_ID;
    String HW_REMINDER_CHANNEL_ID = Companion.HW_REMINDER_CHANNEL_ID;
    String HW_CATEGORY_RECOMMENDATION_CHANNEL_ID = Companion.HW_CATEGORY_RECOMMENDATION_CHANNEL_ID;
    String HW_STATUS_CHANNEL_ID = Companion.HW_STATUS_CHANNEL_ID;

    //VIVO
    String VV_MESSAGE_CHANNEL_ID = Companion.VV_MESSAGE_CHANNEL_ID;
    String VV_REMINDER_CHANNEL_ID = Companion.VV_REMINDER_CHANNEL_ID;
    String VV_CATEGORY_RECOMMENDATION_CHANNEL_ID = Companion.VV_CATEGORY_RECOMMENDATION_CHANNEL_ID;
    String VV_STATUS_CHANNEL_ID = Companion.VV_STATUS_CHANNEL_ID;

    //OPPO
    String OP_MESSAGE_CHANNEL_ID = Companion.OP_MESSAGE_CHANNEL_ID;
    String OP_REMINDER_CHANNEL_ID = Companion.OP_REMINDER_CHANNEL_ID;
    String OP_CATEGORY_RECOMMENDATION_CHANNEL_ID = Companion.OP_CATEGORY_RECOMMENDATION_CHANNEL_ID;
    String OP_STATUS_CHANNEL_ID = Companion.OP_STATUS_CHANNEL_ID;

    /**
     * The XM group uses digit strings for all four entries instead of words, so none of its values
     * collides with those of the other groups.
     */
    String XM_MESSAGE_CHANNEL_ID = Companion.XM_MESSAGE_CHANNEL_ID;
    String XM_REMINDER_CHANNEL_ID = Companion.XM_REMINDER_CHANNEL_ID;
    String XM_CATEGORY_RECOMMENDATION_CHANNEL_ID = Companion.XM_CATEGORY_RECOMMENDATION_CHANNEL_ID;
    String XM_STATUS_CHANNEL_ID = Companion.XM_STATUS_CHANNEL_ID;

    /**
     * Holds the literal values; every field is a compile-time constant, so code that reads them,
     * including the interface fields above, gets the value inlined at compile time.
     */
    final class Companion {

        public static final String DEFAULT_MESSAGE_CHANNEL_ID = "IM";
        public static final String DEFAULT_REMINDER_CHANNEL_ID = "SUBSCRIPTION";
        public static final String DEFAULT_CATEGORY_RECOMMENDATION_CHANNEL_ID = "RECOMMEND";
        public static final String DEFAULT_STATUS_CHANNEL_ID = "ACCOUNT";

        public static final String HW_MESSAGE_CHANNEL_ID = "IM";
        public static final String HW_REMINDER_CHANNEL_ID = "SUBSCRIPTION";
        public static final String HW_CATEGORY_RECOMMENDATION_CHANNEL_ID = "MARKETING";
        public static final String HW_STATUS_CHANNEL_ID = "ACCOUNT";

        //VIVO
        public static final String VV_MESSAGE_CHANNEL_ID = "IM";
        public static final String VV_REMINDER_CHANNEL_ID = "SUBSCRIPTION";
        public static final String VV_CATEGORY_RECOMMENDATION_CHANNEL_ID = "NEWS";
        public static final String VV_STATUS_CHANNEL_ID = "ACCOUNT";

        //OPPO
        public static final String OP_MESSAGE_CHANNEL_ID = "IM";
        public static final String OP_REMINDER_CHANNEL_ID = "SUBSCRIPTION";
        public static final String OP_CATEGORY_RECOMMENDATION_CHANNEL_ID = "RECOMMEND";
        public static final String OP_STATUS_CHANNEL_ID = "ACCOUNT";

        //消息
        public static final String XM_MESSAGE_CHANNEL_ID = "111495";
        //提醒
        public static final String XM_REMINDER_CHANNEL_ID = "111497";
        //推荐
        public static final String XM_CATEGORY_RECOMMENDATION_CHANNEL_ID = "107095";
        //状态
        public static final String XM_STATUS_CHANNEL_ID = "111501";

        static final Companion INSTANCE = new Companion();

        /**
         * The private constructor leaves INSTANCE as the only Companion object.
         */
        private Companion() {
        }
    }

    NotificationChannelID.Companion COMPANION = NotificationChannelID.Companion.INSTANCE;
}
