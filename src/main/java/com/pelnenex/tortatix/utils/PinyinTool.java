package com.pelnenex.tortatix.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * Chinese characters to pinyin (lower case, no tones); other characters stay as they are.
 */
public class PinyinTool {
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    public PinyinTool() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Loads pinyin4j's table ahead of the first search, which is otherwise slow. */
    public static void initPinyinHelper() {
        PinyinHelper.toHanyuPinyinStringArray('\u4e2d');
    }

    /** One entry per character: the pinyin of a Chinese character, else the character itself. */
    public List<String> toPinYinList(String str) throws BadHanyuPinyinOutputFormatCombination {
        List<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        for (char c : str.toCharArray()) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            list.add(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return list;
    }

    public String toPinYin(String str) throws BadHanyuPinyinOutputFormatCombination {
        return toPinYin(str, "");
    }

    /** The pinyin of each character joined with separator. */
    public String toPinYin(String str, String separator) throws BadHanyuPinyinOutputFormatCombination {
        StringBuilder sb = new StringBuilder();
        for (String item : toPinYinList(str)) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /** First letter of each character's pinyin. */
    public String getFirstSpell(String str) throws BadHanyuPinyinOutputFormatCombination {
        StringBuilder sb = new StringBuilder();
        for (String item : toPinYinList(str)) {
            if (!item.isEmpty()) {
                sb.append(item.charAt(0));
            }
        }
        return sb.toString();
    }
}
