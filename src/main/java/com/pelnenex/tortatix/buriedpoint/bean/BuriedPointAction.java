/*
 * Lists eleven kinds of user interaction as enum constants, in declaration order.
 */
package com.pelnenex.tortatix.buriedpoint.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BuriedPointAction {
    CLICK,
    SLIDE,
    SHOW,
    HOVER,
    STAY,
    DIS,
    PULL,
    DCLICK,
    START,
    PRESS,
    END;

    /**
     * Wrapped once at class load, so getEntries never recopies values() per call.
     */
    private static final EnumEntries<BuriedPointAction> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BuriedPointAction> getEntries() {
        return ENTRIES;
    }
}
