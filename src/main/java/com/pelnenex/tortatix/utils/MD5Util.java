/*
 * Turns strings, byte arrays and files into lowercase hex digests: MD5 as 32 characters or a
 * 16-character middle slice, and SHA-256 as 64 characters. The string and byte-array methods feed
 * one MessageDigest and pass it to getHashString, which drains it into two hex digits per byte.
 * getFileMd5 instead streams the file in chunks and formats the result through BigInteger.
 * Failures are printed and swallowed, so callers check for null from the String methods and for an
 * empty string from getByteArr32MD5 and getFileMd5.
 */
package com.pelnenex.tortatix.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static final String TAG = "MD5Util";

    public static String get16MD5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes("UTF-8"));
            byte[] digest = messageDigest.digest();
            StringBuilder newStringBuill = new StringBuilder();
            int i = 0;
            // Each byte becomes two digits by masking its high and low nibble. For byte -1 (0xFF),
            // -1 >> 4 is still -1 and & 15 gives 15, so the pair is "ff" with no sign artifacts.
            while (i < digest.length) {
                newStringBuill.append(Integer.toHexString((digest[i] >> 4) & 15));
                newStringBuill.append(Integer.toHexString(digest[i] & 15));
                i++;
            }
            // Of the 32 digits, indexes 8 to 23 are kept, which are bytes 4 through 11 of the
            // digest. A null str fails in getBytes and is caught, giving null.
            return newStringBuill.substring(8, 24).toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String get32MD5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes("UTF-8"));
            return getHashString(messageDigest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getByteArr32MD5(byte[] arr) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(arr);
            return getHashString(messageDigest);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getFileMd5(File file) {
        PalLog.d(TAG, "======================getFileMd5");
        RandomAccessFile in = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            if (file == null) {
                PalLog.e(TAG, "getFileMd5:file is null");
                return "";
            } else if (!file.exists()) {
                PalLog.e(TAG, "getFileMd5:file not exist");
                return "";
            }
            in = new RandomAccessFile(file, "r");
            // The file is read in 10 MiB (10 × 1024 × 1024) chunks, so memory stays bounded for
            // large files, and read returns -1 only at end of file.
            byte[] buffer = new byte[10485760];
            while (true) {
                int len = in.read(buffer);
                if (len == -1) {
                    break;
                }
                messageDigest.update(buffer, 0, len);
            }
            // Signum 1 keeps the value positive, but toString(16) drops leading zeros. A digest
            // starting with byte 0x0a yields 31 digits, and the loop below prepends one "0" to
            // restore 32.
            String md5Str = new BigInteger(1, messageDigest.digest()).toString(16);
            while (md5Str.length() < 32) {
                md5Str = "0" + md5Str;
            }
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getHashString(MessageDigest messageDigest) {
        StringBuilder builder = new StringBuilder();
        // digest() finishes the hash and resets the MessageDigest, so this must run after every
        // update call. An MD5 digest gives 32 digits and SHA-256 gives 64.
        for (byte b : messageDigest.digest()) {
            builder.append(Integer.toHexString((b >> 4) & 15));
            builder.append(Integer.toHexString(b & 15));
        }
        return builder.toString();
    }

    public static String getSHA256(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes("UTF-8"));
            return getHashString(messageDigest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
