/*
 * Sends settings-related requests through Retrofit services from ServiceFactory, and finds which
 * servers the app should use. Each request builder first puts the shared code and token into a
 * parameter map using BaseRequest helpers. The server search starts at loopGetServerIp, which
 * resets the static index and retry counter. It then builds an IP list with the default server
 * first and fetches config.json from the current entry. A valid reply is stored in MyAppSetting
 * and rebuilds the Retrofit clients; a failure moves to a retry or to the next IP.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.model.Update;
import com.pelnenex.tortatix.model.file.CheckFileByUrl;
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser;
import com.pelnenex.tortatix.model.webview.WebViewWhiteList;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.retorfit.entity.AppBlock;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.ServersConfig;
import com.pelnenex.tortatix.retorfit.entity.webapp.VerifyWebApp;
import com.pelnenex.tortatix.retorfit.entity.webapp.WebAppListPojo;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.SettingService;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置接口
 */
public class SettingRequest extends BaseRequest{

    /**
     * Retries allowed on one IP after its first failure. With 2, a host gets up to three requests:
     * the try counter goes 0→1→2, and the third failure moves index on.
     */
    private static final int MAX_TRY_TIME = 2;
    /**
     * Parameter key shared by every request here that targets a company.
     */
    private static final String COMPANY_ID = "companyId";

    /**
     * 获取客户端版本更新信息
     */
    public static int getAndroid(String version_code, BusinessCallback<BaseEntity<Update>> callback) {
        // Sends version_code with code and token, and returns whatever BaseRequest.enqueue reports
        // for the queued call.
        SettingService settingService = ServiceFactory.getServiceByClass(SettingService.class);

        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("version_code", version_code);

        Call<BaseEntity<Update>> call = settingService.getAndroid(params);

        return enqueue(call, callback);
    }

    /**
     * Position in ipList of the host being queried. It is shared by every callback of one search
     * and reset only by loopGetServerIp; volatile makes writes from background threads visible to
     * the others.
     */
    private static volatile int index = 0;
    /**
     * Retries already spent on the host at index; set back to 0 whenever index moves on.
     */
    private static volatile int currentTryTime = 0;

