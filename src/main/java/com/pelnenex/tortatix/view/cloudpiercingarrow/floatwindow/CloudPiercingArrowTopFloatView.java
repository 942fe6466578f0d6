/*
 * Shows a full-width overlay window pinned to the top of the screen that stacks swipeable cards of
 * two kinds, arrow messages and to-do entries. The entries are held in two per-kind lists plus an
 * id map spanning both. Every add, bind or public remove merges the two lists, sorts them newest
 * first and pushes the result into the adapter that feeds the CardSlidePanel. Card button clicks
 * come back from the adapter and either go to the optional OnEventListener or call
 * PrivoDexWindowHandler directly. dismissFloat detaches the view that showFloat attached, so it
 * expects showFloat to have run first.
 */
package com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.velvalia.model.PrivoDexWindowData;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.view.cloudpiercingarrow.cardpanel.CardSlidePanel;
import com.pelnenex.tortatix.view.cloudpiercingarrow.data.BaseFloatWindowData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import privodex.PrivoDexWindowHandler;

/**
 *  描述：顶部卡片容器
 */
public class CloudPiercingArrowTopFloatView extends RelativeLayout {
    /**
     * 是否正在展示
     */
    private boolean mIsShow;
    /**
     * Used to look up the window service, inflate the layout and build the adapter, and passed
     * back in every OnEventListener callback.
     */
    private Context mContext;

    /**
     * windowmanager，用于将此view添加到window
     */
    private WindowManager mWindowManager;
    /**
     * Optional; when it is null and the last card goes away, the view dismisses itself.
     */
    private OnEventListener mOnEventListener;
    /**
     * layoutParams
     */
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * 卡片容器
     */
    private CardSlidePanel mCardSlidePanel;
    /**
     * 卡片适配器
     */
    private CloudPiercingArrowTopFloatWindowAdapter adapter;
    /**
     * Created lazily by getArrowMsgTimeDescComparator and reused for every sort.
     */
    private ArrowMsgTimeDescComparator arrowMsgTimeDescComparator;

    /**
     * 当前池子里的数据,删除的时候和item对应上
     */
    private List<CloudPiercingArrowMsg> mArrowMsgList = new ArrayList<>();
    /**
     * To-do entries, kept alongside mArrowMsgList; each one also has an entry in mArrowMsgMap.
     */
    private List<PrivoDexWindowData> mTodoMsgList = new ArrayList<>();
    /**
     * Maps id to entry for both kinds; it blocks duplicate ids on add and is the lookup used for
     * removal.
     */
    private Map<String, BaseFloatWindowData> mArrowMsgMap = new HashMap<>();

    /**
     * 从列表中移除此消息Id对应的数据并刷新展示
     *
     * @param msgId 消息Id
     */
    public void removeData(String msgId) {
        // The merged list is rebuilt and the adapter notified even when the id was unknown.
        removeDataInList(msgId);
        showAllTypeData();
    }

    /**
     * Changes only the model and not the adapter's list; the card button handlers rely on this
     * because the panel animates the card out itself.
     */
    private void removeDataInList(String msgId) {
        if (!mArrowMsgMap.containsKey(msgId)) {
            return;
        }
        BaseFloatWindowData removeData = mArrowMsgMap.remove(msgId);
        // The entry's runtime type picks which list loses it.
        if (removeData instanceof CloudPiercingArrowMsg) {
            mArrowMsgList.remove(removeData);
        } else if (removeData instanceof PrivoDexWindowData) {
            mTodoMsgList.remove(removeData);
        }
    }

    /**
     * 从列表中移除这些消息Id对应的数据并刷新展示
     *
     * @param msgIds 消息Id List
     */
    public void removeData(List<String> msgIds) {
        // Each id triggers its own full merge, sort and adapter refresh, so n ids mean n
        // refreshes.
        if (ListUtil.isListAvailable(msgIds)) {
            for (String msgId : msgIds) {
                removeData(msgId);
            }
        }
    }

    interface OnEventListener {
        void onDismissTheLastOne();

        void onDealNowClick(Context context, CloudPiercingArrowMsg data);

        void onDealLaterClick(Context context, CloudPiercingArrowMsg data);
    }

    public CloudPiercingArrowTopFloatView(Context context) {
        this(context, null);
    }

    public CloudPiercingArrowTopFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListener, which registers on mCardSlidePanel and adapter;
     * calling them in the other order would dereference null fields.
     */
    public CloudPiercingArrowTopFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initParams();
        initListener();
    }

    private ArrowMsgTimeDescComparator getArrowMsgTimeDescComparator() {
        if (arrowMsgTimeDescComparator == null) {
            arrowMsgTimeDescComparator = new ArrowMsgTimeDescComparator();
        }
        return arrowMsgTimeDescComparator;
    }

    private void initListener() {
        mCardSlidePanel.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int index) {
                // onShow with an empty adapter while shown means the last card has just gone.
                if (adapter.getCount() == 0 && isShow()) {
                    if (mOnEventListener != null) {
                        mOnEventListener.onDismissTheLastOne();
                    } else {
                        dismissFloat();
                    }
                }
            }

            @Override
            public void onCardDisappear(int index, int type) {
            }
        });
        adapter.setOnItemClickListener(new CloudPiercingArrowTopFloatWindowAdapter.OnItemClickListener() {

            @Override
            public void onDealLaterClick(CloudPiercingArrowMsg msg) {
                // The arrow card is animated out with the same argument the to-do buttons use,
                // then the listener is told.
                mCardSlidePanel.disappearOnBtnClick(2);
                if (mOnEventListener != null) {
                    mOnEventListener.onDealLaterClick(mContext, msg);
                }
            }

            @Override
            public void onDealNowClick(CloudPiercingArrowMsg msg) {
                if (mOnEventListener != null) {
                    mOnEventListener.onDealNowClick(mContext, msg);
                }
            }

            @Override
            public void onTodoFinishClick(PrivoDexWindowData data) {
                mCardSlidePanel.disappearOnBtnClick(2);
                // The model is updated without calling showAllTypeData, so the adapter's list is
                // left for the panel to manage.
                removeDataInList(data.getMsgId());
                PrivoDexWindowHandler.finishTodo(mContext, data);
            }

            @Override
            public void onTodoDealLaterClick(PrivoDexWindowData data) {
                mCardSlidePanel.disappearOnBtnClick(2);
                removeDataInList(data.getMsgId());
            }

            @Override
            public void onTodoOpenNowClick(PrivoDexWindowData data) {
                mCardSlidePanel.disappearOnBtnClick(2);
                removeDataInList(data.getMsgId());
                PrivoDexWindowHandler.openTodoDetail(mContext, data);
            }
        });
    }

    private void initParams() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // Not focusable and not touch-modal, so the key focus stays elsewhere and touches outside
        // the window reach the windows behind it.
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.dimAmount = 0.2f;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // Pinned at x=0, y=0 from the top-left corner, full width, with the height following the
        // card content.
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_cloud_piercing_arrow_top_float_window, this);
        mCardSlidePanel = (CardSlidePanel) findViewById(R.id.card_item_content);
        // The adapter starts with an empty list of its own, which replaceData later fills in
        // place.
        adapter = new CloudPiercingArrowTopFloatWindowAdapter(mContext, new ArrayList<>());
        mCardSlidePanel.setAdapter(adapter);
    }

    /**
     * 显示悬浮窗
     */
    public void showFloat() {
        mIsShow = true;
        // mIsShow is set before addView, so onShow checks see the view as shown from the start.
        mWindowManager.addView(this, mLayoutParams);
    }

    /**
     * 移除悬浮窗
     */
    public void dismissFloat() {
        mIsShow = false;
        // The model is emptied so that a later showFloat starts from an empty set of entries.
        mArrowMsgList.clear();
        mArrowMsgMap.clear();
        mTodoMsgList.clear();
        mWindowManager.removeViewImmediate(this);
    }

    public Context getBindContext() {
        return mContext;
    }
    public boolean isShow() {
        return mIsShow;
    }

    private void showAllTypeData() {
        // Example: arrow entries with sort times 5 and 9 and a to-do entry with 7 are ordered 9,
        // 7, 5 before reaching the adapter.
        List<BaseFloatWindowData> allTypeList = new ArrayList<>();
        allTypeList.addAll(mArrowMsgList);
        allTypeList.addAll(mTodoMsgList);
        //让数据保持时间逆序
        Collections.sort(allTypeList, getArrowMsgTimeDescComparator());
        adapter.replaceData(allTypeList);
    }

    /**
     * 添加数据并且同步展示
     *
     * @param arrowMsg 新的item
     */
    public void addData(CloudPiercingArrowMsg arrowMsg) {
        String msgId = arrowMsg.getId();
        // A duplicate id returns here without refreshing the display.
        if (mArrowMsgMap.containsKey(msgId)) {
            return;
        }
        mArrowMsgMap.put(msgId, arrowMsg);
        mArrowMsgList.add(arrowMsg);
        showAllTypeData();
    }

    /**
     * 添加待办数据并且同步展示
     *
     * @param data PrivoDexWindowData
     */
    public void addShowTodoData(PrivoDexWindowData data) {
        // Unlike addData, a duplicate id still refreshes the display.
        if (!mArrowMsgMap.containsKey(data.getId())) {
            mTodoMsgList.add(data);
            mArrowMsgMap.put(data.getId(), data);
        }
        showAllTypeData();
    }

    /**
     * 设置显示的数据
     *
     * @param arrowMsgList 数据
     */
    public void bindData(List<CloudPiercingArrowMsg> arrowMsgList) {
        // If ListUtil rejects the list, the current cards are kept. Otherwise the arrow entries of
        // the id map are removed and only the first item is kept for each repeated id.
        if (ListUtil.isListAvailable(arrowMsgList)) {
            // Only the arrow ids are dropped, so to-do entries stay in the map. Example: old
            // arrows [a,b] with new list [b,c,c] leave arrows [b,c]; a new arrow whose id matches
            // a to-do id is skipped.
            for (CloudPiercingArrowMsg oldMsg : mArrowMsgList) {
                mArrowMsgMap.remove(oldMsg.getId());
            }
            mArrowMsgList.clear();
            for (CloudPiercingArrowMsg arrowMsg : arrowMsgList) {
                if (!mArrowMsgMap.containsKey(arrowMsg.getId())) {
                    mArrowMsgMap.put(arrowMsg.getId(), arrowMsg);
                    mArrowMsgList.add(arrowMsg);
                }
            }

            showAllTypeData();
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        this.mOnEventListener = listener;
    }

    public void checkToHide() {
        // The map holds both kinds, so an empty map means there are no cards of either kind.
        if (mArrowMsgMap == null || mArrowMsgMap.size() == 0) {
            dismissFloat();
        }
    }

    /**
     * 按时间倒序排列
     */
    static class ArrowMsgTimeDescComparator implements Comparator<BaseFloatWindowData> {

        @Override
        public int compare(BaseFloatWindowData o1, BaseFloatWindowData o2) {
            // Putting o2 first gives descending order, and Long.compare avoids the overflow that
            // subtracting two longs could cause.
            return Long.compare(o2.getSortTime(), o1.getSortTime());
       }
    }
}
