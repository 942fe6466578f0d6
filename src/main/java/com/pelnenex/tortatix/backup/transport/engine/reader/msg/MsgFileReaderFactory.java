/*
 * Hands out one shared message file reader per type string, creating it on first request and
 * caching it in a static map. The method is synchronized, so concurrent callers asking for the
 * same type get the same instance.
 */
package com.pelnenex.tortatix.backup.transport.engine.reader.msg;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;
import java.util.Map;

public class MsgFileReaderFactory {
	private static final String TAG = "MsgFileReaderFactory";

	private static Map<String, BaseMsgFileReader> sMgFileReader = new HashMap<>();

	/**
	 * An unknown type is logged and returns null without being cached, so it is tried again on
	 * each call; a null type passes the map lookup but makes the switch throw
	 * NullPointerException.
	 */
	public static synchronized BaseMsgFileReader getMgFileReader(String type) {
		BaseMsgFileReader reader;

		reader = sMgFileReader.get(type);
		if (reader != null) {
			return reader;
		}

		switch (type) {
			case "img": {
				reader = new ImgMsgFileReader();
				break;
			}
			case "file": {
				reader = new FileMsgFileReader();
				break;
			}
			case "txt": {
				reader = new TxtMsgFileReader();
				break;
			}
			case "mov": {
				reader = new MovMsgFileReader();
				break;
			}
			case "mix":{
				reader = new MixMsgFileReader();
				break;
			}
			case "audio": {
				reader = new AudioMsgFileReader();
				break;
			}

			default:
				break;
		}// end switch

		if (reader == null) {
			PalLog.e(TAG, "getMgFileReader:error! type=" + type);
			return null;
		}

		sMgFileReader.put(type, reader);
		return reader;
	}
}
