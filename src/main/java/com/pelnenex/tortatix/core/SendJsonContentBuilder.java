/*
 * Turns a ChatMsg into the JSON text sent for it, with one static builder per message kind.
 * commonBuildContent picks a builder from the body's type and subtype. Each builder first gets an
 * envelope from buildBaseChatMsg (content messages) or buildCmdBaseChatMsg (command messages),
 * holding id, category, sender, receiver or group and UA. It then fills a separate body object
 * from ChatMsg.Body and attaches it under "body" as the last step of its try block. Shared appdata
 * fields come from buildCommonExtContent, and mix messages need buildMixContentToChatMsg to write
 * the flattened item list into the body content before buildMixContent(ChatMsg) reads it.
 */
package com.pelnenex.tortatix.core;

import android.text.TextUtils;

import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.UrlEncoderUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance state: every member is static, and the only shared data are the key constants
 * that fix the JSON field names of the outgoing message.
 */
public class SendJsonContentBuilder {
    private static final String TAG = "SendJsonContentBuilder";
    private static final String MSG_KEY_MSG_ID = "msgId";//消息Id
    /**
     * Category is copied unchanged from ChatMsg.getCate() into both envelope kinds.
     */
    private static final String MSG_KEY_CATE = "cate";
    private static final String MSG_KEY_SENDER_CODE ="senderCode";//发送者code
    private static final String MSG_KEY_SENDER_NAME ="senderName";//发送者名字
    private static final String MSG_KEY_GROUP_ID ="groupId";//群id,如果是群消息组id
    private static final String MSG_KEY_RECEIVER_CODE ="receiverCode";//接收者code
    private static final String MSG_KEY_RECEIVER_NAME ="receiverName";// 接收者名字
    private static final String MSG_KEY_TIMESTAMP ="timestamp";
    /**
     * UA is written into both envelope kinds, whether or not the message has a group.
     */
    private static final String MSG_KEY_UA ="UA";

    /**
     * Every builder nests its body object under this key, through buildBody or a direct put.
     */
    private static final String MSG_BODY = "body";
    private static final String MSG_BODY_TYPE = "type";//body type
    private static final String MSG_BODY_TITLE = "title";//body title
    /**
     * Level is written into the body object, not the envelope.
     */
    private static final String MSG_LEVEL = "level";//body level
    private static final String MSG_BODY_CONTENT = "content";//body content
    private static final String MSG_BODY_APPDATA = "appdata";//body appData

