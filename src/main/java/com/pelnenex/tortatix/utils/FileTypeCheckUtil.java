/*
 * Classifies files as image, video or text by the lower-cased extension taken from a name or path,
 * and separately names a file's format by comparing its first bytes with known signatures. Every
 * path-based check runs through getFileType, so its rules on slashes and trailing dots decide what
 * each isXxxFromPath method sees. getFileTypeByHead opens the file and ignores its name, which is
 * what isGifFromFileHead relies on.
 */
package com.pelnenex.tortatix.utils;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File kinds, from the name's extension or from the first bytes of the file.
 */
public class FileTypeCheckUtil {
    /**
     * The lists hold lower-case extensions only; isImage and isMov lower-case their argument
     * before the lookup, while isTextFromPath relies on getFileType having done so already.
     */
    private static final List<String> IMAGE_TYPES = Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
    private static final List<String> MOV_TYPES = Arrays.asList(
            "mp4", "mov", "3gp", "avi", "mkv", "wmv", "flv", "m4v", "mpg", "mpeg", "rmvb", "rm", "webm", "ts");
    private static final List<String> TEXT_TYPES = Arrays.asList(
            "txt", "log", "json", "xml", "csv", "md", "ini", "conf", "java", "kt", "js", "css", "html", "htm");

    /** Lower-case extension of a file name or path, without the dot; "" when there is none. */
    public static String getFileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // The last slash is found so that a dot in a folder name is not read as an extension:
        // "dir.v1/file" gives "", while "a/b.tar.GZ" gives "gz". A name that ends in a dot, such
        // as "name.", also gives "".
        int slash = fileName.lastIndexOf('/');
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot < slash || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean isImage(String fileType) {
        return fileType != null && IMAGE_TYPES.contains(fileType.toLowerCase(Locale.US));
    }

    public static boolean isMov(String fileType) {
        return fileType != null && MOV_TYPES.contains(fileType.toLowerCase(Locale.US));
    }

    public static boolean isImageFromPath(String path) {
        return isImage(getFileType(path));
    }

    public static boolean isMovFromPath(String path) {
        return isMov(getFileType(path));
    }

    public static boolean isTextFromPath(String path) {
        return TEXT_TYPES.contains(getFileType(path));
    }

    public static boolean isGifFromFileHead(String path) {
        return "gif".equals(getFileTypeByHead(path));
    }

    /** Extension matching the file's magic bytes; "" when not recognised or unreadable. */
    public static String getFileTypeByHead(String path) {
        // Up to 12 bytes are taken in one read call, which can return fewer for a short file, so
        // each check below first tests how many bytes it needs.
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (IOException | RuntimeException e) {
            // A null path makes FileInputStream throw NullPointerException; the RuntimeException
            // branch turns it into "", the same result as a missing or unreadable file.
            return "";
        }
        if (read < 4) {
            return "";
        }
        // Masking with 0xff turns the signed bytes into the range 0..255, so they can be compared
        // with values above 0x7F.
        int b0 = head[0] & 0xff, b1 = head[1] & 0xff, b2 = head[2] & 0xff, b3 = head[3] & 0xff;
        if (b0 == 0xFF && b1 == 0xD8 && b2 == 0xFF) {
            return "jpg";
        }
        if (b0 == 0x89 && b1 == 'P' && b2 == 'N' && b3 == 'G') {
            return "png";
        }
        if (b0 == 'G' && b1 == 'I' && b2 == 'F' && b3 == '8') {
            return "gif";
        }
        if (b0 == 'B' && b1 == 'M') {
            return "bmp";
        }
        if (read >= 12 && b0 == 'R' && b1 == 'I' && b2 == 'F' && b3 == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        // Bytes 4 to 7 hold the ftyp box type and bytes 8 to 11 its brand. The brand picks heic,
        // mov or 3gp. Any other brand falls back to "mp4", and so does a file with fewer than 12
        // bytes read, which has no brand at all.
        if (read >= 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') {
            String brand = read >= 12 ? new String(head, 8, 4) : "";
            if (brand.startsWith("heic") || brand.startsWith("heix") || brand.startsWith("mif1")) {
                return "heic";
            }
            if (brand.startsWith("qt")) {
                return "mov";
            }
            if (brand.startsWith("3gp")) {
                return "3gp";
            }
            return "mp4";
        }
        if (b0 == '%' && b1 == 'P' && b2 == 'D' && b3 == 'F') {
            return "pdf";
        }
        if (b0 == 'P' && b1 == 'K' && b2 == 3 && b3 == 4) {
            return "zip";
        }
        return "";
    }
}
