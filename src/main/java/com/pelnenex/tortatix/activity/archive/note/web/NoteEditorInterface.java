/*
 * Declares what a note editor exposes to its host: loading it with editable HTML, replacing or
 * inserting content and images, toggling bold and list styles, and reading results such as
 * exported HTML or the first image id back asynchronously through Kotlin Function1 callbacks that
 * receive a String.
 */
package com.pelnenex.tortatix.activity.archive.note.web;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * 编辑器接口
 */
public interface NoteEditorInterface {

    public void onLoadFinished();

    public void focus(Function1<? super String, Unit> callback);


    public void showConsole();

    public void initEditorAndContent(boolean editable, String html);

    public void setContent(String html);

    public void export(Function1<? super  String, Unit> callback);

    public void exportUrlEncoded(Function1<? super String, Unit> callback);

    public void getFirstImageId(Function1<? super String, Unit> callback);


    public void insertImage(String url, String id);

    public void insertContent(String content);


    public void setBold(boolean bold);

    public void setOrderedList(boolean ordered);

    public void setBulletList(boolean bulleted);


}
