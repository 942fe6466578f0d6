/*
 * Copies src to dest byte for byte through an 8 KB buffer, creating dest's folders first; an
 * existing dest is overwritten.
 */
package com.pelnenex.tortatix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtil {

    /** Copies src to dest, creating dest's folder. */
    public static void copyFile(File src, File dest) throws IOException {
        // The result of mkdirs is ignored; if the folder can't be made, opening dest throws
        // IOException.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        }
    }
}
