/*
 * Lists the built-in chat backgrounds in a grid for one chat, marks the one currently saved for
 * it, and opens a preview for the one tapped. onCreate reads the code and code_type extras, builds
 * the view and creates the presenter. It then fills the adapter from getData and asks the
 * presenter for the saved background, whose success callback flags the matching item. mSysDataList
 * is shared by getData, that callback and the adapter redraw, and the presenter must exist before
 * initData calls it. The page closes itself when an EBChatBackGroundChange event arrives.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.adapter.setting.SelectSysBackGroundAdapter;
import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;
import com.pelnenex.tortatix.eventbus.setting.EBChatBackGroundChange;
import com.pelnenex.tortatix.model.setting.SysBackGround;
import com.pelnenex.tortatix.presenter.setting.ChatBackGroundPresenter;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

public class SelectSysChatBackGroundActivity extends BaseActivity {

    GridView mGridView;
    SelectSysBackGroundAdapter mSelectSysBackGroundAdapter;
    /**
     * Grid items in display order; a position in this list is also the background index, so the
     * item with index N sits at position N.
     */
    List<SysBackGround> mSysDataList;

    // 入参
    private String code;// 唯一标识符(用户ID、群组ID ... ...)
    /**
     * Read from the key_code_type extra, falling back to 2 when that extra is absent.
     */
    private int code_type;// 标识类型
    private ChatBackGroundPresenter chatBackGroundPresenter;

    /**
     * The extra keys written here must match the strings read back in initIntent.
     */
    public static void startActivity(Context context, String code, int code_type) {
        Bundle bundle = new Bundle();
        bundle.putString("key_code", code);
        bundle.putInt("key_code_type", code_type);
        GotoUtil.goToActivityFromRight2Left(context, SelectSysChatBackGroundActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
        initPresenter();
        initData();
        initListener();
    }

    private void initListener() {
        // A tap builds an unsaved ChatBackGround for this chat with bg_type 0 and the tapped
        // item's index, then hands it to the preview page instead of storing it here.
        mSelectSysBackGroundAdapter.setmOnItemClickListener(new SelectSysBackGroundAdapter.onItemClickListener() {
            @Override
            public void onItemClick(SysBackGround mSysBackGround, int position) {
                ChatBackGround cbg = new ChatBackGround();
                cbg.setCode(code);
                cbg.setCode_type(code_type);
                cbg.setBg_type(0);
                cbg.setBg_index(mSysBackGround.getIndex());
                PreviewChatBackGroundActivity.gotoThisPage(SelectSysChatBackGroundActivity.this, cbg);
            }
        });
    }

    private void initData() {
        mSelectSysBackGroundAdapter = new SelectSysBackGroundAdapter(this);
        mGridView.setAdapter(mSelectSysBackGroundAdapter);
        // The list is built and handed to the adapter before getChatBg is requested, because the
        // presenter's success callback reads mSysDataList to mark the saved item.
        mSelectSysBackGroundAdapter.addCollection(getData());
        mSelectSysBackGroundAdapter.notifyDataSetChanged();
        // 初始化聊天背景
        chatBackGroundPresenter.getChatBg(code, code_type);
    }

    /**
     * Position 0 is the default plain page colour, and each entry of
     * ConstantData.DEFAULT_CHAT_BG_ARR follows with index i + 1. For example, an array of 3 yields
     * 4 items, and index 2 shows DEFAULT_CHAT_BG_ARR[1]. Every item starts unselected.
     */
    private List<SysBackGround> getData() {
        mSysDataList = new ArrayList<>();
        SysBackGround item = new SysBackGround();
        item.setIndex(0);
        item.setSelected(false);
        item.setResId(R.color.bg_chat_page);
        mSysDataList.add(item);// 添加默认
        int length = ConstantData.DEFAULT_CHAT_BG_ARR.length;
        for (int i = 0; i < length; i++) {
            SysBackGround item1 = new SysBackGround();
            item1.setIndex(i + 1);
            item1.setSelected(false);
            item1.setResId(ConstantData.DEFAULT_CHAT_BG_ARR[i]);
            mSysDataList.add(item1);
        }
        return mSysDataList;
    }

    private void initIntent() {
        Intent intent = getIntent();
        code = intent.getStringExtra("key_code");
        code_type = intent.getIntExtra("key_code_type", 2);
    }

    private void initView() {
        setMidText(R.string.select_background_pic);
        setContentView(R.layout.page_select_sys_background);
        mGridView = (GridView) findViewById(R.id.id_gv_select_sys_bg);
    }

    private void initPresenter() {
        if (chatBackGroundPresenter == null) {
            chatBackGroundPresenter = new ChatBackGroundPresenter(
                    new ChatBackGroundPresenter.ChatBackGroundView() {
                        @Override
                        public void setChatBackGroundSuccess(ChatBackGround cbg) {
                            // Do Nothing
                        }

                        @Override
                        public void setChatBackGroundError() {
                            // Do Nothing
                        }

                        @Override
                        public void getChatBackGroundSuccess(ChatBackGround cbg) {
                            // When the callback finds no list, nothing is marked and only an error
                            // is logged.
                            if (!ListUtil.isListAvailable(mSysDataList)) {
                                PalLog.e(TAG, "chatBackGroundPresenter:mSysDataList is null>error!");
                                return;
                            }
                            // Falls back to the default item at 0 in three cases: nothing is
                            // saved, the saved background is not a built-in one (bg_type other
                            // than 0), or its index fails the list bounds check. A saved bg_index
                            // of 2 selects the third grid item.
                            int targetIndex = 0;// default
                            if (cbg != null) {
                                if (cbg.getBg_type() == 0) {
                                    int index = cbg.getBg_index();
                                    if (ListUtil.isIndexAvailableInList(index, mSysDataList)) {
                                        targetIndex = index;
                                    }
                                }
                            }
                            mSysDataList.get(targetIndex).setSelected(true);
                            mSelectSysBackGroundAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void getChatBackGroundError() {
                            // Do Nothing
                        }
                    });
        }
    }

    private int getItemHeight() {
        int position = mGridView.getHorizontalSpacing();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mGridView
                .getLayoutParams();
        int containerWidth = DisplayUtil.getScreenWidth(this) - params.leftMargin
                - params.rightMargin;
        int numColumns = mGridView.getNumColumns();
        return (containerWidth - position * (numColumns - 1)) / (numColumns - 1);
    }

    /**
     * Any background change announced through this event closes the picker, whatever chat it
     * concerns.
     */
    public void onEventMainThread(EBChatBackGroundChange ebChatBackGroundChange) {
        PalLog.d(TAG, "onEventMainThread EBChatBackGroundChange");
        finish();
    }
}
