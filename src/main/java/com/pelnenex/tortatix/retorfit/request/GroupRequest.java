/*
 * Builds and sends the group-related server requests: create, info, members, admins, mute, avatar,
 * categories, invites, join and quit. Each method fills a parameter map, adds the shared code and
 * token fields through a BaseRequest helper, and gets GroupService from ServiceFactory. Most
 * methods hand the resulting Call to enqueue with the caller's callback and return the int that
 * enqueue gives back. The sync* methods instead execute the call on the calling thread and return
 * the payload or the raw entity. Maps come in three shapes: String values, Object values, and
 * RequestBody values for the multipart requests that can carry a group avatar file.
 * createGetGroupInfo uses RequestManager so that concurrent lookups of the same group share one
 * network call.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.GroupOperateResult;
import com.pelnenex.tortatix.retorfit.entity.ReplaceHead;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.filterrequest.RequestManager;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.GroupService;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网络查询接口，群相关
 * */
public class GroupRequest extends BaseRequest{
    private static final String TAG="GroupRequest";
    /**
     * Same text that createSetGroupMute writes into group_mute_type for true; UN_MUTE matches the
     * value it writes for false.
     */
    public static final String MUTE="1";
    public static final String UN_MUTE="0";

    /**
     * 群的相关RequestBody
     *
     * @param groupName 群名称
     * @param groupType 群类型
     * @param groupCate 群策略
     * @param codeList  群基础成员
     * @param groupMuteType 是否开启禁言
     * @param messageMode 消息免打扰
     * @param globalConfig 全群设置
     * */
    private static Map<String, RequestBody> addCreateGroupParams(String groupName, int groupType,
                                                          int groupCate, int groupBalance, String codeList,
                                                          String groupMuteType,
                                                          String messageMode, int globalConfig,
                                                          File filePath,
                                                          String adminList,
                                                                 String cateId,String autoReplyList
                                                    ){
        // Every field becomes a text part of MEDIA_TYPE_MARKDOWN, because a multipart map needs
        // RequestBody values; int arguments are turned into strings by concatenation, so a
        // groupType of 2 is sent as "2".
        Map<String, RequestBody> params=new HashMap<>();
        // Code and token go in first; none of the keys put afterwards reuse their names here, so
        // the order does not change the result.
        addRequestBodyCodeAndToken(params);

        MediaType mediaType=MEDIA_TYPE_MARKDOWN;
        params.put("group_name", RequestBody.create(mediaType,groupName));
        params.put("group_type", RequestBody.create(mediaType,groupType+""));
        params.put("code_list", RequestBody.create(mediaType,codeList));
        params.put("message_mode", RequestBody.create(mediaType,messageMode));
        params.put("group_mute_type", RequestBody.create(mediaType,groupMuteType));
        params.put("admin_list", RequestBody.create(mediaType,adminList));
        params.put("group_cate", RequestBody.create(mediaType,groupCate+""));
        params.put("cate_id", RequestBody.create(mediaType,cateId));
        params.put("group_global_config",RequestBody.create(mediaType,globalConfig+""));

        //自动回复的消息,为空时不拼接到body里
        if(!TextUtils.isEmpty(autoReplyList)){
            params.put("auto_reply_list",RequestBody.create(mediaType,autoReplyList));
        }

        //群头像文件上传
        if (filePath != null) {
            // Reached only when an avatar was given; with a null filePath the group is created
            // with text parts only.
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE_FILE, filePath);
            // The key closes the quoted part name and appends a filename attribute, so when the
            // key is written into the part header the part is named data and carries the file's
            // name taken from its absolute path.
            params.put("data\"; filename=\"" + getFileName(filePath.getAbsolutePath()), fileBody);
        }
        return params;
    }

    /**
     * 创建群
     *
     * @param groupName 群名称
     * @param groupType 群类型
     * @param groupCate 群策略
     * @param codeList  群基础成员
     * @param groupMuteType      是否开启禁言
     * @param messageMode       消息免打扰
     * @param globalConfig 全群设置
     * */
    public static int createGroup(String groupName, int groupType, int groupCate, int groupBalance, String codeList,
                                  String groupMuteType,
                                  String messageMode, int globalConfig,
                                  File filePath,
                                  String adminList,
                                  String cateId,
                                  final BusinessCallback<BaseEntity<Group>> businessCallback){

        GroupService groupService =ServiceFactory.getServiceByClass(GroupService.class);
        // The trailing null means createGroup never adds auto_reply_list, because
        // addCreateGroupParams skips that field when it is empty.
        Map<String, RequestBody> params=addCreateGroupParams(groupName,groupType,groupCate,groupBalance,codeList,
                groupMuteType,messageMode,globalConfig,filePath,adminList,cateId,null);
        Call<BaseEntity<Group>> call= groupService.createGroup(params);

        // The int from enqueue is returned unchanged, so the caller gets the same value that every
        // other async method here returns.
        int threadId=enqueue(call,businessCallback);

        return threadId;
    }

    /**
     * 群信息
     *
     * @param groupId 群id
     *                callback 网络回调
     * */
    public static int createGetGroupInfo(final String groupId, final BusinessCallback<BaseEntity<Group>> businessCallback){
        String method="createGetGroupInfo";

        int threadId=0;
        // If addRequest reports a lookup already running for this groupId under "group_info",
        // nothing is sent and 0 is returned; the caller's callback is handed to addRequest and not
        // to enqueue, so the shared response reaches it only through the list that removeRequest
        // returns.
        if(RequestManager.addRequest(groupId,"group_info",businessCallback)){
            PalLog.d(TAG,method+":already requesting! groupId="+groupId);
            return 0;
        }
        // The try covers building the map, creating the service and enqueueing, so a failure at
        // any of these steps goes to the cleanup below.
        try {
            Map<String,String> params=new HashMap<>();
            addStringCodeAndToken(params);
            params.put("group_id",groupId);
            GroupService groupService= ServiceFactory.getServiceByClass(GroupService.class);
            Call<BaseEntity<Group>> call=groupService.getGroupInfo(params);
            // The callback passed to enqueue is a fan-out wrapper; it does not forward to
            // businessCallback directly, only to whatever callbacks are waiting under the key.
            threadId =enqueue(call, new BusinessCallback<BaseEntity<Group>>(MyAppApplication.getContext(),
                    false, true) {
                @Override
                public void onFail(BaseEntity<Group> msg) {
                    // Takes the waiting callbacks for this group; when ListUtil reports no usable
                    // list, the failure is only logged and no callback is told.
                    ArrayList<BusinessCallback> callbackArrayList=RequestManager.removeRequest(groupId,"group_info");
                    if(!ListUtil.isListAvailable(callbackArrayList)){
                        PalLog.d(TAG,"createGetGroupInfo:onFail->callbackArrayList is null>error!");
                        return;
                    }
                    for(int i=0;i<callbackArrayList.size();i++){
                        // Both failure overloads are fired on each waiting callback, first with
                        // the response entity and then without arguments.
                        callbackArrayList.get(i).onFail(msg);
                        callbackArrayList.get(i).onFail();
                    }
                }

                @Override
                public void onSuccess(BaseEntity<Group> msg) {
                    // Same key and same lookup as onFail, so a success and a failure share one
                    // list of waiting callbacks.
                    ArrayList<BusinessCallback> callbackArrayList=RequestManager.removeRequest(groupId,"group_info");
                    if(!ListUtil.isListAvailable(callbackArrayList)){
                        PalLog.d(TAG,"createGetGroupInfo:onSuccess: callbackArrayList is null>error!");
                        return;
                    }
                    PalLog.d(TAG,"createGetGroupInfo:onSuccess size="+callbackArrayList.size());
                    for(int i=0;i<callbackArrayList.size();i++){
                        // Every waiting caller receives the same entity, so one response serves
                        // all the lookups that were merged for this group.
                        callbackArrayList.get(i).onSuccess(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Drops the entry made by addRequest; then only the direct caller is told of the
            // failure, and any other callbacks waiting under the key are not notified here.
            RequestManager.removeRequest(groupId,"group_info");
            if(businessCallback!=null){
                businessCallback.onFail();
            }
        }
        // Stays 0 when an exception was thrown before enqueue returned, which is also the value
        // returned for a merged duplicate lookup.
        return threadId;
    }

    /**
     * 群成员列表
     *
     * @param groupId 群id
     * @param businessCallback 网络回调,
     * */
    public static int createGetGroupMemberList(String groupId, final BusinessCallback<BaseEntity<List<GroupUserRelate>>> businessCallback){
        Map<String,String> params=new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id",groupId);
        GroupService groupService=ServiceFactory.getServiceByClass(GroupService.class);
        // Unlike createGetGroupInfo, repeated calls for the same group are not merged; each one
        // sends its own request.
        Call<BaseEntity<List<GroupUserRelate>>> call=groupService.getGroupMemberList(params);

        return enqueue(call,businessCallback);
    }

    /**
     * 删除群成员
     *
     * @param codeList 删除的成员code拼接字符串
     * @param groupId 群id
     * @param businessCallback 网络回调
     * */
    public static int createDeleteGroupMem(String codeList, String groupId, final BusinessCallback<BaseEntity<GroupOperateResult>> businessCallback){
        Map<String, String> params = new HashMap<>();
        // codeList is sent exactly as given, so the caller must already have joined the member
        // codes into one string.
        params.put("code_list", codeList);
        params.put("group_id",groupId);
        addStringCodeAndToken(params);

        GroupService groupService= ServiceFactory.getServiceByClass(GroupService.class);
        Call<BaseEntity<GroupOperateResult>> call=groupService.deleteGroupMember(params);

        return  enqueue(call,businessCallback);
    }

    /**
     * 设置管理员
     *
     * @param groupId 群id
     * @param targetCode 目标人code
     * @param businessCallback 网络回调
     * */
    public static int createSetGroupAdminList(String groupId, String targetCode, final BusinessCallback<BaseEntity<Object>> businessCallback){
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id",groupId);
        // The target is passed as one code string; the level of the new admin is not chosen here,
        // unlike setGroupAdmin.
        params.put("target_code",targetCode);
        GroupService groupService=ServiceFactory.getServiceByClass(GroupService.class);
        Call<BaseEntity<Object>> call=groupService.setGroupAdminList(params);

        return enqueue(call,businessCallback);
    }

    /**
     * 解散群
     *
     * @param groupId 群id
     * @param businessCallback 网络回调
     * @param notRemind 是否删除后不提示
     * */
    public static int createDismissGroup(String groupId,int notRemind, final BusinessCallback<BaseEntity<GroupOperateResult>> businessCallback){
        Map<String, String> params=new HashMap<>();
        params.put("group_id",groupId);
        // The int flag is sent as its decimal text, so a notRemind of 1 arrives as "1".
        params.put("not_remind",notRemind+"");
        addStringCodeAndToken(params);
        GroupService groupService=ServiceFactory.getServiceByClass(GroupService.class);
        Call<BaseEntity<GroupOperateResult>> call=groupService.dismissGroup(params);

        return enqueue(call,businessCallback);
    }

    /**
     * 全群禁言
     *
     * @param groupId 群id
     * @param mute 是否禁言
     * @param businessCallback 网络回调
     * */
    public static int createSetGroupMute(String groupId, boolean mute, final BusinessCallback<BaseEntity<Object>> businessCallback){
        Map<String, String> params=new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id",groupId);
        // true sends "1" and false sends "0", the same strings as MUTE and UN_MUTE.
        params.put("group_mute_type",mute?"1":"0");
        GroupService groupService=ServiceFactory.getServiceByClass(GroupService.class);
        Call<BaseEntity<Object>> call=groupService.setGroupMute(params);

        return enqueue(call,businessCallback);
    }

    /**
     * 替换群头像
     *
     * @param file 新的头像文件
     * @param groupId 群id
     * @param businessCallback 网络回调
     * */
    public static int createReplaceGroupHead(File file,String groupId, final BusinessCallback<BaseEntity<ReplaceHead>> businessCallback){
        // file must be non-null, because its absolute path is read two lines below; this method
        // has no null check, unlike addCreateGroupParams.
        RequestBody requestBody=RequestBody.create(BaseRequest.MEDIA_TYPE_FILE,file);
        Map<String, RequestBody> params=new HashMap<>();
        // Same part-key pattern as the avatar upload in addCreateGroupParams: a part named data
        // that carries the file's name.
        params.put("data\"; filename=\"" + getFileName(file.getAbsolutePath()), requestBody);
        addRequestBodyCodeAndToken(params);
        // The group id goes in as a text part, because this request is multipart and plain String
        // values cannot be put in the map.
        addGroupId(params,groupId);
        GroupService groupService=ServiceFactory.getServiceByClass(GroupService.class);
        Call<BaseEntity<ReplaceHead>> call=groupService.replaceHead(params);

        return enqueue(call,businessCallback);
    }

    public static void addGroupId(Map<String,RequestBody> params,String groupId){
        // Puts group_id as a MEDIA_TYPE_MARKDOWN text part into a multipart map, replacing any
        // group_id already there.
        params.put("group_id",RequestBody.create(MEDIA_TYPE_MARKDOWN,groupId));
    }

    /**
     * 同步获取群信息
     * */
    public static Group syncGetGroupInfo(String groupId){
        Group group=null;
        Map<String,String> params=new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id",groupId);
        GroupService groupService= ServiceFactory.getServiceByClass(GroupService.class);
        Call<BaseEntity<Group>> call=groupService.getGroupInfo(params);

        try {
            // Blocks the calling thread until the response arrives; a null body, a status other
            // than RES_SUCCESS, or any exception all give null.
            Response<BaseEntity<Group>> response=call.execute();
            BaseEntity<Group> entity=response.body();
            if(entity==null){
                return null;
            }
            if(entity!=null && entity.getStatus()==BusinessCallback.RES_SUCCESS){
                group=entity.getPayload();
            }
        } catch (Exception e) {
            // Exceptions are caught as Exception, so runtime failures also end in a null return
            // rather than reaching the caller.
            StackTrace2StringUtil.getStackMsg(e);
        }
        return group;
    }

    /**
     * 获取群分类列表
     * */
    public static int findGroupCategoryList(final BusinessCallback<BaseEntity<List<GroupCategoryCommonPojo>>> cb) {

        Map<String, Object> params = new HashMap<>();
        // Only code and token are sent; the server decides which categories to return.
        addObjectCodeAndToken(params);

        Call<BaseEntity<List<GroupCategoryCommonPojo>>> call = ServiceFactory
                .getServiceByClass(GroupService.class).findGroupCategory(params);

        int threadId = enqueue(call, cb);

        return threadId;
    }

    /**
     * 修改群分类名字
     * */
    public static int updateGroupCategoryName(String name, String cateId, final BusinessCallback<BaseEntity<GroupCategoryCommonPojo>> cb) {
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        // cate_id picks the category to rename and cate_name carries its new name.
        params.put("cate_name", name);
        params.put("cate_id", cateId);

        Call<BaseEntity<GroupCategoryCommonPojo>> call = ServiceFactory.getServiceByClass(GroupService.class).updateGroupCategory(params);

        int threadId = enqueue(call, cb);

        return threadId;
    }

    /**
     * 创建群分类
     * */
    public static int createGroupCategory(String name,String pid,final BusinessCallback<BaseEntity<GroupCategoryCommonPojo>> cb) {

        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        params.put("cate_name", name);
        // pid is sent as parent_id, so the new category is created under that parent.
        params.put("parent_id", pid);

        Call<BaseEntity<GroupCategoryCommonPojo>> call = ServiceFactory
                .getServiceByClass(GroupService.class).createGroupCategory(params);

        int threadId = enqueue(call, cb);

        return threadId;
    }

    /**
     * 修改群所属分类
     * */
    public static int changeGroupCate(String groupId,String cateId,
                                      final BusinessCallback<BaseEntity<Object>> cb){
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        params.put("group_id", groupId);
        // Moves the group to the category given by cateId.
        params.put("cate_id", cateId);

        Call<BaseEntity<Object>> call = ServiceFactory
                .getServiceByClass(GroupService.class).changeGroupCate(params);

        int threadId = enqueue(call, cb);

        return threadId;
    }

    /**
     * 删除群分类
     * */
    public static int deleteGroupCategory(String cateId, final BusinessCallback<BaseEntity<GroupCategoryCommonPojo>> cb) {
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        // Only the category id is sent; what happens to the groups in that category is left to the
        // server.
        params.put("cate_id", cateId);

        Call<BaseEntity<GroupCategoryCommonPojo>> call = ServiceFactory
                .getServiceByClass(GroupService.class).deleteGroupCategory(params);

        int threadId = enqueue(call, cb);

        return threadId;
    }

    /**
     * 同步获取群分类信息
     * */
    public static BaseEntity<List<GroupCategoryCommonPojo>> syncFindGroupCategoryList() {
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        Call<BaseEntity<List<GroupCategoryCommonPojo>>> call = ServiceFactory
                .getServiceByClass(GroupService.class).findGroupCategory(params);

        // Stays null when the call throws IOException or when the response has no body; the status
        // is not checked, so callers must read it from the entity.
        BaseEntity<List<GroupCategoryCommonPojo>> baseEntity = null;
        try {
            // Only IOException is caught; runtime exceptions from execute reach the caller.
            baseEntity = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baseEntity;
    }


    /**
     * 获取群成员
     * */
    public static List<GroupUserRelate> syncGetGroupMemberList(String groupId) {
        Map<String, String> params=new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id",groupId);

        List<GroupUserRelate> relateList=null;

        Call<BaseEntity<List<GroupUserRelate>>> call = ServiceFactory
                .getServiceByClass(GroupService.class).getGroupMemberList(params);

        Response<BaseEntity<List<GroupUserRelate>>> response = null;
        try {
            response = call.execute();
            BaseEntity<List<GroupUserRelate>> body = response.body();
            // The payload is kept only on a non-null body with RES_SUCCESS; otherwise the method
            // returns null, as it does on IOException.
            if (body!=null && body.getStatus()==BusinessCallback.RES_SUCCESS) {
                relateList=body.getPayload();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return relateList;
    }

    /**
     * 向群内成员发送邀请链接
     *
     * @param groupId 群id
     * @param codeList 成员codeList,用逗号隔开
     * */
    public static int inviteMember(String groupId,String codeList,String attach,final BusinessCallback<BaseEntity<Object>> cb){
        Map<String,Object> params=new HashMap<>();
        addObjectCodeAndToken(params);

        params.put("group_id",groupId);
        params.put("code_list",codeList);
        // The chat record field is sent only when attach is non-empty, so a null or "" attach
        // sends a plain invite.
        if(!TextUtils.isEmpty(attach)){
            params.put("attached_chat_record",attach);//附带的消息json 字符串
        }

        Call<BaseEntity<Object>> call=ServiceFactory.getServiceByClass(GroupService.class).inviteMember(params);
        return enqueue(call,cb);
    }

    public static int editGroupMember(String groupId, String invite, final BusinessCallback<BaseEntity<Map<String, String>>> cb) {
        Map<String,Object> params=new HashMap<>();
        addObjectCodeAndToken(params);

        params.put("group_id",groupId);
        // invite is sent as given; the response payload is a string-to-string map.
        params.put("invite",invite);

        Call<BaseEntity<Map<String, String>>> call = ServiceFactory.getServiceByClass(GroupService.class).editGroupMember(params);
        return enqueue(call, cb);
    }

    public static int getAddGroupByToken(String inviteToken, String groupId, final BusinessCallback<BaseEntity<String>> cb) {
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        params.put("invite_token", inviteToken);
        // group_id is optional here: the request carries only the invite token when no group id is
        // given.
        if(!TextUtils.isEmpty(groupId)){
            params.put("group_id",groupId);
        }

        Call<BaseEntity<String>> call = ServiceFactory.getServiceByClass(GroupService.class)
                .getAddGroupByToken(params);

        return enqueue(call, cb);
    }

    /**
     * 申请入群
     *
     * @param groupId 群id
     * @param inviteType 邀请类型
     * @param inviteCode 邀请人code
     * */
    public static int requestToJoinGroup(String groupId, String inviteCode, int inviteType, final BusinessCallback<BaseEntity<String>> cb) {
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        params.put("group_id", groupId);
        params.put("invite_code", inviteCode);
        // inviteType is boxed to Integer, which the Object map allows; String-map methods have to
        // turn ints into text instead.
        params.put("invite_type", inviteType);

        Call<BaseEntity<String>> call = ServiceFactory.getServiceByClass(GroupService.class).requestToJoinGroup(params);
        return enqueue(call, cb);
    }

    public static int permitGroupRequest(String requestId, final BusinessCallback<BaseEntity<String>> cb) {
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        // Only the request id is sent, so the server finds the group and the applicant from that
        // id.
        params.put("request_id", requestId);

        Call<BaseEntity<String>> call = ServiceFactory.getServiceByClass(GroupService.class).permitGroupRequest(params);
        return enqueue(call, cb);
    }

    public static int quitGroup(String groupId, final BusinessCallback<BaseEntity<Object>> cb) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        // The code and token are added after group_id; the keys differ, so the order does not
        // matter.
        addStringCodeAndToken(params);

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(GroupService.class).quitGroup(params);
        return enqueue(call, cb);
    }

    /**
     * 修改群名称
     * */
    public static int renameGroup(String groupId, String groupNewName, final BusinessCallback<BaseEntity<Object>> cb) {
        GroupService groupService =ServiceFactory.getServiceByClass(GroupService.class);
        Map<String, String> params=new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id", groupId);
        // The new name is sent under new_group_name and the group id under group_id.
        params.put("new_group_name", groupNewName);
        Call<BaseEntity<Object>> call =groupService.renameGroup(params);

        return enqueue(call,cb);
    }

    /**
     * 修改群消息提醒模式
     * */
    public static int modifyMsgMode(String groupId, String messageMode, final BusinessCallback<BaseEntity<Object>> cb) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id", groupId);
        // messageMode is sent as the caller's string and is not checked here.
        params.put("message_mode", messageMode);
        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(GroupService.class).modifyMsgMode(params);
        return enqueue(call, cb);
    }

    /**
     * 设置群配置,handle_type为逗号拼接的类型列表
     * */
    public static int setGroupConfig(String groupId, String userCode, int config,
                                     List<Integer> typeList, final BusinessCallback<BaseEntity<Object>> cb){
        Map<String ,Object> params=new HashMap<>();
        addObjectCodeAndToken(params);
        params.put("group_id",groupId);
        params.put("code",userCode);
        // config goes in as a boxed Integer; userCode is sent under the key code.
        params.put("group_global_config",config);
        // Example: typeList [3, 5, 7] becomes "3,5,7", because a comma goes before every item
        // after the first; with no usable list, handle_type is left out.
        if(ListUtil.isListAvailable(typeList)){
            StringBuffer sb=new StringBuffer();
            for(int i=0;i<typeList.size();i++){
                if(i>0) sb.append(",");
                sb.append(typeList.get(i));
            }
            params.put("handle_type",sb.toString());

        }
        Call<BaseEntity<Object>> call=ServiceFactory.getServiceByClass(GroupService.class).setGroupConfig(params);
        return enqueue(call,cb);
    }

    /**
     * 设置管理者
     *
     * @param groupId 群id
     * @param adminLevel 管理级别
     * @param targetCode 目标人code
     * */
    public static int setGroupAdmin(String groupId,String targetCode,String adminLevel, final BusinessCallback<BaseEntity<Object>> cb) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id", groupId);
        params.put("target_code",targetCode);
        // adminLevel is sent unchanged; its allowed values are decided by the server.
        params.put("admin_level", adminLevel);

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(GroupService.class).setGroupAdmin(params);
        return enqueue(call,cb);
    }

    public static int searchPopularGroup(String groupName, final BusinessCallback<BaseEntity<List<Group>>> cb) {
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        // The search text is sent under key_word.
        params.put("key_word",groupName);

        Call<BaseEntity<List<Group>>> call = ServiceFactory.getServiceByClass(GroupService.class).searchPublicGroup(params);
        return enqueue(call,cb);
    }

    public static int fetchGroupList(final BusinessCallback<BaseEntity<List<Group>>> cb) {
        HashMap<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        // Only code and token are sent, so the list comes back for the user they identify.
        Call<BaseEntity<List<Group>>> call = ServiceFactory.getServiceByClass(GroupService.class).fetchGroupList(params);
        int threadId = enqueue(call, cb);

        return threadId;

    }

    public static BaseEntity<List<Group>> syncFetchGroupList() {
        HashMap<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        Call<BaseEntity<List<Group>>> call = ServiceFactory.getServiceByClass(GroupService.class).fetchGroupList(params);
        BaseEntity<List<Group>> body = null;
        try {
            // Blocks the calling thread; the body is returned without a status check, and it is
            // null when the call throws IOException or has no body.
            body = call.execute().body();
        } catch (IOException e) {
            StackTrace2StringUtil.getStackMsg(e);
        }
        return body;
    }

    public static int updateGroupType(String groupId, int groupCate, final BusinessCallback<BaseEntity<String>> cb) {
        Map<String, Object> params = new HashMap<>();
        addObjectCodeAndToken(params);

        params.put("group_id", groupId);
        // groupCate is sent as a boxed Integer under group_cate.
        params.put("group_cate", groupCate);

        Call<BaseEntity<String>> call = ServiceFactory.getServiceByClass(GroupService.class).updateGroupType(params);
        return enqueue(call, cb);
    }

}
