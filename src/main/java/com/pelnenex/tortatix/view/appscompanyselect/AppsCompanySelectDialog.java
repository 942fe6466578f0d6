/*
 * Dialog that hosts the company list adapter in a RecyclerView and reports which company the user
 * picked. The caller passes data with setData, then calls showDialog, which copies the stored list
 * and selected id into the adapter and refreshes it at each opening. A row tap reaches
 * onItemClick, which waits 100 ms, hands the adapter's current selected id to the
 * SelectCompanyListener and closes the dialog. Window placement depends on showAtBottom and is
 * applied in the constructor and again after each show.
 */
package com.pelnenex.tortatix.view.appscompanyselect;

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

import java.util.ArrayList;
import java.util.List;

public class AppsCompanySelectDialog extends Dialog implements AppsCompanySelectAdapter.ItemClickListener {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private AppsCompanySelectAdapter mAppsCompanySelectAdapter;
    private String mSelectCompanyId;
    /**
     * The dialog's own copy of the data, pushed to the adapter on each showDialog.
     */
    private List<TeamInfoShowInUser> mAppBlockList = new ArrayList<>();
    private SelectCompanyListener mSelectCompanyListener;
    /**
     * The constructor has already applied window params, so a change here takes effect at the
     * setDialogParams call inside showDialog.
     */
    private boolean showAtBottom = false;//默认显示顶部
    private static final String TAG = "AppsCompanySelectDialog";

    public AppsCompanySelectDialog(Context context) {
        this(context, R.style.CompanySelectDialogStyle);
    }


    public AppsCompanySelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }


    /**
     * The content view is inflated without a parent, so its minimum width is set to the screen
     * width to make it span the window.
     */
    private void init() {
        setDialogParams();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_apps_company_select, null);
        view.setMinimumWidth(DisplayUtil.getScreenWidth(mContext));
        setContentView(view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        setRecyclerViewHeight();


    }

    /**
     * The adapter is created on the first show and reused afterwards. Each call pushes the current
     * data and calls notifyDataSetChanged, because the adapter's setData does not refresh the
     * view.
     */
    private void setAdapter() {
        if (mAppsCompanySelectAdapter == null) {
            mAppsCompanySelectAdapter = new AppsCompanySelectAdapter(mContext);
            mRecyclerView.setAdapter(mAppsCompanySelectAdapter);
        }
        mAppsCompanySelectAdapter.setData(mSelectCompanyId, mAppBlockList);
        mAppsCompanySelectAdapter.notifyDataSetChanged();
        mAppsCompanySelectAdapter.setItemClickListener(this);
    }

    private void setDialogParams() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();

        if (showAtBottom) {
            dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
        } else {
            dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);//顶部显示
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The y offset of 90dip is measured from the top edge under TOP gravity, and from the
        // bottom edge under BOTTOM gravity.
        lp.x = 0 ;
        lp.y = (int) mContext.getResources().getDimension(R.dimen.dimen_90_dip) ;
        // Color 0 is fully transparent, so only the inflated layout is visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;



        // 获取包被布
        View decorView = getWindow().getDecorView();
        // Padding of 30dip on the left and 56dip on the right narrows the visible content inside
        // the MATCH_PARENT window.
        decorView.setPadding((int) mContext.getResources().getDimension(R.dimen.dimen_30_dip), 0,
                (int) mContext.getResources().getDimension(R.dimen.dimen_56_dip), 0);


        dialogWindow.setAttributes(lp);
    }

    public boolean isShowAtBottom() {
        return showAtBottom;
    }

    public void setShowAtBottom(boolean showAtBottom) {
        this.showAtBottom = showAtBottom;
    }

    /**
     * Does nothing while the dialog is already showing, so repeated calls do not reload data.
     * Params are reapplied after show() so that window attributes, including a changed
     * showAtBottom, hold for the shown window.
     */
    public void showDialog() {
        if (!isShowing()) {
            setAdapter();
            show();
            setDialogParams();

        }
    }

    public void cancelDialog() {
        if (isShowing()) {
            cancel();
        }
    }


    @Override
    public void onItemClick(String companyId) {


        // The id is read from the adapter instead of the argument. If several taps fall within 100
        // ms, each queued run reports the latest selection.
        HandlerManager.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSelectCompanyListener != null) {
                    mSelectCompanyListener.onSelect(mAppsCompanySelectAdapter.getSelectCompanyId());
                }
                // cancelDialog checks isShowing, so a second queued run after a quick double tap
                // does not cancel again.
                cancelDialog();
            }
        }, 100);


    }

    /**
     * Only stores a copy; the list shown is not updated until the next showDialog. A null list
     * leaves it empty.
     */
    public void setData(String selectCompanyId, List<TeamInfoShowInUser> mAppBlockList) {
        this.mSelectCompanyId = selectCompanyId;
        this.mAppBlockList.clear();
        if (ListUtil.isListAvailable(mAppBlockList)) {
            this.mAppBlockList.addAll(mAppBlockList);
        }
        setRecyclerViewHeight();
    }


    public void setSelectCompanyListener(SelectCompanyListener selectCompanyListener) {
        this.mSelectCompanyListener = selectCompanyListener;
    }


    private void setRecyclerViewHeight() {
        // The cast requires the RecyclerView's parent in the dialog layout to be a LinearLayout;
        // the height then wraps the rows.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mRecyclerView.setLayoutParams(layoutParams);
    }



    public interface SelectCompanyListener {
        public void onSelect(String companyId);
    }
}