    /**
     * Shared failure path for network errors and unusable bodies. Example: at index 0 with
     * currentTryTime 2, the next failure sets index 1 and currentTryTime 0. The next attempt is
     * posted to the background executor rather than run inside the calling callback.
     */
    private static void getServerIpNextIfRequestFailed(final List<String> ipList){
        PalLog.d("SettingRequest", "getServerIpNextIfRequestFailed");
        if (currentTryTime < MAX_TRY_TIME) {
            currentTryTime++;
        } else {
            index++;
            currentTryTime = 0;
        }

        // Once index passes the last entry the search simply ends: nothing is retried and no
        // settings are written.
        if (!ListUtil.isIndexAvailableInList(index, ipList)) {
            PalLog.e("SettingRequest", "onFailure: index > ipList.size index=" + index + " ipList.size():" + ipList.size());
            return;
        }

        PalLog.e("SettingRequest", "onFailure: index=" + index + " currentTryTime=" + currentTryTime);

        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                getServerIp(ipList);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 从后台循环获取Ip列表
     */
    private static void getServerIp(final List<String> ipList){
        // Guards the first call from loopGetServerIpSync as well as each retry.
        if (!ListUtil.isIndexAvailableInList(index, ipList)) {
            PalLog.e("SettingRequest", "getServerIp:index is not available! index=" + index);
            return;
        }

        // The config URL is absolute: scheme, then the list entry as normalised by
        // Protocol.compatEndPath, then "website/config.json".
        final SettingService configService = ServiceFactory.getConfigJsonServiceByClass(SettingService.class);
        String url = Protocol.getScheme() + Protocol.compatEndPath(ipList.get(index)) + "website/config.json";
        String code = MyAppSetting.getCode(MyAppApplication.getContext());
        // Without a stored code, the code is taken from the newest database file name. If that
        // also yields "", the request goes out without a code parameter.
        if (StringUtils.isEmpty(code)) {
            code = getCodeByLocalDbFileModifiedTime();
        }
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }

        Call<ServersConfig> call = configService.loopGetServerIp(url, params);
        // Asynchronous; the result comes back through onResponse or onFailure below, never to the
        // caller.
        call.enqueue(new Callback<ServersConfig>() {
            @Override
            public void onResponse(Call<ServersConfig> call, final Response<ServersConfig> response) {
                PalLog.d("SettingRequest", "onResponse: index=" + index + " currentTryTime=" + currentTryTime);

                // Retrofit on Android delivers callbacks on the main thread by default. The
                // settings writes and client rebuilds therefore run on the background executor.
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() {
                        ServersConfig serversConfig = response.body();
                        // A null body, as Retrofit gives for non-2xx responses, or a body without
                        // servers, is treated like a network failure and takes the retry path.
                        if (serversConfig == null || serversConfig.getServers() == null) {
                            getServerIpNextIfRequestFailed(ipList);
                        } else {
                            ServersConfig.Servers servers = serversConfig.getServers();
                            Context context = MyAppApplication.getContext();
                            // Stores every address from the reply; the Retrofit rebuild calls
                            // below come after these writes.
                            MyAppSetting.setWebServer(context, servers.getWebServer());
                            MyAppSetting.setFileServer(context, servers.getFileServer());
                            MyAppSetting.setAvailableIpList(context, servers.getAvailableIpList());
                            MyAppSetting.setCloudDiskServer(context, servers.getCloudServer());
                            MyAppSetting.setDomain(context, servers.getDomain());
                            MyAppSetting.setHxImHostAndPort(context, servers.getHxim_server());
                            MyAppSetting.setSendMsgServer(context, servers.getSend_msg_server());
                            MyAppSetting.setPingServer(context, servers.getPing_server());
                            //Url动态化，重置Web和文件服务地址
                            ServiceFactory.updateWebRetrofit();
                            ServiceFactory.updateFileMainRetrofit();

                            //上传stat相关
                            if (servers.getStat_server() != null){
                                MyAppSetting.setUploadServer(context, servers.getStat_server());
                            }
                            ServiceFactory.upLoadStatServerRetrofit();

                            //网盘
                            ServiceFactory.updateCloudDiskRetrofit();

                            //发消息使用
                            ServiceFactory.updateSendMsgServerRetrofit();
                        }

                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);

            }

            @Override
            public void onFailure(Call<ServersConfig> call, Throwable t) {
                // Transport errors follow the same retry or next-IP path as empty replies.
                PalLog.e("SettingRequest", " onFailure:" + StackTrace2StringUtil.getStackMsg(t));
                getServerIpNextIfRequestFailed(ipList);
            }
        });

    }

    /**
     * 从数据库目录中最后修改的文件名中取到code
     */
    private static String getCodeByLocalDbFileModifiedTime() {
        // Returns "" when there is no database directory, no listing, or nothing left after the
        // strip below.
        File dir = DBManager.getDatabaseDir();
        if (dir == null) {
            return "";
        }

        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            // Keeps the index of the file with the largest lastModified; the strict comparison
            // keeps the first of equal times.
            int index = -1;
            long modifiedLong = 0;
            for (int i = 0; i < files.length; i++) {
                if (files[i].lastModified() > modifiedLong) {
                    modifiedLong = files[i].lastModified();
                    index = i;
                }
            }

            File resultFile = files[index];

            PalLog.d("SettingRequest", "getCodeByLocalDbFileModifiedTime fileName = " + resultFile.getName());

            // The name without extension has fixed markers removed. For example,
            // "tortatixenv_testABC" becomes "ABC".
            String fileName = FileUtils.getFileNameNoEx(resultFile.getName());

            PalLog.d("SettingRequest", " getCodeByLocalDbFileModifiedTime fileNameNoEx = " + fileName);
            if (!StringUtils.isEmpty(fileName)) {
                String code = fileName.replace("tortatix", "").replace("env_test", "")
                        .replace("env_pre", "").replace("env_dev", "");

                PalLog.d("SettingRequest", " getCodeByLocalDbFileModifiedTime code = " + code);
                if (!StringUtils.isEmpty(code)) {
                    return code;
                }
            }
        }

