/*
 * Keeps a process-wide cache of sticker packages and of the emotions in each package, and answers
 * callers through the listener interfaces declared here. The package list is built from a parsed
 * XML config plus package rows from the database, and each package's emotions are loaded from XML
 * for package "1" or from the database otherwise. File, database and server work runs on the Bolts
 * background executor, and the results come back on the UI thread, which is also where the caches
 * are written. The package list must be loaded through getEmotionPackageList before any
 * per-package list can load, because package lookup searches that cached list. The class also
 * saves and deletes self-defined stickers, checks whether the emotion directory must be copied
 * from assets, and decides whether a chat image may be added to stickers. Saving a sticker or
 * clearing a cache entry posts EBRefreshEmotion on EventBus.
 */
package com.pelnenex.tortatix.emotion.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl;
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionPackageBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo;
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo;
import com.pelnenex.tortatix.emotion.handler.AssetsCopyHandler;
import com.pelnenex.tortatix.emotion.handler.EmotionFileHandler;
import com.pelnenex.tortatix.emotion.handler.XmlParseHandler;
import com.pelnenex.tortatix.emotion.manager.delete.EmotionDeleter;
import com.pelnenex.tortatix.emotion.manager.loader.DbEmotionLoader;
import com.pelnenex.tortatix.emotion.manager.loader.XmlEmotionLoader;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.emotion.model.EmotionPackage;
import com.pelnenex.tortatix.emotion.upload.EmotionUploadManager;
import com.pelnenex.tortatix.eventbus.emotion.EBRefreshEmotion;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

public class EmotionManager {

    private static final String TAG="EmotionManager";
    /**
     * Created lazily by getInstance and set back to null by clearMemoryEmotionInfo, so the next
     * getInstance call builds a fresh manager with empty caches.
     */
    private static EmotionManager mInstance;
    /**
     * Cached packages, with XML packages before database packages. An empty list means "not
     * loaded". Only loadEmotionPackageConfig's UI-thread continuation fills it, and it is filled
     * in place so that references handed out earlier see the new content.
     */
    public List<EmotionPackage> mEmotionPackageList=new ArrayList<>();
    /**
     * Emotion lists keyed by package identifier. getEmotionListByPackageId treats any present key
     * as a cache hit, so removing the key is what forces a reload.
     */
    public Map<String,List<Emotion>> mEmotionListMap=new HashMap<>();
    /**
     * State codes passed to AssetsCopyStateListener.assetsCopyState by checkAssetsCopy.
     */
    public static final int NO_NEED_COPY=0;
    public static final int COPY_SUCCESS=1;
    public static final int COPY_FAILED=2;

    /**
     * Linear search of the cached package list by identifier. It returns null for an empty id, for
     * a list that is not loaded yet, or when no package matches.
     */
    private EmotionPackage getEmotionPackageById(String id){

        if (TextUtils.isEmpty(id)){
            PalLog.d(TAG,"getEmotionPackageById id="+id);
            return null;
        }
        if (mEmotionPackageList.size()==0){
            PalLog.d(TAG,"getEmotionPackageById mEmotionPackageList is null>error!");
            return null;
        }
        for (EmotionPackage emotionPackage:mEmotionPackageList){
            if (id.equals(emotionPackage.getIdentifier())){
                return emotionPackage;
            }
        }
        return null;
    }

    /**
     * Callbacks for saveSelfDefEmotion. On success the caller gets the Emotion built from the
     * saved database row.
     */
    public interface SaveEmotionFileResult{

        void saveEmotionFileSuccess(Emotion emotion);

        void saveEmotionFileFailed();

    }

    /**
     * loadingEmotionPackageConfig fires before the background load starts. Success receives the
     * merged XML-plus-database package list.
     */
    public interface LoadEmotionPackageConfigResult{

        void loadingEmotionPackageConfig();

        void loadEmotionPackageConfigSuccess(List<EmotionPackage> emotionPackageList);

        void loadEmotionPackageConfigFailed(Exception e);

    }

    /**
     * loadingEmotionListFromConfig fires only when a real background load starts, not on a cache
     * hit or an early failure. Failure may receive a null exception when the package list is empty
     * or the package is unknown.
     */
    public interface LoadEmotionListFromConfigResult{