    /**
     * Same value as MSG_BODY_CONTENT, so both constants name the same field.
     */
    public static final String MSG_KEY_CONTENT = "content";
    /**
     * buildCommonExtContent writes this into appdata only when the quoted message string is
     * non-empty.
     */
    public static final String MSG_KEY_APP_DATA_REF_MSG = "refmsg";
    /**
     * buildImgContent writes this key into the image body.
     */
    public static final String MSG_KEY_ORG = "org";
    /**
     * Rich and small-video bodies write this key.
     */
    public static final String MSG_KEY_PREVIEWIMAGEURL = "previewimageurl";
    /**
     * 构建mix内容
     */
    public static String buildMixContent(ChatMsg chatMsg) {
        // Sends the body's type, level and content. The content is expected to already hold the
        // flattened mix string written by buildMixContentToChatMsg, because the mix list itself is
        // not read here.
        PalLog.d(TAG, "buildMixContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildMixContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        // buildBaseChatMsg returns null only for a null message, and that case is already excluded
        // above.
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildMixContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();

        try {
            body.put(MSG_BODY_TYPE, bodies.getType());
            body.put(MSG_LEVEL, bodies.getLevel());

            body.put(MSG_BODY_CONTENT, bodies.getContent());

            //appdata
            JSONObject appDataJson = null;
            Map appData = bodies.getAppData();

            // No common ext fields are gathered for mix messages. addHideUrlKey starts from null,
            // so whether appdata appears at all depends entirely on what it returns for this map.
            appDataJson = TextMsgBinder.INSTANCE.addHideUrlKey(appDataJson, appData);

            if (appDataJson != null) {
                body.put(MSG_BODY_APPDATA, appDataJson);
            }

            // Attaching the body is the last step in the try block. If any earlier put throws, the
            // envelope is returned without a body rather than with a partial one.
            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildMixContent:" + StackTrace2StringUtil.getStackMsg(e));
        }

        // The envelope text is returned even when the body step failed; only a null message yields
        // null.
        return jsonObject.toString();
    }



    /**
     * 将mix列表拼接为字符串：文字为 t-t:内容，图片为 t-i-宽-高:地址，
     * 内容经URL编码，各段以|分隔.
     */
    public static String buildMixContent(List<ChatMsg.Body.Mix> mixedList) {
        StringBuffer sb = new StringBuffer();
        String ret = null;
        // A null or empty list, or one in which every item has empty content or a type other than
        // text or image, produces an empty string, not null.
        if (mixedList != null && mixedList.size() > 0) {
            for (ChatMsg.Body.Mix mix : mixedList) {
                String type = mix.getMixType();
                String content = mix.getContent();
                // Items with empty content are dropped with no separator written, so output
                // segments need not line up one-to-one with list positions.
                if (TextUtils.isEmpty(content)) {//判断合法
                    continue;
                }
                // Text segment: prefix t-t, a colon, then the URL-encoded content, closed by the
                // separator.
                if ("text".equals(type)) {
                    sb.append("t-t");
                    sb.append(":");
                    sb.append(UrlEncoderUtil.encodeString(content));
                    sb.append("|");
                } else if ("image".equals(type))//图片还需要长宽
                {
                    //图片描述
                    float imageWidth = mix.getWidth();
                    // Width and height are appended as floats, so they print with a decimal point:
                    // a 640 by 480 image with content u becomes t-i-640.0-480.0: followed by the
                    // encoded u and a |.
                    float imageHeight = mix.getHeight();
                    sb.append("t-i");
                    sb.append("-");
                    sb.append(imageWidth);
                    sb.append("-");
                    sb.append(imageHeight);
                    sb.append(":");
                    sb.append(UrlEncoderUtil.encodeString(content));
                    sb.append("|");
                }
            }
        }

        // Every segment ends with |, so cutting the last character removes only the trailing
        // separator. A text item hi followed by that image gives t-t:<encoded
        // hi>|t-i-640.0-480.0:<encoded u>. An empty buffer is left as it is, so substring is never
        // called with -1.
        ret = sb.toString();
        if (!TextUtils.isEmpty(ret) && ret.length() > 0) {
            ret = ret.substring(0, ret.length() - 1);
        }

        return ret;
    }


    /**
     * 构建语音消息内容
     */
    public static String buildAudioContent(ChatMsg chatMsg) {
        // The audio body carries type, level, content and duration; no appdata is sent for audio.
        PalLog.d(TAG, "buildAudioContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildAudioContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildAudioContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        try {
            body.put(MSG_BODY_TYPE, chatMsg.getBody().getType());
            body.put(MSG_LEVEL, chatMsg.getBody().getLevel());
            body.put(MSG_BODY_CONTENT, chatMsg.getBody().getContent());
            body.put("duration", chatMsg.getBody().getDuration());
            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildAudioContent:" + StackTrace2StringUtil.getStackMsg(e));
        }



        return jsonObject.toString();
    }


    /**
     * 构建基础chat消息.
     */
    private static JSONObject buildBaseChatMsg(ChatMsg chatMsg) {
        // Builds the envelope shared by content messages. It returns null only when chatMsg is
        // null. Creating the object cannot fail, so any later exception is logged and the partly
        // filled object is returned.
        PalLog.d(TAG, "buildBaseChatMsg");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildBaseChatMsg \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(MSG_KEY_MSG_ID, chatMsg.getId());
            jsonObject.put(MSG_KEY_CATE, chatMsg.getCate());
            jsonObject.put(MSG_KEY_SENDER_CODE, chatMsg.getScode());
            jsonObject.put(MSG_KEY_SENDER_NAME, chatMsg.getSname());
            //接收者的信息，发出去的时候分为两类情况（1）群消息，只需要groupid，（2）单人消息，只需要一个receiverCode和 receiverName
            String groupId = chatMsg.getGcode();
            // An empty or null group code means a one-to-one message, which sends receiver code
            // and name. A non-empty one sends only groupId, and the receiver fields are left out
            // even if they are set.
            if (TextUtils.isEmpty(groupId)) {
                jsonObject.put(MSG_KEY_RECEIVER_CODE, chatMsg.getRcode());
                jsonObject.put(MSG_KEY_RECEIVER_NAME, chatMsg.getRname());
            } else {
                jsonObject.put(MSG_KEY_GROUP_ID, groupId);
            }
            jsonObject.put(MSG_KEY_UA, chatMsg.getUa());

            if (chatMsg.getRemindcodes() != null && chatMsg.getRemindcodes().length > 0) {
                // Gson turns the array into JSON text, which is parsed back into an org.json
                // JSONArray so it nests as a real array rather than a quoted string. Null and
                // empty arrays leave the key out. If this throws, filling stops here: UA is
                // already set, but alertcodes and time are not added.
                jsonObject.put("remindcodes", new JSONArray(GsonUtil.getInstance().getGson().toJson(chatMsg.getRemindcodes())));
            }
            if (chatMsg.getAlertcodes() != null && chatMsg.getAlertcodes().length > 0) {
                jsonObject.put("alertcodes", new JSONArray(GsonUtil.getInstance().getGson().toJson(chatMsg.getAlertcodes())));
            }
            // time is added only for messages flagged as history messages.
            if(chatMsg.isHistoryMsg()) {
                jsonObject.put("time", chatMsg.getTime());
            }
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }
        return jsonObject;
    }


