/*
 * Singleton holding integer category type codes for teams.
 */
package com.pelnenex.tortatix.config.team;

public final class TeamConstData {

    public static final TeamConstData INSTANCE = new TeamConstData();

    public static final int CATE_TYPE_ROOT = 1;
    public static final int CATE_TYPE_TEAM = 2;
    /**
     * Same value as CATE_TYPE_ROOT, so a comparison with either constant matches both.
     */
    public static final int CATE_TYPE_REGION = 1;

    private TeamConstData() {
    }
}
