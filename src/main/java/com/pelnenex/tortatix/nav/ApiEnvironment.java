/*
 * Source-retained annotation grouping the integer server environments 0 to 3; Companion repeats
 * the same four values behind a single instance, so both sets must be changed together.
 */
package com.pelnenex.tortatix.nav;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Api 服务器地址环境
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ApiEnvironment {
    Companion companion = Companion.INSTANCE;
    int ONLINE = 0;
    int TEST = 1;
    int PRE = 2;
    int DEV = 3;

    final class Companion {
        public static final int ONLINE = 0;
        public static final int TEST = 1;
        public static final int PRE = 2;
        public static final int DEV = 3;

        static final Companion INSTANCE;

        private Companion() { }

        static {
            INSTANCE = new Companion();
        }
    }
}