        return "";
    }

    /**
     * 循环获取serverIp
     */
    public static void loopGetServerIp(){
        // Resets the shared counters before scheduling, so each new search starts at the first
        // host with no retries used.
        index = 0;
        currentTryTime = 0;
        // The whole search runs off the caller's thread; this method returns at once.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                loopGetServerIpSync();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 循环获取serverIp
     */
    private static void loopGetServerIpSync(){
        List<String> ipList = Protocol.getAvailableUrlList();

        // Clears the environment-change flag whenever a search starts.
        if (MyAppSettingNoClear.getIsChangeEnv()) {
            MyAppSettingNoClear.setIsChangeEnv(false);
        }

        // A null list is replaced so the default server can still be tried.
        if (ipList == null){
            ipList = new ArrayList<>();
        }

        String defaultIpServer = Protocol.getDefaultIpServer();
        // The default server goes to the front only when absent. If it is already listed, it keeps
        // its position. Either way the list is never empty, so index 0 is valid.
        if (!ipList.contains(defaultIpServer)) {
            ipList.add(0, defaultIpServer);
        }

        getServerIp(ipList);
    }
    

    /**
     * 获取网页白名单
     */
    public static Call<BaseEntity<WebViewWhiteList>> getWhitUrlList(BusinessCallback<BaseEntity<WebViewWhiteList>> callback) {

        // Enqueues with the given callback and returns the Call, which the caller may cancel.
        HashMap<String, String> params = new HashMap<String, String>();

        addStringCodeAndToken(params);

        SettingService service = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<WebViewWhiteList>> call = service.getWhiteUrlList(params);

        call.enqueue(callback);

        return call;
    }

    /**
     * 同步获取白名单
     */
    public static WebViewWhiteList syncGetWhitUrlList() {

        // Blocking variant: execute runs the request on the calling thread, so it must not be
        // called from Android's main thread.
        HashMap<String, String> params = new HashMap<String, String>();

        addStringCodeAndToken(params);

        SettingService service = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<WebViewWhiteList>> call = service.getWhiteUrlList(params);

        try {
            BaseEntity<WebViewWhiteList> baseEntity = call.execute().body();

            // Returns the payload only when status equals RES_SUCCESS. It returns null for a null
            // body, any other status, or any exception.
            if (baseEntity != null && baseEntity.getStatus() == BusinessCallback.RES_SUCCESS){
                return  baseEntity.getPayload();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 传输url给服务器，检查url对应的文件
     */
    public static Call<BaseEntity<CheckFileByUrl>> transportUrl(BusinessCallback<BaseEntity<CheckFileByUrl>> callback,
            ArrayList<String> list, int spt_org) {

        // Checks a list of URLs against the file service rather than the main service.
        Map<String, String>  params = new HashMap<String, String>();

        addStringCodeAndToken(params);

        // spt_org is sent as its decimal string; the URL list goes to the service as a separate
        // argument.
        params.put("spt_org", spt_org+"");

        SettingService service = ServiceFactory.getFileServiceByClass(SettingService.class);

        Call<BaseEntity<CheckFileByUrl>> call = service.transportUrl(list, params);

        call.enqueue(callback);

        return call;
    }


    /**
     * 获取团队中的应用列表
     * @param callback 回调函数
     * @return Call<BaseEntity<WebAppListPojo>>
     */
    public static Call<BaseEntity<WebAppListPojo>> getWebAppsInTeam(String companyId,
            BusinessCallback<BaseEntity<WebAppListPojo>> callback) {

        // Lists the web apps of the given company; asynchronous, with the Call returned to the
        // caller.
        Map<String, String> params = new HashMap<>();

        addStringCodeAndToken(params);
        params.put(COMPANY_ID, companyId);

        SettingService service = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<WebAppListPojo>> call = service.getWebAppInTeam(params);

        call.enqueue(callback);

        return call;
    }


    public static Call<BaseEntity<Object>>  setCurrentTeamInWebApp(
            BusinessCallback<BaseEntity<Object>> callback,
            String teamId) {
        // Sends the chosen teamId together with code and token.
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);

        params.put("teamId", teamId);

        SettingService serviceByClass = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<Object>> call = serviceByClass.setCurrentTeamInWebApp(params);

        call.enqueue(callback);

        return call;
    }


    //////////////////////////////////个人信息页面相关接口

    /**
     * 获取一个用户所在的公司(用户，个人信息，团队信息)
     * @param callback 回调函数
     * @return 返回Call<BaseEntity<List<TeamInfoShowInUser>>>
     */
    public static Call<BaseEntity<List<TeamInfoShowInUser>>> getTeamInfoListInUserProfile(
            BusinessCallback<BaseEntity<List<TeamInfoShowInUser>>> callback) {

        // Takes only code and token; the server works out the teams from them.
        HashMap<String, String> params = new HashMap<String, String>();

        addStringCodeAndToken(params);

        SettingService service = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<List<TeamInfoShowInUser>>> call = service.getTeamInfoListInUserProfile(params);

        call.enqueue(callback);

        return call;
    }


    /**
     * 用户设置显示或者隐藏公司 (用户，设置，显示或者隐藏)
     * @param callback 回调函数
     * @param companyId 隐藏或者显示的的公司Id
     * @return 返回 Call<BaseEntity<Object>>
     */
    public static Call<BaseEntity<Object>> setShowTeamInProfile(BusinessCallback<BaseEntity<Object>> callback,
            String companyId) {

        // Sends the companyId whose visibility in the profile is toggled.
        Map<String, String> params = new HashMap<>();

        addStringCodeAndToken(params);
        params.put(COMPANY_ID, companyId);

        SettingService serviceByClass = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<Object>> call = serviceByClass.setShowTeamInProfile(params);

        call.enqueue(callback);

        return call;
    }



    /**
     * 设置页面的保存应用列表 保存设置的应用
     * @param callback 回调函数
     * @param appBlock 包含了需要显示或者隐藏的应用
     * @return Call<BaseEntity<Object>>
     */
    public static Call<BaseEntity<Object>> saveWebAppList(String companyId,
            AppBlock appBlock,
            BusinessCallback<BaseEntity<Object>> callback) {

        // Both "show" and "hide" are always sent. Each holds app ids joined with ",", and a null
        // or empty list gives "". Example: shown apps with ids 3 and 7 give show="3,7".
        Map<String, String> params = new HashMap<>();

        addStringCodeAndToken(params);
        params.put(COMPANY_ID, companyId);

        //显示的
        List<App> show_data = appBlock.getShowData();
        String appShowIds = "";
        if (ListUtil.isListAvailable(show_data)){
            List<String> showIdsList = new ArrayList<>();
            for (App app : show_data){
                showIdsList.add(app.getId()+"");
            }
            appShowIds = CommonUtil.appendStringListToString(showIdsList, ",");
        }

        //隐藏的
        List<App> del_data = appBlock.getDel_data();
        String appHideIds = "";
        if (ListUtil.isListAvailable(del_data)){
            List<String> hideIdsList = new ArrayList<>();
            for (App app : del_data){
                hideIdsList.add(app.getId()+"");
            }
            appHideIds = CommonUtil.appendStringListToString(hideIdsList, ",");
        }

        params.put("show", appShowIds);
        params.put("hide", appHideIds);

        SettingService service = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<Object>> call = service.saveWebAppList(params);

        call.enqueue(callback);

        return call;
    }

    /**
     * 设置语言(用户，设置，语言)
     * @param callback callback
     * @param language language
     * @return  返回Call<BaseEntity<Object>>
     */
    public static Call<BaseEntity<Object>> setLanguage(
            BusinessCallback<BaseEntity<Object>> callback, String language) {

        // Sends the chosen language string along with code and token.
        Map<String, String> params = new HashMap<>();

        params.put("language", language);

        addStringCodeAndToken(params);

        SettingService service = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<Object>> call = service.setLanguage(params);

        call.enqueue(callback);

        return call;
    }


    public static Call<BaseEntity<VerifyWebApp>> verifyWebApp(String appId, String companyId,
            BusinessCallback<BaseEntity<VerifyWebApp>> callback) {

        // Sends appId and companyId so the server can check that app for that company.
        Map<String, String> params = new HashMap<String, String>();

        addStringCodeAndToken(params);
        params.put("appId", appId);
        params.put(COMPANY_ID, companyId);

        SettingService service = ServiceFactory.getServiceByClass(SettingService.class);

        Call<BaseEntity<VerifyWebApp>> call = service.verifyWebApp(params);

        call.enqueue(callback);

        return call;
    }


}
