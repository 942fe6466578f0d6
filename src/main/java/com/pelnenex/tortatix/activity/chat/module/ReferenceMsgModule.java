/*
 * Builds, parses and shows the reply-quote data of chat messages. getRefMsgString turns a quoted
 * message into a small JSON object with id, sender code, sender name, type and an optional title.
 * The chat list later turns that JSON into "sender: label+title" text on a background executor and
 * caches it by message id, or loads the original message from the local store and passes it to a
 * listener on the UI thread. Each instance tracks the message being quoted while composing:
 * onClickReference sets it, cleanReference clears it, and the ReferenceListener hears of each
 * change on the UI thread. The sender's memo name is shown instead of the sender name when one
 * exists.
 */
package com.pelnenex.tortatix.activity.chat.module;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.util.LruCache;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;
import bolts.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引用消息 数据/逻辑 处理
 * json字符串格式
 *  {
 * "id": xxx,//对方消息ID
 * "senderCode": xxx, //对方id
 * "senderName": xxx, //对方name
 * "type": xxx, //类型:txt
 * "title": xxx //原文 ，title中可能包含"\n"或者"\r"或者"\"
 * }
 */

public class ReferenceMsgModule {

    private static final String TAG = "ReferenceMsgModule";

    public static final String REF_MSG_TITLE_KEY = "title";//引用消息 原文
    public static final String REF_MSG_ID_KEY = "id";//引用消息 原ID id
    public static final String REF_MSG_SCODE_KEY = "senderCode";//引用消息 原发送人id
    public static final String REF_MSG_SNAME_KEY = "senderName";//引用消息 原发送人name
    public static final String REF_MSG_TYPE_KEY = "type";//引用消息 类型
    /**
     * Key for the View tag that records which message id a TextView was last bound to, so that a
     * late background result for a recycled view can be dropped.
     */
    private static final int REF_MSG_KEY = 0xff000003;

    /**
     * Volatile because it is written on the caller's thread and read by getReferenceContent on a
     * background executor.
     */
    private volatile ChatMsg mChatMsg;
    private ReferenceListener mReferenceListener;

    /**
     * Shared by all instances and keyed by message id. It holds up to 10 rendered strings, because
     * Glide's LruCache counts each entry as size 1.
     */
    private static LruCache<String, String> referenceContentCache = new LruCache<String, String>(10);

    /***
     *   引用消息监听
     */
    public interface ReferenceListener{
        /**
         * 引用消息变化
         * @param isChanged false 取消/撤销
         * @param content   引用文本
         */
        void onReferenceChange(boolean isChanged, final String content);
    }

    /***
     *   加载回复原消息体 回调
     */
    public interface LoadOriginChatMsgListener{

        void onLoad(String type, ChatMsg chatMsg);
    }

    public static void cleanReferenceCache(){

        if (referenceContentCache != null) referenceContentCache.clearMemory();
    }


    private static String getRefMsgSendTitle(ChatMsg.Body chatBody, String type)
    {
        String title = null;

        if ("txt".equals(type))
        {
            title = chatBody.getContent();
        } else if ("mix".equals(type))
        {
            List<ChatMsg.Body.Mix> mixList = chatBody.getMixList();
            // A missing or empty mix list gives no title.
            if (!ListUtil.isListAvailable(mixList)) return null;

            // Only the first "text" part is used. If there is none, the title stays null.
            for (int i = 0; i < mixList.size(); i++)
            {
                ChatMsg.Body.Mix mix = mixList.get(i);
                if ("text".equals(mix.getMixType()))
                {
                    title = mix.getContent();
                    break;
                }
            }
        } else if ("file".equals(type))
        {
            title = chatBody.getFname();
        } else if ("rich".equals(type)) {
            title = AppData.getTitle(chatBody.getAppData());
        } else if ("contact".equals(type)) {
            title = AppData.getUser_name(chatBody.getAppData());
        } else if("todo".equals(type)) {
            title = TodoChatMsgBinder.Companion.getChatTodoSubject(chatBody.getAppData());
        }else if("note".equals(type)) {
            title = NoteChatMsgBinder.INSTANCE.getNoteContentFirstLine(chatBody);
        }

        return title;
    }

