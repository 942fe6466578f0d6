/*
 * Confirms a message before it is sent to chosen receivers and hands the choice back to the caller
 * as an activity result. For a new message it shows an editable text box prefilled from any passed
 * ChatMsg; otherwise it previews the passed ChatMsg in a fragment picked by its body type. In a
 * group it lets the user pick members, keeping mSelectedUserList and arrowReceiverList in step; in
 * a private chat the only receiver is the remote code. onCreate reads extras, then builds views,
 * then loads data, then binds listeners, and each step relies on state set by the one before.
 */
package com.pelnenex.tortatix.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.group.member.SelectMultiGroupMemberActivity;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.fragment.cloudpiercingarrow.BaseCloudPiercingArrowMsgFragment;
import com.pelnenex.tortatix.fragment.cloudpiercingarrow.ImgCloudPiercingArrowMsgFragment;
import com.pelnenex.tortatix.fragment.cloudpiercingarrow.MixCloudPiercingArrowMsgFragment;
import com.pelnenex.tortatix.fragment.cloudpiercingarrow.TxtCloudPiercingArrowMsgFragment;
import com.pelnenex.tortatix.presenter.CloudPiercingArrowMsgConfirmPresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ChatInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿云箭消息确认页面
 */
public class CloudPiercingArrowMsgConfirmActivity extends BaseActivity {

    /**
     * Used as the request code when launching and as the result code in setResult, so callers must
     * compare resultCode with this value rather than RESULT_OK.
     */
    public static final int REQUEST_CODE = 0X2D2;
    /**
     * TXT_MSG and ARROW_RECEIVER are only written into the result intent; the other keys are read
     * from the launch extras and, for IS_NEW, IS_GROUP and EXTRA_CHAT_MSG, also echoed back in the
     * result.
     */
    public static final String TXT_MSG = "txt_msg";
    public static final String ARROW_RECEIVER = "arrow_receiver";
    public static final String IS_NEW = "is_new";
    public static final String IS_GROUP = "is_group";
    public static final String EXTRA_CHAT_MSG = "chat_msg";
    public static final String IS_CAN_SELECT_ALL = "is_can_select_all";
    public static final String SELECT_USER_LIST = "select_user_list";

    private boolean mIsNew;
    private boolean mIsGroup;
    private FrameLayout mMsgContainerLayout;
    private ChatInputEditText mInputMsgEditText;
    private RelativeLayout mReceiverRelativeLayout;
    private TextView mReceiversTextView;
    private ImageView mSelectReceiverImageView;
    private ChatMsg mChatMsg;
    private String mRemoteCode;
    private String mRemoteName;
    private CloudPiercingArrowMsgConfirmPresenter mPresenter;
    /**
     * Receiver user codes returned on send; in group mode it matches mSelectedUserList in order,
     * in private mode it is rebuilt to hold just mRemoteCode.
     */
    private List<String> arrowReceiverList = new ArrayList<>();
    private boolean isCanSelectAll;
    /**
     * May be replaced by the deserialized extra, and initData swaps a null for an empty list
     * before anything iterates it.
     */
    private List<User> mSelectedUserList = new ArrayList<>();

    /**
     * The select-all flag is stored only for groups, and the chat message and user list only when
     * non-null, so the receiving side checks containsKey before reading them.
     */
    public static void gotThisPageForResult(Context context, boolean isGroup, boolean isNew,
            ChatMsg viewModel, String remoteCode, String remoteName,
            boolean isCanSelectAll, ArrayList<User> selectedUserList) {
        Bundle b = new Bundle();
        b.putBoolean(IS_GROUP, isGroup);
        b.putBoolean(IS_NEW, isNew);
        if (viewModel != null) {
            b.putSerializable(EXTRA_CHAT_MSG, viewModel);
        }
        if (isGroup) {
            b.putBoolean(IS_CAN_SELECT_ALL, isCanSelectAll);
        }
        if (selectedUserList != null) {
            b.putSerializable(SELECT_USER_LIST, selectedUserList);
        }
        b.putString("remote_code", remoteCode);
        b.putString("chat_display_name", remoteName);
        GotoUtil.goToActivityForResultFromRight2Left(context,
                CloudPiercingArrowMsgConfirmActivity.class,
                REQUEST_CODE, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView branches on mIsGroup and mIsNew, and initData writes to views found in
        // initView, so this order must be kept.
        getIntentExtra();
        initView();
        initData();
        initListener();
    }

    private void getIntentExtra() {
        // With no extras every field keeps its default: both flags false, no message, an empty
        // selection.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsGroup = bundle.getBoolean(IS_GROUP);
            mIsNew = bundle.getBoolean(IS_NEW);
            if (bundle.containsKey(EXTRA_CHAT_MSG)) {
                mChatMsg = (ChatMsg) bundle.getSerializable(EXTRA_CHAT_MSG);
            }
            if (mIsGroup) {
                // Outside a group the flag stays false because it is never read.
                isCanSelectAll = bundle.getBoolean(IS_CAN_SELECT_ALL);
            }
            if (bundle.containsKey(SELECT_USER_LIST)) {
                mSelectedUserList = (ArrayList<User>) bundle.getSerializable(SELECT_USER_LIST);
            }
            mRemoteCode = bundle.getString("remote_code");
            mRemoteName = bundle.getString("chat_display_name");
        }
    }

