/*
 * Provides one eagerly created Config instance; the private constructor prevents others.
 */
package com.pelnenex.tortatix.buriedpoint.config;

public final class Config {
    public static final Config INSTANCE = new Config();

    private Config() {
    }

}
