/*
 * Callback contract for checking file URLs, reporting a string list on success or a message on
 * failure plus onFinish, and exposing the source ChatMsg through getOriginChatMsg.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface FileUrlChecker {
    void check(Function1<? super List<String>, Unit> onSuccess,
               Function1<? super String, Unit> onFailure, Function0<Unit> onFinish);
    ChatMsg getOriginChatMsg();
}
