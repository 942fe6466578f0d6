/*
 * Base64 and hex helpers for byte arrays, strings and whole files, all built on
 * android.util.Base64.
 */
package com.pelnenex.tortatix.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * <p>Base64 encoding and decoding helpers.</p>
 */
public class Base64Util {

    /**
     * Encode bytes as Base64 without line breaks
     */
    public static String base64Enc(byte[] bytes) {
        // DEFAULT output breaks lines every 76 characters; removing the newlines gives one
        // continuous string.
        return Base64.encodeToString(bytes, Base64.DEFAULT).replaceAll("\\n",
                "");
    }
    /**
     * Decode a Base64 string
     */
    public static byte[] base64Dec(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }


    public static String base64Dec2String(String str) {
        // Bytes are turned into text with the platform default charset.
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    /**
     * base64编码输出不换行的string
     */
    public static String base64Encode2StringNoWrap(byte[] bytes) {
        // Null and empty input both give an empty string rather than an exception.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String encodeAsFile(String filePath){
        if (!FileUtils.isFileExists(filePath)) {
            PalLog.d("Base64Util","encodeAsFile file not exists filePath="+filePath);
            // A missing file gives null, and so does any read failure caught below.
            return null;
        }

        ByteArrayOutputStream bos = null;
        FileInputStream fis = null;
        String base64 = null;
        try {

            bos = new ByteArrayOutputStream();
            fis = new FileInputStream(filePath);
            byte[] b = new byte[1024];
            int len = -1;
            while ((len = fis.read(b)) != -1) {
                bos.write(b, 0, len);
                bos.flush();
            }
            byte[] byteImage = bos.toByteArray();
            // DEFAULT flag is used here, so the result keeps its line breaks, unlike base64Enc.
            base64 = Base64.encodeToString(byteImage, Base64.DEFAULT);
        } catch (Exception e) {
            PalLog.d("Base64Util",StackTrace2StringUtil.getStackMsg(e));
        } finally {
            try {
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;

    }


    /**
     * Convert bytes to space-separated two-digit hex
     */
    public static String byte2hex(byte[] buf) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns negative bytes into 0 to 255, e.g. byte -1 becomes "ff"
            // instead of a sign-extended value.
            String tmp = Integer.toHexString(buf[i] & 0XFF);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            // Each byte gets a leading space, so {0x0A, -1} gives " 0a ff", with a space at the
            // start too.
            sb.append(" " + tmp);
        }
        return sb.toString();
    }
}
