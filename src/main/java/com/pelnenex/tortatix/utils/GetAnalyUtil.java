/*
 * Records analytics events and uploads the event file they are written to. An event name, with
 * optional key/value parameters turned into JSON, is built into an integer-keyed map on a Bolts
 * background task and handed to AnalysisWriter under the code from getEventCode. Names in REGISTER
 * are written with a listener, the lazily created shared instance, whose onWriteFileSuccess starts
 * analysisUpload. That method checks on a background task for an event file and sends it through
 * FileRequest, reporting the result back to AnalysisManager. Neither recording nor uploading does
 * anything unless getAnalyIsOpen is true.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.AppFeatureConfigManager;
import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FileRequest;

import bolts.Continuation;
import bolts.Task;

import analysis.AnalysisManager;
import analysis.AnalysisWriter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * Analysis Sync Util
 */
public class GetAnalyUtil implements AnalysisManager.OnWriteFileListener {

    private final static String TAG = "GetAnalyUtil";

    private static GetAnalyUtil mGetAnalyUtil;

    public static final String GROUP = "group";
    public static final String CHAT = "chat";

    public static final int RESULT_SUCCESS=1;
    public static final int RESULT_ONFAIL=0;

    public final static String REQUEST_SUCCESS="0";
    public final static String REQUEST_ONFAIL="1";

    //注册相关事件,写入文件成功后需要回调
    public static final String REGISTER[] = {
            "aVerify1","aReg1","aReg2","aResend1",
            "cLogin","cReg1","cReg2","cSignup",
            "cForgotPs",
            "cCustomer","cGStart"
            ,"cSignUpSI"
            ,"cPassBack"
            ,"cPassNext"
            ,"cPassPaper"
            ,"cVerifyCode"
            ,"cVerifyBack"
            ,"cVerifySkip"
            ,"cSignInSU"
            ,"cSignInN"
            ,"cSignInFogot"
            ,"cForgotContact"
            ,"cForgotPhone"
            ,"cForgotMail"
            ,"aSignUpN"
            ,"aVerifySend"
            ,"aVerifyDone"
            ,"aNameDone"
            ,"aRegister"
    };

    /**
     * Records an event with an empty extra field, and returns quietly when analytics is off or the
     * name is null or empty.
     */
    public static void eventAction(String eventStr){

        boolean getAnalyIsOpen = getAnalyIsOpen();
        if(getAnalyIsOpen==false){
            PalLog.d(TAG, "eventAction getAnalyIsOpen -> false");
            return;
        }

        PalLog.d(TAG, "eventAction actionKey =" + eventStr);
        if(StringUtils.isEmpty(eventStr)){
            PalLog.d(TAG, "eventAction actionKey->error");
            return;
        }

        String ext = "";
        final Context context = MyAppApplication.getContext();
        final String type = ConstantData.ACTION;
        final String string = eventStr;
        final String content = ext;

        buildActionEvent(context,type,string,content);
    }

    /**
     * Formats the current time, after DateUtil.getServerTimeval adjusts it, with
     * DateUtil.getYMDHMS.
     */
    public static String getCallEventTime(){
        return DateUtil.getYMDHMS(DateUtil.getServerTimeval(System.currentTimeMillis()));
    }

    public static String getCallEventTime(long dateTime){
        return DateUtil.getYMDHMS(DateUtil.getServerTimeval(dateTime));
    }

