/*
 * Shows a bottom-anchored, full-width dialog that lists teams in a RecyclerView so one can be
 * picked. The caller first calls setData with the selected id and the list, optionally sets a
 * listener, and then calls showDialog. showDialog binds the data to a single lazily created
 * adapter and shows the window. When an item is clicked, the dialog waits 100 ms on
 * HandlerManager's handler, then passes the adapter's selected id to the listener and cancels
 * itself.
 */
package com.pelnenex.tortatix.activity.setting.profile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.manager.HandlerManager;
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.view.RecyclerViewNoBugLinearLayoutManager;
import com.pelnenex.tortatix.view.appscompanyselect.AppsCompanySelectAdapter;
import com.pelnenex.tortatix.view.appscompanyselect.AppsCompanySelectDialog;

import java.util.ArrayList;
import java.util.List;

public class ShowProfileCompanySelectDialog extends Dialog implements AppsCompanySelectAdapter.ItemClickListener {

    private static final String TAG  = "ShowProfileCompanySelectDialog";

    /**
     * Only stored and returned by its accessors; nothing else in this class reads it.
     */
    private boolean showAtBottom = false;

    private AppsCompanySelectAdapter mAppsCompanySelectAdapter;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Owned copy that setData clears and refills, so the caller's list object is not kept.
     */
    private List<TeamInfoShowInUser> mAppBlockList = new ArrayList<>();
    private View mViewClose;

    private String mSelectCompanyId;

    private AppsCompanySelectDialog.SelectCompanyListener mSelectCompanyListener;

    /**
     * Uses the CompanySelectDialogStyle theme by default.
     */
    public ShowProfileCompanySelectDialog(Context context) {
        this(context, R.style.CompanySelectDialogStyle);
    }

    public ShowProfileCompanySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * The window parameters are applied before the content view is set, and the recycler view's
     * size is fixed once the views are found.
     */
    private void init() {
        setDialogParams();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_profile_company_select, null);

        // make the dialog at least as wide as the screen
        view.setMinimumWidth(DisplayUtil.getScreenWidth(mContext));

        setContentView(view);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
        // Fixed size means adapter content changes do not resize the recycler view itself.
        mRecyclerView.setHasFixedSize(true);

        mViewClose = view.findViewById(R.id.id_iv_close);

        setRecyclerViewHeight();

        mViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });

    }

    /**
     * The adapter is created and attached once and reused on later shows. Its data,
     * selected-background flag and click listener are pushed again on every showDialog call.
     */
    private void setAdapter() {
        if (mAppsCompanySelectAdapter == null) {
            mAppsCompanySelectAdapter = new AppsCompanySelectAdapter(mContext);
            mRecyclerView.setAdapter(mAppsCompanySelectAdapter);
        }

        mAppsCompanySelectAdapter.setShowSelectBg(true);
        mAppsCompanySelectAdapter.setData(mSelectCompanyId, mAppBlockList);
        mAppsCompanySelectAdapter.notifyDataSetChanged();
        mAppsCompanySelectAdapter.setItemClickListener(this);

    }

    /**
     * Makes the dialog cancelable by the back key and by touches outside it. It anchors the window
     * to the bottom, makes the background transparent, sets the width to match the parent, and
     * removes decor padding so the content reaches the screen edges.
     */
    private void setDialogParams() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // showDialog calls this method again after show(), so these attributes are also reapplied
        // to the displayed window.
        dialogWindow.setAttributes(lp);

    }

    /**
     * The cast requires the recycler view's parent in the layout to be a LinearLayout. Height
     * wraps content, so the dialog grows with the number of items.
     */
    private void setRecyclerViewHeight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();

        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        mRecyclerView.setLayoutParams(linearParams);
    }

    /**
     * Does nothing if the dialog is not showing, which makes calling it twice harmless.
     */
    public void cancelDialog() {
        if (isShowing()) {
            cancel();
        }
    }

    public boolean isShowAtBottom() {
        return showAtBottom;
    }

    /**
     * The id parameter is ignored, and the adapter's own selected id is reported instead. The
     * dialog closes even when no listener is set.
     */
    @Override
    public void onItemClick(String id) {
        HandlerManager.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSelectCompanyListener != null) {
                    mSelectCompanyListener.onSelect(mAppsCompanySelectAdapter.getSelectCompanyId());
                }
                cancelDialog();
            }
        }, 100);

    }

    /**
     * When ListUtil reports the list as unavailable, the dialog's list stays empty. The new data
     * reaches the adapter only on the next showDialog, not while the dialog is already visible.
     */
    public void setData(String selectCompanyId, List<TeamInfoShowInUser> appBlockList) {
        mSelectCompanyId = selectCompanyId;
        mAppBlockList.clear();
        if (ListUtil.isListAvailable(appBlockList)) {
            mAppBlockList.addAll(appBlockList);
        }
        setRecyclerViewHeight();
    }

    public void setSelectCompanyListener(AppsCompanySelectDialog.SelectCompanyListener selectCompanyListener) {
        mSelectCompanyListener = selectCompanyListener;
    }

    public void setShowAtBottom(boolean showAtBottom) {
        this.showAtBottom = showAtBottom;
    }

    /**
     * Does nothing while the dialog is already showing, so data set during that time is not
     * rebound until the next show.
     */
    public void showDialog() {
        if (!isShowing()) {
            setAdapter();
            show();
            setDialogParams();
        }
    }

    public interface SelectCompanyListener {
        void onSelect(String id);
    }
}
