/*
 * Sends the messaging requests: delivering a message, probing the message server, must-read flags,
 * per-peer do-not-disturb and meeting to-dos. Each method fills a String map with its fields plus
 * the shared code and token from a BaseRequest helper, gets MessageService from ServiceFactory,
 * and returns the int that enqueue gives for the call. sendMsgToIm gets its service through
 * getSendMsgServiceByClass instead of getServiceByClass. preHeadMsgServer skips enqueue entirely
 * and hands a raw Retrofit Callback to the call, with the URL taken from Protocol.
 */
package com.pelnenex.tortatix.retorfit.request;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.dao.domain.TodoJsonBody;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.MeetingMessageTodoStatusBean;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.MessageService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class MessageRequest extends BaseRequest {
    /**
     * Key under which sendMsgToIm sends the message JSON string, unchanged.
     */
    public static final String FIELD_DATA = "data";

    /**
     * setMustRead sends its flag as "1" or "0" under this key; sendMustReadAleady sends its time
     * under the timestamp key.
     */
    private static final String PARAMS_MESSAGE_MUST_READ = "forceRead";
    private static final String PARAMS_MESSAGE_MUST_READ_TIME = "timestamp";

    /**
     * 发消息
     *
     * @param callback 网络回调
     */
    public static int sendMsgToIm(final BusinessCallback<BaseEntity<Object>> callback, String jsonBodyString) {
        Map<String, String> params = new HashMap<>();
        params.put(FIELD_DATA, jsonBodyString);
        addStringCodeAndToken(params);

        MessageService messageService = ServiceFactory.getSendMsgServiceByClass(MessageService.class);

        Call<BaseEntity<Object>> call = messageService.sendMsgToIm(params);
        return enqueue(call, callback);
    }

    public static void preHeadMsgServer(Callback callback) {
        try {
            // If building or enqueueing throws, the exception is printed and swallowed, so the
            // callback is never invoked; no id is returned either way.
            ServiceFactory.getServiceByClass(MessageService.class).preHeadMsgServer(Protocol.getSendMsgServerUrl(MyAppApplication.getContext())).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int sendMustReadAleady(String targetCode,long time,
                                         final BusinessCallback<BaseEntity<Object>> businessCallback){
        // The raw Map holds String values; the long time is sent as decimal text, so 1500 becomes
        // "1500".
        Map params=new HashMap();
        addStringCodeAndToken(params);
        params.put("targetCode",targetCode);
        params.put(PARAMS_MESSAGE_MUST_READ_TIME,time+"");
        MessageService service=ServiceFactory.getServiceByClass(MessageService.class);
        Call<BaseEntity<Object>> call=service.setMustReadAleady(params);

        return enqueue(call,businessCallback);
    }

    public static int setMustRead(String targetCode,boolean mustRead,
                                  final BusinessCallback<BaseEntity<Object>> businessCallback){
        Map params=new HashMap();
        addStringCodeAndToken(params);
        params.put("targetCode",targetCode);
        // true sends "1" and false sends "0".
        params.put(PARAMS_MESSAGE_MUST_READ,""+(mustRead?1:0));
        MessageService service=ServiceFactory.getServiceByClass(MessageService.class);
        Call<BaseEntity<Object>> call=service.setMustRead(params);

        return enqueue(call,businessCallback);
    }

    public static int setPeerDnd(String targetCode, String messageMode, final BusinessCallback<BaseEntity<Object>> cb) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        // This request uses target_code, while the must-read requests use targetCode.
        params.put("target_code", targetCode);
        params.put("message_mode", messageMode);
        MessageService messageService = ServiceFactory.getServiceByClass(MessageService.class);

        Call<BaseEntity<Object>> call = messageService.setPeerDnd(params);
        return enqueue(call, cb);
    }

    public static int addMeetingTodo(TodoJsonBody body, final BusinessCallback<BaseEntity<Void>> cb) {
        // The parameters start from the body's own string map and code and token are added into
        // it, so body must be non-null.
        HashMap<String, String> params = body.toStringMap();
        addStringCodeAndToken(params);
        Call<BaseEntity<Void>> call = ServiceFactory.getServiceByClass(MessageService.class).addMeetingTodo(params);

        return enqueue(call, cb);
    }

    public static int queryMeetingMessageTodoStatus(String sourceKey, final BusinessCallback<BaseEntity<MeetingMessageTodoStatusBean>> cb) {
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        params.put("sourceKey",sourceKey);
        Call<BaseEntity<MeetingMessageTodoStatusBean>> call = ServiceFactory.getServiceByClass(MessageService.class).queryMeetingMessageTodoStatus(params);

        return enqueue(call, cb);
    }

}