    private void initView() {
        setMidText(R.string.cloud_piercing_arrow_confirm_title);
        setLeftTvText(R.string.cancel);
        setRightTvText(R.string.cloud_piercing_arrow_send);
        setContentView(R.layout.activity_cloud_piercing_arrow_msg_confirm);
        mMsgContainerLayout = findViewById(R.id.fl_msg_container);
        mInputMsgEditText = findViewById(R.id.et_input_msg);
        mReceiverRelativeLayout = findViewById(R.id.rl_receiver);
        mReceiversTextView = findViewById(R.id.tv_receivers);
        mSelectReceiverImageView = findViewById(R.id.iv_select_receiver);
        if (mIsGroup) {
            mReceiversTextView.setText(R.string.cloud_piercing_arrow_receiver_select_tips);
            mReceiversTextView.setSelected(false);
            mSelectReceiverImageView.setVisibility(View.VISIBLE);
        } else {
            mReceiversTextView.setText(mRemoteName);
            mReceiversTextView.setSelected(true);
            mSelectReceiverImageView.setVisibility(View.GONE);
        }

        // The preview container and the input box are mutually exclusive: a new message shows only
        // the box, an existing one only the fragment preview.
        mMsgContainerLayout.setVisibility(mIsNew ? View.GONE : View.VISIBLE);
        mInputMsgEditText.setVisibility(mIsNew ? View.VISIBLE : View.GONE);

        mInputMsgEditText.setRightDrawableVisible(false);

        if (!mIsNew) {
            initFragment();
        } else {
            // 编辑
            if (mChatMsg != null) {
                ChatMsg.Body body = mChatMsg.getBody();
                if (body != null) {
                    mInputMsgEditText.setText(body.getRawContent());
                    // Places the cursor after the prefilled raw content so typing continues at the
                    // end.
                    mInputMsgEditText.setSelection(mInputMsgEditText.length());
                }
            }
            showSoftKeyBoard(mInputMsgEditText);
        }
    }

