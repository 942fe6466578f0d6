/*
 * Maps repeated XML records onto objects by reflection: a pull parser walks the stream, each start
 * of the item element creates an instance, listed child elements fill the field at the same index
 * of fieldNames, and the instance is collected at the item's end tag.
 */
package com.pelnenex.tortatix.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XmlUtil {
    private static final String TAG = "XmlUtil";

    /**
     * Reads every &lt;itemElement&gt; of the XML into a new instance of clazz: the text of its child
     * nodeNames.get(i) goes into the field fieldNames.get(i) (String, int, long or boolean fields).
     * Returns the items read so far, or null when the stream could not be parsed at all.
     */
    public static List<?> parse(InputStream is, Class<?> clazz, List<String> fieldNames,
                                List<String> nodeNames, String itemElement) {
        List<Object> result = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            Object item = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // Another item start before the previous one ends replaces the unfinished
                    // instance, which is never added.
                    if (name.equals(itemElement)) {
                        // Needs an accessible no-argument constructor; otherwise the exception
                        // ends parsing.
                        item = clazz.newInstance();
                    } else if (item != null) {
                        // Names and fields pair by position; unlisted children, or names past the
                        // end of fieldNames, are skipped.
                        int index = nodeNames.indexOf(name);
                        if (index >= 0 && index < fieldNames.size()) {
                            // nextText leaves the parser on the child's end tag, so next()
                            // continues after it.
                            setField(item, fieldNames.get(index), parser.nextText());
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(itemElement) && item != null) {
                    result.add(item);
                    item = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            PalLog.e(TAG, "parse:" + StackTrace2StringUtil.getStackMsg(e));
            // Items finished before the error are still returned; for example a stream broken
            // inside the third item gives the first two, while a failure before any item is
            // finished gives null.
            return result.isEmpty() ? null : result;
        }
        return result;
    }

    private static void setField(Object item, String fieldName, String text) throws Exception {
        Field field;
        try {
            // Only fields declared on the instance's own class are found, not inherited ones; an
            // unknown name is logged and ignored.
            field = item.getClass().getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            PalLog.d(TAG, "no field " + fieldName);
            return;
        }
        field.setAccessible(true);
        String value = text == null ? "" : text.trim();
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(item, DataTypeConvertUtils.string2Int(value));
        } else if (type == long.class || type == Long.class) {
            field.set(item, DataTypeConvertUtils.sting2Long(value));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(item, Boolean.parseBoolean(value));
        } else {
            field.set(item, value);
        }
    }
}
