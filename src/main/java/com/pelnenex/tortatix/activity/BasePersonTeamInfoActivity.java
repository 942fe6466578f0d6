/*
 * Base class for profile screens that list a person's departments. A subclass assigns
 * mRlTeamNameList and fills mUserDepartmentList, then calls showCompanyList to rebuild the rows.
 * Each entry with both an id and a name inflates one item_my_profile_team row showing the name,
 * and the caller decides whether the arrow shows. Entries missing either value are logged and
 * skipped. When the list holds more than one entry, the top margin and divider insets are adjusted
 * per row, and isSelf returns false unless a subclass overrides it.
 */
package com.pelnenex.tortatix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.CompanyInfo;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BasePersonTeamInfoActivity extends BaseActivity {

    /**
     * Must be assigned before showCompanyList, which clears and refills it.
     */
    public LinearLayout mRlTeamNameList;

    //部门列表对象
    public List<CompanyInfo> mUserDepartmentList;

    public void showCompanyList(boolean isShowArrow) {
        //先清空底层
        mRlTeamNameList.removeAllViews();

        // When ListUtil rejects the list, the container stays empty because it was cleared just
        // above.
        if (!ListUtil.isListAvailable(mUserDepartmentList)) {
            PalLog.e(TAG, "showCompanyList:departmentList is null>error!");
            return;
        }

        int size = mUserDepartmentList.size();
        for (int i = 0; i < size; i++) {
            //如果为空那么就不显示
            CompanyInfo info = mUserDepartmentList.get(i);
            String name = info.getName();
            // Skipped entries still count toward size, so the multi-entry branch below depends on
            // list length, not on the number of rows shown.
            if (StringUtils.isEmpty(info.getCompany_id()) || StringUtils.isEmpty(name)) {
                PalLog.e(TAG,
                    "showCompanyList:name or id is null index:" + i + ">error!");
                continue;
            }
            LinearLayout.LayoutParams lp;
            RelativeLayout itemTeamView = (RelativeLayout) (LayoutInflater.from(this)
                .inflate(R.layout.item_my_profile_team, mRlTeamNameList, false));
            TextView itemTextView = (TextView) itemTeamView.findViewById(R.id.id_tv_item_team_name);
            View viewDivider = (View) itemTeamView.findViewById(R.id.id_view_divider);
            TextView textViewTeamIdentity =
                (TextView) itemTeamView.findViewById(R.id.id_tv_team_identity);
            View viewTopDivider = (View) itemTeamView.findViewById(R.id.id_v_top_divider);
            TextView itemStateTextView =
                (TextView) itemTeamView.findViewById(R.id.id_tv_is_active);
            TextView tvWait = (TextView) itemTeamView.findViewById(R.id.id_tv_wait);
            ImageView ivArrow = (ImageView) itemTeamView.findViewById(R.id.id_iv_arrow);

            viewTopDivider.setVisibility(View.GONE);//隐藏顶部分割线

            if (isShowArrow) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.GONE);
            }

            itemTextView.setText(name);
            mRlTeamNameList.addView(itemTeamView);

            // A single entry keeps the layout's default margins and dividers. With two or more,
            // the first row gets an 8dip top margin and later rows get 0.
            if (size > 1) {
                int topMargin = 0;

                //如果size是1，那么就用默认的，不需要设置边距的
                if (i == 0) {
                    topMargin = i == 0 ? (int) getResources()
                        .getDimension(R.dimen.dimen_8_dip) : (int) getResources()
                        .getDimension(R.dimen.dimen_20_dip);
                }

                int marLeft;
                lp = (LinearLayout.LayoutParams) itemTeamView.getLayoutParams();
                lp.setMargins(0, topMargin, 0, 0);
                itemTeamView.setLayoutParams(lp);

                if (i == 0) {//最顶上的一个和别的不一样
                    marLeft = (int) getResources().getDimension(R.dimen.dimen_36_dip);
                    // For the first row viewTopDivider now points at the bottom divider, so both
                    // inset blocks below change the same view by 36dip; the real top divider was
                    // already hidden.
                    viewTopDivider = viewDivider;
                } else {
                    marLeft = (int) getResources().getDimension(R.dimen.dimen_36_dip);
                }
                if (viewTopDivider != null) {
                    RelativeLayout.LayoutParams rLayoutParams =
                        (RelativeLayout.LayoutParams) viewTopDivider.getLayoutParams();
                    rLayoutParams.setMargins(marLeft, 0, 0, 0);
                    viewTopDivider.setLayoutParams(rLayoutParams);
                }

                if (viewDivider != null) {
                    RelativeLayout.LayoutParams rLayoutParams =
                        (RelativeLayout.LayoutParams) viewDivider.getLayoutParams();
                    rLayoutParams.setMargins(marLeft, 0, 0, 0);
                    viewDivider.setLayoutParams(rLayoutParams);
                }
            }
        }
    }

    public boolean isSelf() {
        return false;
    }
}
