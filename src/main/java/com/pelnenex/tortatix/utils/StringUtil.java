/*
 * Measures and cuts strings by their UTF-8 byte counts, and tests what they contain. substringByte
 * walks the text one code point at a time and keeps only whole characters that fit a byte window.
 * getByteLenArraysWithEmoji builds a byte-length array in which each emoji match counts as a
 * single entry. getChatCountByByteCount and getChatIndexByByteIndex translate between byte counts
 * and positions in that array. The checks for digits, whitespace, CJK ideographs and ASCII letters
 * stand alone, and subStringSomeEmoji cuts by UTF-16 index while keeping a trailing surrogate pair
 * whole.
 */
package com.pelnenex.tortatix.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 字符串处理类
 */

public class StringUtil {

    private static final int EMOJI_BYTE_COUNT = 2;
    private static final String TAG = "StringUtil";
    /**
     * Shared by isStrContainEnglist. A compiled Pattern can be used from several threads at once,
     * because each call makes its own Matcher.
     */
    private static Pattern pattern = Pattern.compile("[a-zA-Z]");

    /**
     * @param substring 要操作的字符串
     * @param start     开始截取的下标（按字节下标计算）
     * @param bytes     从开始截取的下标开始，截取多少字节的字符串
     * @return
     * @Description: 根据start下标，截取长度为bytes的字符串
     */
    public static String substringByte(String substring, int start, int bytes) {
        // Null or empty input, and a byte count of zero or less, come back unchanged rather than
        // as a substring.
        if (substring == null || "".equals(substring)) {
            return substring;
        }
        if (bytes <= 0) {
            return substring;
        }
        // A negative start is treated as 0, so it takes the start == 0 path below.
        if (start < 0) {
            start = 0;
        }
        StringBuffer sbOne = new StringBuffer();
        try {
            int strLen = StringUtil.getStringByteLenths(substring);
            // A start at or past the total UTF-8 length gives null, not an empty string.
            if (start >= strLen) {
                return null;
            }

            int lengthTwo = 0;
            char[] chars = substring.toCharArray();

            // Each character (a surrogate pair counts as one) is measured on its own, and a
            // character is never split across the byte limit.
            for (int i = 0; i < chars.length; i++) {
                int unitLen = Character.charCount(substring.codePointAt(i));

                // With start 0, characters are taken until one would push the total past bytes.
                // For "a中b" with 3 bytes, "a" uses 1 byte and "中" would bring the total to 4, so
                // the result is "a".
                if (start == 0) {
                    String cs = substring.substring(i, i + unitLen);
                    lengthTwo = lengthTwo + cs.getBytes("utf-8").length;
                    if (lengthTwo > bytes) {
                        break;
                    }
                    sbOne.append(cs);
                } else {
                    // A character that straddles start is dropped, not cut. For "中b" with start 1
                    // and bytes 3, "中" covers bytes 0 to 3 and is skipped, while "b" (bytes 3 to
                    // 4) is kept.
                    String charStr = substring.substring(i, i + unitLen);
                    lengthTwo = lengthTwo + charStr.getBytes("utf-8").length;
                    // A char is kept when it begins at or after start and ends by start + bytes.
                    // For example, "ab中" with start 2 and bytes 3 gives "中" (bytes 2 to 5).
                    if ((lengthTwo - charStr.getBytes("utf-8").length >= start) && (lengthTwo <= (start + bytes))) {
                        sbOne.append(charStr);
                    }
                    if (lengthTwo > (start + bytes)) {
                        break;
                    }
                }
                // Moves past the second unit of a pair, so the loop's own i++ lands on the next
                // code point.
                i += unitLen - 1;
            }

        } catch (UnsupportedEncodingException e) {
            // On an encoding failure, the characters gathered so far are returned.
            e.printStackTrace();
        }

        return new String(sbOne);
    }

    /**
     * Takes the leading bytes bytes; same as the three-argument form with start 0.
     */
    public static String substringByte(String substring, int bytes) {
        return substringByte(substring, 0, bytes);
    }

    /**
     * @Description: 判断字符占几个字节长度
     */
    public static int[] getByteLenArrays(String str) throws UnsupportedEncodingException {
        // str must be non-null. Each UTF-16 unit gets its own entry, so the array length equals
        // str.length(), and a surrogate pair yields two entries, each measured alone.
        char[] chars = str.toCharArray();
        int[] lenArrays = new int[chars.length];
        for (int i = 0; i < chars.length; i++) {
            String cs = String.valueOf(chars[i]);
            lenArrays[i] = cs.getBytes("utf-8").length;
        }

        return lenArrays;
    }

    /**
     * 获取处理过emoji表情的字节数数组
     *
     * @param text
     * @return
     */
    public static int[] getByteLenArraysWithEmoji(String text) throws UnsupportedEncodingException {
        // When CheckUtil finds no emoji, the plain per-unit array is returned.
        if (!CheckUtil.hasEmoji(text)) {
            return StringUtil.getByteLenArrays(text);
        } else {
            List<Integer> byteLenList = new ArrayList<>();
            int rs = Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
            String patternStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
            Pattern pattern = Pattern.compile(patternStr, rs);
            Matcher matcher = pattern.matcher(text);
            int start = 0;
            int end = 0;
            int index = 0;
            // Each pattern match becomes one entry holding its full UTF-8 length, and the units
            // between matches are measured one by one. So "a", a two-unit emoji and "b" give [1,
            // 4, 1]: three entries for four units.
            while (matcher.find()) {
                start = matcher.start();
                end = matcher.end();
                String group = matcher.group();
                if (start - index > 0) {
                    int[] tempByteLen = StringUtil.getByteLenArrays(text.substring(index, start));
                    if (tempByteLen != null && tempByteLen.length > 0) {
                        for (int i = 0; i < tempByteLen.length; i++) {
                            byteLenList.add(tempByteLen[i]);
                        }
                    }
                }
                String charStr = String.valueOf(group);
                byteLenList.add(charStr.getBytes("utf-8").length);
                index = end;
            }
            // Units after the last match are appended the same way.
            if (index < text.length() ) {
                int[] tempByteLen = StringUtil.getByteLenArrays(text.substring(index, text.length()));
                if (tempByteLen != null && tempByteLen.length > 0) {
                    for (int i = 0; i < tempByteLen.length; i++) {
                        byteLenList.add(tempByteLen[i]);
                    }
                }
            }
            int[] byteLenArrays = new int[byteLenList.size()];

            for (int i = 0; i < byteLenList.size(); i++) {
                byteLenArrays[i] = byteLenList.get(i);
            }
            return byteLenArrays;
        }
    }

