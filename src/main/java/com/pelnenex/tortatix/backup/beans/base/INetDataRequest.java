/*
 * Request contract: read from a data input stream, write to a data output stream, and track a
 * received-response count with reset, increment and an over-maximum check.
 */
package com.pelnenex.tortatix.backup.beans.base;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface INetDataRequest {
    void readRequestFromClient(DataInputStream inputStream) throws IOException;

    void writeRequestToServer(DataOutputStream outputStream);

    void resetReceiveResponseTimes();

    boolean isReceiveResponseTimesOverMax();

    void receiveResponseTimesPlus();
}
