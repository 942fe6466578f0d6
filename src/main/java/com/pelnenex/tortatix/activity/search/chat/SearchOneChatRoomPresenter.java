package com.pelnenex.tortatix.activity.search.chat;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.search.SearchManager;
import com.pelnenex.tortatix.search.callback.SearchResultCallback;

/**
 * 搜索单个聊天
 */  
public class SearchOneChatRoomPresenter extends BasePresenter<SearchOneChatRoomPresenter.SearchOneChatRoomView> implements SearchResultCallback{
    /**
     * Any type other than 0 is sent to the search as 1, so types 1 and 2 reach it as the same
     * value.
     */
    private int chatRoomType = 0;
    private String chatRoomId = null;
    private String chatRoomName = null;

    /**
     * The view receives only single-chat message results. The other SearchResultCallback methods
     * stay empty because search() only issues searchMatchedMsgInSingleChatroom.
     */
    public interface SearchOneChatRoomView extends IBaseView{
        /**
         * 搜索聊天记录结果
         * @param keyword 搜索的关键字
         * @param allMsgInChat 搜索到的聊天记录列表
         */
        void onSearchResult(String keyword , SearchGroup<SearchEntityMsg> allMsgInChat);
    }

    /**
     * 构造函数
     * @param view 回调接口
     */
    public SearchOneChatRoomPresenter(SearchOneChatRoomView view , int chatRoomType , String chatRoomId , String chatRoomName) {
        super(view);
        this.chatRoomType = chatRoomType;
        this.chatRoomId = chatRoomId;
        this.chatRoomName = chatRoomName;
    }

    /**
     * 在当前聊天中搜索聊天记录
     * @param keyword 关键字
     */
    public void search(String keyword){
        // 聊天类型 0 传 0，其余都传 1
        SearchManager.getInstance().searchMatchedMsgInSingleChatroom(this.chatRoomType == 0 ? 0 : 1,
                this.chatRoomId , keyword , this);
    }

    /**
     * 搜索整体结果回调
     * @param keyword 搜索的关键字
     * @param contactGroup 搜索通讯录结果
     * @param groupNameGroup 搜索聊天列表(群名)结果
     * @param allMsgInChat 搜索的聊天记录
     */
    @Override
    public void onSearchAllResult(String keyword, SearchGroup<SearchEntityContact> contactGroup, SearchGroup<SearchEntityGroupName> groupNameGroup, SearchGroup<SearchEntityMsg> allMsgInChat) {

    }

    /**
     * 搜索通讯录结果回调
     *
     * @param keyword 搜索的关键字
     * @param contactGroup 结果
     */
    @Override
    public void onSearchContactResult(String keyword, SearchGroup<SearchEntityContact> contactGroup) {

    }

    /**
     * 搜索聊天列表(群名)结果
     *
     * @param keyword 搜索的关键字
     * @param groupNameGroup 结果
     */
    @Override
    public void onSearchGroupResult(String keyword, SearchGroup<SearchEntityGroupName> groupNameGroup) {

    }

    /**
     * 搜索好友的结果
     *
     * @param keyword 搜索的关键字
     * @param allMsgInChat 结果
     */
    @Override
    public void onSearchFriendResult(String keyword, SearchGroup<SearchEntityContact> allMsgInChat) {

    }

    /**
     * 搜索匹配的聊天记录列表
     *
     * @param keyword      搜索的关键字
     * @param matchedChatroomList 搜索的结果
     */
    @Override
    public void onSearchMatchedChatroomList(String keyword, SearchGroup<SearchEntityMsg> matchedChatroomList) {

    }

    /**
     * 搜索单个聊天记录
     * @param keyword 搜索的关键字
     * @param matchedMsgInSingleChatroom 搜索的结果
     */
    @Override
    public void onSearchMatchedMsgInSingleChatroomResult(String keyword, SearchGroup<SearchEntityMsg> matchedMsgInSingleChatroom) {
        // With no view attached, the result is dropped, not queued.
        if(null != this.mView){
            // The keyword is passed back unchanged with its result set.
            this.mView.onSearchResult(keyword , matchedMsgInSingleChatroom);
        }
    }
}