    /**
     * 注意先判断mIsNew值
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        BaseCloudPiercingArrowMsgFragment fragment = null;
        // With no ChatMsg the fragment stays null and the method returns below, leaving the
        // preview container empty.
        if (mChatMsg != null) {
            // The type string selects the preview: for example "mov" fails isTypeTxt, matches
            // isTypeImg, and gets the image fragment.
            String type = mChatMsg.getBody().getType();
            if (isTypeTxt(type)) {
                // 文本类消息
                fragment = new TxtCloudPiercingArrowMsgFragment();
            } else if (isTypeImg(type)) {
                // 图片(视频)消息
                fragment = new ImgCloudPiercingArrowMsgFragment();
            } else if (isTypeMix(type)) {
                // 混合消息
                fragment = new MixCloudPiercingArrowMsgFragment();
            } else {
                // Unknown types are only logged; no fragment is attached and the container stays
                // blank.
                PalLog.d(TAG, "initData not support this type->" + type);
                return;
            }
        }
        if (fragment == null) {
            return;
        }
        if (!mIsNew) {
            if (mChatMsg != null) {
                // The fragment reads the same ChatMsg from its arguments under EXTRA_CHAT_MSG.
                bundle.putSerializable(EXTRA_CHAT_MSG, mChatMsg);
            }
        }
        fragment.setArguments(bundle);
        setFragment(fragment);
    }

    private void initData() {
        if (mSelectedUserList == null) {
            mSelectedUserList = new ArrayList<>();
        }
        initPresenter();
        // A private chat asks the presenter for the user by remote code and fills the name in its
        // callback; a group derives codes and the label from the preselected users straight away.
        if (!mIsGroup) {
            mPresenter.getUserFromDb(mRemoteCode);
        } else {
            for (User user : mSelectedUserList) {
                arrowReceiverList.add(user.getCode());
            }
            setReceiverName(mSelectedUserList);
        }
    }

    private void initListener() {
        mReceiverRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The right button validates and returns the result; the receiver row opens the member
        // picker.
        switch (view.getId()) {
            case R.id.rightLayout:
                // 检测消息正确性并返回
                Intent intent = new Intent();
                intent.putExtra(IS_NEW, mIsNew);
                intent.putExtra(IS_GROUP, mIsGroup);
                if (mIsNew) {
                    String content = getEditTextContent();
                    // Text is trimmed first, so whitespace-only input counts as empty and the page
                    // stays open.
                    if (TextUtils.isEmpty(content)) {
                        toast(R.string.toast_send_msg_empty);
                        return;
                    } else {
                        intent.putExtra(TXT_MSG, content);
                    }
                } else {
                    if (mChatMsg != null) {
                        intent.putExtra(EXTRA_CHAT_MSG, mChatMsg);
                    }
                }
                if (mIsGroup) {
                    // A group send needs at least one selected receiver; otherwise the tip is
                    // shown and no result is set.
                    if (!ListUtil.isListAvailable(arrowReceiverList)) {
                        toast(R.string.cloud_piercing_arrow_receiver_select_tips);
                        return;
                    } else {
                        intent.putExtra(ARROW_RECEIVER, arrowReceiverList
                                .toArray(new String[0]));
                    }
                } else {
                    // Clearing first guarantees the private result holds exactly one code, the
                    // remote code, even if the list had earlier entries.
                    arrowReceiverList.clear();
                    arrowReceiverList.add(mRemoteCode);
                    intent.putExtra(ARROW_RECEIVER, arrowReceiverList
                            .toArray(new String[0]));
                }
                hideSoftKeyBoard();
                // The result is set before clickBack so it is in place when the page closes.
                setResult(REQUEST_CODE, intent);
                clickBack();
                break;
            case R.id.rl_receiver:
                // The row is clickable in both modes, but only a group opens the picker.
                if (!mIsGroup) {
                    return;
                }
                SelectMultiGroupMemberActivity.gotoThisPage(this, mRemoteCode,
                        mSelectedUserList, isCanSelectAll,
                        new SelectMultiGroupMemberActivity.SelectCompleteCallback() {
                            @Override
                            public void onSelectMemberComplete(ArrayList<User> selectedUser) {
                                // The callback replaces the whole selection; a null or empty
                                // selection clears both lists and setReceiverName restores the
                                // select tip.
                                mSelectedUserList.clear();
                                arrowReceiverList.clear();
                                if (ListUtil.isListAvailable(selectedUser)) {
                                    mSelectedUserList.addAll(selectedUser);
                                    for (User user : selectedUser) {
                                        arrowReceiverList.add(user.getCode());
                                    }
                                }
                                setReceiverName(mSelectedUserList);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Text, rich, and forwarded file, audio, contact card and chat history messages all share the
     * text preview.
     */
    private boolean isTypeTxt(String type) {
        return "txt".equals(type)
                || "rich".equals(type)
                // 转发文件
                || "file".equals(type)
                // 转发音频
                || "audio".equals(type)
                // 转发名片
                || "contact".equals(type)
                // 转发聊天记录
                || "history".equals(type);
    }

    /**
     * Images and videos share the image preview.
     */
    private boolean isTypeImg(String type) {
        return "img".equals(type)
                || "mov".equals(type);
    }

    private boolean isTypeMix(String type) {
        return "mix".equals(type);
    }

    private void setFragment(BaseCloudPiercingArrowMsgFragment fragment) {
        // replace drops any fragment already in the container; commitAllowingStateLoss lets the
        // commit run even after state is saved, at the cost of it not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_msg_container, fragment)
                .commitAllowingStateLoss();
    }

    private String getEditTextContent() {
        return mInputMsgEditText.getText()
                .toString()
                .trim();
    }

    /**
     * The parameter is a user list despite its name. With three users whose first display name is
     * "Ann", the label is the formatted string built from "Ann" and 3; with one user it is just
     * "Ann". The selected state is true only while receivers exist.
     */
    private void setReceiverName(List<User> arrowReceiverList) {
        if (!ListUtil.isListAvailable(arrowReceiverList)) {
            mReceiversTextView.setText(R.string.cloud_piercing_arrow_receiver_select_tips);
            mReceiversTextView.setSelected(false);
        } else {
            int size = arrowReceiverList.size();
            String firstName = arrowReceiverList.get(0).getShowName2();
            if (size > 1) {
                mReceiversTextView.setText(getString(R.string.cloud_piercing_arrow_msg_receiver_name,
                        firstName, size));
            } else {
                mReceiversTextView.setText(firstName);
            }
            mReceiversTextView.setSelected(true);
        }
    }

    private void initPresenter() {
        // Created once; later calls reuse the same presenter.
        if (mPresenter == null) {
            mPresenter = new CloudPiercingArrowMsgConfirmPresenter(
                    new CloudPiercingArrowMsgConfirmPresenter.CloudPiercingArrowMsgConfirmView() {

                        @Override
                        public void getUserSuccess(User user) {
                            // 私聊状态
                            String userName = user.getShowName2();
                            // Only a non-empty name in private mode replaces the label, so
                            // otherwise it keeps the display name set in initView.
                            if (!TextUtils.isEmpty(userName) && !mIsGroup) {
                                mReceiversTextView.setText(userName);
                            }
                        }
                    });
        }
    }
}