    /**
     * 按照字符数组的下标，从start开始，按字符算，截取byteCount字节的字符串，判断大约有多少个字符
     *
     * @param content
     * @param start     字符串数组从start开始
     * @param byteCount 指定的字节长度
     * @return 总共几个字符数
     * @throws UnsupportedEncodingException
     * @Description:
     */
    public static int getChatCountByByteCount(String content, int start, int byteCount) throws UnsupportedEncodingException {

        // start and the returned count are positions in the emoji-aware array, not char indexes.
        int[] byteLenArrays = StringUtil.getByteLenArraysWithEmoji(content);

        int count = 0;
        int sum = 0;
        // Counts entries from start until their bytes reach byteCount. With [1, 3, 1], start 0 and
        // byteCount 2, the sums are 1 then 4, so the result is 2. If the bytes never reach
        // byteCount, or start is past the end, the result stays 0.
        for (int i = start; i < byteLenArrays.length; i++) {
            sum += byteLenArrays[i];
            if (sum >= byteCount) {
                count = i + 1 - start;
                break;
            }
        }

        return count;
    }

    /**
     * Converts a byte offset into an entry index in the emoji-aware array.
     */
    public static int getChatIndexByByteIndex(String content, int start) throws UnsupportedEncodingException {

        int[] byteLenArrays = StringUtil.getByteLenArraysWithEmoji(content);
        if (byteLenArrays == null || byteLenArrays.length == 0) {
            PalLog.d(TAG, "getChatIndexByByteIndex byteLenArrays is null>error! content=" + content);
            return 0;
        }
        int index = 0;
        int sum = 0;
        // Returns i + 1 only when the running byte total lands exactly on start. With [1, 3, 1],
        // start 4 gives 2. Start 2 falls inside the second entry and gives 0, and so do start 0
        // and any start past the total.
        for (int i = 0; i < byteLenArrays.length; i++) {
            sum += byteLenArrays[i];
            if (sum > start) {
                break;
            } else if (sum == start) {
                index = i + 1;
                break;
            }
        }

        return index;
    }


    /**
     * Null gives 0; otherwise the result is the length of the UTF-8 encoding.
     */
    public static int getStringByteLenths(String str) throws UnsupportedEncodingException {

        int getLen = 0;
        if (str != null && str != "")
            getLen = str.getBytes("utf-8").length;

        return getLen;
    }

    /**
     * True for any char whose UTF-8 form is longer than one byte. That includes accented Latin
     * letters and symbols as well as Chinese characters.
     */
    public static boolean isChineseChar(char ch) throws UnsupportedEncodingException {
        String cs = String.valueOf(ch);
        int len = cs.getBytes("utf-8").length;
        if (len > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * str must be non-null, and an empty string gives true. Character.isDigit also accepts
     * non-ASCII decimal digits.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0;) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Judge 空，空格
     *
     * @param s
     * @return
     */
    public static boolean isSpace(String s) {
        // Null and empty strings both count as blank.
        if (s == null)
            return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判斷字符串中是否包含中文漢字
     * 
     * @param str 待判斷的字符串
     * @return 是否包含漢字
     */
    public static boolean isStrContainChinese(String str) {

        if (str == null) {
            return false;
        }
        char[] array = str.toCharArray();
        for (char one : array) {
            String result1 = Character.toString(one);
            // Tests each char against the CJK Unified Ideographs block, U+4E00 to U+9FFF.
            // Characters outside it, such as CJK punctuation, do not count.
            if (result1.matches("[\\u4E00-\\u9FFF]+")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判斷字符串中是否包含英文字符
     *
     * @param str 待判斷的字符串
     * @return 是否包含英文字符
     */
    public static boolean isStrContainEnglist(String str) {

        if (str == null) {
            return false;
        }
        // find succeeds if any single ASCII letter appears anywhere in str.
        Matcher m = pattern.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;

    }

    /**
     * 获取处理过emoji表情的字符串截取功能
     * 
     * @param text
     * @param start
     * @param count
     * @return
     */
    public static String subStringSomeEmoji(String text, int start, int count) {
        PalLog.d(TAG, "subStringSomeEmoji");
        if (StringUtils.isEmpty(text)) {
            return "";
        }
        String result = "";
        // A text shorter than count gives "" instead of a shorter substring.
        if (text.length() < count) {
            PalLog.d(TAG, "subStringSomeEmoji error");
            return result;
        }
        // 按码点偏移，避免截断代理对
        try {
            // The end is the index just after the code point that begins at count - 1. So count
            // acts as an exclusive char index that grows by one when a surrogate pair starts at
            // count - 1. For "ab" followed by a pair, start 0 and count 3 give all four units.
            // Invalid indexes, including count 0, are caught and leave "".
            result = text.substring(start, text.offsetByCodePoints(count - 1, 1));
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
        return result;
    }

}
