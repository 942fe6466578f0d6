package com.pelnenex.tortatix.emotion.model;

/**
 * The version entry of an emotion version.xml (element "emotionversion", child "version").
 */
public class Version {
    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
