/*
 * Builds the FunctionMenuItem entries for the chat screen's function menu. getAllChatFunctionMenu
 * creates a fresh list on each call by running add helpers in a fixed order. Each helper fills in
 * a label through the base presenter's getString, a drawable, an id constant and a position
 * constant. The cloud piercing arrow entry is built separately by getCloudPiercingArrowMenuItem
 * and is not in that list. The ids let a receiver tell entries apart, and the position constants
 * give the order that FunctionMenuItem.compareTo sorts by.
 */
package com.pelnenex.tortatix.view.functionmenuview.presenter;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.view.functionmenuview.bean.FunctionMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * function for chat interface Presenter
 */
public class ChatFunctionPresenter extends BasePresenter<ChatFunctionPresenter.FunctionView> {
    public static final String TAG = "ChatFunctionPresenter";
    /**
     * Identifiers stored in functionId. Each built entry carries one, so whoever receives a
     * FunctionMenuItem can tell which action it stands for.
     */
    public static final String TAKE_PHOTO = "take_photo";
    public static final String PHONE_ALBUM = "phone_album";
    public static final String CHAT_TODO = "chat_todo";
    public static final String ARCHIVE = "archive";
    public static final String CONTACT = "contact";
    public static final String FILE = "file";
    public static final String CLOUD_DRIVE = "cloud_drive";
    public static final String CLOUD_PIERCING_ARROW = "cloud_piercing_arrow";

    /**
     * Sort positions stored in index. Sorted ascending with FunctionMenuItem.compareTo they give
     * album 1, take photo 2, to-do 3, archive 4, arrow 5, contact 6, file 7 and cloud drive 8.
     */
    private final static int INDEX_TAKE_PHOTO = 2;//拍照
    private final static int INDEX_ALBUM = 1;//相册
    private final static int INDEX_CHAT_TODO = 3;//待办
    private final static int INDEX_ARCHIVE = 4;//档案
    private final static int INDEX_SEND_CONTACT = 6;//发送名片
    private final static int INDEX_CLOUD_ARROW_MSG = 5;//云穿箭
    private final static int INDEX_ADD_FILE = 7;//添加文件传输
    private final static int INDEX_CLOUD_DRIVE = 8;//云盘

    private boolean isInGroup;

    public ChatFunctionPresenter(FunctionView view, boolean isInGroup) {
        super(view);
        this.isInGroup = isInGroup;
    }

    /**
     * get the function menu of the chat interface
     */
    public List<FunctionMenuItem> getAllChatFunctionMenu() {
        // The list comes back in insertion order (archive, contact, file, cloud drive, to-do), not
        // in index order; sorting it would move the to-do entry, index 3, to the front. With eight
        // items per grid page, these five all fit on page 0.
        List<FunctionMenuItem> functionMenuItemList = new ArrayList<>();
        addArchive(functionMenuItemList);
        addContact(functionMenuItemList);
        addFile(functionMenuItemList);
        addCloudDrive(functionMenuItemList);
        addTodo(functionMenuItemList);
        return functionMenuItemList;
    }


    /**
     * Add take photo Menu
     */
    private void addTakePhoto(List<FunctionMenuItem> functionMenuItemList) {
        // Builds the camera entry at position 2, between album and to-do once sorted.
        FunctionMenuItem functionMenuItem = new FunctionMenuItem();
        functionMenuItem.setFunctionName(getString(R.string.send_msg_camera));
        functionMenuItem.setFunctionImage(R.drawable.ic_chatbar_camera);
        functionMenuItem.setFunctionId(TAKE_PHOTO);
        functionMenuItem.setIndex(INDEX_TAKE_PHOTO);
        functionMenuItemList.add(functionMenuItem);
    }

    /**
     * Add album Menu item
     */
    private void addPhotoAlbum(List<FunctionMenuItem> functionMenuItemList) {
        // Builds the album entry at position 1, the lowest position, so it leads once sorted.
        FunctionMenuItem functionMenuItem = new FunctionMenuItem();
        functionMenuItem.setFunctionName(getString(R.string.send_msg_pic));
        functionMenuItem.setFunctionImage(R.drawable.ic_chatbar_photo);
        functionMenuItem.setFunctionId(PHONE_ALBUM);
        functionMenuItem.setIndex(INDEX_ALBUM);
        functionMenuItemList.add(functionMenuItem);
    }