    /**
     * 构建body部分
     *
     * @throws JSONException
     */
    private static void buildBody(JSONObject jsonObject, JSONObject body, ChatMsg chatMsg) throws JSONException {
        // Puts body under the body key of the envelope. Every caller invokes it last inside its
        // try block, so a failure in any earlier put leaves the envelope without a body.
        jsonObject.put(MSG_BODY, body);
    }


    /**
     * 构建一般命令消息的基础格式.
     */
    private static JSONObject buildCmdBaseChatMsg(ChatMsg chatMsg) {
        // Envelope for command messages. Unlike buildBaseChatMsg, it never adds remindcodes,
        // alertcodes or time, and it does not choose between group and receiver. Group id,
        // receiver code and receiver name are each added on their own when non-empty, so a command
        // can carry all three or none.
        PalLog.d(TAG, "buildBaseChatMsg");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildBaseChatMsg \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(MSG_KEY_MSG_ID, chatMsg.getId());
            jsonObject.put(MSG_KEY_CATE, chatMsg.getCate());
            jsonObject.put(MSG_KEY_SENDER_CODE, chatMsg.getScode());
            jsonObject.put(MSG_KEY_SENDER_NAME, chatMsg.getSname());
            //接收者的信息只在非空时加入
            String groupId = chatMsg.getGcode();
            String receiverCode = chatMsg.getRcode();
            String receiverName = chatMsg.getRname();
            if (!TextUtils.isEmpty(groupId)) {
                jsonObject.put(MSG_KEY_GROUP_ID, groupId);
            }
            if (!TextUtils.isEmpty(receiverCode)) {
                jsonObject.put(MSG_KEY_RECEIVER_CODE, receiverCode);
            }
            if (!TextUtils.isEmpty(receiverName)) {
                jsonObject.put(MSG_KEY_RECEIVER_NAME, receiverName);
            }
            jsonObject.put(MSG_KEY_UA, chatMsg.getUa());
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }
        return jsonObject;
    }

    /**
     * 构建内容的通用appdata等
     */
    public static JSONObject buildCommonExtContent(ChatMsg.Body body, JSONObject appDataJson) {
        // Adds the appdata fields shared by text, long-text and rich messages into appDataJson,
        // creating it only when the body has an appdata map. With a null body or null map the
        // argument comes back unchanged; every caller here passes null, so that caller then omits
        // appdata.
        if(body == null) {
            PalLog.d(TAG, "buildCommonExtContent:body is null>error!");
            return appDataJson;
        }


        //新增appdata提取部分
        Map appData = body.getAppData();
        if (appData != null) {
            if(appDataJson == null) {
                appDataJson = new JSONObject();
            }
            //引用(回复)的消息
            try {
                String refMsg = AppData.getRefMsg(appData);
                // The quoted message is added only when its string is non-empty.
                if (!TextUtils.isEmpty(refMsg)) {
                    appDataJson.put(MSG_KEY_APP_DATA_REF_MSG, refMsg);
                }
                // source_type and markdown are copied with their original value types, and only
                // when the map contains the key.
                if(appData.containsKey("source_type")) {
                    appDataJson.put("source_type", appData.get("source_type"));
                }
                if(appData.containsKey("markdown")) {
                    appDataJson.put("markdown", appData.get("markdown"));
                }
                // ext_type, duration and url are written whenever the map exists, whatever it
                // holds. If a getter returns a null object, Android's org.json put removes the key
                // instead of storing JSON null.
                appDataJson.put("ext_type", AppData.getExtType(appData));
                appDataJson.put("duration", AppData.getDuration(appData));
                appDataJson.put("url", AppData.getUrl(appData));
            } catch (Exception e) {
                // A failure stops filling at that point, and the partly filled object is returned.
                e.printStackTrace();
            }


        }

        return appDataJson;
    }

    /**
     * 构建名片内容.
     */
    public static String buildContactContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildContactContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildContactContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
        }
        // A null chatMsg still ends here with null, because buildBaseChatMsg returns null for it
        // and the check below returns.
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildContactContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            JSONObject appdata = null;
            Map appData = bodies.getAppData();
            // The contact card body carries type and level, plus an appdata with code, user_name,
            // avatar, email and phone when the map exists. No content field is sent.
            if (appData != null) {
                appdata = new JSONObject();
                appdata.put("code", AppData.getCode(appData));
                appdata.put("user_name", AppData.getUser_name(appData));
                appdata.put("avatar", AppData.getAvatar(appData));
                appdata.put("email", AppData.getEmail(appData));
                appdata.put("phone", AppData.getPhone(appData));

            }
            body.put(MSG_BODY_TYPE, bodies.getType());
            body.put(MSG_LEVEL, bodies.getLevel());

            if (appdata != null) {
                body.put(MSG_BODY_APPDATA, appdata);
            }
            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildContactContent:" + StackTrace2StringUtil.getStackMsg(e));
        }


        return jsonObject.toString();
    }


    /**
     * 构建文本内容.
     */
    public static String buildTxtContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildTxtContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildTxtContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildTxtContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            body.put(MSG_BODY_TYPE, bodies.getType());
            // The text body holds type, content, reply and level, plus appdata when one results
            // from the steps below.
            body.put(MSG_BODY_CONTENT, bodies.getContent());//文本内容
            body.put("reply", bodies.getReply());
            //appdata
            JSONObject appDataJson = null;
            appDataJson = buildCommonExtContent(bodies, appDataJson);
            Map appData = bodies.getAppData();
            // The common ext fields are gathered first, then addHideUrlKey receives that object
            // and the raw map. Its return value replaces appDataJson, so what it returns,
            // including null, decides whether appdata is attached.
            appDataJson = TextMsgBinder.INSTANCE.addHideUrlKey(appDataJson, appData);
            if (appDataJson != null) {
                body.put(MSG_BODY_APPDATA, appDataJson);
            }
            body.put(MSG_LEVEL, bodies.getLevel());
            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildTxtContent:" + StackTrace2StringUtil.getStackMsg(e));
        }


        return jsonObject.toString();
    }



    /**
     * 构建带numval的命令内容
     */
    public static String buildComposeContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildComposeContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildComposeContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        // Command envelope with a body of type and numval only. The body is attached by a direct
        // put, which has the same effect as buildBody.
        JSONObject jsonObject = buildCmdBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildComposeContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        try {
            body.put(MSG_BODY_TYPE, chatMsg.getBody().getType());
            body.put("numval", chatMsg.getBody().getNumval());
            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }

        return jsonObject.toString();
    }


    /**
     * 构建同步阅读命令
     */
    public static String buildSyncreadContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildSyncreadContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildSyncreadContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildCmdBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildSyncreadContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        try {
            body.put(MSG_BODY_TYPE, chatMsg.getBody().getType());
            // One-to-one versus group is decided by the group code, the same test buildBaseChatMsg
            // uses. origintimeval is written in both cases.
            if(TextUtils.isEmpty(chatMsg.getGcode())) {
                body.put("originscode", chatMsg.getBody().getOriginscode());// 被同步的消息发送者,单聊字段才有，群聊不需要这个字段
            }
            body.put("origintimeval", chatMsg.getBody().getOrigintimeval());// 发送时间值
            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }

        return jsonObject.toString();
    }


    /**
     * 构建同步置顶命令内容，appdata原样放入body
     */
    public static String buildSyncPinTopContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildSyncPinTopContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildSyncPinTopContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildCmdBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildSyncPinTopContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        try {
            body.put(MSG_BODY_TYPE, chatMsg.getBody().getType());
            body.put(MSG_BODY_APPDATA, new JSONObject(chatMsg.getBody().getAppData()));
            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }

        return jsonObject.toString();
    }


    /**
     * 构建标记已读命令
     */
    public static String buildMarkReadContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildMarkReadContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildMarkReadContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }

        JSONObject jsonObject = buildCmdBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildMarkReadContent jsonObject=null");
            return null;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(MSG_BODY_TYPE, chatMsg.getBody().getType());
            // The mark-read body holds type and msgid only, with no originscode even for
            // one-to-one chats, unlike the view-message command.
            body.put("msgid", chatMsg.getBody().getMsgid());
            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }

        return jsonObject.toString();
    }


    /**
     * 查看消息命令
     * <p>
     * "body": {
     * "type": ...,"originscode": ...,"msgid": ...}
     */
    public static String buildViewMsgContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildViewMsgContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildViewMsgContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildCmdBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildViewMsgContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        try {
            body.put(MSG_BODY_TYPE, chatMsg.getBody().getType());
            // Same shape as the read-sync command, except that msgid takes the place of
            // origintimeval.
            if(TextUtils.isEmpty(chatMsg.getGcode())) {
                body.put("originscode", chatMsg.getBody().getOriginscode());// 被同步的消息发送者,单聊字段才有，群聊不需要这个字段
            }
            body.put("msgid", chatMsg.getBody().getMsgid());
            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }

        return jsonObject.toString();
    }


    /**
     * 构建图片类型的内容.
     */
    public static String buildImgContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildImgContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildImgContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildImgContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            // The image body holds type, level, content, w, h, org, ftype, fname and the original
            // file's md5 and size; no appdata is sent.
            body.put(MSG_BODY_TYPE, bodies.getType());
            body.put(MSG_LEVEL, bodies.getLevel());
            body.put(MSG_BODY_CONTENT, bodies.getContent());
            body.put("w", bodies.getW());
            body.put("h", bodies.getH());
            body.put(MSG_KEY_ORG, bodies.getOrg());//原图url
            //图片消息格式定制
            body.put("ftype", bodies.getFtype());//文件类型
            body.put("fname", bodies.getFname());//文件名字




            body.put("originfilemd5", bodies.getOriginfilemd5());
            body.put("originfilesize", bodies.getOriginfilesize());
            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildImgContent:" + StackTrace2StringUtil.getStackMsg(e));
        }

        return jsonObject.toString();
    }


    /**
     * 构建历史消息
     */
    public static String buildHistoryMsgContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildHistoryMsgContent");
        if (chatMsg == null) {
            PalLog.e(TAG, "buildHistoryMsgContent: chatMsg=null");
            return null;
        }
        // Because buildBaseChatMsg checks isHistoryMsg, this envelope can also carry time.
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.e(TAG, "buildHistoryMsgContent jsonObject=null");
            return null;
        }
        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            body.put(MSG_BODY_TYPE, bodies.getType());
            body.put(MSG_LEVEL, bodies.getLevel());
            body.put(MSG_BODY_CONTENT, bodies.getContent());

            //appdata
            JSONObject appDataJson = null;

            Map appData = bodies.getAppData();

            // appdata is built only from a non-null map. It holds msg_list_url and history_type,
            // plus sname_list when the name list is non-null.
            if (appData != null) {
                appDataJson = new JSONObject();
                // 历史消息列表的url
                appDataJson.put("msg_list_url", AppData.getHistoryMsgStrUrl(appData));
                appDataJson.put("history_type", AppData.getHistoryChatType(appData));
                if(AppData.getHistorySnameStringList(appData)!=null){
                    // The name list is serialised by Gson and parsed back into a JSONArray so it
                    // nests as an array, as remindcodes does. The getter is called twice, once for
                    // the check and once for the value.
                    appDataJson.put("sname_list", new JSONArray(GsonUtil.getInstance().getGson().toJson(AppData.getHistorySnameStringList(appData))));
                }
            }

            if (appDataJson != null) {
                body.put(MSG_BODY_APPDATA, appDataJson);
            }
            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildHistoryMsgContent:" + StackTrace2StringUtil.getStackMsg(e));
        }


        return jsonObject.toString();
    }


    /**
     * 构建通知的内容，formatter中的key为格式串，args为格式化参数
     */
    public static String buildNotiContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildGsulContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildGsulContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }

        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildGsulContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        try {
            JSONObject formatter = new JSONObject();
            ChatMsg.Body.Formatter formatterObj = chatMsg.getBody().getFormatter();
            // A missing formatter returns null from inside the try, so the caller gets null rather
            // than an envelope. Any other failure in this method still returns the envelope.
            if (formatterObj == null) {
                return null;
            }
            String key = formatterObj.getKey();
            List<String> args = formatterObj.getArgs();
            formatter.put("key", key);
            // Null or empty args leave the args key out. For example, key k with args a and b
            // becomes {"key":"k","args":["a","b"]}.
            if (args != null && args.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (String arg : args) {
                    jsonArray.put(arg);
                }
                formatter.put("args", jsonArray);
            }
            body.put(MSG_BODY_TYPE, chatMsg.getBody().getType());
            body.put("formatter", formatter);//格式化数据
            body.put(MSG_BODY_CONTENT, chatMsg.getBody().getContent());//文本内容
            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }

        return jsonObject.toString();
    }

    /**
     * 构建rich内容.
     * body包含type,level,details,title,content,previewimageurl,msgsrc以及通用appdata
     */
    public static String buildRichContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildRichContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildRichContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
        }
        // A null chatMsg ends here with null, because buildBaseChatMsg returns null for it.
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildRichContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            body.put(MSG_BODY_TYPE, bodies.getType());
            body.put(MSG_LEVEL, bodies.getLevel());
            body.put("details", bodies.getDetails());
            body.put(MSG_BODY_TITLE, bodies.getTitle());
            body.put(MSG_BODY_CONTENT, bodies.getContent());
            body.put(MSG_KEY_PREVIEWIMAGEURL, bodies.getPreviewimageurl());
            body.put("msgsrc", bodies.getMsgsrc());


            //appdata
            JSONObject appDataJson = null;
            // Only the common ext fields form appdata here; addHideUrlKey is not applied, unlike
            // text messages.
            appDataJson = buildCommonExtContent(bodies, appDataJson);
            if (appDataJson != null) {
                body.put(MSG_BODY_APPDATA, appDataJson);
            }

            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildRichContent:" + StackTrace2StringUtil.getStackMsg(e));
        }

        return jsonObject.toString();
    }

    /**
     * 构建文件类型的内容.
     */
    public static String buildFileContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildFileContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildFileContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildFileContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            body.put(MSG_BODY_TYPE, bodies.getType());//文件类型
            body.put(MSG_LEVEL, bodies.getLevel());
            body.put(MSG_BODY_CONTENT, bodies.getContent());
            body.put("fname", bodies.getFname());

            //原文件大小和md5值
            body.put("originfilesize", bodies.getOriginfilesize());
            body.put("originfilemd5", bodies.getOriginfilemd5());
            // subtype is written only when non-empty, so plain files send no subtype key.
            if(!TextUtils.isEmpty(bodies.getSubtype())) {
                body.put("subtype", bodies.getSubtype());
            }


            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildFileContent:" + StackTrace2StringUtil.getStackMsg(e));
        }

        return jsonObject.toString();
    }


    /**
     * 构建长文本消息
     */
    public static String buildLongTxtContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildLongTxtContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildLongTxtContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildLongTxtContent jsonObject=null");
            return null;
        }
        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            // commonBuildContent reaches this builder for type txt with subtype longtxt. subtype
            // and details are written without any emptiness check.
            body.put(MSG_BODY_TYPE, bodies.getType());
            body.put(MSG_LEVEL, bodies.getLevel());
            body.put(MSG_BODY_CONTENT, bodies.getContent());
            body.put("subtype", bodies.getSubtype());
            body.put("details", bodies.getDetails());

            JSONObject appDataJson = null;
            appDataJson = buildCommonExtContent(bodies, appDataJson);
            Map appData = bodies.getAppData();
            TextMsgBinder.INSTANCE.addHideUrlKey(appDataJson, appData);
            if (appDataJson != null) {
                body.put(MSG_BODY_APPDATA, appDataJson);
            }

            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildLongTxtContent:" + StackTrace2StringUtil.getStackMsg(e));
        }

        return jsonObject.toString();
    }


    /**
     * 构建smallvideo，与图片的结构更类似的类型
     */
    public static String buildSmallVideoContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildSmallVideoContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildSmallVideoContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildSmallVideoContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            // The video body mirrors the image body without org, and adds previewimageurl and
            // duration. commonBuildContent dispatches type mov here.
            body.put(MSG_BODY_TYPE, bodies.getType());
            body.put(MSG_LEVEL, bodies.getLevel());
            body.put(MSG_BODY_CONTENT, bodies.getContent());
            body.put("w", bodies.getW());
            body.put("h", bodies.getH());
            body.put("ftype", bodies.getFtype());//文件类型
            body.put("fname", bodies.getFname());//文件名字

            body.put(MSG_KEY_PREVIEWIMAGEURL, bodies.getPreviewimageurl());

            body.put("duration", chatMsg.getBody().getDuration());

            //原文件大小和md5值
            body.put("originfilemd5", bodies.getOriginfilemd5());
            body.put("originfilesize", bodies.getOriginfilesize());

            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, "buildSmallVideoContent:" + StackTrace2StringUtil.getStackMsg(e));
        }

        return jsonObject.toString();
    }


    /**
     * 将body中的MixList拼接后写入body的content.
     */
    public static void buildMixContentToChatMsg(ChatMsg chatMsg) {
        // A null message or body is left untouched. Otherwise the body content is overwritten even
        // when the mix list is null or empty, in which case it becomes an empty string.
        if (chatMsg == null) {
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            return;
        }
        try {
            List<ChatMsg.Body.Mix> list = body.getMixList();
            String json = SendJsonContentBuilder.buildMixContent(list);
            // This must run before buildMixContent(ChatMsg), which sends the body content and
            // never reads the mix list.
            body.setContent(json);//放到消息
        } catch (Exception e) {
            // If flattening throws, setContent is skipped and the previous content stays in place.
            e.printStackTrace();
        }

    }

    /**
     * 构建笔记消息
     */
    public static String buildNoteMsgContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildNoteMsgContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildNoteMsgContent:chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildNoteMsgContent jsonObject=null");
            return null;
        }
        ChatMsg.Body bodies = chatMsg.getBody();
        JSONObject body = new JSONObject();
        try {
            body.put(MSG_BODY_TYPE, bodies.getType());
            body.put(MSG_BODY_CONTENT, bodies.getContent());
            // The title key is sent only when the title is non-empty.
            if(!TextUtils.isEmpty(bodies.getTitle())) {
                body.put(MSG_BODY_TITLE,bodies.getTitle());
            }
            body.put(MSG_LEVEL, bodies.getLevel());
            //新增appdata提取部分
            JSONObject appData = new JSONObject(bodies.getAppData());
            //发送前删除部分字段
            NoteChatMsgBinder.INSTANCE.removeSomeKeyWhenBuildMsg(appData);
            body.put(MSG_BODY_APPDATA, appData);

            buildBody(jsonObject, body, chatMsg);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }

        return jsonObject.toString();
    }



    /**
     * 构建待办消息
     */
    public static String buildTodoMsgContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildTodoMsgContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildTodoMsgContent:chatMsg=null");
            return null;
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildTodoMsgContent jsonObject=null");
            return null;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(MSG_BODY_TYPE, chatMsg.getBody().getType());
            body.put(MSG_LEVEL, chatMsg.getBody().getLevel());

            // 从chatMsg的appdata里封装到body里
            JSONObject appData = new JSONObject(chatMsg.getBody().getAppData());
            // 发送前删除部分字段
            TodoChatMsgBinder.Companion.removeSomeKeyInAppDataWhenSendMsg(appData);
            body.put(MSG_BODY_APPDATA, appData);

            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
        }

        return jsonObject.toString();
    }



    /**
     * 构建二维码验证请求消息
     */
    public static String buildVerifyMineQrCodeAskMsgContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildVerifyMineQrCodeAskMsgContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildVerifyMineQrCodeAskMsgContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
        }
        // A null chatMsg ends here with null, because buildBaseChatMsg returns null for it.
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildVerifyMineQrCodeAskMsgContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            JSONObject appdata = null;
            Map appData = bodies.getAppData();
            // The verification request body has type, plus appdata with forward and verify_key
            // when the map exists. Level and content are not sent.
            if (appData != null) {
                appdata = new JSONObject();
                appdata.put("forward", AppData.getVerifyForward(appData));
                appdata.put("verify_key", AppData.getVerifyKey(appData));
            }
            body.put(MSG_BODY_TYPE, bodies.getType());
            if (appdata != null) {
                body.put(MSG_BODY_APPDATA, appdata);
            }
            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, "buildContactContent:" + StackTrace2StringUtil.getStackMsg(e));
        }


        return jsonObject.toString();
    }

    /**
     * 构建互为二维码验证通过的回复消息
     */
    public static String buildVerifyMineQrCodeReplyMsgContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "buildVerifyMineQrCodeReplyMsgContent");
        if (chatMsg == null) {
            PalLog.d(TAG, "buildVerifyMineQrCodeReplyMsgContent \u53c2\u6570\u4e3a\u7a7a chatMsg=null");
        }
        JSONObject jsonObject = buildBaseChatMsg(chatMsg);
        if (jsonObject == null) {
            PalLog.d(TAG, "buildVerifyMineQrCodeReplyMsgContent jsonObject=null");
            return null;
        }

        JSONObject body = new JSONObject();
        ChatMsg.Body bodies = chatMsg.getBody();
        try {
            JSONObject appdata = null;
            Map appData = bodies.getAppData();
            // Same shape as the request, with mine_qr_page in place of verify_key.
            if (appData != null) {
                appdata = new JSONObject();
                appdata.put("forward", AppData.getVerifyForward(appData));
                appdata.put("mine_qr_page", AppData.getMineQrCode(appData));
            }
            body.put(MSG_BODY_TYPE, bodies.getType());
            if (appdata != null) {
                body.put(MSG_BODY_APPDATA, appdata);
            }
            jsonObject.put(MSG_BODY, body);
        } catch (Exception e) {
            PalLog.d(TAG, "buildContactContent:" + StackTrace2StringUtil.getStackMsg(e));
        }


        return jsonObject.toString();
    }

    /**
     * 按body的type选择对应的构建方法.
     */
    public static String commonBuildContent(ChatMsg chatMsg) {
        PalLog.d(TAG, "commonBuildContent");
        String ret = null;
        if (chatMsg == null) {
            PalLog.d(TAG, "commonBuildContent:\u53c2\u6570\u4e3a\u7a7a chatMsg=null");
            return null;
        }
        // The body is checked here, so builders reached through this method always get a non-null
        // body.
        if (chatMsg.getBody() == null) {
            PalLog.d(TAG, "commonBuildContent:body is null>error!");
            return null;
        }
        String type = chatMsg.getBody().getType();
        String subtype = chatMsg.getBody().getSubtype();
        // For txt, a longtxt subtype selects the long-text builder; any other subtype, including
        // null, gets the plain text builder.
        if ("txt".equals(type)) {
            ret = "longtxt".equals(subtype) ? buildLongTxtContent(chatMsg) : buildTxtContent(chatMsg);
        } else if ("img".equals(type)) {
            ret = buildImgContent(chatMsg);
        } else if ("audio".equals(type)) {
            ret = buildAudioContent(chatMsg);
        } else if ("file".equals(type)) {
            ret = buildFileContent(chatMsg);
        } else if ("mix".equals(type)) {
            // mix sends the body content, so buildMixContentToChatMsg has to fill it beforehand.
            ret = buildMixContent(chatMsg);
        } else if ("mov".equals(type)) {
            ret = buildSmallVideoContent(chatMsg);
        } else if ("contact".equals(type)) {
            ret = buildContactContent(chatMsg);
        } else if ("rich".equals(type)) {
            ret = buildRichContent(chatMsg);
        } else if ("history".equals(type)) {
            ret = buildHistoryMsgContent(chatMsg);
        } else if ("todo".equals(type)) {
            ret = buildTodoMsgContent(chatMsg);
        } else if ("note".equals(type)) {
            ret = buildNoteMsgContent(chatMsg);
        } else {
            // An unknown or null type is logged at error level and returns null, as a null message
            // or body does.
            PalLog.e(TAG, "commonBuildContent:build type error! please fix it! type=" + type);
        }
        return ret;
    }

}
