/*
 * Serializable holder for a watermark's text, color string, font name and layout numbers, with
 * defaults of 24 for font size, 160 for tracking, 110 for leading and 20 for angle.
 * WaterMarkCreator fills in the text and color, multiplies font size, tracking and leading by its
 * scale, and passes the angle unchanged as degrees of rotation.
 */
package com.pelnenex.tortatix.watermark;

import java.io.Serializable;

public class WaterMark implements Serializable {

    private String text;

    private String rgba;

    /**
     * When drawn, this only sets the vertical step between rows. The painted glyph size comes from
     * a dimension resource.
     */
    private float fontSize = 24;

    private float tracking = 160;

    private float leading = 110;

    private String font;

    private float angle = 20;

    public WaterMark() {
    }

    public float getAngle() {
        return this.angle;
    }

    public String getFont() {
        return this.font;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    public float getLeading() {
        return this.leading;
    }

    public String getRgba() {
        return this.rgba;
    }

    public String getText() {
        return this.text;
    }

    public float getTracking() {
        return this.tracking;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setLeading(float leading) {
        this.leading = leading;
    }

    public void setRgba(String rgba) {
        this.rgba = rgba;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTracking(float tracking) {
        this.tracking = tracking;
    }
}
