/*
 * Writes a byte array to a file, either overwriting or appending, and reports success as a boolean
 * instead of throwing.
 */
package com.pelnenex.tortatix.backup.tool;

import com.pelnenex.tortatix.utils.PalLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BackupFileTools {
    private static final String TAG = "BackupFileTools";

    public static boolean saveByteArrToFile(File file, byte[] data, boolean append){
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File folder = file.getParentFile();
        // Missing parent directories are created first. The mkdirs result is only logged; if it
        // failed, the open below throws and the method returns false.
        if(!folder.exists()){
            PalLog.e(TAG,"saveByteArrToFile:mkdirs="+file.getParentFile().mkdirs());
        }
        try {
            fos = new FileOutputStream(file,append);
            bos = new BufferedOutputStream(fos);
            bos.write(data);// 写入到本地
            bos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing bos also closes fos beneath it, so the second close acts on an already
            // closed FileOutputStream.
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
