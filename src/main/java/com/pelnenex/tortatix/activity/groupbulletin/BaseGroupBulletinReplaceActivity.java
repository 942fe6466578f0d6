/*
 * Shared screen for writing a group bulletin: subclasses supply the intent data, the initial text,
 * the title, the publish button's starting state and the reactions to results. onCreate reads the
 * extras, builds the views, fills the data and then attaches the listeners. Because of that order,
 * the text watcher only sees the user's own edits. Each result from GroupBulletinEditPresenter is
 * routed through an anonymous view into one of four deal* hooks. A tap on the title bar's right
 * layout goes to clickRightLayout.
 */
package com.pelnenex.tortatix.activity.groupbulletin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.presenter.group.bulletin.GroupBulletinEditPresenter;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TipDialogUtil;
import com.pelnenex.tortatix.view.dialog.TipDialog;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * 公告-兼容新建和修改的页面
 */
public abstract class BaseGroupBulletinReplaceActivity extends KeyBoardControlActi {

    /**
     * Created once in initPresenter and detached in onDestroy; subclasses submit through it in
     * clickRightLayout.
     */
    protected GroupBulletinEditPresenter mGroupBulletinPresenter;
    /**
     * 公告文本输入框
     */
    protected EmojiconEditText mBulletEditText;
    /**
     * 是否发送至聊天
     */
    protected CheckBox checkBoxSendToChat;

    /**
     * 发送至聊天的layout
     */
    protected LinearLayout mLlSendToChat;


    /**
     * 提示框
     */
    private TipDialog mTipDialog;

    /**
     * Receives the whole current text after every edit, but only once initListener has run, so the
     * text placed in the box during initData never reaches it.
     */
    public abstract void bulletinEditTextChanged(String s);

    public abstract void clickRightLayout();


    /**
     * The four result hooks below are reached only through the presenter view built in
     * initPresenter; each subclass shown implements the pair for its own request and leaves the
     * other pair empty.
     */
    public abstract void dealEditBulletinFailed();

    public abstract void dealEditBulletinSuccess();


    public abstract void dealNewbulletinFailed();

    public abstract void dealNewbulletinSuccess();


    /**
     * 从上一个Activity中获取获取bundle
     */
    public abstract void getBundle();

    /**
     * 获取初始化的公告内容
     *
     * @return 初始化的公告内容
     */
    public abstract String getInitBulletinContent();

    /**
     * 获取标题栏上标题的id
     *
     * @return 标题栏上标题的id
     */
    public abstract int getTitleBarTitleResId();

    /**
     * 获取默认的标题栏上的按钮发布，确定，是否可用
     *
     * @return 标题栏上的右边按钮-默认是否可以
     */
    public abstract boolean isInitTitleBarRightButtonEnable();


    /**
     * 公告内容的输入框添加监听
     */
    private void addBulletEditTextTextChangedListener() {
        mBulletEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bulletinEditTextChanged(s.toString());
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs after initView because each step uses the views found there; the button state set
        // last comes from isInitTitleBarRightButtonEnable alone, since no text watcher is attached
        // yet.
        initPresenter();
        setInitBulletinEditText();
        setInitRightViewEnable();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        addBulletEditTextTextChangedListener();
        // The whole row is the checkbox's tap target: each tap reports a click event, then flips
        // the checked state that subclasses read when submitting.
        mLlSendToChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointManger.report("tortatix_tortatix_Notice_CreateNotice_sendmsg", BuriedPointAction.CLICK);
                checkBoxSendToChat.setChecked(!checkBoxSendToChat.isChecked());
            }
        });
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        if (mGroupBulletinPresenter == null) {
            GroupBulletinEditPresenter.GroupBulletinEditView groupBulletinView = new GroupBulletinEditPresenter.GroupBulletinEditView() {

                @Override
                public void editBulletinFailed() {
                    dealEditBulletinFailed();
                }

                @Override
                public void editBulletinSuccess() {
                    dealEditBulletinSuccess();
                }

                @Override
                public void newBulletinFailed() {
                    dealNewbulletinFailed();
                }

                @Override
                public void newBulletinSuccess() {
                    dealNewbulletinSuccess();
                }
            };
            mGroupBulletinPresenter = new GroupBulletinEditPresenter(groupBulletinView);
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {

        /** 标题 */
        setMidText(getTitleBarTitleResId());
        setRightTvText(R.string.publish);
        /** 主内容 */
        setContentView(R.layout.page_group_new_bulletin);
        /** 公告输入框 */
        mBulletEditText = (EmojiconEditText) findViewById(R.id.new_bulletin_edit);
        // 是否发送至聊天
        checkBoxSendToChat = (CheckBox) findViewById(R.id.cb_new_bulletin_send_to_chat);
        // 发送至聊天的layout
        mLlSendToChat = (LinearLayout) findViewById(R.id.ll_new_bulletin_send_to_chat);
    }

    /**
     * 初始化公告输入框内容
     */
    private void setInitBulletinEditText() {
        String initBulletinContent = getInitBulletinContent();
        // Empty or null content leaves the box blank; otherwise the text is inserted with the
        // cursor at its end, e.g. a 12-character bulletin gets selection 12. The keyboard is shown
        // in both branches.
        if (!TextUtils.isEmpty(initBulletinContent)) {
            PalLog.d(TAG, "setInitBulletEditText initBulletinContent=" + initBulletinContent);
            mBulletEditText.setText(initBulletinContent);
            mBulletEditText.setSelection(initBulletinContent.length());
            showSoftKeyBoard(mBulletEditText);
        } else {
            showSoftKeyBoard(mBulletEditText);
        }
    }

    /**
     * 初始化右边按钮是否可以
     */
    private void setInitRightViewEnable() {
        setRightEnable(isInitTitleBarRightButtonEnable());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        // The base onClick runs first; only the right layout id is handled here, and other ids
        // pass through untouched.
        switch (id) {
            case R.id.rightLayout:
                clickRightLayout();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeeddispatchTouchEvent = false;
        // Must come before initView and initData, because a subclass's getInitBulletinContent
        // reads fields filled from the intent extras.
        getBundle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGroupBulletinPresenter != null) {
            mGroupBulletinPresenter.detach();
        }
        // Closes any tip dialog still showing when the page goes away.
        dismissTipDialog();
    }

    /**
     * 右边头部按钮是否可用
     */
    protected void setRightEnable(boolean enable) {
        // Enabled uses getEnsureTextColor and disabled uses text_gray, so clickability and color
        // change together here.
        if (enable) {
            setRightLayoutEnable(true);
            setRightTvColor(getEnsureTextColor());
        } else {
            setRightLayoutEnable(false);
            setRightTvColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * 延时返回前一个页面
     *
     * @param delayTime 延时时间
     */
    protected void delayedClickBack(int delayTime) {
        // Runs clickBack on the activity handler after the delay, so the result tip stays visible
        // briefly before leaving.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickBack();
            }
        }, delayTime);
    }

    /**
     * 显示提示dialog，并延时关闭
     *
     * @param resId     提示文字的字符串资源id
     * @param delayTime 延时关闭dialog
     */
    protected void showTipDialogAndDelayDismiss(int resId, long delayTime) {
        // The new dialog replaces the stored reference, so dismissTipDialog and onDestroy reach
        // only the latest one; failure texts use this same success-style dialog.
        mTipDialog = TipDialogUtil.getSuccessDialog(this, getString(resId));
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, delayTime);
    }

    /**
     * 取消掉mTipDialog
     */
    protected void dismissTipDialog() {
        // Does nothing when no dialog was created or it is already closed, so the delayed task and
        // onDestroy may both call it.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

}
