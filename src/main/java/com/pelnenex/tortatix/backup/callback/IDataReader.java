/*
 * Hands an opened input stream to the reader, which may throw IOException, or reports a read
 * failure as text.
 */
package com.pelnenex.tortatix.backup.callback;

import java.io.IOException;
import java.io.InputStream;

public interface IDataReader {
    void onStreamBack(InputStream inputStream) throws IOException;

    void onReadStreamFailed(String errInfo);
}
