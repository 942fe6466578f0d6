package com.pelnenex.tortatix.activity.archive.note.web;

import kotlin.Unit;

import r9.l_2;

/**
 * 编辑器接口
 */
public interface NoteEditorInterface {

    /**
     * Methods that read from the editor deliver their string result through the callback instead
     * of returning it.
     */
    public void onLoadFinished();

    public void focus(l_2<? super String, Unit> callback);


    public void showConsole();

    /**
     * Sets editability and the initial HTML in one call.
     */
    public void initEditorAndContent(boolean editable, String html);

    public void setContent(String html);

    public void export(l_2<? super  String, Unit> callback);

    public void exportUrlEncoded(l_2<? super String, Unit> callback);

    public void getFirstImageId(l_2<? super String, Unit> callback);


    public void insertImage(String url, String id);

    public void insertContent(String content);


    public void setBold(boolean bold);

    public void setOrderedList(boolean ordered);

    public void setBulletList(boolean bulleted);


}
