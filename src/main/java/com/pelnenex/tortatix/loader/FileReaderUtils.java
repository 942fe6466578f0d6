/*
 * Reads text files into strings, either synchronously or through Bolts tasks that read on
 * Task.BACKGROUND_EXECUTOR and hand the text to a ReadFileCompleteListener on the UI thread. When
 * no charset name is given, stringCode picks one by checking the first three bytes for known
 * prefixes, then scanning the content with isUtf8, and otherwise falling back to GBK.
 * readFileAllData keeps each line followed by a newline, while readJsonFromFile joins lines with
 * nothing between them. readFile returns at most a fixed number of characters decoded with the
 * platform default charset. Read errors are caught and printed, so callers get whatever text was
 * read before the failure, often an empty string.
 */
package com.pelnenex.tortatix.loader;

import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class FileReaderUtils {

    private static final String TAG = "FileReaderUtils";



    /**
     * Callback for the asynchronous readers, which pass an empty string rather than null when the
     * path is empty, the file can't be read or the background task failed.
     */
    public interface ReadFileCompleteListener {
        void onComplete(String result);
    }

    /**
     * 读取指定位置的文件内容，并在读取完成后用回调方法返回数据
     *
     * @param filePath 文件路径
     * @param listener 读取完成后的回调方法
     */
    public static void getContentFromFile(final String filePath, final ReadFileCompleteListener listener) {
        // Passing an empty charset name makes readFileAllData detect the encoding from the file
        // through stringCode.
        getContentFromFile(filePath,"",listener);
    }

    /**
     * 读取文件完整的内容
     *
     * @param filePath 文件路径
     * @return 读到的文件内容
     */
    public static String readFileAllData(String filePath) {
        // Same detection as the asynchronous form, but it runs on the caller's thread and blocks
        // until the whole file is read.
        return readFileAllData(filePath,"");
    }

    /**
     * 读取指定位置的文件内容，并在读取完成后用回调方法返回数据
     *
     * @param filePath 文件路径
     * @param listener 读取完成后的回调方法
     * @param coding 字符编码
     */
     public static void getContentFromFile(final String filePath,final String coding, final ReadFileCompleteListener listener) {
        // An empty path is answered at once on the calling thread, not on the UI thread, and no
        // task is started.
        if (StringUtils.isEmpty(filePath)) {
            PalLog.d(TAG,"getContentFromFile mFilePath->error");
            if (null != listener) {
                listener.onComplete("");
            }
            return;
        }

        PalLog.d(TAG,"getContentFromFile read file data");

        // The read runs on the Bolts background pool, and the continuation below is scheduled on
        // the UI thread, so for a non-empty path onComplete runs there.
        Task.call(new Callable<String>() {
            @Override
            public String call() {
                return readFileAllData(filePath,coding);
            }
        }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<String, Object>() {
                    @Override
                    public Object then(Task<String> task) {
                        // getResult() is null when the task faulted, so the check below turns both
                        // a null and an empty result into an empty string.
                        String result = task.getResult();
                        if (null != listener) {
                            listener.onComplete(
                                    StringUtils.isEmpty(result) ?
                                            "" : result);
                        }
                        return null;
                    }

                }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * 读取文件完整的内容
     *
     * @param filePath 文件路径
     * @param coding 字符编码
     * @return 读到的文件内容
     */
    public static String readFileAllData(String filePath,String coding) {
        // Every failure path returns this value, and lines are appended to it as they are read.
        String fileContent = "";
        if (StringUtils.isEmpty(filePath)) {
            PalLog.d(TAG,"readFileAllData filePath->error");
            return fileContent;
        }

        File f = new File(filePath);
        // Only directories are rejected here; a missing file passes this check, fails when opened
        // below, and the catch then leaves the result empty.
        if (f.isDirectory()) {
            PalLog.d(TAG,"readFileAllData The File doesn't not exist.");
            return fileContent;
        }

        InputStream instream = null;
        try {

            //如果传入的coding为空，则根据文件内容判断
            if(StringUtils.isEmpty(coding)){
                // Detection opens the file once on its own, and the file is opened again below for
                // the actual read.
                coding = stringCode(f);
            }
            PalLog.d(TAG,"readFileAllData:coding="+coding);

            instream = new FileInputStream(f);
            // An unknown charset name makes this constructor throw, which is caught and yields an
            // empty string.
            InputStreamReader inputreader = new InputStreamReader(instream,coding);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                // Every line, including the last, gets a trailing newline, so a file holding lines
                // a and b separated by CRLF comes back as a\nb\n, with all line endings turned
                // into \n.
                fileContent += line + "\n";
            }

        } catch (Exception e) {
            // Errors are only printed, and whatever was appended before the failure is still
            // returned.
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    // Closing the FileInputStream releases the file handle that the wrapping
                    // readers read from.
                    instream.close();
                } catch (Exception ex) {
                }
            }
        }

        return fileContent;

    }


    /**
     * 读取指定位置的文件内容，并在读取完成后用回调方法返回数据
     * @param filePath 文件路径
     * @param coding 字符编码，如果使用默认编码，coding传空字符串""
     * @param listener 读取完成后的回调方法
     */
    public static void getJsonFromFile(
            final String filePath,
            final String coding,
            final ReadFileCompleteListener listener) {
        // Same guard as getContentFromFile: the listener gets an empty string synchronously on the
        // calling thread.
        if (StringUtils.isEmpty(filePath)) {
            PalLog.d(TAG,"getContentFromFile mFilePath->error");
            if (null != listener) {
                listener.onComplete("");
            }
            return;
        }

        PalLog.d(TAG,"getContentFromFile read file data");

        Task.call(new Callable<String>() {
            @Override
            public String call() {
                // Unlike getContentFromFile, the text is built by readJsonFromFile, which joins
                // lines without line breaks.
                return readJsonFromFile(filePath, coding);
            }
        }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<String, Object>() {
                    @Override
                    public Object then(Task<String> task) {
                        // A faulted task gives a null result, which is delivered as an empty
                        // string.
                        String result = task.getResult();
                        if (null != listener) {
                            listener.onComplete(
                                    StringUtils.isEmpty(result) ?
                                            "" : result);
                        }
                        return null;
                    }

                }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * 同步读取指定位置的文件内容
     * @param filePath 文件路径
     * @param coding 字符编码，如果使用默认编码，coding传空字符串""
     */
    public static String getJsonFromFileSync(
            final String filePath,
            final String coding
            ) {
        // Unlike the asynchronous variant, an empty path yields null instead of an empty string;
        // otherwise the read happens on the caller's thread.
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }

        return readJsonFromFile(filePath, coding);
    }


    /**
     * 读取文件内定长的字符
     *
     * @param file   文件对象（可方便地通过路径进行转换）
     * @return 读取的字符串
     */
    public static String readFile(File file, int readLength) {
        char[] retContent;
        char[] content;
        int readCount = 0;

        // A negative length returns an empty string at once, and a length of zero allocates an
        // empty buffer, so the result is also empty.
        if (readLength > -1) {
            //定长变量定长读取
            content = new char[readLength];
        } else {
            PalLog.d(TAG,"readFile readLength ->error");
            return "";
        }

        // file must be non-null, because this call is made outside the try block.
        if (file.isDirectory()) {
            PalLog.d(TAG,"readFile The File doesn't not exist.");
            return "";
        } else {
            InputStream instream = null;
            try {
                instream = new FileInputStream(file);
                // No charset is passed, so the platform default decodes the bytes, unlike the
                // other readers, which use stringCode.
                InputStreamReader inputreader
                        = new InputStreamReader(instream);

                int n;
                // read may return fewer chars than asked, so the loop keeps filling from readCount
                // until the buffer is full or the stream ends: with readLength 10 and a
                // three-character file, the first read gives 3, the second gives -1, and "abc" is
                // returned.
                while (readCount < readLength
                        && (n = inputreader.read(content, readCount, readLength - readCount)) != -1) {
                    readCount += n;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (instream != null) {
                    try {
                        instream.close();
                    } catch (Exception ex) {
                    }
                }
            }
            retContent = content;
        }
        // Only the readCount characters actually read are used, so the text read before an
        // exception is still returned.
        return new String(retContent, 0, readCount);
    }


    /**
     * 读取文件完整的内容
     * @param filePath 文件路径
     * @param coding 字符编码,可使用"UTF-8"或"" 为空则会根据文件头内容判断
     * @return 读到的文件内容
     */
    public static String readJsonFromFile(String filePath,String coding) {
        // A builder avoids copying the whole string again for every appended line.
        StringBuilder fileContent = new StringBuilder();
        if (StringUtils.isEmpty(filePath)) {
            PalLog.d(TAG,"readFileAllData filePath->error");
            return fileContent.toString();
        }

        File f = new File(filePath);
        if (f.isDirectory()) {
            PalLog.d(TAG,"readFileAllData The File doesn't not exist.");
            return fileContent.toString();
        }

        InputStream instream = null;
        try {
            //如果传入的coding为空，则根据文件内容判断
            if(StringUtils.isEmpty(coding)){
                coding = stringCode(f);
            }

            instream = new FileInputStream(f);
            InputStreamReader inputreader = new InputStreamReader(instream,coding);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                // Lines are appended with no separator, so a file holding {, "a":1 and } on three
                // lines gives {"a":1}; whitespace outside JSON strings carries no meaning, but
                // text split across lines is joined directly.
                fileContent.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (Exception ex) {
                }
            }
        }

        return fileContent.toString();
    }


    /**
     * 判断文件的编码格式
     *
     * @param fileName file
     * @return 文件编码格式
     */
    private static String stringCode(File fileName)  {
        // Result kept when isUtf8 finds a valid three-byte sequence after no known prefix has
        // matched.
        String coding = "utf-8";//文本的默认编码设置成utf-8,其他默认编码后面根据实际情况自行添加即可

        // If the file is shorter than three bytes or the read fails, the unfilled slots keep their
        // initial zero and match none of the prefixes below.
        byte[] first3 = new byte[3];
        InputStream instream = null;
        try {
            instream = new FileInputStream(fileName);
            instream.read(first3);
            instream.close();
        } catch (Exception e) {
            //读取文件头失败时，继续按文件内容判断
            if (instream != null) {
                try {
                    instream.close();
                } catch (Exception ex) {
                }
            }
        }



        // EF BB BF is the UTF-8 byte order mark.
        if (first3[0] == (byte) 0xEF && first3[1] == (byte) 0xBB
                && first3[2] == (byte) 0xBF) {
            coding = "utf-8";
            return coding;
        } else if(first3[0] == (byte) 0xE5 && first3[1] == (byte) 0x8F && first3[2] == (byte)0x91) {
        coding = "utf-8";
        return coding;
        } else if (first3[0] == (byte) 0xFF && first3[1] == (byte) 0xFE) {
            // The checks run in order, so a file starting FF FE is matched here before the FF FF
            // test further down.
            coding = "unicode";
            return coding;
        }else if (first3[0] == (byte) 0xFE && first3[1] == (byte) 0xFF) {
            coding = "utf-16be";
            return coding;
        } else if (first3[0] == (byte) 0xFF && first3[1] == (byte) 0xFF) {
            coding = "utf-16le";
            return coding;
        }

        // Without a known prefix the content is scanned; a positive result keeps utf-8, otherwise
        // GBK is returned.
        boolean utf8_flag = isUtf8(fileName);
        if (utf8_flag) {
            return coding;
        }

        coding = "GBK";

        return coding;

    }

    /**
     * 只有在遇到非法字节之前找到一个合法的UTF8三字节序列时才认为是UTF8
     */
    private static boolean isUtf8(File file) {
        boolean flag = false;
        InputStream input = null;
        try {
            input = new FileInputStream(file);

            int code = 0;
            // Bytes below 0x80 are skipped, so pure ASCII text reaches the end of the stream with
            // flag still false and is reported as not UTF-8.
            while ((code = input.read() ) != -1) {
                // A lead byte of 0xF0 or above, or a continuation byte 0x80 to 0xBF where a lead
                // byte is expected, ends the scan with false.
                if (code >= 0xf0 || (128 <= code && code <= 191)) {//四字节以上的首字节或单独出现的后续字节，不按UTF8处理

                    break;

                }

                // A valid two-byte sequence is accepted but doesn't set the flag, and scanning
                // goes on.
                if (0xc0 <= code && code <= 0xdf) {//双字节

                    code = input.read();
                    // At the end of the stream read returns -1, which also fails this range test.
                    if ( !(128 <= code && code <= 191)) {//第二个字节不在10000000--10111111之间

                        break;

                    }

                } else if (0xe0 <= code && code <= 0xef) {//三字节

                    // Only a three-byte sequence can give true: for E4 B8 AD both following bytes
                    // are in range and flag becomes true, while E4 41 stops at the second byte
                    // with false.
                    code = input.read();

                    if (!(128 <= code && code <= 191)) {

                        break;

                    }

                    code = input.read();
                    if (128 <= code && code <= 191) {

                        flag = true;

                    }

                    // The scan stops after the first three-byte lead byte whether or not its
                    // sequence was valid.
                    break;

                }

            }
        } catch (Exception e) {

            // Any I/O error, including failing to open the file, closes whatever was opened and
            // reports false.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ex) {
                }
            }
            return false;
        }

        try {
            input.close();
        } catch (Exception e) {
        }

        return flag;

    }
}
