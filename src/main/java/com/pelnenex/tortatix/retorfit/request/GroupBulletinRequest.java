/*
 * Sends group announcement requests (create, delete, edit, list, config, newcomer-read) to
 * GroupBulletinService. Each method builds a string map holding the shared code and token from the
 * base class, adds the group id and its own keys, and returns the result of the base enqueue for
 * the call. Booleans and numbers are turned into decimal strings before sending, because every
 * value in these maps is a String.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.GroupBulletin;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.GroupBulletinService;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class GroupBulletinRequest extends BaseRequest {

    private static final String TAG = "GroupBulletinRequest";
    /**
     * alert_all goes over the wire as "1" or "0", from these two constants.
     */
    private static final int ALERT_ALL = 1;
    private static final int NOT_ALERT_ALL = 0;

    /**
     * 1.创建群公告
     * <p/>
     * token	玩妹密钥
     * groupId	群id
     * content	群公告内容
     * alert_all	是否提醒全体群内成员
     */
    public static int createGroupBulletin(String groupId, String content, boolean alertAll, final BusinessCallback<BaseEntity<GroupBulletinContent>> bulletinCallback) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id", groupId);
        params.put("content", content);
        // Example: alertAll true sends alert_all "1"; false sends "0".
        params.put("alert_all", "" + (alertAll ? ALERT_ALL : NOT_ALERT_ALL));

        Call<BaseEntity<GroupBulletinContent>> call = ServiceFactory.getServiceByClass(GroupBulletinService.class).createGroupBulletin(params);
        return enqueue(call, bulletinCallback);
    }

    /**
     * 2.删除群公告
     * <p/>
     * token	玩妹密钥
     * groupId	群ID
     * bulletin_id_list	删除群公告列表id <groupBulletinId,groupBulletinId>
     */
    public static int deleteGroupBulletin(String groupId, List<String> deleteList, final BusinessCallback<BaseEntity<Object>> bulletinCallback) {
        // A null or empty list returns -1 without a request. This also keeps the trailing-comma
        // trim below from running on an empty buffer.
        if (deleteList == null || deleteList.size() == 0) {
            PalLog.d("GroupBulletinRequest", "deleteGroupBulletin deleteList is null>error!");
            return -1;
        }
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id", groupId);
        StringBuffer buffer = new StringBuffer();
        for (String bulletinId : deleteList) {
            buffer.append(bulletinId).append(",");
        }
        // Every id is followed by a comma, so the last character is dropped. For example, ids "7"
        // and "9" build "7,9," and send "7,9".
        params.put("bulletin_id_list", buffer.substring(0, buffer.length() - 1));
        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(GroupBulletinService.class).deleteGroupBulletin(params);
        return enqueue(call, bulletinCallback);
    }

    /**
     * 3.修改群公告
     * <p/>
     * token	玩妹密钥
     * groupId	群ID
     * bulletin_id	群公告ID
     * content	群公告内容
     * alert_all	是否提醒所有人
     */
    public static int editGroupBulletin(String groupId, String bulletinId, String content, boolean alertAll, final BusinessCallback<BaseEntity<GroupBulletinContent>> bulletinCallback) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id", groupId);
        params.put("bulletin_id", bulletinId);
        params.put("content", content);
        // The same 1/0 encoding as createGroupBulletin is used here, and content replaces the
        // bulletin's text.
        params.put("alert_all", "" + (alertAll ? ALERT_ALL : NOT_ALERT_ALL));

        Call<BaseEntity<GroupBulletinContent>> call = ServiceFactory.getServiceByClass(GroupBulletinService.class).editGroupBulletin(params);
        return enqueue(call, bulletinCallback);
    }

    /**
     * 5.获取群公告列表
     * token	玩妹密钥
     * groupId	群ID
     * last_update	上次拉取时间
     */
    public static int getGroupBulletinList(String groupId, long lastUpdate, final BusinessCallback<BaseEntity<GroupBulletin>> bulletinCallback) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id", groupId);
        // lastUpdate is sent as its decimal string. The service is expected to use it to bound the
        // list to changes since that point.
        params.put("last_update", "" + lastUpdate);

        Call<BaseEntity<GroupBulletin>> call = ServiceFactory.getServiceByClass(GroupBulletinService.class).getGroupBulletinList(params);
        return enqueue(call, bulletinCallback);
    }

    /**
     * 6.设置群公告规则
     * token	玩妹密钥
     * groupId	群ID
     * bulletin_id	群公告ID
     * ……
     * Map<String,Integer>动态设置
     */
    public static int setGroupBulletinConfig(String groupId, String bulletinId, Map<String, Integer> configMap, final BusinessCallback<BaseEntity<Object>> bulletinCallback) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("group_id", groupId);
        params.put("bulletin_id", bulletinId);
        // The config entries are copied in after the fixed keys, so an entry whose key is group_id
        // or bulletin_id would replace that value. Each Integer is sent as its decimal string, for
        // example 1 as "1".
        Set<Map.Entry<String, Integer>> entries = configMap.entrySet();
        for (Map.Entry<String, Integer> entry : entries) {
            params.put(entry.getKey(), "" + entry.getValue());
        }

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(GroupBulletinService.class).setGroupBulletinConfig(params);
        return enqueue(call, bulletinCallback);
    }

    /**
     * 新人时设置已读群公告
     * token	玩妹密钥
     * group_id	群ID
     */
    public static int setGroupBulletinNewComerRead(String groupId, final BusinessCallback<BaseEntity<Object>> bulletinCallback) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        // Only the group id is sent; no bulletin id is needed to mark announcements read for a
        // newcomer.
        params.put("group_id", groupId);

        Call<BaseEntity<Object>> call = ServiceFactory.getServiceByClass(GroupBulletinService.class).setGroupBulletinNewComerRead(params);
        return enqueue(call, bulletinCallback);
    }
}