    /**
     * Add todo Menu item
     */
    private void addTodo(List<FunctionMenuItem> functionMenuItemList) {
        FunctionMenuItem functionMenuItem = new FunctionMenuItem();
        // The to-do label is a fixed string literal rather than a string resource, so unlike the
        // other entries it does not follow the device language.
        functionMenuItem.setFunctionName("待办");
        functionMenuItem.setFunctionImage(R.drawable.plus_todo);
        functionMenuItem.setFunctionId(CHAT_TODO);
        functionMenuItem.setIndex(INDEX_CHAT_TODO);
        functionMenuItemList.add(functionMenuItem);
    }

    /**
     * Add archive Menu item
     */
    private void addArchive(List<FunctionMenuItem> functionMenuItemList) {
        FunctionMenuItem functionMenuItem = new FunctionMenuItem();
        functionMenuItem.setFunctionName(getString(R.string.send_archive));
        functionMenuItem.setFunctionImage(R.drawable.plus_archive);
        functionMenuItem.setFunctionId(ARCHIVE);
        functionMenuItem.setIndex(INDEX_ARCHIVE);
        functionMenuItemList.add(functionMenuItem);
    }

    /**
     * Add send contact Menu item
     */
    private void addContact(List<FunctionMenuItem> functionMenuItemList) {
        FunctionMenuItem functionMenuItem = new FunctionMenuItem();
        functionMenuItem.setFunctionName(getString(R.string.chat_bottom_contact));
        functionMenuItem.setFunctionImage(R.drawable.plus_business_card);
        functionMenuItem.setFunctionId(CONTACT);
        functionMenuItem.setIndex(INDEX_SEND_CONTACT);
        functionMenuItemList.add(functionMenuItem);
    }

    /**
     * Add File Menu item
     */
    private void addFile(List<FunctionMenuItem> functionMenuItemList) {
        FunctionMenuItem functionMenuItem = new FunctionMenuItem();
        functionMenuItem.setFunctionName(getString(R.string.send_msg_file));
        functionMenuItem.setFunctionImage(R.drawable.ic_chatbar_file);
        functionMenuItem.setFunctionId(FILE);
        functionMenuItem.setIndex(INDEX_ADD_FILE);
        functionMenuItemList.add(functionMenuItem);
    }

    /**
     * Builds the cloud drive entry, which has the highest position, 8, and so ends the menu once
     * sorted.
     */
    private void addCloudDrive(List<FunctionMenuItem> functionMenuItemList) {
        FunctionMenuItem functionMenuItem = new FunctionMenuItem();
        functionMenuItem.setFunctionName(getString(R.string.cloud_drive));
        functionMenuItem.setFunctionImage(R.drawable.ic_chatbar_clouddrive);
        functionMenuItem.setFunctionId(CLOUD_DRIVE);
        functionMenuItem.setIndex(INDEX_CLOUD_DRIVE);
        functionMenuItemList.add(functionMenuItem);
    }

    /**
     * Returns a new standalone entry on each call. A caller that wants it in the menu has to add
     * it to a list itself. Its index 5 places it between archive and contact once the list is
     * sorted.
     */
    public FunctionMenuItem getCloudPiercingArrowMenuItem() {
        FunctionMenuItem functionMenuItem = new FunctionMenuItem();
        functionMenuItem.setFunctionName(getString(R.string.cloud_piercing_arrow));
        functionMenuItem.setFunctionImage(R.drawable.ic_cloud_piercing_arrow);
        functionMenuItem.setFunctionId(CLOUD_PIERCING_ARROW);
        functionMenuItem.setIndex(INDEX_CLOUD_ARROW_MSG);
        return functionMenuItem;
    }

    /**
     * Contract for the view side; implementers are handed a finished menu list through their
     * getAllChatFunctionMenu method.
     */
    public interface FunctionView extends IBaseView {
        void getAllChatFunctionMenu(List<FunctionMenuItem> functionMenuItemList);
    }


}
