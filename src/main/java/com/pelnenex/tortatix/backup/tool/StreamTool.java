package com.pelnenex.tortatix.backup.tool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class StreamTool {

    /**
     * Loops until at least innerLength bytes are gathered. Each pass copies whatever available()
     * reports, so more than innerLength bytes can be returned. A pass that finds nothing available
     * blocks until one byte arrives, and end of stream throws EOFException.
     */
    public static byte[] receiveBytes(DataInputStream dis,int innerLength) throws IOException {
        byte[] data = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Starts empty, so innerLength <= 0 skips the loop and returns an empty array.
        data = bos.toByteArray();
        while (data.length < innerLength) {
            int bufLen = Math.max(dis.available(), 1);
            byte[] bs = new byte[bufLen];
            dis.readFully(bs);
            bos.write(bs, 0, bufLen);
            data = bos.toByteArray();
        }
        try {
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