        void loadingEmotionListFromConfig();

        void loadEmotionListFromConfigSuccess(List<Emotion> list);

        void loadEmotionListFromConfigFailed(Exception e);

    }

    /**
     * deleteEmotion calls deleteEmotionSuccess with null, so implementers cannot read the deleted
     * list from that path.
     */
    public interface DeleteEmotionResult{

        void deleteEmotionSuccess(List<Emotion> deleteEmotionList);

        void deleteEmotionFailed();

    }

    /**
     * Receives one of NO_NEED_COPY, COPY_SUCCESS or COPY_FAILED on the UI thread.
     */
    public interface AssetsCopyStateListener{

        void assetsCopyState(int state);

    }

    /**
     * Answer from checkCanAddToStickers. false covers both rule violations and invalid input.
     */
    public interface CanAddToStickersListener{

        void canAddToStickers(boolean can);

    }

    /**
     * Answer from checkIfShowAddToStickersMenu: true means the image is not yet among the
     * package's stickers.
     */
    public interface CheckIfShowAddToStickersMenuListener{

        void ifShow(boolean show);

    }

    /**
     * Runs the assets check and copy off the UI thread, then reports the resulting state on the UI
     * thread.
     */
    public void checkAssetsCopy(final Context context, final AssetsCopyStateListener listener){

        Task.call(new Callable<Integer>() {
            @Override
            public Integer call() {

                // The else branch below assigns the same value, so NO_NEED_COPY is the result
                // whenever no copy is needed.
                int state=NO_NEED_COPY;
                if (AssetsCopyHandler.isNeedCopyEmotionDirFromAssets(context)){
                    try {
                        AssetsCopyHandler.copyEmotionDirFromAssets(context);
                        state= COPY_SUCCESS;
                    } catch (Exception e) {
                        // A copy failure is reported as COPY_FAILED instead of being rethrown, so
                        // the continuation receives a normal result.
                        StackTrace2StringUtil.getStackMsg(e);
                        state= COPY_FAILED;
                    }
                }else{
                    state= NO_NEED_COPY;
                }

                return state;
            }
        },Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Integer, Void>() {
            @Override
            public Void then(Task<Integer> task) {
                // An error here can only come from code outside the try, such as the need-copy
                // check; it is mapped to COPY_FAILED as well.
                if (task.getError()!=null){
                    StackTrace2StringUtil.getStackMsg(task.getError());
                    if (listener!=null){
                        listener.assetsCopyState(COPY_FAILED);
                    }

                }else{
                    if (listener!=null){
                        listener.assetsCopyState(task.getResult());
                    }

                }
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Saves the chosen image through EmotionFileHandler, then in the background upserts its
     * database row in package "2" and queues the upload. Back on the UI thread it drops the cached
     * list for "2", posts a refresh and reports the result.
     */
    public void saveSelfDefEmotion(final Context context, final String fileMd5, String imagePath, final SaveEmotionFileResult saveEmotionFileResult){

        PalLog.d(TAG,"saveEmotion imagePath="+ imagePath);
        EmotionFileHandler.saveFile(context, imagePath, fileMd5, new EmotionFileHandler.EmotionFileHandlerCallback() {
            @Override
            public void saveFileResult(final EmotionFileHandler.EmotionFileInfo effi) {
                // A null file info, or a missing new name or full path, fails the save before the
                // database is touched.
                if (effi!=null){
                    final String imageName = effi.getNewFileName();
                    final String fullImagePath = effi.getFullFilePath();

                    if (TextUtils.isEmpty(imageName) || TextUtils.isEmpty(fullImagePath)){
                        PalLog.d(TAG,"saveSelfDefEmotion imageName="+imageName+",fullImagePath="+fullImagePath);
                        if (saveEmotionFileResult!=null){
                            saveEmotionFileResult.saveEmotionFileFailed();
                        }
                        return;
                    }

                    Task.call(new Callable<Emotion>() {

                        @Override
                        public Emotion call() {

                            String md5 = null;

                            // The file handler may produce its own md5, and the row is then keyed
                            // by that value instead of the caller's fileMd5.
                            if (effi.isUseNewMd5()){
                                md5=effi.getNewMd5();
                            }else{
                                md5=fileMd5;
                            }

                            // "2" is the self-defined sticker package
                            EmotionBizImpl emotionBiz= BizFactory.getBizImpl(EmotionBizImpl.class);
                            EmotionDbInfo emotionDbInfo = emotionBiz.queryOneByMd5("2",md5);

                            // An existing row for the same md5 is reused, so saving the same image
                            // twice updates one row instead of adding another. New rows use the
                            // md5 as their id.
                            if (emotionDbInfo==null){
                                emotionDbInfo=new EmotionDbInfo();
                                emotionDbInfo.setId(md5);
                                emotionDbInfo.setFilePath(fullImagePath);
                                emotionDbInfo.setPackageId("2");
                                emotionDbInfo.setMd5(md5);
                            }
                            // The path and created time are refreshed for new and existing rows
                            // alike.
                            emotionDbInfo.setFilePath(fullImagePath);
                            emotionDbInfo.setCreatedTime(System.currentTimeMillis());
                            emotionBiz.saveOrUpdateEmojiInfo(emotionDbInfo);
                            // The upload is queued only after the row is saved, so the task
                            // receives the stored record.
                            EmotionUploadManager.getInstance().commitEmotionTask(context,emotionDbInfo);

                            return emotionDbInfo.toEmotion();
                        }
                    },Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Emotion, Void>() {
                        @Override
                        public Void then(Task<Emotion> task) {
                            if (task.getError()==null){
                                // Dropping the cached list before the callback means that a
                                // listener reading package "2" through getEmotionListByPackageId
                                // reloads from the database.
                                cleanDataNotifyEmotionPackageRefresh("2");
                                if (saveEmotionFileResult!=null){
                                    saveEmotionFileResult.saveEmotionFileSuccess(task.getResult());
                                }
                            }else{
                                PalLog.d(TAG,StackTrace2StringUtil.getStackMsg(task.getError()));
                                if (saveEmotionFileResult!=null){
                                    saveEmotionFileResult.saveEmotionFileFailed();
                                }
                            }
                            return null;
                        }
                    },Task.UI_THREAD_EXECUTOR);

                }else{
                    if (saveEmotionFileResult!=null){
                        saveEmotionFileResult.saveEmotionFileFailed();
                    }
                }
            }

            // File deletion results are not used by this flow.
            @Override
            public void deleteFileResult(boolean result) {

            }
        });
    }

    /**
     * Fails at once unless the package's list is already cached and non-empty. The cached list
     * itself is not edited here; the success callback receives null.
     */
    public void deleteEmotion(final Context context, final String packageId, final Map<String,Emotion> deleteEmotionMap, final DeleteEmotionResult deleteEmotionResult){
        PalLog.d(TAG,"deleteEmotion");
        if (deleteEmotionMap==null){
            PalLog.d(TAG,"deleteEmotion deleteEmotionMap is null>error!");
            if (deleteEmotionResult!=null){
                deleteEmotionResult.deleteEmotionFailed();
            }
            return;
        }

        List<Emotion> emotionList = mEmotionListMap.get(packageId);
        if (emotionList==null || emotionList.size()==0){
            PalLog.d(TAG,"deleteEmotion emotionList is null>error!");
            if (deleteEmotionResult!=null){
                deleteEmotionResult.deleteEmotionFailed();
            }
            return;
        }

        Task.call(new Callable<Boolean>() {
            @Override
            public Boolean call() throws InterruptedException {

                EmotionBizImpl emotionBiz= BizFactory.getBizImpl(EmotionBizImpl.class);
                List<Emotion> deleteFromServerList=new ArrayList<Emotion>();
                List<Emotion> deleteFromLocalList=new ArrayList<Emotion>();
                EmotionDeleter emotionDeleter=null;
                Emotion curDeleteEmotion = null;
                boolean result=true;
                // Each selected emotion is looked up by identifier, and entries without a database
                // row are skipped without affecting the result.
                for (Map.Entry<String,Emotion> entry:deleteEmotionMap.entrySet()){

                    curDeleteEmotion=entry.getValue();
                    EmotionDbInfo emotionDbInfo = emotionBiz.queryOne(curDeleteEmotion.getIdentifier());
                    if (emotionDbInfo!=null){
                        // not synced yet: only the local record and file are removed
                        if (emotionDbInfo.isSycned()==0){
                            emotionBiz.delete(emotionDbInfo.getId());
                            FileUtils.deleteFileByPath(curDeleteEmotion.getReplacedImagePath());
                            deleteFromLocalList.add(curDeleteEmotion);
                        }else{
                            // Synced stickers are collected and then removed on the server in a
                            // single batch.
                            deleteFromServerList.add(curDeleteEmotion);
                        }
                    }

                }

                if (deleteFromServerList.size()>0){
                    emotionDeleter=new EmotionDeleter();
                    // The result is false only when the server batch fails. Example: a map holding
                    // two unsynced stickers never creates a deleter, so the result stays true.
                    result=emotionDeleter.deleteEmotionListSync(deleteFromServerList);
                }

                return result;
            }
        },Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) {

                if (task.getError()==null){
                    // A null Boolean is treated as failure, the same as false.
                    if (task.getResult()!=null && task.getResult()){
                        if (deleteEmotionResult!=null){
                            deleteEmotionResult.deleteEmotionSuccess(null);
                        }

                    }else{
                        if (deleteEmotionResult!=null){
                            deleteEmotionResult.deleteEmotionFailed();
                        }
                    }
                }else{
                    PalLog.d(TAG,StackTrace2StringUtil.getStackMsg(task.getError()));
                    if (deleteEmotionResult!=null){
                        deleteEmotionResult.deleteEmotionFailed();
                    }
                }
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Decides whether to offer "add to stickers" for a chat image. It obtains the image's md5,
     * computing it if needed, and then checks whether any emotion in packageId already has that
     * md5 as its identifier.
     */
    public void checkIfShowAddToStickersMenu(final Context context, final String packageId, final ChatMsg chatMsg, final String fileMd5, final String filePath, final CheckIfShowAddToStickersMenuListener listener){

        if (TextUtils.isEmpty(packageId)){
            PalLog.d(TAG,"checkIfShowAddToStickersMenu packageId is null>error!");
            if (listener!=null){
                listener.ifShow(false);
            }
            return;
        }

        Task.call(new Callable<String>() {
            @Override
            public String call() {

                String md5=fileMd5;
                // When the md5 is missing it is computed from the file and written back into the
                // chat message body, and the message is saved so later checks skip hashing. If the
                // file is absent, the md5 stays empty.
                if (TextUtils.isEmpty(md5)){
                    PalLog.d(TAG,"checkIfShowAddToStickersMenu fileMd5 is null>warn!");
                    File file = new File(filePath);
                    if (file!=null && file.exists()){
                        md5=MD5Util.getFileMd5(file);
                        if (chatMsg!=null){
                            ChatMsg.Body body = chatMsg.getBody();
                            if (body!=null){
                                body.setOriginfilemd5(md5);
                                BizFactory.getBizImpl(ChatBizImpl.class).saveOrUpdateChatMsg(ChatMsg.isTroopMsg(chatMsg),ChatMsg.getRemoteCode(chatMsg),chatMsg,false);
                            }
                        }
                    }
                }

                return md5;
            }
        },Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) {

                // If the background step failed, getResult is null, no identifier can match, and
                // the menu is shown whenever the package list loads.
                final String md5=task.getResult();
                getEmotionListByPackageId(context, packageId, new LoadEmotionListFromConfigResult() {
                    @Override
                    public void loadingEmotionListFromConfig() {

                    }

                    @Override
                    public void loadEmotionListFromConfigSuccess(List<Emotion> list) {
                        // An empty package list has nothing to match, so the menu is shown.
                        if (list==null || list.size()==0){
                            PalLog.d(TAG,"checkIfShowAddToStickersMenu emotionList is null>error!");
                            if (listener!=null){
                                listener.ifShow(true);
                            }
                            return;
                        }

                        boolean hasEmotion=false;
                        for (Emotion emotion:list){
                            // Identifiers are compared with the image md5; saveSelfDefEmotion
                            // stores self-defined rows with id equal to md5. An empty md5 never
                            // matches.
                            if (!TextUtils.isEmpty(md5) && md5.equals(emotion.getIdentifier())){
                                hasEmotion=true;
                                break;
                            }
                        }

                        if (listener!=null){
                            listener.ifShow(!hasEmotion);
                        }
                    }

                    @Override
                    public void loadEmotionListFromConfigFailed(Exception e) {
                        if (listener!=null){
                            listener.ifShow(false);
                        }
                    }
                });

                return null;
            }
        },Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Checks run in this order: non-empty path, existing file, fewer than 200 stickers in package
     * "2", at most 1048576 bytes, and at most 1000 pixels per side. The first check that fails
     * reports false, with a toast for each of the last three limits.
     */
    public void checkCanAddToStickers(final Context context, final String addToStickerImagePath, final CanAddToStickersListener listener){

        if (TextUtils.isEmpty(addToStickerImagePath)){
            PalLog.d(TAG,"checkCanAddToStickers addToStickerImagePath is null>error!");
            if (listener!=null){
                listener.canAddToStickers(false);
            }
            return;
        }

        final File file = new File(addToStickerImagePath);
        if (!file.exists()){
            PalLog.d(TAG,"checkCanAddToStickers file not exist>error!");
            if (listener!=null){
                listener.canAddToStickers(false);
            }
            return;
        }

        try{
            EmotionManager.getInstance().getEmotionListByPackageId(context, "2", new EmotionManager.LoadEmotionListFromConfigResult() {
                @Override
                public void loadingEmotionListFromConfig() {
                }

                @Override
                public void loadEmotionListFromConfigSuccess(List<Emotion> postcardEmotionList) {
                    // Example: 199 saved stickers pass, while 200 are rejected with a toast
                    // showing the limit of 200.
                    if (postcardEmotionList!=null && postcardEmotionList.size()>=200){
                        CommonToast.showToast(context.getResources().getString(R.string.stickers_count_limit, 200));
                        if (listener!=null){
                            listener.canAddToStickers(false);
                        }
                        return;
                    }

                    try{
                        long fileSize = FileSizeUtil.getFileSize(file);
                        // 1048576 bytes is 1 MiB, so a file of exactly 1048576 bytes passes and
                        // one of 1048577 bytes is rejected.
                        if (fileSize>1048576L){
                            CommonToast.showToast(R.string.stickers_byte_limit);
                            if (listener!=null){
                                listener.canAddToStickers(false);
                            }
                            return;
                        }

                        // A null or shorter-than-two array means the image could not be decoded;
                        // this is rejected without a toast.
                        int[] widthHeight = BitmapHelper.getImageWidthHeight(addToStickerImagePath);
                        if (widthHeight==null || widthHeight.length<2){
                            PalLog.d(TAG,"checkCanAddToStickers get width height failed>error!");
                            if (listener!=null){
                                listener.canAddToStickers(false);
                            }
                            return;
                        }

                        // Index 0 is the width and index 1 the height. A 1000x1000 image passes,
                        // while 1001x10 is rejected.
                        if (widthHeight[0]>1000 || widthHeight[1]>1000){
                            CommonToast.showToast(R.string.stickers_dimen_limit);
                            if (listener!=null){
                                listener.canAddToStickers(false);
                            }
                            return;
                        }

                        if (listener!=null){
                            listener.canAddToStickers(true);
                        }

                    }catch (Exception e){
                        StackTrace2StringUtil.getStackMsg(e);
                    }
                }

                @Override
                public void loadEmotionListFromConfigFailed(Exception e) {

                    if (listener!=null){
                        listener.canAddToStickers(false);
                    }

                }
            });
        }catch (Exception e){
            StackTrace2StringUtil.getStackMsg(e);
        }



    }

    /**
     * A cache hit reports success synchronously on the caller's thread. A miss starts the
     * asynchronous load, which reports on the UI thread.
     */
    public void getEmotionListByPackageId(Context context,String packageId,LoadEmotionListFromConfigResult loadEmotionListFromConfigResult){
        if (mEmotionListMap.containsKey(packageId)){
            if (loadEmotionListFromConfigResult!=null){
                loadEmotionListFromConfigResult.loadEmotionListFromConfigSuccess(mEmotionListMap.get(packageId));
            }
        }else{
            loadEmotionListFromConfigByPackageId(context,packageId,loadEmotionListFromConfigResult);
        }

    }

    /**
     * Clears only the package list, which forces the next getEmotionPackageList call to reload.
     * The per-package emotion lists are kept, and the event carries null rather than a package id.
     */
    public void cleanDataNotifyEmotionPackageListRefresh(){
        mEmotionPackageList.clear();
        EventBus.getDefault().post(new EBRefreshEmotion(null));
    }

    /**
     * Drops one package's cached emotions and posts an event carrying that package id, so the next
     * lookup reloads it.
     */
    public void cleanDataNotifyEmotionPackageRefresh(String packageId){
        mEmotionListMap.remove(packageId);
        EventBus.getDefault().post(new EBRefreshEmotion(packageId));
    }

    /**
     * Clears both caches and drops the singleton. Code still holding this object keeps using it,
     * while getInstance returns a new manager.
     */
    public void clearMemoryEmotionInfo(){
        mEmotionListMap.clear();
        mEmotionPackageList.clear();
        mInstance=null;
    }

    /**
     * Creates the manager lazily on first use, with a synchronized check on the class.
     */
    public static EmotionManager getInstance(){
        if (mInstance==null){
            synchronized (EmotionManager.class){
                if (mInstance==null){
                    mInstance=new EmotionManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the cached list object immediately. When a load is started, that list is still empty
     * and fills in place once the UI-thread continuation runs.
     */
    public List<EmotionPackage> getEmotionPackageList(Context context, LoadEmotionPackageConfigResult loadEmotionPackageConfigResult){

        if (mEmotionPackageList==null || mEmotionPackageList.size()==0){
            loadEmotionPackageConfig(context,loadEmotionPackageConfigResult);
        }else{
            if (loadEmotionPackageConfigResult!=null){
                loadEmotionPackageConfigResult.loadEmotionPackageConfigSuccess(mEmotionPackageList);
            }
        }

        return mEmotionPackageList;
    }

    /**
     * Precondition: the package list must already be cached, otherwise the callback fails with a
     * null exception.
     */
    private void loadEmotionListFromConfigByPackageId(final Context context,String id,final LoadEmotionListFromConfigResult loadEmotionListFromConfigResult){

        if (mEmotionPackageList==null || mEmotionPackageList.size()==0){
            PalLog.d(TAG,"loadEmotionListFromConfigByPackageId mEmotionPackageList is null>error!");
            if (loadEmotionListFromConfigResult!=null){
                loadEmotionListFromConfigResult.loadEmotionListFromConfigFailed(null);
            }
            return;
        }

        final EmotionPackage emotionPackage=getEmotionPackageById(id);
        if (emotionPackage==null){
            PalLog.d(TAG,"loadEmotionListFromConfigByPackageId emotionPackage is null>error!");
            if (loadEmotionListFromConfigResult!=null){
                loadEmotionListFromConfigResult.loadEmotionListFromConfigFailed(null);
            }
            return;
        }

        if (loadEmotionListFromConfigResult!=null){
            loadEmotionListFromConfigResult.loadingEmotionListFromConfig();
        }

        Task.call(new Callable<List<Emotion>>() {
            @Override
            public List<Emotion> call() throws IOException {

                // package "1" is read from its XML config, all others from the database
                List<Emotion> emotionList;
                // The chosen loader runs synchronously on the background executor; an IOException
                // it throws arrives as task.getError().
                if (!TextUtils.equals("1",emotionPackage.getIdentifier())){
                    emotionList=new DbEmotionLoader(context).loadEmotionSync(emotionPackage);
                }else {
                    emotionList=new XmlEmotionLoader(context).loadEmotionSync(emotionPackage);
                }
                return emotionList;
            }
        },Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Emotion>, Void>() {
            @Override
            public Void then(Task<List<Emotion>> task) {

                if (task.getError()!=null){
                    if (loadEmotionListFromConfigResult!=null){
                        loadEmotionListFromConfigResult.loadEmotionListFromConfigFailed(task.getError());
                    }
                }else{
                    List<Emotion> emotionList = task.getResult();
                    // Stored under the matched package's identifier, which equals the requested id
                    // because getEmotionPackageById matched on it.
                    mEmotionListMap.put(emotionPackage.getIdentifier(), emotionList);
                    if (loadEmotionListFromConfigResult!=null){
                        loadEmotionListFromConfigResult.loadEmotionListFromConfigSuccess(emotionList);
                    }
                }

                return null;
            }
        },Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Reports "loading" first, merges the packages in the background, then replaces the cache
     * contents on the UI thread.
     */
    private void loadEmotionPackageConfig(final Context context,final LoadEmotionPackageConfigResult loadEmotionPackageConfigResult){

        if (loadEmotionPackageConfigResult!=null){
            loadEmotionPackageConfigResult.loadingEmotionPackageConfig();
        }

        Task.call(new Callable<List<EmotionPackage>>() {
            @Override
            public List<EmotionPackage> call() throws IOException {

                // XML packages come first and database packages are appended after them. A null
                // database result, meaning no rows or an error, leaves only the XML packages.
                List<EmotionPackage> emotionPackageList = loadEmotionPackageConfigSync(context);
                List<EmotionPackage> selfDefEmotionPackageList= loadEmotionPackageFromDb();
                if (ListUtil.isListAvailable(selfDefEmotionPackageList)){
                    emotionPackageList.addAll(selfDefEmotionPackageList);
                }

                return emotionPackageList;
            }
        },Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<EmotionPackage>, Void>() {
            @Override
            public Void then(Task<List<EmotionPackage>> task) {

                if (task.getError()!=null){
                    if (loadEmotionPackageConfigResult!=null){
                        loadEmotionPackageConfigResult.loadEmotionPackageConfigFailed(task.getError());
                    }
                }else{
                    List<EmotionPackage> emotionPackageList = task.getResult();
                    // Cleared and refilled rather than reassigned, so lists previously returned by
                    // getEmotionPackageList reflect the new content.
                    mEmotionPackageList.clear();
                    mEmotionPackageList.addAll(emotionPackageList);
                    if (loadEmotionPackageConfigResult!=null){
                        loadEmotionPackageConfigResult.loadEmotionPackageConfigSuccess(emotionPackageList);
                    }
                }

                return null;
            }
        },Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Converts the sorted package rows into EmotionPackage objects. It returns null when there are
     * no rows or when any exception is caught, and never throws.
     */
    List<EmotionPackage> loadEmotionPackageFromDb(){

        try{
            List<EmotionPackage> list=null;
            EmotionPackageBizImpl emotionPackageBizImpl= BizFactory.getBizImpl(EmotionPackageBizImpl.class);
            List<EmotionPackageDbInfo> epdiList = emotionPackageBizImpl.queryAllAndSort();
            if (ListUtil.isListAvailable(epdiList)){
                list=new ArrayList<EmotionPackage>();
                for (int i=0;i<epdiList.size();i++){
                    EmotionPackageDbInfo emotionPackageDbInfo=epdiList.get(i);
                    list.add(emotionPackageDbInfo.toEmotionPackage());
                }
            }
            return list;

        }catch (Exception e){
            PalLog.e(TAG,"loadEmotionPackageFromDb:error! exception=" + StackTrace2StringUtil.getStackMsg(e));
        }

        return null;
    }

    /**
     * Parses the package XML and fills each package's derived paths. It never returns null but may
     * throw the parser's IOException.
     */
    List<EmotionPackage> loadEmotionPackageConfigSync(Context context) throws IOException {

        List<EmotionPackage> emotionPackageList = XmlParseHandler.parseEmotionPackageConfigXml(context);

        if (emotionPackageList!=null && emotionPackageList.size()>0){

            for (EmotionPackage emotionPackage:emotionPackageList){

                // The config path is plain concatenation, so "dir/" plus "a.xml" gives
                // "dir/a.xml"; the directory must end with a separator. The title image path is
                // resolved through FileUtils.getFullMyDirPath.
                emotionPackage.setConfigFullPath(emotionPackage.getConfigDirPath() + emotionPackage.getConfigName());
                emotionPackage.setTitleImageFullPath(FileUtils.getFullMyDirPath(context, emotionPackage.getTitleImageDirPath() + emotionPackage.getTitleImageName()));

            }

        }else{

            PalLog.d(TAG,"loadEmotionPackageConfigSync emotionPackageList is null>error!");

        }

        // An empty list replaces null so that loadEmotionPackageConfig can call addAll on the
        // result.
        if (emotionPackageList==null){
            emotionPackageList=new ArrayList<EmotionPackage>();
        }

        return emotionPackageList;
    }
}
