/*
 * Shows a list of companies in a RecyclerView: each row has a name, an avatar and a check mark on
 * the row whose company id equals the stored selected id. setData replaces the list and the
 * selected id but does not refresh the view, so the caller must call notifyDataSetChanged
 * afterwards. Tapping a row first updates the shared selected id and redraws all rows, then
 * reports the tapped id to the registered ItemClickListener. setShowSelectBg switches rows between
 * a padded style, with a highlighted selected row, and a flat one; the change shows at the next
 * bind.
 */
package com.pelnenex.tortatix.view.appscompanyselect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class AppsCompanySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The adapter's own list: setData copies entries into it rather than keeping the caller's
     * list.
     */
    private List<TeamInfoShowInUser> mAppBlockList = new ArrayList<>();
    /**
     * Selected id shared by every row, set by setData and by a row tap through changeSelect; when
     * null or empty, no row is checked.
     */
    private String mSelectCompanyId;
    private ItemClickListener mItemClickListener;
    private static final int DRAWABLE_FULL_SELECT = R.drawable.ic_select_company;
    private boolean mShowSelectBg = false;


    public AppsCompanySelectAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mAppBlockList == null ? 0 : mAppBlockList.size();
    }


    /**
     * After a row tap this holds the tapped company's id, because changeSelect runs before the
     * listener is called.
     */
    public String getSelectCompanyId() {
        return mSelectCompanyId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns AppsCompanySelectViewHolder
        // instances.
        AppsCompanySelectViewHolder appsCompanySelectViewHolder = (AppsCompanySelectViewHolder) holder;
        appsCompanySelectViewHolder.bindViewHolder(mAppBlockList.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.item_apps_company_select, parent, false);
        return new AppsCompanySelectViewHolder(view);
    }

    /**
     * A null or unavailable list leaves the adapter empty.
     */
    public void setData(String selectCompanyId, List<TeamInfoShowInUser> mAppBlockList) {
        this.mSelectCompanyId = selectCompanyId;
        this.mAppBlockList.clear();
        // The parameter shadows the field, so the unprefixed name here is the caller's list and
        // this.mAppBlockList is the adapter's copy.
        if (ListUtil.isListAvailable(mAppBlockList)) {
            this.mAppBlockList.addAll(mAppBlockList);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public class AppsCompanySelectViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mContentLayout;
        private TextView mCompanyNameTextView;
        private ImageView mSelectImageView;

        private TextView mTvAvatar;
        private ImageView mIvAvatar;


        public AppsCompanySelectViewHolder(View itemView) {
            super(itemView);
            mContentLayout = itemView.findViewById(R.id.rl_content);
            mCompanyNameTextView = itemView.findViewById(R.id.tv_company_name);
            mSelectImageView = itemView.findViewById(R.id.iv_select);

            mTvAvatar = itemView.findViewById(R.id.id_tv_company_avatar);
            mIvAvatar = itemView.findViewById(R.id.id_iv_company_avatar);

        }

        public void bindViewHolder(final TeamInfoShowInUser appBlock, int position) {
            mCompanyNameTextView.setText(appBlock.getCompanyName());
            // Padded style puts 36dip on the left and right; the flat style resets padding to zero
            // because row views are recycled.
            if (mShowSelectBg) {
                int padding = (int) mContext.getResources().getDimension(R.dimen.dimen_36_dip);
                mContentLayout.setPadding(padding, 0, padding, 0);
            } else {
                mContentLayout.setPadding(0, 0, 0, 0);
            }
            String companyId = appBlock.getCompanyId();
            // The else branch clears both the check mark and the background, which a recycled view
            // may still carry from an earlier selected row.
            if (!TextUtils.isEmpty(mSelectCompanyId)
                    && mSelectCompanyId.equals(companyId)) {
                mSelectImageView.setBackgroundResource(DRAWABLE_FULL_SELECT);
                if (mShowSelectBg) {
                    mContentLayout.setBackgroundResource(R.drawable.shape_select_company_item_bg);
                }
            } else {
                mSelectImageView.setBackground(null);
                mContentLayout.setBackground(null);

            }
            // The listener is set again on every bind so that it refers to the company now shown
            // in this recycled row.
            mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeSelect(appBlock.getCompanyId());
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(appBlock.getCompanyId());
                    }
                }
            });


            loadAvatar(mTvAvatar, mIvAvatar, appBlock.getCompanyName(), appBlock.getCompanyAvatar());


        }

        public void changeSelect(String companyId) {
            mSelectCompanyId = companyId;
            // Redraws every row so that the old selection loses its mark and the new one gains it.
            notifyDataSetChanged();

        }


    }


    public interface ItemClickListener {
        public void onItemClick(String companyId);
    }

    public void setShowSelectBg(boolean showSelectBg) {
        this.mShowSelectBg = showSelectBg;
    }

    /**
     * With an empty avatar URL, the first character of the name is shown as text and the image is
     * cleared; for example, "Acme" shows "A". Otherwise the text is cleared and the URL is loaded
     * uncropped into the image view.
     */
    private void loadAvatar(TextView tvCompanyAvatar, ImageView ivCompanyAvatar, String companyName, String companyAvatar) {

        //是否有头像
        boolean isHaveAvatar = true;
        if (TextUtils.isEmpty(companyAvatar)) {
            isHaveAvatar = false;
        }

        if (!isHaveAvatar) {
            //继续显示首字母
            String name = "";
            if (!TextUtils.isEmpty(companyName)) {
                // Takes the first UTF-16 char; an empty or null name leaves the text empty.
                name = companyName.substring(0, 1);
            }
            tvCompanyAvatar.setText(name);
            ivCompanyAvatar.setImageDrawable(null);
        } else {
            //设置头像
            tvCompanyAvatar.setText("");
            ivCompanyAvatar.setBackground(null);


            ImageLoaderUtils.loadImage(mContext, ivCompanyAvatar, companyAvatar, 0, 0, 0, 0,
                    new ImageLoaderUtils.ImageConfig().setCrop(false));
        }
    }
}
