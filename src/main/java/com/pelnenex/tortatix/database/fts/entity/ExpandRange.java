/*
 * Adds two int fields, a match field key and a match type, to Range; both stay 0 until set, and
 * there is no logic beyond getters and setters.
 */
package com.pelnenex.tortatix.database.fts.entity;

public class ExpandRange extends Range {
    private int matchFieldKey;

    private int matchType;

    public int getMatchFieldKey() {
        return matchFieldKey;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchFieldKey(int matchFieldKey) {
        this.matchFieldKey = matchFieldKey;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
}
