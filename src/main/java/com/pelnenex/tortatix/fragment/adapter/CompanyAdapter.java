/*
 * Shows TeamCategoryInfo entries in a ListView, one row each, with a name and either an avatar or
 * a text view. Each row's holder is stored in the row view's tag so a recycled row can skip the
 * findViewById lookups. A click handler is attached while binding, but only if onCompanyItemClick
 * was set by then.
 */
package com.pelnenex.tortatix.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter {

	private Context mContext;
	private List<TeamCategoryInfo> mCompanyList;
	private onCompanyItemClick mOnCompanyItemClick;

	/**
	 * Keeps the given list object itself, or a new empty one if null. setData later clears and
	 * refills this same object.
	 */
	public CompanyAdapter(Context context, List<TeamCategoryInfo> data) {
		mContext = context;
		mCompanyList = data;
		if (mCompanyList == null) {
			mCompanyList = new ArrayList<>();
		}
	}

	public void setData(List<TeamCategoryInfo> data) {
		if (mCompanyList != null) {
			mCompanyList.clear();
		} else {
			mCompanyList = new ArrayList<>();
		}
		// A null argument leaves the list empty, and the view is still notified.
		List<TeamCategoryInfo> list = (data == null ? new ArrayList<>() : data);
		mCompanyList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCompanyList == null ? 0 : mCompanyList.size();
	}

	@Override
	public TeamCategoryInfo getItem(int position) {
		return mCompanyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when ListView offers no recycled view; otherwise the holder
		// comes from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_company_list, parent, false);
			holder.companyNameTextView = (TextView) convertView.findViewById(R.id.tv_company_name);
			holder.shapedImageView = (AvatarImageView) convertView.findViewById(R.id.id_rv_team_head);
			holder.companyHeadStringView = (TextView) convertView.findViewById(R.id.tv_team_sub_string);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TeamCategoryInfo company = mCompanyList.get(position);
		String companyName = company.getDeptName();
		// Both a null name and an empty name fall back to the unknown_team string.
		if (TextUtils.isEmpty(companyName)) {
			companyName = mContext.getResources().getString(R.string.unknown_team);
		}
		holder.companyNameTextView.setText(companyName);
		// Type 1 loads the avatar, with ic_organization as the default. Other types use INVISIBLE
		// rather than GONE, so the avatar keeps its space while the text view shows.
		if (company.getType() == 1) {
			holder.shapedImageView.setVisibility(View.VISIBLE);
			holder.companyHeadStringView.setVisibility(View.GONE);
			ImageLoaderUtils.loadPicWithDefault(holder.shapedImageView, company.getDeptAvatar(), R.drawable.ic_organization);
		} else {
			holder.shapedImageView.setVisibility(View.INVISIBLE);
			holder.companyHeadStringView.setVisibility(View.VISIBLE);
		}
		// The listener is checked here and again at click time, so clearing it later makes clicks
		// do nothing.
		if (mOnCompanyItemClick != null) {
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOnCompanyItemClick != null) {
						mOnCompanyItemClick.onCompanyItemClickListener(position, company);
					}
				}
			});
		}
		return convertView;
	}

	public onCompanyItemClick getmOnCompanyItemClick() {
		return mOnCompanyItemClick;
	}

	public void setmOnCompanyItemClick(onCompanyItemClick mOnCompanyItemClick) {
		this.mOnCompanyItemClick = mOnCompanyItemClick;
	}

	public interface onCompanyItemClick {
		void onCompanyItemClickListener(int position, TeamCategoryInfo company);
	}

	class ViewHolder {
		TextView companyNameTextView, companyHeadStringView;
		AvatarImageView shapedImageView;
	}

}
