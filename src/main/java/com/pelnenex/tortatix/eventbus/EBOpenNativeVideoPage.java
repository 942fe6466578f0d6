/*
 * Immutable-by-convention holder for what a native video page needs: a stream URL, a
 * width-to-height ratio and an integer video type. All three values come from the constructor and
 * can be replaced through setters. Nothing here checks the values, so a null URL or a zero ratio
 * passes through unchanged.
 */
package com.pelnenex.tortatix.eventbus;

public class EBOpenNativeVideoPage {
    private String streamUrl;
    private float aspectRatio;
    private int videoType;

    public EBOpenNativeVideoPage(String streamUrl, float aspectRatio, int videoType) {
        this.streamUrl = streamUrl;
        this.aspectRatio = aspectRatio;
        this.videoType = videoType;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
