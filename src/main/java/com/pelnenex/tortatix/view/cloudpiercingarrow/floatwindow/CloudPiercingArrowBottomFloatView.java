/*
 * Keeps CloudPiercingArrowMsg items, deduplicated by id, and shows how many there are in a small
 * overlay window added straight to the WindowManager. Messages come in through addData or bindData
 * and go out through the removeData overloads. A change refreshes the count label. A count of zero
 * or less goes to the listener's onNoCountDismiss, or dismisses the window directly when no
 * listener is set. showFloat and dismissFloat attach and detach the window and record that in
 * mIsShow, and a tap passes the current list to the listener.
 */
package com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudPiercingArrowBottomFloatView extends RelativeLayout implements View.OnClickListener {

    private final static String TAG = "CloudPiercingArrowBottomFloatView";

    private final Context mContext;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;

    //显示消息数量的textView
    private TextView mArrowCountTextView;

    //缓存的消息
    private final List<CloudPiercingArrowMsg> mArrowMsgList = new ArrayList<>();
    /**
     * Keyed by message id. The map decides whether an id is already held, while mArrowMsgList
     * gives the size shown in the label and the list passed on click.
     */
    private final Map<String, CloudPiercingArrowMsg> mArrowMsgMap = new HashMap<>();

    /**
     * showFloat sets this to true and dismissFloat sets it to false, so the manager can avoid
     * adding the same view to the window twice.
     */
    private boolean mIsShow;

    private OnEventListener mOnEventListener;

    public CloudPiercingArrowBottomFloatView(Context context) {
        this(context, null);
    }

    public CloudPiercingArrowBottomFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudPiercingArrowBottomFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PalLog.d(TAG, "creator init");
        mContext = context;
        initView();
        initParams();
        initListener();
    }

    /**
     * An unknown id changes nothing. After a removal, the list is rebuilt from the map's values,
     * so its order follows HashMap iteration rather than arrival order.
     */
    public void removeData(String deleteId) {
        if (mArrowMsgMap.containsKey(deleteId)){
            mArrowMsgMap.remove(deleteId);
            mArrowMsgList.clear();
            mArrowMsgList.addAll(mArrowMsgMap.values());
            setArrowCountTextView(mArrowMsgList.size());
        }
    }

    /**
     * Ids that are not held are skipped. For any non-empty input, the list is still rebuilt and
     * the count refreshed, even when nothing matched.
     */
    public void removeData(List<String> deleteIdList) {
        if (ListUtil.isListAvailable(deleteIdList)){
            for (String id : deleteIdList){
                mArrowMsgMap.remove(id);
            }
            mArrowMsgList.clear();
            mArrowMsgList.addAll(mArrowMsgMap.values());
            setArrowCountTextView(mArrowMsgList.size());
        }
    }

    private void initListener() {
        setOnClickListener(this);
    }

    private void initParams() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mLayoutParams = new WindowManager.LayoutParams();
        //flag来设定悬浮窗的特殊属性
        mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL            //窗口外的触摸事件交给后面的窗口处理
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;      //接收窗口外触摸的ACTION_OUTSIDE通知
        mLayoutParams.dimAmount = 0.2f;

        mLayoutParams.format = PixelFormat.RGBA_8888;

        mLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        mLayoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_121_dip);
        mLayoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_72_dip);
        mLayoutParams.x = 0;
        // Bottom gravity makes y an offset up from the bottom edge. The window's lower edge
        // therefore sits one window height plus the dimen_300_dip size above the bottom, and x of
        // 0 keeps it flush right.
        mLayoutParams.y = mLayoutParams.height + mContext.getResources().getDimensionPixelSize(R.dimen.dimen_300_dip);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_cloud_piercing_arrow_bottom_float_window, this);
        mArrowCountTextView = (TextView) findViewById(R.id.tv_arrow_count);
    }

    /**
     * A count of 150 shows "99+" and a count of 42 shows "42". A count of zero still sets the
     * label before the view is torn down.
     */
    private void setArrowCountTextView(int arrowCount) {

        if (arrowCount > 99) {
            mArrowCountTextView.setText("99+");
        } else {
            mArrowCountTextView.setText("" + arrowCount);
        }

        if (arrowCount <= 0) {
            PalLog.d(TAG, "setArrowCountTextView count == 0 ---> dismissFloat");
            if (mOnEventListener != null){
                mOnEventListener.onNoCountDismiss();
            } else {
                dismissFloat();
            }
        }
    }

    /**
     * A duplicate id returns before the count is touched. A new message goes into both the map and
     * the list, so they stay the same size.
     */
    public void addData(CloudPiercingArrowMsg msg) {
        PalLog.d(TAG, "addData");
        String id = msg.getId();
        if (mArrowMsgMap.containsKey(id)){
            return;
        }

        mArrowMsgMap.put(id, msg);
        mArrowMsgList.add(msg);
        setArrowCountTextView(mArrowMsgList.size());
    }

    /**
     * Input rejected by ListUtil.isListAvailable leaves the current data as it was. The map keeps
     * the first message for each id, while the list takes dataList as given, so the count equals
     * dataList's size.
     */
    public void bindData(List<CloudPiercingArrowMsg> dataList) {
        PalLog.d(TAG, "bindData");
        if (!ListUtil.isListAvailable(dataList)) {
            return;
        }

        mArrowMsgMap.clear();
        for (CloudPiercingArrowMsg msg : dataList){
            if (!mArrowMsgMap.containsKey(msg.getId())){
                mArrowMsgMap.put(msg.getId(), msg);
            }
        }

        mArrowMsgList.clear();
        mArrowMsgList.addAll(dataList);
        setArrowCountTextView(mArrowMsgList.size());
    }

    /**
     * Clears the held messages as well as removing the window, so a later showFloat starts from
     * zero. removeViewImmediate throws when the view is not attached; that is logged and
     * swallowed.
     */
    public void dismissFloat() {
        PalLog.d(TAG, "dismissFloat");
        mIsShow = false;

        mArrowMsgMap.clear();
        mArrowMsgList.clear();

        try {
            mWindowManager.removeViewImmediate(this);
        } catch (Exception e) {
            PalLog.d(TAG, "dismissFloat -- error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        return mIsShow;
    }

    /**
     * The listener receives mArrowMsgList itself, so a later dismissFloat empties the same list it
     * was given.
     */
    @Override
    public void onClick(View v) {
        if (mOnEventListener != null){
            mOnEventListener.onClick(mArrowMsgList);
        }
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    public void showFloat() {
        PalLog.d(TAG, "showFloat");
        mIsShow = true;
        mWindowManager.addView(this, mLayoutParams);
    }

    interface OnEventListener {
        //未读变为0时通知
        void onNoCountDismiss();
        //点击
        void onClick(List<CloudPiercingArrowMsg> msgList);
    }
}