    /**
     * A null map drops the event. An empty map does too, because getStringFromMap returns "" for
     * it and the continuation then stops. Use eventAction(String) for events without parameters.
     */
    public static void eventAction(final String eventStr,final HashMap<String,String> map){

        boolean getAnalyIsOpen = getAnalyIsOpen();
        if(getAnalyIsOpen==false){
            PalLog.d(TAG, "eventAction getAnalyIsOpen -> false");
            return;
        }

        PalLog.d(TAG, "eventAction actionKey =" + eventStr);
        if(StringUtils.isEmpty(eventStr)){
            PalLog.d(TAG, "eventAction actionKey->error");
            return;
        }

        if(map==null ) {
            return;
        }

        //在后台把参数转成json,再记录事件
        Task.call(new Callable<String>() {
            @Override
            public String call() {
                return mapToJson(map);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) {
                // continueWith runs even if the background task failed, in which case getResult is
                // null and isEmpty treats it like an empty string, so the event is dropped. The
                // continuation runs on the UI thread, and buildActionEvent moves the map building
                // back to the background.
                String params =  task.getResult();
                if(StringUtils.isEmpty(params)){
                    PalLog.d(TAG, "eventAction params->error");
                    return null;
                }
                final Context context = MyAppApplication.getContext();
                final String type = ConstantData.ACTION;
                final String string = eventStr;
                final String content = params;

                sendActionEvent(context,type,string,content);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    static String mapToJson(HashMap map) {
        return getStringFromMap(map);
    }

    static long getUploadTime() {
        return getTime();
    }

    static boolean checkWriteListener(String string){
        return needWriteListener(string);
    }

    /**
     * The shared instance serves only as the write listener, and it stays null until the first
     * REGISTER event is written.
     */
    static GetAnalyUtil getInstance(){
        return mGetAnalyUtil;
    }

    static void setInstance(GetAnalyUtil getAnalyUtil){
        mGetAnalyUtil = getAnalyUtil;
    }

    private static void buildActionEvent(final Context context,final String type,final String string,final String content){

        if(context==null){
            PalLog.d(TAG, "buildActionEvent context ->error");
            return;
        }

        // getPhoneInfo and getUploadTime run on the background executor here. The map carries the
        // type, phone info, time in seconds, event name and extra string.
        Task.call(new Callable<HashMap<Integer,String>>() {
            @Override
            public HashMap<Integer,String> call() {
                HashMap<Integer,String> mmaps = BuildMapUtil.buildActionMap(
                        type,
                        getPhoneInfo(),//phoneinfo
                        getUploadTime(),//time
                        string,//eventString
                        content//ext
                );
                return mmaps;
            }
        }, Task.BACKGROUND_EXECUTOR).onSuccess(new Continuation<HashMap<Integer,String>, Object>() {
            @Override
            public Object then(Task<HashMap<Integer,String>> task) {
                // onSuccess runs this only when the background task finished without error or
                // cancellation; a null map writes nothing.
                HashMap<Integer,String> map =  task.getResult();

                if(map!=null){
                    // Only names listed in REGISTER get the listener, so only those writes trigger
                    // an upload attempt; other events are written without calling analysisUpload.
                    if(checkWriteListener(string)){
                        // Created on first need and kept in mGetAnalyUtil; it holds no state of
                        // its own and serves only as the callback target.
                        if(getInstance()==null){
                            PalLog.d(TAG, " new GetAnalyUtil");
                            setInstance(new GetAnalyUtil());
                        }
                            //写入文件,成功后回调onWriteFileSuccess
                        AnalysisWriter.writeEventWithListener(context, map,getEventCode(),getInstance());
                    }
                    else{
                        AnalysisWriter.writeEvent(context, map,getEventCode());
                    }
                }
                return null;
            }
        });
    }

    static void sendActionEvent(final Context context,final String type,final String string,final String content){
        buildActionEvent(context,type,string,content);
    }

    @Override
    public void onWriteFileSuccess(){
        PalLog.d(TAG, "onWriteFileSuccess");
        analysisUpload();
    }

    private static boolean checkAnalysisUpFile(){
        return AnalysisManager.getInstance().hasEventFile(MyAppApplication.getContext(),GetAnalyUtil.getEventCode());
    }

    private static void checkEventFile(){
        // If there is no file for the current event code, there is nothing to send and no request
        // is made.
        if(checkAnalysisUpFile()==false){
            PalLog.d(TAG, "AnalysisManager checkAnalysisUpFile ->false");
            return;
        }

        AnalysisManager.getInstance().uploadEventFile(MyAppApplication.getContext(),GetAnalyUtil.getEventCode(),new AnalysisManager.Uploader() {
            @Override
            public void upload(Context context, String code, final AnalysisManager.UploadCallback callback) {

                // FileRequest makes the network call, and its success or failure is passed
                // straight to AnalysisManager's UploadCallback, which decides what happens to the
                // file afterwards.
                FileRequest.createUploadAnalysis(code, context, new BusinessCallback<BaseEntity<Object>>(context,false,true) {

                    @Override
                    public void onSuccess(BaseEntity<Object> bodyResponse) {
                        super.onSuccess(bodyResponse);
                        PalLog.d("NetworkCallback","AnalysisManager->upload->Success");
                        callback.onSuccess();
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        PalLog.d("NetworkCallback","AnalysisManager->upload->Fail");
                        callback.onFail();
                    }
                });
            }
        });
    }

    public static void analysisUpload(){
        boolean getAnalyIsOpen = getAnalyIsOpen();
        if(getAnalyIsOpen==false){
            PalLog.d(TAG, "AnalysisManager isAnalsUpload ->false");
            return;
        }

        // The file check and the start of the upload run on the background executor, so this
        // method can be called from the UI thread.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                checkEventFile();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public static boolean getAnalyIsOpen(){
        // Both ConstantData.IS_ANALY_OPEN and the AppFeatureConfigManager switch must be true; if
        // either is false, recording and uploading are disabled.
        return ConstantData.IS_ANALY_OPEN && AppFeatureConfigManager.isOpenAnalysEvent();
    }

    public static String getEventCode(){
        long time = System.currentTimeMillis();
        String uniqueMemId = MyAppSetting.getCode(MyAppApplication.getContext());
        // When logged in, the user's stored code identifies the events. Before login the device
        // pseudo ID is used instead, so events from before and after login are kept under
        // different codes.
        if(MyAppSetting.getHasLogined(MyAppApplication.getContext())==false) {
            uniqueMemId = PhoneUtil.getUniquePsuedoID();
        }
        return uniqueMemId;
    }

    public static String getPhoneInfo(){
        // Joins the vendor and the system version with no separator.
        return VersionUtil.getVendor() + VersionUtil.getSysVersion();
    }

    /**
     * map to String
     *
     * @param map 事件参数
     * @return json字符串,map为空时返回""
     */
    private static String getStringFromMap(HashMap<String, String> map) {
        String params = "";
        // A null or empty map gives "" rather than "{}", and eventAction treats "" as no
        // parameters and drops the event.
        if (map != null && map.size() > 0) {
            params = GsonUtil.getInstance().getGson().toJson(map);
        }
        return params;
    }

    private static long getTime(){
        // Divides server-adjusted milliseconds by 1000, truncating to whole seconds; for example,
        // 5999 ms becomes 5.
        return DateUtil.getServerTimeval(System.currentTimeMillis())/1000;
    }

    private static boolean isRegister(String eventString){
         // Checks membership in REGISTER through CommonUtil.containInStringArray;
         // needWriteListener returns the same result.
         if( CommonUtil.containInStringArray(REGISTER,eventString)){
             return true;
         }
        return false;
    }

    private static boolean needWriteListener(String eventString){
        if( isRegister(eventString)){
            return true;
        }
        return false;
    }

}
