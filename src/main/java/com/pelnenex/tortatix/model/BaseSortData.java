/*
 * Holds pinyin sort keys for subclasses such as PhoneContact; the protected reset clears three of
 * them to empty strings and leaves mPinyinWithSpace as it was.
 */
package com.pelnenex.tortatix.model;

import cn.ittiger.database.annotation.NotDBColumn;

import java.io.Serializable;

public class BaseSortData implements Serializable {
    @NotDBColumn
    public String pinyin;
    @NotDBColumn
    public String firstSpell;
    @NotDBColumn
    public String sortLetters;//显示数据拼音的首字母
    @NotDBColumn
    public String mPinyinWithSpace;//带空格的拼音


    protected void reset() {
        sortLetters = "";
        firstSpell = "";
        pinyin = "";
    }

}
