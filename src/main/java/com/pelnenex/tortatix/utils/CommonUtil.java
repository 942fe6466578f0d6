/*
 * Static text helpers for Android views and strings: colour spans over substrings, trimming text
 * to fit a TextView width, stripping HTML tags, joining and splitting strings, searching arrays,
 * extracting URLs and deep-copying serializable objects. The methods share no state and work only
 * on their arguments. Several catch exceptions, print the stack trace and return the input or a
 * partly processed result instead of failing.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.view.highlight.UrlClickSpan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用帮助类，提供大量工具方法
 */

public class CommonUtil {


    /**
     * 根据显示宽度获取显示结果，使用控件的最大宽度
     */
    public static CharSequence getAssignationShow(CharSequence text,
                                                  TextView view, int offset, int descStart) {
        // A maxWidth of 0 makes the five-argument overload use the view's own maximum width.
        return getAssignationShow(text, view, offset, descStart, 0);
    }

    /**
     * 根据滚动位置获取显示结果
     *
     * @param maxWidth 为0时使用控件的最大宽度
     */
    public static CharSequence getAssignationShow(CharSequence text,
                                                  TextView view, int offset, int descStart, int maxWidth) {


        String textStr = text.toString();
        if (maxWidth == 0) {
            maxWidth = view.getMaxWidth();
        }

        // Precondition: offset + descStart must not exceed the text length, because this substring
        // call sits outside the try block.
        String strPre = textStr.substring(0, offset + descStart);
        // The pixel width of the text before offset + descStart, measured with the view's paint,
        // decides whether the start of the text is cut off.
        int len = (int) view.getPaint().measureText(strPre);


        // If maxWidth is still 0, no trimming is done. When the prefix is wider, the text is cut
        // to start up to five characters before offset, so a few characters come before the
        // target. For example, offset 12 gives a result starting at index 7, while offset 4 is
        // left as it is and the result starts at index 4.
        if (maxWidth != 0 && len > maxWidth) {

            try {
                if (offset > 5) {
                    offset = offset - 5;
                }

                // 虽然用的是subSequence函数，其实定位开始位置和结束位置在一个String文本中
                CharSequence sequence = text.subSequence(offset, textStr.length());

                return sequence;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Reached when the prefix fits or when subSequence throws.
        return text;
    }

    /**
     * 根据关键字事项StringBuilder高亮显示
     */
    public static CharSequence getSpannableString(int color, String str, String hitStr) {

        if (TextUtils.isEmpty(hitStr) || TextUtils.isEmpty(str)) { //无高亮或原串为空
            return str;
        }

        // Only the first occurrence is coloured: for "abcabc" with hitStr "bc", the span covers
        // indices 1 to 3.
        int start = str.indexOf(hitStr);
        int end = start + hitStr.length();

        if (start < 0 || end > str.length()) { //不匹配
            return str;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted right at the span's end also takes
        // the colour.
        style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * 将html转化为文本
     */

    public static String getStrFromHtml(String htmlStr) {
        return getStrFromHtml(htmlStr, true);
    }

    /**
     * @param deleteTabCR 是否删除制表符和换行，全部转化为空格
     */
    public static String getStrFromHtml(String htmlStr, boolean deleteTabCR) {
        String tag;
        if (TextUtils.isEmpty(htmlStr)) {
            return "";
        }
        String result = "";
        try {
            Pattern p_script;
            Matcher m_script;
            Pattern p_style;
            Matcher m_style;
            Pattern p_html;
            Matcher m_html;
            // Script and style blocks are removed together with their contents first. The generic
            // tag pattern applied last would only strip the tags and leave the script or style
            // body behind as text.
            tag = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
            p_script = Pattern.compile(tag, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            // 过滤script标签
            result = m_script.replaceAll("");
            // 定义style的正则表达式
            tag = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";
            p_style = Pattern.compile(tag, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(result);
            // 过滤style标签
            result = m_style.replaceAll("");
            // 定义HTML标签的正则表达式
            tag = "<[^>]+>";
            // Any tag left is dropped: "<p>Hi <b>there</b></p>" becomes "Hi there".
            p_html = Pattern.compile(tag, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(result);
            // 过滤html标签
            result = m_html.replaceAll("");
        } catch (Exception e) {
            // If a step throws, result keeps the output of the last finished step, or the empty
            // string, and whitespace handling still runs.
            e.printStackTrace();
        }

        if (deleteTabCR) {
            // Each run of whitespace becomes one space. For example, "a \n\tb" becomes "a b".
            // Entities such as &nbsp; are left as they are.
            String rep = "\\s+|\t|\r|\n";
            Pattern p_blank = Pattern.compile(rep);
            Matcher m_blank = p_blank.matcher(result);
            result = m_blank.replaceAll(" ");
        }

        return result;
    }

    /**
     * 为文本中从指定位置开始的一段设置颜色
     *
     * @param keyword 开始位置
     * @param len     长度，不大于0时返回原文本
     */
    public static CharSequence getSpannableString(Context context, int color, String textStr,
                                                  int keyword, int len) {
        //未匹配
        if (len <= 0) {
            // With no length to colour, the plain String is returned rather than a span builder.
            return textStr;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(textStr);
        try {
            // Here color is a colour resource id resolved through the context, unlike the
            // three-argument overload, which takes a colour value. A range outside the text makes
            // setSpan throw; the exception is caught and the unstyled builder is returned.
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), keyword,
                    keyword + len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return style;
    }

    public static CharSequence getSpannableString(Context context, int color, String textStr,
                                                  List<Range> list) {

        // An empty or unavailable list still yields a SpannableStringBuilder, unlike the overload
        // above, which returns the plain String.
        SpannableStringBuilder style = new SpannableStringBuilder(textStr);
        if (!ListUtil.isListAvailable(list)) {
            return style;
        }

        try {
            Iterator<Range> iterator = list.iterator();
            while (iterator.hasNext()) {
                Range range = iterator.next();
                int offset = range.getOffset();
                int count = range.getCount();

                // Each Range colours [offset, offset + count). If one range lies out of bounds,
                // setSpan throws and the loop stops, but spans set by earlier ranges stay in
                // place.
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                        offset, offset
                                + count, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return style;
    }

    /**
     * 将字符串串从前到后组装到一个字符串
     *
     * @return 任何异常情况，返回空串
     */
    public static String appendStringListToString(List<String> list, String link) {

        // The link goes only between items: ["a", "b", "c"] joined with "," gives "a,b,c". A null
        // element is appended by StringBuilder as the text "null".
        if (!ListUtil.isListAvailable(list) || link == null) {
            return "";
        }

        int size = list.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(link);
            }

            sb.append(list.get(i));
        }

        return sb.toString();
    }


    public static boolean containInIntArray(int[] intary, int num) {

        // Linear scan; a null or empty array gives false.
        if (intary != null && intary.length > 0) {
            for (int temp : intary) {
                if (num == temp) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containInStringArray(String[] strAry, String str) {

        if (strAry != null && strAry.length > 0) {
            for (String temp : strAry) {
                // equals is called on each element, so the array's elements must be non-null; a
                // null str then yields false.
                if (temp.equals(str)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 深度复制，简单方式。因为系统消耗很大，所以减少使用。比如短时间用在对集合的深度复制上，对界面等控件等不要使用
     *
     * @param src    被复制对象
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCloneObject(T src) {

        // Stays null, and is returned as null, when serialising or deserialising fails.
        T dest = null;

        ByteArrayOutputStream byteOut = null;
        ObjectOutputStream objectOut = null;
        ByteArrayInputStream byteIn = null;
        ObjectInputStream objectIn = null;
        // The copy is made by writing src to a byte array with Java serialisation and reading it
        // back, so every object reachable from src must be Serializable.
        try {
            // Write the object out to a byte array
            byteOut = new ByteArrayOutputStream();
            objectOut = new ObjectOutputStream(byteOut);
            objectOut.writeObject(src);

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            objectIn = new ObjectInputStream(byteIn);
            dest = (T) objectIn.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {

            // Each stream is closed in its own try, so a failing close does not stop the others
            // from being closed.
            if (byteOut != null) {
                try {
                    byteOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (objectOut != null) {
                try {
                    objectOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (byteIn != null) {
                try {
                    byteIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (objectIn != null) {
                try {
                    objectIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dest;
    }

    /**
     * 功能描述：删除字符串中所有的空格
     *
     * @return String 返回类型
     */

    public static String deleteBlackSpace(String str) {

        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // The pattern " " matches only the ASCII space, so tabs, newlines and full-width spaces
        // remain. Null or empty input is returned unchanged.
        return str.replaceAll(" ", "");
    }

    public static String getHtmlAppendColorStr(Context context, int colorId, String plainText, String colorText) {

        // getColor returns a packed ARGB int, which is written in signed decimal into the
        // attribute; opaque black, for example, appears as "-16777216".
        return plainText + "<font color='" + context.getResources().getColor(colorId) + "'>"
                + colorText + "</font>";
    }

    public static String getHtmlColorStr(Context context, int colorId, String colorText, String plainText) {

        // Same markup as getHtmlAppendColorStr, but the coloured text comes before the plain text.
        return "<font color='" + context.getResources().getColor(colorId) + "'>"
                + colorText + "</font>" + plainText;
    }

    /**
     * 从字符串获取URL地址
     */
    public static List<String> getUrlFromString(String str) {
        List<String> urls = new ArrayList<String>();
        String regex = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";

        Pattern pa = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher ma = pa.matcher(str);
        while (ma.find()) {
            urls.add(ma.group());
        }

        return urls;
    }

    // 判断系统的Debug状态的方法，如果没有调试权限，则假定为非调试，返回false
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE mirrors the debuggable setting in the app's manifest; any exception
            // while reading it gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 判断两字符串在内容上或都是null或都是空串或都不是空（即内容相等），则返回true；
     * 否则返回false
     */
    public static boolean isTextEqualsWithNullAndEmptyString(String str1, String str2) {

        // null and "" count as equal: (null, "") gives true, while ("", "a") and ("a", null) give
        // false.
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        }

        if (TextUtils.isEmpty(str1)) {
            return false;
        }

        return str1.equals(str2);
    }

    /**
     * 将null字符串转换为"",如果不是null，则原样返回
     */
    public static String nullConvertEmptyString(String str) {
        if (str == null) {
            str = "";
        }
        return str;
    }

    /**
     * 给TextView设置关键字高亮
     *
     * @param highLightWords 关键字与对应链接
     */
    public static void setHighLightText(TextView textView, Map<String, String> highLightWords,
                                        int color, UrlClickSpan.ClickSuperLinkInterface clickSuperLinkInterface) {

        // The text is trimmed before spans are set, so the view ends up showing the trimmed text.
        String content = textView.getText().toString().trim();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);

        for (String word : highLightWords.keySet()) {
            // Each key is linked only at its first occurrence in the text; keys that do not appear
            // are skipped.
            int startIndex = content.indexOf(word);

            if (startIndex < 0) {
                continue;

            }
            int endIndex = startIndex + word.length();
            String url = highLightWords.get(word);

            builder.setSpan(new UrlClickSpan(url, false, clickSuperLinkInterface), startIndex,
                    endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // Clickable spans receive taps only when the TextView has LinkMovementMethod as its
        // movement method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);

    }

    /**
     * 拆解<br>
     * 不处理异常情况，将异常情况抛出，让外界程序员来处理<br>
     *
     * @param str       源。 如果str或分隔符为null或空串，则返回null
     */
    public static List<String> splitString(String str, String splitChar) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(splitChar)) {
            return null;
        }

        // split treats splitChar as a regular expression, so characters such as "." or "|" need
        // escaping, and trailing empty pieces are dropped: "a,b,," gives [a, b]. Arrays.asList
        // returns a fixed-size list, so add and remove throw UnsupportedOperationException.
        String[] strs = str.split(splitChar);
        return Arrays.asList(strs);
    }


}
