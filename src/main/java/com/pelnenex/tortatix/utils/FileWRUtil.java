/*
 * Reads and writes whole files by path as raw bytes or UTF-8 text, and copies a local file into a
 * content Uri through the context's ContentResolver. The string methods only encode or decode
 * UTF-8 and delegate to the byte methods. Every method opens and closes its own streams, so no
 * state is kept between calls.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileWRUtil
{

    //读取文件内容,返回字节数组
    public static byte[] readBytes(String filePath) throws IOException
    {
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(filePath);
            // The buffer is sized from available() and filled by a single read, and that buffer is
            // returned as it stands, so an empty file gives a zero-length array.
            byte buffer[] = new byte[fis.available()];
            fis.read(buffer);
            return buffer;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            // The finally block runs whether reading succeeded or threw, so the stream is closed
            // on both paths before the exception or the result leaves the method.
            if (fis != null)
            {
                fis.close();
            }
            fis = null;
        }
    }

    //读取文件,以字符串的数据返回
    public static String readString(String filePath) throws IOException
    {
        byte buffer[] = readBytes(filePath);
        return new String(buffer, "utf-8");
    }

    //写入文件
    public static void writeBytes(String filePath, byte[] data) throws IOException
    {
        FileOutputStream fos = null;
        try
        {
            // FileOutputStream creates or truncates the file, so the data replaces any earlier
            // content instead of being appended.
            fos = new FileOutputStream(filePath);
            fos.write(data);
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            if (fos != null)
            {
                fos.close();
            }
            fos = null;
        }
    }

    //写入文件,以字符串的内容
    public static void writeString(String filePath, String data) throws IOException
    {
        writeBytes(filePath, data.getBytes("utf-8"));
    }

    public static boolean saveFileToUri(Context context, String sourcePath, Uri destUri) {
        PalLog.d("FileWRUtil","saveFileToUri:destUri.toString="+destUri.toString());
        FileInputStream fis = null;
        OutputStream os = null;
        try {

            os=context.getContentResolver().openOutputStream(destUri);
            fis = new FileInputStream(sourcePath);
            byte[] buf = new byte[1024];
            int len = 0;
            int total=0;
            // Copies in 1024-byte chunks until read returns 0 or -1; total counts the bytes copied
            // and is used only for the log line.
            while ((len = fis.read(buf)) > 0) {
                os.write(buf, 0, len);
                total +=len;
            }
            PalLog.d("FileWRUtil","saveFileToUri:total="+total);
            os.flush();

        } catch (Exception e) {
            // Any exception from opening either stream, reading or writing is logged and reported
            // as a false return instead of being thrown.
            PalLog.d("FileWRUtil","saveFileToUri:error! "+StackTrace2StringUtil.getStackMsg(e));
            return false;
        }finally {
            // Close failures are only printed, so they never change the returned value.
            if (os != null) {
                try {
                    os.close();
                }catch(IOException e) {
                    e.printStackTrace();
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                }catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

}
