/*
 * Response contract: read from a data input stream, which may throw IOException, and write to a
 * data output stream.
 */
package com.pelnenex.tortatix.backup.beans.base;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface INetDataResponse {
    void readAnswerFromServer(DataInputStream inputStream) throws IOException;

    void writeAnswerToClient(DataOutputStream outputStream);
}
