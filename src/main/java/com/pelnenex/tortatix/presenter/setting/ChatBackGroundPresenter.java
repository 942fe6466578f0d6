/*
 * Loads and saves the chat background setting through the ChatBackGroundBizImpl store, doing the
 * store and file work on the Bolts background executor and reporting to the view on the UI thread.
 * Reads look up the setting for one code and code type, and fall back to the shared "all"/2 record
 * when there is none. Saves either replace every stored setting with one "all"/2 record, or store
 * a single given setting after copying its picture into the app's own chat background folder.
 * Copied file names come from a synchronized timestamp helper whose last value is kept in a field
 * across calls.
 */
package com.pelnenex.tortatix.presenter.setting;

import cn.ittiger.database.util.FileTool;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.setting.ChatBackGroundBizImpl;
import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.FileUtils;

import bolts.Task;
import bolts.Continuation;

import java.io.File;
import java.util.concurrent.Callable;

public class ChatBackGroundPresenter extends BasePresenter<ChatBackGroundPresenter.ChatBackGroundView> {
    public ChatBackGroundPresenter(ChatBackGroundView view) {
        super(view);
    }

    /**
     * Only backgrounds with a non-zero bg_type get a copy. The file is read from the replaced path
     * and the result is written into bg_path, so the stored record points at the copy, or at the
     * old path if the copy failed.
     */
    private void copyChatBgFile(final ChatBackGround chatBackGround) {
        if(null != chatBackGround && chatBackGround.getBg_type() != 0) {
            ///背景图片保存到自己有读写权限的目录下
            String newPath = copyChatBgFile(chatBackGround.getReplacedBg_path());
            chatBackGround.setBg_path(newPath);
        }
    }

    /**
     * The destination folder depends on the signed-in user's code, so every user gets a separate
     * set of copies. The caller gets back a usable path either way and cannot tell a failed copy
     * apart from a successful one.
     */
    private String copyChatBgFile(String oldPath){
        String newPath = "";
        //图片的保存目录
        File localFilePath = FileUtils.getInternalChatBgDir(MyAppApplication.getContext(), MemoryMgr.getInstance().getSelfCode());
        // Math.random() * 65520.0 falls in [0, 65520), so the cast gives 0 to 65519; a name looks
        // like "1700000000000_4821.jpg". The random part lowers the chance that two copies made in
        // the same millisecond get the same name.
        File localFile = new File(localFilePath, getTimeStamp() + "_" + (int)(Math.random()*65520.0) + ".jpg");
        boolean isFileCopy = FileTool.fileChannelCopy(new File(oldPath),localFile);
        if( isFileCopy ){
            newPath = localFile.getAbsolutePath();
        }else{
            newPath = oldPath;
        }
        return newPath;
    }

    /**
     * Last value handed out by getTimeStamp, shared by every copy made through this presenter.
     */
    long tempTime = 0;
    /**
     * Two calls in the same millisecond get different values: for example 1000, then 1000 again,
     * gives 1000 and 1001. It is synchronized so that the read-compare-write on tempTime is not
     * interleaved across threads.
     */
    private synchronized long getTimeStamp(){
        long curTime = System.currentTimeMillis();
        if( tempTime == curTime ){
            curTime += 1;
        }
        tempTime = curTime;
        return curTime;
    }

    /**
     * 从本地缓存中读取设置
     */
    private ChatBackGround queryBackGround(final String code,final int codeType) {
        // Returns the setting stored for this code and code type if there is one, otherwise the
        // "all"/2 record, which may also be null.
        ChatBackGroundBizImpl chatBackGroundBiz = BizFactory.getBizImpl(ChatBackGroundBizImpl.class);
        ChatBackGround chatBackGround = chatBackGroundBiz.queryChatBackGround(code, codeType);
        if(chatBackGround == null){
            //从List中读取不到时，读取所有机型汇总设置
            chatBackGround = chatBackGroundBiz.queryChatBackGround("all", 2);
        }
        return chatBackGround;
    }

    /**
     * 本地获取聊天背景
     */
    public void getChatBg(final String code, final int codeType) {
        // The lookup runs off the UI thread and the view is called on the UI thread. A null
        // result, when neither record exists, is still passed to getChatBackGroundSuccess, so
        // views must handle null.
        Task.call(new Callable<ChatBackGround>() {
            @Override
            public ChatBackGround call() {
                return queryBackGround(code, codeType);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatBackGround, Object>() {
            @Override
            public Object then(Task<ChatBackGround> task) {
                ChatBackGround result = task.getResult();
                if (null != mView) {
                        mView.getChatBackGroundSuccess(result);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 保存聊天背景，应用于所有设备
     * @param code 某个设备的code
     */
    public void setChatBgToAllCode(final String code, final int codeType) {
        // Takes the setting that currently applies to this code (its own, the "all" one, or a new
        // default with index 0 and type 0) and makes it the one global setting. No picture copy is
        // done here, so bg_path is kept as it was.
        Task.call(new Callable<ChatBackGround>() {
            @Override
            public ChatBackGround call() {
                ChatBackGround chatBackGround = queryBackGround(code, codeType);
                if (chatBackGround == null) {
                    chatBackGround = new ChatBackGround();
                    chatBackGround.setBg_index(0);
                    chatBackGround.setBg_type(0);
                }
                // Retagging as "all"/2 makes the saved record the one that queryBackGround falls
                // back to for every code.
                chatBackGround.setCode("all");
                chatBackGround.setCode_type(2);
                //删除list中所有的聊天背景
                ChatBackGroundBizImpl chatBackGroundBiz = BizFactory.getBizImpl(ChatBackGroundBizImpl.class);
                // Clearing has to come before the save, or the record just saved would be deleted
                // along with the others.
                chatBackGroundBiz.cleanAllChatBackGround();
                //只保存一个背景
                chatBackGroundBiz.setChatBackGround(chatBackGround);
                return chatBackGround;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatBackGround, Object>() {
            @Override
            public Object then(Task<ChatBackGround> task) {
                // call() above always returns an object, so a null here only appears when the
                // background step produced no value.
                ChatBackGround result = task.getResult();
                if (null != mView) {
                    if (result == null) {
                        mView.setChatBackGroundError();
                    } else {
                        mView.setChatBackGroundSuccess(result);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 保存聊天背景
     * @param chatBackGround 新的背景
     */
    public void setChatBgToNotSetCode(final ChatBackGround chatBackGround) {
        // Stores one setting as given, without clearing the others. A null argument gives back
        // null, which the UI step reports as setChatBackGroundError.
        Task.call(new Callable<ChatBackGround>() {
            @Override
            public ChatBackGround call() {
                if (null == chatBackGround)
                    return null;
                //复制聊天背景图到自己的读写目录下,然后把地址保存下来
                copyChatBgFile(chatBackGround);
                //直接保存设置
                ChatBackGroundBizImpl chatBackGroundBiz = BizFactory.getBizImpl(ChatBackGroundBizImpl.class);
                chatBackGroundBiz.setChatBackGround(chatBackGround);
                return chatBackGround;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<ChatBackGround, Object>() {
            @Override
            public Object then(Task<ChatBackGround> task) {
                ChatBackGround result = task.getResult();
                if (null != mView) {
                    if (result == null) {
                        mView.setChatBackGroundError();
                    } else {
                        mView.setChatBackGroundSuccess(result);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public interface ChatBackGroundView extends IBaseView {
        void getChatBackGroundSuccess(ChatBackGround chatBackGround);

        void getChatBackGroundError();

        void setChatBackGroundSuccess(ChatBackGround chatBackGround);

        void setChatBackGroundError();
    }

}
