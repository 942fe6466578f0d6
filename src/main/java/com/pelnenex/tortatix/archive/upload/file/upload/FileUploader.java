/*
 * Callback contract for uploading files: success yields a string list, failure yields a message
 * string, plus an argument-free onFinish.
 */
package com.pelnenex.tortatix.archive.upload.file.upload;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface FileUploader {
    void upload(Function1<? super List<String>, Unit> onSuccess,
                Function1<? super String, Unit> onFailure, Function0<Unit> onFinish);
}
