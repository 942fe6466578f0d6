package com.pelnenex.tortatix.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTrace2StringUtil {

    /** The throwable's full stack trace as text ("null" for none). */
    public static String getStackMsg(Throwable e) {
        if (e == null) {
            return "null";
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
