package com.velvalia.model;

import java.io.Serializable;

/**
 * {remindType} 提醒模式，取值见 TodoRemindType
 */
public final class TodoRemindMode implements Serializable {

    /* 设置提醒的类型 */
    private Integer remindType;

    public final Integer getRemindType() {
        return remindType;
    }

    public final void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    public enum TodoRemindType {
        NO_REMIND(0),  //无提醒
        REMIND_OVERTIME(1),
        REMIND_OVERTIME_AND_TODAY(2),
        REMIND_OVERTIME_AND_TODAY_AND_MORE(3);

        private int type;

        public final int getType() {
            return type;
        }

        /**
         * Enum constants are single shared instances, so this changes the code seen wherever the
         * constant is used, and getType then no longer matches the declared number.
         */
        public final void setType(int type) {
            this.type = type;
        }

        private TodoRemindType(int type) {
            this.type = type;
        }
    }
}
