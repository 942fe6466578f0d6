/*
 * Public-field holder for one ringtone entry: title, path, selected flag and index.
 */
package com.pelnenex.tortatix.model;

public class MyRingtonesItem{
    public String ringTitle;
    public String ringUrlPath;
    public boolean isSelected;
    public int ringIndex;//铃声索引
}
