/*
 * Holds int constants for the search screens: section header types 0 to 4, scope subtype codes 100
 * to 104, a fixed highlight color value for the search key, and 5 as the count threshold for
 * showing a see-all entry.
 */
package com.pelnenex.tortatix.activity.search;

public class SearchConstantData {

	/**
	 * 搜索的关键字体的颜色
	 */
	public static final int SEARCH_KEY_COLOR = 2131099723;
	
	//搜索群组项的头类型
	/**
	 * 联系人
	 */
	public static final int SEARCH_HEAD_TYPE_CONTACTS = 0;
	/**
	 * 群组
	 */
	public static final int SEARCH_HEAD_TYPE_GROUP = 1;
	/**
	 * 聊天记录
	 */
	public static final int SEARCH_HEAD_TYPE_CHAT_HISTORY = 2;
	/**
	 * 更多
	 */
	public static final int SEARCH_HEAD_TYPE_MORE = 3;
	/**
	 * 同事
	 */
	public static final int SEARCH_HEAD_TYPE_COLLEAGUE = 4;
	
	//搜索范围Activity传过来的子类型标识
	/***
	 * 联系人
	 */
	public static final int SEARCH_SUBTYPE_CONTACTS = 100;
	/***
	 * 群组
	 */
	public static final int SEARCH_SUBTYPE_GROUP = 101;
	/***
	 * 聊天记录
	 */
	public static final int SEARCH_SUBTYPE_CHAT_HISTORY = 102;
	/***
	 * 更多
	 */
	public static final int SEARCH_SUBTYPE_MORE = 103;
	/***
	 * 同事
	 */
	public static final int SEARCH_SUBTYPE_COLLEAGUE = 104;	
	
	/***
	 * 是否显示 "查看全部"的入口的数量
	 */
	public static final int IS_SHOW_SEE_ALL_COUNT = 5;	
}
