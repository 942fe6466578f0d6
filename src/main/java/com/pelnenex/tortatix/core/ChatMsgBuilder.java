/*
 * Builds the ChatMsg objects the client sends or shows locally, and parses and serializes some
 * message payloads. Most builders go through buildBaseChatMsg. It stamps a server-adjusted time, a
 * fresh id, the category ("msg", "cmd" or "noti"), sender and receiver codes and the sending
 * state. A type-specific builder then attaches a new Body. For group chats it can also add a
 * per-member read list, which getMarkReadList gathers from the member cache, then the local
 * database, then a network request. Ids mix the self code, part of the seconds timestamp and a
 * two-digit serial from a counter shared by every caller.
 */
package com.pelnenex.tortatix.core;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.activity.chat.module.ReferenceMsgModule;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg.Body;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg.Body.Formatter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg.Body.MarkRead;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg.Body.Mix;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.RemindUserInfoManager;
import com.pelnenex.tortatix.memory.group.GroupMemberMemory;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.FileWRUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class ChatMsgBuilder {

	private static final String TAG = "ChatMsgBuilder";
	
	/**
	 * Shared serial counter cycled through 0..99 by getSerialNumber. The increment and wrap run
	 * under the class lock in that synchronized method, so concurrent id generation never sees a
	 * half-updated value.
	 */
	private static volatile int serialNumber = 0;

	/**
	 * Sender code and name come from the logged-in account in MyAppSetting, and the result is a
	 * "msg" category message with a new id and no body; every type-specific builder below starts
	 * from it and attaches its own Body afterwards.
	 */
	public static ChatMsg buildSelfMsgCategoryBaseMsg(String rcode,
			String rname, String gcode) {
		String scode = MyAppSetting.getCode(MyAppApplication.getContext());
		String sname = MyAppSetting.getLoginName(MyAppApplication.getContext());
		return buildMsgCategoryBaseMsg(null, scode, sname, rcode, rname, gcode);
	}

	/**
	 * Readdresses msg (a copy being sent on) from self to rcode/gcode with a new id and time, and
	 * gives its body the level and the read list of the new chat.
	 */
	public static ChatMsg buildSelfMsgCategoryBaseMsg(ChatMsg msg, String rcode,
			String rname, String gcode, int level) {
		String scode = MyAppSetting.getCode(MyAppApplication.getContext());
		String sname = MyAppSetting.getLoginName(MyAppApplication.getContext());
		ChatMsg chatMsg = buildMsgCategoryBaseMsg(msg, scode, sname, rcode, rname, gcode);
		Body body = chatMsg.getBody();
		if (body != null) {
			body.setLevel(level);
			// Clearing first matters because addMarkReadList only writes a list when the chat is a
			// group and the level is LEVEL_RECEIPT. Without the reset, a copy sent on to a
			// non-receipt or one-to-one chat would keep the read list of the chat it came from.
			body.setMarkReadList(null);
			addMarkReadList(gcode, level, body, false);
		}
		return chatMsg;
	}

	/**
	 * 用服务器时间和自己的code生成消息ID
	 */
	public static String generalMsgId() {
		// The local clock is passed through DateUtil.getServerTimeval so the id and the message
		// time use the same adjusted clock as buildBaseChatMsg.
		long currentTimeMillis = DateUtil.getServerTimeval(System.currentTimeMillis());
		return generalMsgId(currentTimeMillis,MemoryMgr.getInstance().getSelfCode());
	}

	/**
	 * 消息ID = selfCode + 秒级时间戳的第2-10位 + 两位序号（00-99）
	 */
	public static String generalMsgId(long timeval, String selfCode) {
		// Each call takes the next value from the shared counter. The serial wraps after 99, so it
		// can tell apart at most 100 ids produced within the same second.
		int serialNumber = getSerialNumber();
		String xTime = timeval / 1000 + "";
		// Worked example: timeval 1700000000123 gives seconds "1700000000", and substring(1, 10)
		// keeps the nine digits "700000000", dropping the first digit. The seconds string must
		// have at least ten digits, or substring throws StringIndexOutOfBoundsException.
		xTime = xTime.substring(1, 10);
		// Pads single-digit serials with a leading zero. With serial 7 the suffix becomes
		// "70000000007"; getSerialNumber never returns more than 99, so the suffix is always
		// exactly two digits.
		xTime += serialNumber < 10 ? "0" + serialNumber : serialNumber;

		return selfCode + xTime;
	}

	/**
	 * 添加额外信息到body
	 */
	private static void addAppDataParams(ChatMsg chatMsgItem, String key,
			Object value) {
		// A null value is skipped rather than stored. The message is checked but its body is not,
		// so callers must pass a message whose body is already set.
		if (chatMsgItem == null || value == null) {
			return;
		}
		Map appData = chatMsgItem.getBody().getAppData();
		// The map is created lazily and attached to the body before the put, so later calls add to
		// the same map instead of replacing it.
		if (appData == null) {
			appData = new HashMap();
			chatMsgItem.getBody().setAppData(appData);
		}
		appData.put(key, value);
	}

	/**
	 * A read list is attached only for group chats (non-empty gcode), and only when the level is
	 * LEVEL_RECEIPT or showName is true. buildTxtChatMsg passes showName true when alert codes are
	 * present.
	 */
	public static void addMarkReadList(String gcode, int level,
			Body body, boolean showName) {
		PalLog.d(TAG, "addMarkReadList");
		if (TextUtils.isEmpty(gcode)) {
			return;
		}
		if (level != ChatMsg.LEVEL_RECEIPT && !showName) {
			return;
		}
		// The member lookup runs before the body null check, so it can reach the database or
		// network even when body is null. A null result leaves whatever list the body already had.
		List<MarkRead> markReadList = getMarkReadList(gcode);
		if (markReadList == null) {
			return;
		}
		if (body == null) {
			return;
		}
		body.setMarkReadList(markReadList);
	}

	private static void addReferenceMsg(Body body,
			ChatMsg refMsg) {
		if (refMsg == null) {
			return;
		}
		if (body == null) {
			return;
		}

		// Reuses the body's existing extension map when there is one, so earlier entries survive.
		// The reference is stored as the string produced by ReferenceMsgModule.getRefMsgString.
		// setAppData below is what attaches a freshly created map.
		Map appData = body.getAppData();
		if (appData == null) {
			appData = new HashMap();
		}

		String refMsgStr = ReferenceMsgModule.getRefMsgString(refMsg);
		AppData.setRefMsg(appData, refMsgStr);
		body.setAppData(appData);
	}

	/**
	 * Only group messages get remind codes. The codes are pulled out of the message text by
	 * RemindUserInfoManager and set on the ChatMsg itself, not on its body.
	 */
	private static void addRemindsCode(String gcode, ChatMsg chatMsgItem,
			String memo) {
		if (StringUtils.isEmpty(gcode)) {
			return;
		}
		PalLog.d(TAG, "addRemindsCode:group add @members");
		String atContent = memo;
		String[] remindsCode = RemindUserInfoManager
				.getRemindsUserCodeArr(atContent);
		chatMsgItem.setRemindcodes(remindsCode);
	}

	public static void addSourceTypeToAppData(ChatMsg msg, int sourceType) {
		// A source type of zero or less counts as absent and is not written. The stored
		// "source_type" key is read back by buildCommonExtentContentByChatMsg when extensions are
		// copied between messages.
		if (msg == null || sourceType <= 0) {
			return;
		}
		addAppDataParams(msg, "source_type", sourceType);
	}

	public static ChatMsg buildAudioChatMsg(String rcode, String rname,
			String gcode, int level, String content, int duration) {
		PalLog.d(TAG, "buildAudioChatMsg rcode->" + rcode + ",gcode->" + gcode
				+ ",level" + level + ",content" + content + ",duration="
				+ duration);
		// The base message, and so a serial number, is taken before validation, so a rejected call
		// still advances the shared counter. A duration of zero is accepted; only negative values
		// are rejected.
		ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, rname, gcode);
		if (msg == null || content == null || duration < 0) {
			PalLog.d(TAG, "参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("audio");
		body.setLevel(level);
		// For audio the content argument is the local file path, so it goes into filePath rather
		// than into the text content.
		body.setFilePath(content);
		body.setDuration(duration);
		addMarkReadList(gcode, level, body, false);
		msg.setBody(body);
		return msg;
	}

	public static ChatMsg buildBaseChatMsg(ChatMsg msg, String cate,
			String scode, String sname, String rcode, String rname, String gcode) {
		// When a message is passed in it is reused and its id, time, category and addressing are
		// overwritten, which is how a copy of a message is readdressed. Otherwise a new ChatMsg is
		// created, so this method never returns null.
		if (msg == null) {
			msg = new ChatMsg();
		}
		// The time is read here and the id is generated separately, and generalMsgId reads the
		// clock again. The id's embedded seconds and the stored time can therefore differ by the
		// time between the two reads.
		long time = DateUtil.getServerTimeval(System.currentTimeMillis());
		String msgId = generalMsgId();
		msg.setId(msgId);
		msg.setTime(time);
		msg.setUa(2);
		msg.setCate(cate);
		msg.setScode(scode);
		msg.setSname(sname);
		msg.setRcode(rcode);
		msg.setRname(rname);
		msg.setGcode(gcode);
		// Every built message starts in the sending state. Builders for locally displayed items
		// (history, note, tip, chatroom tip) change it to SEND_STATE_SUCC afterwards.
		msg.setSendState(ChatMsg.SEND_STATE_ING);
		return msg;
	}

	/**
	 * Command-category message with the caller's own sender fields; the body is attached by the
	 * caller.
	 */
	public static ChatMsg buildCmdCategoryBaseMsg(String scode, String sname,
			String rcode, String rname, String gcode) {
		return buildBaseChatMsg(null, "cmd", scode, sname, rcode, rname,
				gcode);
	}

	/**
	 * Writes ext type, duration and url into the body's extension map. An ext type of zero or less
	 * means no extension and leaves the map untouched. The message must already have a body,
	 * because getBody() is dereferenced without a check.
	 */
	public static void buildCommonExtentContent(ChatMsg chatMsgItem, int extType, int duration, String url){
		PalLog.d(TAG, "buildCommonExtentContent:extType->"+extType +",duration->" +duration +", url->"+url);
		if (chatMsgItem == null) {
			PalLog.d(TAG, "buildCommonExtentContent:参数不合法");
			return;
		}
		if (extType <= 0) {
			PalLog.e(TAG, "buildCommonExtentContent:no ext_type! extType="+extType);
			return;
		}
		Body body = chatMsgItem.getBody();
		Map appData = body.getAppData();
		if(appData == null){
			appData = new HashMap();
		}
		AppData.setExtType(appData, extType);
		AppData.setDuration(appData, duration);
		AppData.setUrl(appData, url);
		body.setAppData(appData);
	}

	/**
	 * Copies the extension entries from srcChatMsg onto destChatMsg in a fixed order: hide-url
	 * flag, source_type, markdown, then ext type, duration and url. When the source map is empty
	 * nothing is copied. destChatMsg needs a body for each of these writes.
	 */
	public static void buildCommonExtentContentByChatMsg(ChatMsg destChatMsg, ChatMsg srcChatMsg){
		if(srcChatMsg == null){
			PalLog.e(TAG, "buildCommonExtentContentByChatMsg:srcChatMsg is null>error!");
			return;
		}
		Body body = srcChatMsg.getBody();
		if(body == null){
			PalLog.e(TAG, "buildCommonExtentContentByChatMsg:body is null>error!");
			return;
		}
		Map appData = body.getAppData();
		if(!ListUtil.isMapAvailable(appData)){
			PalLog.e(TAG, "buildCommonExtentContentByChatMsg:appData is null>error!!");
		}else {
			if (TextMsgBinder.INSTANCE.getIsHideUrl(appData)) {
				TextMsgBinder.INSTANCE.addHideUrlToMsg(destChatMsg);
			}
			if(appData.containsKey("source_type")) {
				int sourceType = AppData.getAppDataInt(appData,"source_type");
				addSourceTypeToAppData(destChatMsg,sourceType);
			}
			if (appData.containsKey("markdown")) {
				int isMarkdown = AppData.getAppDataInt(appData, "markdown");
				addAppDataParams(destChatMsg, "markdown", isMarkdown);
			}
			// This step runs last and returns early when the source ext type is zero or less. In
			// that case only the hide-url, source_type and markdown entries reach the destination.
			buildCommonExtentContent(destChatMsg, AppData.getExtType(appData),
					AppData.getDuration(appData),
					AppData.getUrl(appData));
		}
	}

	public static ChatMsg buildComposeChatMsg(String rcode, String rname,
			int numval) {
		PalLog.d(TAG, "buildComposeChatMsg rcode->" + rcode + ",rname->"
				+ rname + ",numval->" + numval);
		// "cmd" message from self with no group code; the body carries only the type and the
		// count. A negative numval is rejected and returns null.
		ChatMsg msg = buildCmdCategoryBaseMsg(
				MyAppSetting.getCode(MyAppApplication.getContext()),
				MyAppSetting.getLoginName(MyAppApplication.getContext()),
				rcode, rname, null);
		if (msg == null || numval < 0) {
			PalLog.d(TAG, "参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("compose");
		body.setNumval(numval);
		msg.setBody(body);
		return msg;
	}

	public static ChatMsg buildContactMsg(String rcode, String riname,
			String gcode, int level, String code, String user_name,
			String avatar, String email, String phone) {
		PalLog.d(TAG, "buildContactMsg rcode->" + rcode + ",gcode->" + gcode
				+ ",level->" + level);
		ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, riname, gcode);
		if (msg == null) {
			PalLog.d(TAG, "buildContactMsg:参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("contact");
		body.setLevel(level);

		// The contact card is stored entirely in the body's extension map through the AppData
		// setters rather than in dedicated Body fields.
		Map appData = new HashMap();

		AppData.setCode(appData, code);
		AppData.setUser_name(appData, user_name);
		AppData.setAvatar(appData, avatar);
		AppData.setEmail(appData, email);
		AppData.setPhone(appData, phone);
		body.setAppData(appData);

		addMarkReadList(gcode, level, body, false);
		msg.setBody(body);
		return msg;
	}

	public static ChatMsg buildFileChatMsg(String rcode, String rname,
			String gcode, int level, String content, String fname, String
			originfilemd5, long originfilesize){
		PalLog.d(TAG, "buildFileChatMsg rcode->" + rcode + ",rname->" + rname
				+ ",gcode->" + gcode + ",key->,level->" + level + ",content" + content
				+ ",fname=" + fname + " ,originfilemd5=" + originfilemd5 +
				", originfilesize=" + originfilesize);
		ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, rname, gcode);
		// Both the local path (content) and the display file name are required. The md5 and
		// original size are stored unchecked and may be null or zero.
		if (msg == null || content == null || fname == null) {
			PalLog.d(TAG, "buildFileChatMsg:参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("file");
		body.setLevel(level);
		body.setFilePath(content);
		body.setFname(fname);
		body.setOriginfilemd5(originfilemd5);
		body.setOriginfilesize(originfilesize);

		addMarkReadList(gcode, level, body, false);
		msg.setBody(body);
		return msg;
	}

	public static ChatMsg buildGsulChatMsg(String rcode, String rname,
			String gcode, List<String> args) {
		ChatMsg msg = buildNotiCategoryBaseMsg(
				MyAppSetting.getCode(MyAppApplication.getContext()),
				MyAppSetting.getLoginName(MyAppApplication.getContext()),rcode, rname, gcode);
		// Null or empty args return null. The args list is kept in the formatter under KEY_GSUL as
		// well as being used to render the local text below.
		if(msg == null || args==null || args.size()==0){
			PalLog.d(TAG, "buildGsulChatMsg 参数为空");
			return null;
		}

		Body body = new Body();
		body.setType("tip");
		Formatter formatter = new Formatter();
		formatter.setKey("KEY_GSUL");
		formatter.setArgs(args);
		body.setFormatter(formatter);

		// Default text used when args has neither one nor two entries. It names the current login
		// user and is not localized.
		String tip = MyAppSetting.getLoginName(MyAppApplication.getContext())+" uploaded a file to Group Space";
		if (args.size() == 1) {
			// args.toArray() is passed as the varargs array, so each list entry fills one
			// placeholder. One arg selects the uploaded_a_file_to_group_space string and two args
			// select uploaded_file_to_group_tip.
			tip = String.format(MyAppApplication.getContext().getString(
					R.string.uploaded_a_file_to_group_space), args.toArray());
		} else if (args.size() == 2) {
			tip = String.format(MyAppApplication.getContext().getString(
					R.string.uploaded_file_to_group_tip), args.toArray());
		}
		body.setContent(tip);

		msg.setBody(body);
		return msg;
	}

    /**
     * Wraps a list of messages into one "history" message. The body text is a short preview of the
     * first four entries, and the full list goes to a JSON file whose path is stored in appData.
     * Returns null for an empty list or when the file cannot be written.
     */
    public static ChatMsg buildHistoryChatMsg(String rcode, String rname,
											  String gcode, List<ChatMsg> chatMsgs, boolean isGetBodyNow) {
        PalLog.d(TAG, "buildHistoryChatMsg,rcode->" + rcode + ",rname->" + rname + ",gcode->" + gcode);
        if (!ListUtil.isListAvailable(chatMsgs)) {
            PalLog.d(TAG, "buildHistoryChatMsg:chatMsgs is null>error!");
            return null;
        }
        ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, rname, gcode);
        // The message is marked already sent, so it is not shown as pending while the history file
        // is handled separately.
        msg.setSendState(ChatMsg.SEND_STATE_SUCC);

        Body body = new Body();
        body.setType("history");
        // Group versus one-to-one is decided from the first message only, and the whole list is
        // treated that way.
        final boolean isTroopChat = ChatMsg.isTroopMsg(chatMsgs.get(0));    //group true,p2p false
        StringBuilder stringBuilder = new StringBuilder();
        List<String> tempSnameList = null;
        int chatMsgCount = ListUtil.listSize(chatMsgs);
        for (int i = 0;i < chatMsgCount; i++) {
            ChatMsg itemChatMsg = chatMsgs.get(i);
            // Flags the caller's message objects in place, so the input list is changed as a side
            // effect.
            itemChatMsg.setIsHistoryMsg(true);
            // For one-to-one history, collects the distinct sender display names in order of first
            // appearance; they are stored as the history name list.
            if(!isTroopChat){   //p2p
                if(tempSnameList == null){
                    tempSnameList = new ArrayList<>();
                }
                String showName = itemChatMsg.getShowSname2();
                if(!tempSnameList.contains(showName)){
                    tempSnameList.add(showName);
                }
            }
            // Only the first four messages make the preview. Each line is prefixed with "name:" in
            // one-to-one history and cut to 100 characters.
            if(i < 4){
                if(!isTroopChat){   //p2p
                    stringBuilder.append(itemChatMsg.getShowSname2());
                    stringBuilder.append(":");
                }
                Body itemBody = itemChatMsg.getBody();
                // RecentMsg.buildContent is told whether the item is incoming relative to the self
                // code, so own and received messages can read differently. Every item must have a
                // non-null body.
                String itemContent = RecentMsg.buildContent(itemChatMsg, ChatMsg.isComingMessage(MemoryMgr.getInstance().getSelfCode(),
                        itemChatMsg), itemBody.getType(), itemBody.getContent(), itemBody.getSubtype());
                if(itemContent.length() > 100){
                    //一条记录最多获取100字符展示
                    stringBuilder.append(itemContent.substring(0,100));
                }else{
                    stringBuilder.append(itemContent);
                }
                // Puts newlines only between preview lines. With 2 messages, min(3, 1) = 1, so a
                // newline follows only index 0, giving "A:x\nB:y". With 10 messages, newlines
                // follow indexes 0 to 2 and none follows index 3.
                if(i < Math.min(3,chatMsgCount-1)){
                    stringBuilder.append("\n");
                }
            }
        }
        Map appData = new HashMap();
        // The file is written before the body is filled. An empty returned path means the write
        // failed, and the whole message is then dropped.
        String chatHistoryLocalPath = saveChatMsgListToFile(chatMsgs, isGetBodyNow);
        if(TextUtils.isEmpty(chatHistoryLocalPath)){
            PalLog.e(TAG, "buildHistoryChatMsg:localPath is null>error!");
            return null;
        }
        AppData.setChatHistoryListLocalPath(appData, chatHistoryLocalPath);
        // History chat type is stored as 1 for group history and 0 for one-to-one.
        if(isTroopChat){
            AppData.setHistoryChatType(appData, 1);
        }else{
            AppData.setHistoryChatType(appData,0);
            if(tempSnameList != null){
                AppData.setHistorySnameStringList(appData,tempSnameList);
            }
        }
        body.setAppData(appData);

        body.setContent(stringBuilder.toString());
        msg.setBody(body);
        return msg;
    }

	/**
	 * Each message is serialized to its own JSON string, either as the full Gson object
	 * (isGetBodyNow) or through SendJsonContentBuilder.commonBuildContent. The list of strings is
	 * then serialized again, so the file holds a JSON array of JSON strings. The list must be
	 * non-empty, because index 0 picks the storage folder.
	 */
	public static String saveChatMsgListToFile(List<ChatMsg> chatMsgs, boolean isGetBodyNow){
		List chatMsgList = new ArrayList<>();
		int size = chatMsgs.size();
		for (int i = 0; i < size; i++) {
			ChatMsg chatMsg = chatMsgs.get(i);
			chatMsg.setIsHistoryMsg(true);
			String jsonContent;
			if(isGetBodyNow){
				jsonContent = GsonUtil.getInstance().getGson().toJson(chatMsg);
			}else{
				jsonContent = SendJsonContentBuilder.commonBuildContent(chatMsg);
			}
			chatMsgList.add(jsonContent);
		}
		String jsonContent = GsonUtil.getInstance().getGson().toJson(chatMsgList);
		String remoteCode = ChatMsg.getRemoteCode(chatMsgs.get(0));
		return saveTxtToFile(remoteCode,jsonContent);
	}

	/**
	 * Every call writes to a new random file name under the remote code's long-text folder, so
	 * earlier files are never overwritten. Any write exception is logged and turned into an empty
	 * string, which callers treat as failure.
	 */
	private static String saveTxtToFile(String remoteCode, String txtContent) {
		String localPath = getLongTextFilePath(remoteCode);
		try {
			FileWRUtil.writeString(localPath, txtContent);
			return localPath;
		} catch (Exception e) {
			PalLog.e(TAG, "saveTxtToFile:" + StackTrace2StringUtil.getStackMsg(e));
			return "";
		}
	}

	public static ChatMsg buildImgChatMsg(String rcode, String rname,
			String gcode, int level, String fileName, String content, String originImgFilePath,
			int imgSendMode, int w, int h, String ftype, String originFileMd5, long
			originFileSize) {
		PalLog.d(TAG, "buildImgChatMsg rcode->" + rcode
                + ",gcode->" + gcode + ",level->" + level
                + ",fileName=" + fileName
                + ",imagePath->" + content
                + ",originImagePath=" + originImgFilePath
                + ",imgSendMode=" + imgSendMode
                + ",width=" + w + ",height=" + h
                + ",ftype=" + ftype
                + " ,originfilemd5=" + originFileMd5
                + ", originfilesize=" + originFileSize);
		ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, rname, gcode);
		// At least one of the processed path (content) or the original image path must be
		// non-empty. Width and height may be zero but not negative.
		if (msg == null || (TextUtils.isEmpty(content) && TextUtils
				.isEmpty(originImgFilePath)) || w < 0 || h < 0) {
			PalLog.d(TAG, "参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("img");
		body.setLevel(level);
		body.setFilePath(content);
        body.setOriginImagePath(originImgFilePath);
        // org is 1 only when imgSendMode is 2, and 0 for every other mode.
        body.setOrg(imgSendMode == 2 ? 1 : 0);
		body.setW(w);
		body.setH(h);
        body.setFtype(ftype);
        body.setFname(fileName);
		body.setOriginfilemd5(originFileMd5);
		body.setOriginfilesize(originFileSize);
		addMarkReadList(gcode, level, body, false);
		msg.setBody(body);
		return msg;
	}

	/**
	 * "cmd" message that carries the ids of read messages in a single "|"-separated field.
	 */
	public static ChatMsg buildMarkReadChatMsg(String rcode, String rname,
			String gcode, List<String> markIdList) {
		PalLog.d(TAG, "buildMarkReadChatMsg rcode->" + rcode + ",rname->"
				+ rname + ",gcode->" + gcode + ",msgId->" + markIdList);
		ChatMsg msg = buildCmdCategoryBaseMsg(
				MyAppSetting.getCode(MyAppApplication.getContext()),
				MyAppSetting.getLoginName(MyAppApplication.getContext()),
				rcode, rname, gcode);
		// An empty list is rejected here, which also keeps the substring below from being called
		// on an empty buffer.
		if (msg == null || markIdList == null || markIdList.size() == 0) {
			PalLog.d(TAG, "参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("markread");
		StringBuffer buffer = new StringBuffer();
		for (String mid : markIdList) {
			buffer.append(mid);
			buffer.append("|");
		}
		// Drops the trailing separator: ids ["a", "b"] become "a|b".
		body.setMsgid(buffer.substring(0, buffer.length() - 1));
		msg.setBody(body);
		return msg;
	}

	public static ChatMsg buildMixChatMsg(String rcode, String riname,
			String gcode, int level, List<Mix> mixList) {
		PalLog.d(TAG, "buildMixChatMsg rcode->" + rcode + ",rname->" + riname
				+ ",gcode->" + gcode + ",,level->" + level);
		ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, riname, gcode);
		// The mix items are usually produced by resolveMixMessage. A null or empty list returns
		// null.
		if (msg == null || mixList == null || mixList.size() == 0) {
			PalLog.d(TAG, "buildMixChatMsg:参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("mix");
		body.setLevel(level);
		body.setMixList(mixList);
		addMarkReadList(gcode, level, body, false);
		msg.setBody(body);
		return msg;
	}

	/**
	 * Same as buildBaseChatMsg with category "msg", plus the message starts as not read.
	 */
	public static ChatMsg buildMsgCategoryBaseMsg(ChatMsg msg, String scode,
			String sname, String rcode, String rname, String gcode) {
		ChatMsg chatMsg = buildBaseChatMsg(msg, "msg", scode, sname,
				rcode, rname, gcode);
		if (chatMsg == null) {
			return null;
		} else {
			chatMsg.setMarkRead(false);
			return chatMsg;
		}
	}

    /**
     * The scode and sname arguments are only logged; the sender is always the logged-in user
     * through buildSelfMsgCategoryBaseMsg. noteInfo must be non-null.
     */
    public static ChatMsg buildNoteChatMsg(String scode,
			String sname, String rcode, String rname, String gcode,
                                              String content,
                                              NoteInfo noteInfo) {
        PalLog.d(TAG, "buildNoteChatMsg scode-> "+scode+ ",sname->" + sname + ",rcode->" + rcode + ",rname->" + rname
                + ",gcode->" + gcode);
        ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, rname, gcode);
        msg.setSendState(ChatMsg.SEND_STATE_SUCC);
        Body body = new Body();
        body.setType("note");
        // The body is attached before the extension map is filled, so the message passed to
        // noteInfo.checkAndUpdateAttachment below already has its body, type and note ids.
        msg.setBody(body);
		body.setContent(content);
        HashMap<String,Object> appData = new HashMap<>();
        NoteChatMsgBinder.INSTANCE.setNoteId(appData,noteInfo.getNoteId());
        NoteChatMsgBinder.INSTANCE.setOwnerCode(appData,noteInfo.getOwnerCode());
        NoteChatMsgBinder.INSTANCE.setOwnerName(appData,noteInfo.getOwnerName());
        body.setAppData(appData);

        noteInfo.checkAndUpdateAttachment(msg);
        return msg;
    }

	/**
	 * Notification-category message; the caller supplies the sender fields and the body.
	 */
	public static ChatMsg buildNotiCategoryBaseMsg(String scode, String sname,
			String rcode, String rname, String gcode) {
		return buildBaseChatMsg(null, "noti", scode, sname, rcode, rname,
				gcode);
	}

	public static ChatMsg buildRichMsg(String rcode, String riname,
			String gcode, int level, String details, String content,
			String title, String previewImageUrl, String msgsrc) {
		PalLog.d(TAG, "buildRichMsg rcode->" + rcode + ",gcode->" + gcode
				+ ",level->" + level);
		ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, riname, gcode);
		if (msg == null) {
			PalLog.d(TAG, "buildRichMsg:参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("rich");
		body.setLevel(level);
		body.setDetails(details);
		body.setTitle(title);
		body.setContent(content);
		body.setPreviewimageurl(previewImageUrl);
		body.setMsgsrc(msgsrc);
		addMarkReadList(gcode, level, body, false);
		msg.setBody(body);
		return msg;
	}

	/**
	 * 截屏通知
	 */
	public static ChatMsg buildScreenShotChatMsg(String rcode, String rname,
			String gcode, List<String> args) {
		ChatMsg msg = buildNotiCategoryBaseMsg(MyAppSetting.getCode(MyAppApplication.getContext()),
				MyAppSetting.getLoginName(MyAppApplication.getContext()), rcode, rname, gcode);
		if(msg == null || args==null || args.size()==0){
			PalLog.d(TAG, "buildScreenShotChatMsg 参数为空");
			return null;
		}
		Body body = new Body();
		body.setType("tip");
		Formatter formatter = new Formatter();
		formatter.setKey("KEY_RSS");
		formatter.setArgs(args);
		body.setFormatter(formatter);
		msg.setBody(body);
		return msg;
	}

	/**
	 * 构建发给自己的聊天室提示消息
	 */
	public static ChatMsg buildSelfChatroomTipMsg() {
		PalLog.d(TAG, "buildSelfChatroomTipMsg");
		String scode = MyAppSetting.getCode(MyAppApplication.getContext());
		String sname = MyAppSetting.getLoginName(MyAppApplication.getContext());
		// Sender and receiver are both the logged-in user and there is no group, so the tip lands
		// in the user's own chat.
		ChatMsg informalitm = ChatMsgBuilder.buildNotiCategoryBaseMsg(
				scode, sname, scode, sname, null);
		if(informalitm == null){
			PalLog.d(TAG, "buildSelfChatroomTipMsg 参数不合法");
			return null;
		}
		informalitm.setSendState(ChatMsg.SEND_STATE_SUCC);
		Body body = new Body();
		body.setType("tip");
		body.setContent(MyAppApplication.getContext().getString(
				R.string.self_chatroom_tip));
		informalitm.setBody(body);
		// Marks the message so that its arrival adds one to the unread count.
		informalitm.setUnReadCountForcedAddOne(true);
		return informalitm;
	}

	/**
	 * 视频类型消息，只有预览图不为空的时候才构建
     */
	public static ChatMsg buildSmallVideoChatMsg(String rcode, String rname, String gcode, int level,
												 String filePath, String localPreviewImageUrl,
												 int duration, int w, int h, String ftype, String originfilemd5,
												 long originfilesize, boolean videoNeedCompress) {
		PalLog.d(TAG, "buildImgChatMsg rcode->" + rcode
                + ",rname->" + rname + ",gcode->" + gcode + ",level->" + level
                + " ,videoPath=" + filePath
                + ",imagePath->" + localPreviewImageUrl
                + " +videoDuration=" + duration
                + ",width=" + w + ",height=" + h
                + ",fType=" + ftype
                + " ,originFileMd5=" + originfilemd5
                + ", originFileSize=" + originfilesize);
		ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, rname, gcode);
		// A non-empty preview image path is required; the video path itself is not checked.
		if (msg == null || TextUtils.isEmpty(localPreviewImageUrl) || w < 0 || h < 0) {
			PalLog.d(TAG, "参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("mov");
		body.setLevel(level);
		// The first filePath value is the preview image, but setFilePath is called again below
		// with the video path, so filePath ends as the video path. The preview path is kept
		// separately in localPreviewImageUrl.
		body.setFilePath(localPreviewImageUrl);
		body.setDuration(duration);
		body.setW(w);
		body.setH(h);
		body.setFtype(ftype);
		body.setFilePath(filePath);//本地视频地址
		body.setLocalPreviewImageUrl(localPreviewImageUrl); //本地预览图地址
		body.setVideoNeedCompress(videoNeedCompress);
		// The display file name is taken from the video path.
		body.setFname(FileUtils.getFileName(filePath));
		body.setOriginfilemd5(originfilemd5);
		body.setOriginfilesize(originfilesize);

		addMarkReadList(gcode, level, body, false);
		msg.setBody(body);
		return msg;
	}

	/**
	 * 同步置顶
	 */
	public static ChatMsg buildSyncPinTopChatMsg(String scode, String sname, String chatRoomId, long pinTime, int
			isPinTop, int chatRoomType, String chatRoomName) {
		// The scode and sname arguments are only used here for logging. The message is a "cmd"
		// addressed from self to self with no group code.
		PalLog.d(TAG, "buildSyncReadChatMsg chatRoomId->" +
				chatRoomId);
		String myscode = MyAppSetting.getCode(MyAppApplication.getContext());
		String mysname = MyAppSetting.getLoginName(MyAppApplication.getContext());
		ChatMsg msg = buildCmdCategoryBaseMsg(
				myscode, mysname, myscode, mysname, null);
		if(msg == null){
			PalLog.d(TAG, "buildSyncPinTopChatMsg:参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("syncpintop");

		Map appData = new HashMap();
		AppData.setPinTime(appData,pinTime);
		// The chat room id and name are stored only when non-empty. Pin time, pin flag and room
		// type are always stored.
		if (!TextUtils.isEmpty(chatRoomId)) {
			AppData.setChatRoomId(appData, chatRoomId);
		}
		AppData.setIsPinTop(appData, isPinTop);
		AppData.setChatRoomType(appData, chatRoomType);
		if (!TextUtils.isEmpty(chatRoomName)) {
			AppData.setChatRoomName(appData, chatRoomName);
		}
		body.setAppData(appData);

		msg.setBody(body);
		return msg;
	}

	/**
	 * 同步已读
	 */
	public static ChatMsg buildSyncReadChatMsg(String gcode, String originScode, long originTimeval) {
		PalLog.d(TAG, "buildSyncReadChatMsg gcode->" +
				gcode + ",originScode->" + originScode + ",originTimeval->" + originTimeval);
		String myscode = MyAppSetting.getCode(MyAppApplication.getContext());
		String mysname = MyAppSetting.getLoginName(MyAppApplication.getContext());
		// "cmd" from self to self carrying the group code; a non-empty originScode is required,
		// otherwise null is returned.
		ChatMsg msg = buildCmdCategoryBaseMsg(
				myscode, mysname, myscode, mysname, gcode);
		if (msg == null || TextUtils.isEmpty(originScode)) {
			PalLog.e(TAG, "buildSyncReadChatMsg：参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("syncread");
		body.setOriginscode(originScode);
		body.setOrigintimeval(originTimeval);
		msg.setBody(body);
		return msg;
	}

	/**
	 * 提示消息
	 */
	public static ChatMsg buildTipChatMsg(String scode, String sname,
			String rcode, String rname, String gcode, String content) {
		PalLog.d(TAG, "buildTipChatMsg scode-> "+scode+ ",sname->" + sname + ",rcode->" + rcode + ",rname->" + rname
				+ ",gcode->" + gcode);
		// Uses the caller's sender fields rather than the logged-in account. It is marked sent at
		// once, since a tip is only displayed locally.
		ChatMsg msg = buildMsgCategoryBaseMsg(null, scode, sname, rcode, rname,
				gcode);
		if (msg == null || TextUtils.isEmpty(content)) {
			PalLog.d(TAG, "参数不合法");
			return null;
		}
		msg.setSendState(ChatMsg.SEND_STATE_SUCC);
		Body body = new Body();
		body.setType("tip");
		body.setContent(content);
		msg.setBody(body);
		return msg;
	}

	public static ChatMsg buildTxtChatMsg(String rcode, String riname,
			String gcode, int level, String content, ChatMsg refMsg, String[] alertcodes) {
		PalLog.d(TAG, "buildTxtChatMsg rcode->" + rcode + ",gcode->" + gcode
				+ ",level->" + level);
		ChatMsg msg = buildSelfMsgCategoryBaseMsg(rcode, riname, gcode);
		if (msg == null || content == null) {
			PalLog.d(TAG, "参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("txt");
		body.setLevel(level);
		body.setContent(content);
		addMarkReadList(gcode, level, body, ListUtil.isArrAvailable(alertcodes));
		addRemindsCode(gcode, msg, content);
		addReferenceMsg(body, refMsg);
		msg.setBody(body);
		msg.setAlertcodes(alertcodes);
		return msg;
	}

	/**
	 * 二维码扫描问询
	 */
	public static ChatMsg buildVerifyMineQrCodeAskMsg(String scode,
			String sname, String rcode, String rname, String gcode) {
		PalLog.d(TAG, "buildVerifyMineQrCodeAskMsg rcode->" + rcode
				+ ",gcode->" + gcode);
		ChatMsg msg = buildCmdCategoryBaseMsg(scode, sname,
				rcode, rname, gcode);
		if (msg == null) {
			PalLog.d(TAG, "buildVerifyMineQrCodeAskMsg:参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("verify");

		// The ask carries verifyForward 0 and the key "mine_qr_page". The matching reply below
		// carries verifyForward 1 and the QR code value.
		Map appData = new HashMap();
		AppData.setVerifyForward(appData, 0);
		AppData.setVerifyKey(appData, "mine_qr_page");
		body.setAppData(appData);

		msg.setBody(body);
		return msg;
	}

	/**
	 * 二维码扫描应答
	 */
	public static ChatMsg buildVerifyMineQrCodeReplyMsg(String scode,
			String sname, String rcode, String rname, String gcode,
			int mineQrCode) {
		PalLog.d(TAG, "buildVerifyMineQrCodeReplyMsg rcode->" + rcode
				+ ",gcode->" + gcode);
		ChatMsg msg = buildCmdCategoryBaseMsg(scode, sname,
				rcode, rname, gcode);
		if (msg == null) {
			PalLog.d(TAG, "buildVerifyMineQrCodeReplyMsg:参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("verify");

		Map appData = new HashMap();
		AppData.setVerifyForward(appData, 1);
		AppData.setMineQrCode(appData, mineQrCode);
		body.setAppData(appData);

		msg.setBody(body);
		return msg;
	}

	/**
	 * 发送已看消息
	 */
	public static ChatMsg buildViewChatMsg(String gcode, String originScode, String msgid) {
		PalLog.d(TAG, "buildViewChatMsg gcode->" +
				gcode + ",originScode->" + originScode + ",msgId->" + msgid);
		String myscode = MyAppSetting.getCode(MyAppApplication.getContext());
		String mysname = MyAppSetting.getLoginName(MyAppApplication.getContext());
		// "cmd" from self to self with the group code. A non-empty originScode is required; msgid
		// is stored unchecked.
		ChatMsg msg = buildCmdCategoryBaseMsg(myscode, mysname, myscode, mysname, gcode);
		if (msg == null || TextUtils.isEmpty(originScode)) {
			PalLog.e(TAG, "buildViewChatMsg：参数不合法");
			return null;
		}
		Body body = new Body();
		body.setType("view");
		body.setOriginscode(originScode);
		body.setMsgid(msgid);
		msg.setBody(body);
		return msg;
	}

	/**
	 *  自己和其他人看到的文字不同
	 */
	public static ChatMsg.Body buildWithdrawBody(String rawSname, String rawScode, String rcode, boolean isGroup, String rawContent, String rawType){
		String formatWithdrawedContent;

		if (isGroup) {
			// 群撤回
			if (rawScode.equals(rcode)) {
				if (!TextUtils.isEmpty(rawSname) && !rawScode.equals(MyAppSetting.getCode(MyAppApplication.getContext()))) {
					formatWithdrawedContent = rawSname + " " + MyAppApplication.getContext().getString(R.string.message_has_withdrawed);
				} else {
					formatWithdrawedContent = MyAppApplication.getContext().getString(R.string.message_has_withdrawed_self);
				}
			} else {
				// Group case where the withdrawn message's sender differs from rcode: the sender
				// name fills the message_has_withdrawed_group_msg format.
				formatWithdrawedContent = String.format(MyAppApplication.getContext().getString(R.string.message_has_withdrawed_group_msg), rawSname);
			}
		} else {
			if (!TextUtils.isEmpty(rawSname) && !rawScode.equals(MyAppSetting.getCode(MyAppApplication.getContext()))) {
				formatWithdrawedContent = rawSname + " " + MyAppApplication.getContext().getString(R.string.message_has_withdrawed);
			} else {
				formatWithdrawedContent = MyAppApplication.getContext().getString(R.string.message_has_withdrawed_self);
			}
		}
		Body body = new Body();
		body.setType("withdraw");
		body.setContent(formatWithdrawedContent);
		// The original content and type are kept next to the replacement text, so the withdrawn
		// message can still be identified.
		body.setRawContent(rawContent);
		body.setRawType(rawType);
		return body;
	}


	/**
	 * This method just deal the situation of the user forward the image
     */
	public static ChatMsg dealTranspondChatmsg(ChatMsg chatMsgItem) {
		// The same instance is returned on both paths, changed in place only for image messages.
		if (chatMsgItem == null) {
			PalLog.d(TAG, "dealTranspondChatmsg chatMsgItem->error");
			return null;
		}
		Body body = chatMsgItem.getBody();
		if (body == null) {
			PalLog.d(TAG, "dealTranspondChatmsg body->error");
			return null;
		}
		String cate = body.getType();
		if ("img".equals(cate)) {
			long time = chatMsgItem.getTime();
			boolean isTimeout = DateUtil.isMsgTimeout(time, Long.MAX_VALUE);
			// An image is turned into a text message saying the image expired only when its
			// replaced file is missing and DateUtil.isMsgTimeout reports a timeout. Images whose
			// file still exists are left as they are.
			if (!FileUtils.isFileExists(body.getReplacedFilePath())
					&& isTimeout) {
				body.setContent(MyAppApplication.getContext().getString(
						R.string.image_expired));
				body.setType("txt");
                return chatMsgItem;
			}
		}
        return chatMsgItem;
	}

	/**
	 * 获取长文本的文件路径
	 */
	private static String getLongTextFilePath(String gcode) {
		// An empty code falls back to the user's own code, so the file still gets a folder.
		if (StringUtils.isEmpty(gcode)) {
			PalLog.d(TAG, "getLongTextFilePath remoteCode=" + gcode);
			gcode = MyAppSetting.getCode(MyAppApplication.getContext());
		}
		// A random UUID name gives each saved text its own file inside the code's long-text
		// folder.
		String name = UUID.randomUUID().toString() + ".txt";
		File dir = FileUtils.getLongTextDir(MyAppApplication.getContext(),
				gcode);
		File file = new File(dir, name);
		return file.getAbsolutePath();
	}

	private static List<MarkRead> getMarkReadList(String gcode) {
		if (TextUtils.isEmpty(gcode)) {
			PalLog.d(TAG, "getMarkReadList gcode=" + gcode);
			return null;
		}
		// Member lookup order is the in-memory cache, then the local database, then a network
		// request. A list from the database or network is saved back into the cache, so the next
		// call for the same group is served from memory.
		List<GroupUserRelate> groupUserList = GroupMemberMemory.getInstance()
				.getGroupMemberList(gcode);
		if (!ListUtil.isListAvailable(groupUserList)) {
			GroupUserRelateDaoImpl groupUserRelateDaoImpl = DaoFactory
					.getDaoImpl(GroupUserRelateDaoImpl.class);
			groupUserList = groupUserRelateDaoImpl
					.queryGroupUserRelateList(gcode);
			if (groupUserList == null || groupUserList.size() == 0) {
				PalLog.d(TAG, "查询出本地群成员为空");
				// 请求网络获取群成员
				groupUserList = GroupRequest.syncGetGroupMemberList(gcode);
				// Only a null network result aborts. An empty list is cached and gives an empty
				// read list.
				if (groupUserList == null) {
					PalLog.d(TAG, "getMarkReadList get network group member null>error!");
					return null;
				}
			}
			GroupMemberMemory.getInstance().saveGroupMemberList(gcode,
					groupUserList);
		}
		// The own user is left out of the list, and every other member starts as unread. The self
		// code must be non-null for the comparison.
		String selfCode = MemoryMgr.getInstance().getSelfCode();
		List<MarkRead> markList = new ArrayList<MarkRead>();
		for (GroupUserRelate item : groupUserList) {
			String shareCode = item.getCode();
			if (selfCode.equals(shareCode)) {
				continue;
			}
			MarkRead markRead = new MarkRead();
			markRead.setCode(shareCode);
			markRead.setName(item.getShowName3());
			markRead.setRead(Boolean.FALSE);
			markList.add(markRead);
		}
		return markList;
	}

	/**
	 * Returns the current value and then advances it, wrapping after 99. Successive calls give
	 * ...98, 99, 0, 1..., so ids keep a two-digit suffix.
	 */
	public static synchronized int getSerialNumber() {
		int v = serialNumber;
		serialNumber++;

		if (serialNumber > 99) {
			serialNumber = 0;
		}
		return v;
	}

	/**
	 * Parses "cate:content|cate:content" mix text into Mix items. Items without both parts, with
	 * an empty category, or with an unknown category are skipped. Empty input returns null, and
	 * input with no valid item returns an empty list.
	 */
	public static List<Mix> resolveMixMessage(String content) {
		if (!TextUtils.isEmpty(content)) {
			String[] mixList = content.split("\\|");
			if (mixList != null && mixList.length > 0) {
				List<Mix> returnList = new ArrayList<ChatMsg.Body.Mix>();
				for (String item : mixList) {
					// Only the part between the first and second ':' is used as content, so
					// anything after a second colon is dropped. "t-t:" splits to a single element
					// and is skipped.
					String[] subItem = item.split(":");
					if (subItem != null && subItem.length >= 2) {
						String subCate = subItem[0];
						String subContent = subItem[1];
						if (!TextUtils.isEmpty(subContent)) {
							try {
								// Content arrives URL-encoded. If decoding fails, the
								// still-encoded text is kept.
								subContent = URLDecoder.decode(subContent, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							// Carriage returns become newlines, so "\r\n" ends up as two newlines.
							subContent = subContent.replaceAll("\r", "\n");
						}
						if (!TextUtils.isEmpty(subCate)) {
							Mix mix = null;
							if (subCate.equals("t-t")) {
								mix = new Mix();
								mix.setMixType("text");
								mix.setContent(subContent);
							} else if (subCate.startsWith("t-i")) {
								// The image category may carry its size as "t-i-width-height".
								// "t-i-200-150" gives width 200 and height 150; without both
								// parts, the default maximum mix image size from ImageLoaderUtils
								// is used.
								String[] cateList = subCate.split("-");
								if (cateList != null) {
									float maxWidth = ImageLoaderUtils.getMixImageMaxWidth(MyAppApplication.getContext());
									float maxHeight = ImageLoaderUtils.getMixImageMaxHeight(MyAppApplication.getContext());
									if (cateList.length >= 4) {
										String widthStr = cateList[2];
										String heightStr = cateList[3];
										// The two values are parsed one after the other. If only
										// the height fails to parse, the parsed width is kept with
										// the default height.
										try {
											maxWidth = Float.parseFloat(widthStr);
											maxHeight = Float.parseFloat(heightStr);
										} catch (Exception e) {
										}
									}
									mix = new Mix();
									mix.setMixType("image");
									mix.setContent(subContent);
									mix.setWidth(maxWidth);
									mix.setHeight(maxHeight);
								}
							}
							if (mix != null) {
								returnList.add(mix);
							}
						}
					}
				}
				return returnList;
			}
		}
		return null;
	}

}