    public static String getRefMsgString(ChatMsg refChatMsg)
    {
        // A null message gives null, not a JSON string.
        if (refChatMsg == null) return null;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(REF_MSG_ID_KEY, refChatMsg.getId());

            jsonObject.put(REF_MSG_SCODE_KEY, refChatMsg.getScode());
            jsonObject.put(REF_MSG_SNAME_KEY, refChatMsg.getSname());

            // The body is read without a null check. Only JSONException is caught below.
            ChatMsg.Body chatBody = refChatMsg.getBody();
            String type = chatBody.getType();
            jsonObject.put(REF_MSG_TYPE_KEY, type);
            String title = getRefMsgSendTitle(chatBody, type);
            // The title key is left out when there is no title, so readers get "" from optString.
            if(title!=null){
                jsonObject.put(REF_MSG_TITLE_KEY, title);
            }
        } catch (JSONException e) {
            // On a JSONException, the object filled so far is still returned.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Returns the title, or "" when the key is missing or the content cannot be parsed.
     */
    public static String getReferenceMsgTitle(final String content)
    {
        try
        {
            JSONObject json = new JSONObject(content);

            String refMsgTitle = json.optString(REF_MSG_TITLE_KEY);

            return refMsgTitle;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Adds a localized label to the content by type. For example, type "file" with content "a.pdf"
     * gives the file label followed by "a.pdf". For img, mov and history, the label replaces the
     * content. For txt and unknown types, the content comes back unchanged, and null content
     * becomes "".
     */
    public static String getShowContent(String type, String content){

        String showContent = content != null ? content : "";
        Context context = MyAppApplication.getContext();

        if ("txt".equals(type)) {
            showContent = showContent;
        } else if ("mix".equals(type)) {
            showContent = context.getResources().getString(R.string.image) + showContent;
        } else if ("file".equals(type)) {
            showContent = context.getResources().getString(R.string.file) + showContent;
        } else if ("rich".equals(type)) {
            showContent = context.getResources().getString(R.string.notify_link) + showContent;
        } else if ("contact".equals(type)) {
            showContent = context.getResources().getString(R.string.notify_contact) + showContent;
        } else if ("img".equals(type)) {
            showContent = context.getResources().getString(R.string.notify_img);
        } else if ("mov".equals(type)) {
            showContent = context.getResources().getString(R.string.notify_video);
        }else if ("history".equals(type)){
            showContent = context.getString(R.string.notify_history);
        } else if ("todo".equals(type)) {
            showContent = context.getString(R.string.notify_todo)+showContent;
        }
        else if ("note".equals(type)) {
            showContent = context.getString(R.string.notify_note)+showContent;
        }

        return showContent;
    }

    /**
     * 聊天详情页回复消息显示
     * @param referenceMsgJson   消息json
     * @param textView        回复消息容器view
     * @param msgId     消息ID
     */
    public static void loadReferenceMsgToChatList(final String referenceMsgJson, final TextView textView, final String msgId) {

        // Logs and returns at once on empty JSON, a missing view or an empty id.
        if (TextUtils.isEmpty(referenceMsgJson) || textView == null || TextUtils.isEmpty(msgId)) {
            PalLog.e(TAG, "loadReferenceMsgToChatList:input is null>error!");
            return;
        }

        // On a cache hit, the text is set at once. The tag is still updated, so a pending task for
        // the view's previous message is ignored.
        final String cacheContent = referenceContentCache.get(msgId);
        if (!TextUtils.isEmpty(cacheContent)) {
            textView.setTag(REF_MSG_KEY, msgId);
            textView.setText(cacheContent);
            return;
        }

        // The tag is set before the task starts. The continuation compares it with msgId, so a
        // view that was rebound to another message meanwhile keeps its new text.
        textView.setTag(REF_MSG_KEY, msgId);

        // JSON parsing and the memo-name lookup run off the UI thread, on a named executor from
        // ExecutorFactory.
        Task.call(new Callable<String>() {
            @Override
            public String call() throws Exception {

                JSONObject json = new JSONObject(referenceMsgJson);
                String type = json.optString(REF_MSG_TYPE_KEY);
                String title = json.optString(REF_MSG_TITLE_KEY);

                String senderCode = json.optString(REF_MSG_SCODE_KEY);
                String sName = json.optString(REF_MSG_SNAME_KEY);

                String memoName = MemoNameMgr.getMemoName(senderCode);
                sName =  (!TextUtils.isEmpty(memoName)) ? memoName : sName;

                // For example, sender "Ann" with type "file" and title "a.pdf" gives "Ann: " +
                // file label + "a.pdf".
                return sName + ": " +  getShowContent(type, title);
            }
        }, ExecutorFactory.getExecutor("excutor_load_recent_msg", 1)
        ).continueWith(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) {

                // A missing tag becomes the string "null" here, which fails the match for any real
                // id.
                String oldMsgId = String.valueOf(textView.getTag(REF_MSG_KEY));
                if (!TextUtils.isEmpty(oldMsgId) && msgId.equals(oldMsgId)) {
                    final String data = task.getResult();
                    // If parsing fails or the result is empty, nothing is shown or cached, so the
                    // view keeps whatever text it had.
                    if (task.getError() == null && !TextUtils.isEmpty(data)) {

                        referenceContentCache.put(msgId, data);
                        textView.setText(data);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Parses the quoted id and type in the background and queries the stored message by the
     * clicked message's troop flag, remote code and that id. The listener then gets the type and
     * the message on the UI thread. The message is null if the id is empty, nothing is found or
     * the query fails. Empty JSON returns without calling the listener.
     */
    public static void loadReferenceOriginChatMsg(final ChatMsg clickChatMsg, final String referenceMsgJson, final LoadOriginChatMsgListener loadOriginChatMsgListener) {

        if (TextUtils.isEmpty(referenceMsgJson)) {
            return;
        }

        // A one-element array lets the background callable hand the type to the UI continuation,
        // because anonymous classes can only capture final locals.
        final String msgType[] = new String[1];
        Task<ChatMsg> task = Task.call(new Callable<ChatMsg>() {

            @Override
            public ChatMsg call() throws Exception {

                JSONObject json = new JSONObject(referenceMsgJson);
                msgType[0] = json.optString(REF_MSG_TYPE_KEY);
                String msgId = json.optString(REF_MSG_ID_KEY);
                if (TextUtils.isEmpty(msgId)) {
                    return null;
                }

                return BizFactory.getBizImpl(ChatBizImpl.class)
                        .queryChatMsg(ChatMsg.isTroopMsg(clickChatMsg),
                                ChatMsg.getRemoteCode(clickChatMsg),
                                msgId
                        );
            }
        }, Task.BACKGROUND_EXECUTOR);
        task.continueWith(new Continuation<ChatMsg, Object>() {
            @Override
            public Object then(final Task<ChatMsg> task) {

                if (loadOriginChatMsgListener != null) {

                    // If parsing failed, both the type and the result may be null here.
                    loadOriginChatMsgListener.onLoad(msgType[0], task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /***
     *   设置引用消息监听
     */
    public void setmReferenceListener(final ReferenceListener referenceListener){
        this.mReferenceListener = referenceListener;
    }

    public ReferenceListener getmReferenceListener(){
        return mReferenceListener;
    }

    /***
     *    取消当前引用消息
     */
    public void cleanReference(){

        // The callback fires only when a reference was set, so repeated calls do not notify again.
        if(mChatMsg != null){

            mChatMsg = null;

            /***  回调 */
            if(mReferenceListener != null){
                mReferenceListener.onReferenceChange(false, "");
            }
        }

    }

    public String getReferenceContent(){

        // Copies the volatile field once, so a concurrent cleanReference cannot null it partway
        // through. Unlike the chat-list text, the result uses ":" with no space.
        final ChatMsg chatMsg = mChatMsg;
        if(chatMsg == null)
            return "";

        ChatMsg.Body chatBody = chatMsg.getBody();
        String type = chatBody.getType();

        String referMessage =  getRefMsgSendTitle(chatBody, type);
        String memoName = MemoNameMgr.getMemoName(chatMsg.getScode());

        String senderName = (TextUtils.isEmpty(memoName)) ? chatMsg.getSname() : memoName;
        referMessage = senderName + ":" + getShowContent(type, referMessage);

        return referMessage;
    }


    /**
     * 当前引用消息
     */
    public ChatMsg getReferenceMsg(){

        return mChatMsg;
    }

    /***
     *   点击ListView中的消息
     * @param refChatMsg 被引用的消息
     */
    public void onClickReference(final ChatMsg refChatMsg){

        // Set before the background work so that getReferenceContent reads this message. If
        // cleanReference or another click runs before the callback, the callback is skipped.
        mChatMsg = refChatMsg;

        Task.call(new Callable<String>() {
            @Override
            public String call() {

                  return getReferenceContent();
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Object>() {

            @Override
            public Object then(final Task<String> task) {

                // The identity check drops the result if the reference was cleared or replaced
                // while the task ran.
                if(mReferenceListener!= null && mChatMsg == refChatMsg){

                    // With the identity check passed, this is false only when refChatMsg was null.
                    // In that case getReferenceContent returned "", so onClickReference(null)
                    // reports (false, "").
                    mReferenceListener.onReferenceChange(mChatMsg != null, task.getResult());
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


}
