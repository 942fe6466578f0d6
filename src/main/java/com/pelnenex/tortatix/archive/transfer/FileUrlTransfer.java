/*
 * Callback contract for transferring file URLs: success delivers a string list, failure delivers a
 * message, and onFinish takes no argument.
 */
package com.pelnenex.tortatix.archive.transfer;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface FileUrlTransfer {
    void transfer(Function1<? super List<String>, Unit> onSuccess,
                  Function1<? super String, Unit> onFailure, Function0<Unit> onFinish);
}
