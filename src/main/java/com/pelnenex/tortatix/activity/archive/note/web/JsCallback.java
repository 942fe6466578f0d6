package com.pelnenex.tortatix.activity.archive.note.web;

/**
 * Callbacks from the note editor page to the app; attachments are addressed by string id.
 */
public interface JsCallback {

    // 上传附加文件
    public void onUpload(String mimeType, String data);


    // 下载附加文件
    public void onDownload(String id, String name);

    // 删除附加文件
    public void onDeleteAttachment(String id);


    // 选中样式改变
    public void onSelectStyleChange(String items);

    // wysiwyg = What You See Is What You Get 表示所见即所得
    public void onContentChange();


    public void clickImg(String id);

    public void onPageLoadFinished();


}
