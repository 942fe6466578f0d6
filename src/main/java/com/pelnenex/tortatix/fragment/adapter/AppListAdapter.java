/*
 * Shows a list of App entries in a RecyclerView that can be reordered by dragging. getItemViewType
 * picks a web-app or internal-app holder from App.getType, and both holders inflate the same row
 * layout. A row click goes to ItemClickListener and also logs an analytics event. The isEditMode,
 * hiddenData and companyId fields are read while binding and when the callbacks fire, so a change
 * to them shows only after the rows are bound again. Each drag step reorders mAppList in place and
 * sends the whole new order, with companyId, to ItemMovedListener.
 */
package com.pelnenex.tortatix.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.retorfit.entity.App;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.dragmove.DragMoveAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.Glide;
import app.net.tls.ImageOptions;

public class AppListAdapter extends DragMoveAdapter {
	private static final String TAG = "AppListAdapter";
	/**
	 * These values are compared against App.getType(), and any other value is drawn as a web app.
	 */
	public static final int ITEM_TYPE_WEBAPP = 0;
	public static final int ITEM_TYPE_INTERNAL_APP = 1;
	private Context mContext;
	private List<App> mAppList = new ArrayList<>();
	private ItemClickListener mItemClickListener;
	private ItemDeleteListener mItemDeleteListener;
	/**
	 * Read only inside bindHolder, so rows already on screen keep their old look until they are
	 * rebound.
	 */
	private boolean isEditMode;
	/**
	 * This value is never read by the adapter itself; it is passed unchanged to the move and
	 * delete listeners.
	 */
	private String companyId;
	/**
	 * Only web-app rows read this flag. In edit mode it shows the add icon on every such row,
	 * whatever user_can_delete says.
	 */
	private boolean hiddenData;

	/**
	 * If the app is null or no click listener is set, the click does nothing here.
	 */
	private void dealClickWebAppItem(App app) {
		PalLog.d(TAG, "dealClickWebAppItem");
		if (app == null) {
			PalLog.d(TAG, "dealClickWebAppItem app > is null !");
			return;
		}
		if (mItemClickListener != null) {
			mItemClickListener.clickWebAppItem(app);
		}
	}

	/**
	 * 公共的 可能内部和外部都能用到
	 */
	private void dealClickCommonItem(App app) {
		PalLog.d(TAG, "dealClickCommonItem");
		if (app == null) {
			PalLog.e(TAG, "dealClickCommonItem app ->error");
			return;
		}
		Long id = app.getId();
		if (id == null) {
			PalLog.e(TAG, "dealClickCommonItem app id ->error");
			return;
		}
		// Runs after the listener has been called, so a null id skips only the analytics event,
		// not the click. The id is sent as a string, for example 42 becomes "42".
		GetAnalyUtil.eventAction("cPlugins", BuildMapUtil.getIdMap(id + ""));
	}

	private void dealClickInternalAppItem(App app) {
		PalLog.d(TAG, "dealClickInternalAppItem");
		if (app == null) {
			PalLog.d(TAG, "dealClickInternalAppItem app > is null !");
			return;
		}
		if (mItemClickListener != null) {
			mItemClickListener.clickInternalAppItem(app);
		}
	}

	public AppListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * 清空
	 */
	public void clear() {
		mAppList.clear();
	}

	/**
	 * 获取item数量
	 */
	@Override
	public int getItemCount() {
		return mAppList == null ? 0 : mAppList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry or an unknown type falls back to the web-app type, so this method only ever
		// returns the two known types.
		int type = ITEM_TYPE_WEBAPP;
		App app = mAppList.get(position);
		if (app == null) {
			return type;
		}
		type = app.getType();
		if (type == ITEM_TYPE_WEBAPP) {
			return ITEM_TYPE_WEBAPP;
		}
		if (type == ITEM_TYPE_INTERNAL_APP) {
			return ITEM_TYPE_INTERNAL_APP;
		}
		PalLog.d(TAG, "getItemViewType type=" + type + " >illegal !");
		return ITEM_TYPE_WEBAPP;
	}

	/**
	 * 设置adapter对应的layout布局
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder t = null;
		if (viewType == ITEM_TYPE_WEBAPP) {
			LayoutInflater vi = LayoutInflater.from(mContext);
			// Both types use the same layout. They differ only in binding: placeholder icon,
			// handling of a null name, and the hiddenData add badge.
			View newView = vi.inflate(R.layout.item_official_account_list, parent, false);
			t = new WebappViewHolder(newView);
		} else {
			if (viewType == ITEM_TYPE_INTERNAL_APP) {
				LayoutInflater vi = LayoutInflater.from(mContext);
				View newView = vi.inflate(R.layout.item_official_account_list, parent, false);
				t = new InternalAppViewHolder(newView);
			} else {
				PalLog.d(TAG, "newView type >error!");
			}
		}
		return t;
	}

	/**
	 * 将数据放入viewHolder中
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		App app = mAppList.get(position);
		// This cast holds because both holder classes extend TypeAbstractViewHolder.
		TypeAbstractViewHolder viewHolder = (TypeAbstractViewHolder) holder;
		viewHolder.bindHolder(app, mAppList, position);
	}

	/**
	 * Returns the live backing list, so any change made through it alters the adapter's data
	 * without notifying the view.
	 */
	public List<App> getAppList() {
		return mAppList;
	}

	/**
	 * Replaces the contents by copying the elements into the adapter's own list. If ListUtil
	 * rejects the input, the adapter is left empty. No notify is called here, so the caller must
	 * refresh the view.
	 */
	public void addList(List<App> list) {
		mAppList.clear();
		if (ListUtil.isListAvailable(list)) {
			mAppList.addAll(list);
		}
	}

	/**
	 * 获取item ID
	 */
	@Override
	public long getItemId(int position) {
		// Ids are positions, so after a move an id follows the slot, not the app.
		return position;
	}

	@Override
	public void onItemSelected(RecyclerView.ViewHolder holder) {
		// Enlarges and fades the row while it is dragged; onItemFinish restores scale and alpha to
		// 1.
		holder.itemView.setScaleX(1.1f);
		holder.itemView.setScaleY(1.1f);
		holder.itemView.setAlpha(0.6f);
	}

	@Override
	public void onItemFinish(RecyclerView.ViewHolder holder) {
		holder.itemView.setScaleX(1.0f);
		holder.itemView.setScaleY(1.0f);
		holder.itemView.setAlpha(1.0f);
	}

	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		/*
		把数据集中数据对调
		 */
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(mAppList, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(mAppList, i, i - 1);
			}
		}
		notifyItemMoved(fromPosition, toPosition);
		if (mItemMovedListener != null) {
			// Called on every single drag step with the full list, not only when the drag is
			// released.
			mItemMovedListener.onItemMoved(companyId, mAppList);
		}
	}

	private ItemMovedListener mItemMovedListener;

	public interface ItemMovedListener {
		void onItemMoved(String deptId, List<App> apps);
	}

	public void setItemMovedListener(ItemMovedListener itemMovedListener) {
		mItemMovedListener = itemMovedListener;
	}

	private class WebappViewHolder extends TypeAbstractViewHolder<App> {
		TextView tvAppName;
		ImageView ivIcon;
		ImageView mIvDelete;

		public WebappViewHolder(View itemView) {
			super(itemView);
			ivIcon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
			tvAppName = (TextView) itemView.findViewById(R.id.tv_app_name);
			mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
		}

		@Override
		public void bindHolder(final App app, List<App> append, int position) {
			String appName = app.getName();
			// The default web-app icon is shown while loading and also if loading fails.
			Glide.with(this.ivIcon).load(app.getAvatar()).apply(ImageOptions.placeholderAndError(R.drawable.ic_webapp_default, R.drawable.ic_webapp_default)).into(ivIcon);
			if (appName == null) {
				appName = "";
			}
			tvAppName.setText(appName);
			if (isEditMode) {
				itemView.setBackground(null);
			}
			if (!isEditMode) {
				itemView.setOnClickListener(v -> {
					dealClickWebAppItem(app);
					dealClickCommonItem(app);
					// Dims the row for 50 ms as press feedback.
					itemView.setAlpha(0.6f);
					itemView.postDelayed(() -> itemView.setAlpha(1), 50);

				});
			}
			if (isEditMode) {
				if (hiddenData) {
					mIvDelete.setVisibility(View.VISIBLE);
					mIvDelete.setBackgroundResource(R.drawable.ic_app_add);
				} else {
					if (app.getUser_can_delete() == App.USER_CAN_DELETE) {
						mIvDelete.setVisibility(View.VISIBLE);
						mIvDelete.setBackgroundResource(R.drawable.ic_app_delete);
					} else {
						mIvDelete.setVisibility(View.GONE);
					}

				}
			} else {
				mIvDelete.setVisibility(View.GONE);
			}
			// The handler is attached even when the icon is hidden. It reports
			// getAdapterPosition() at click time, not the position passed in at bind time.
			mIvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mItemDeleteListener != null) {
						mItemDeleteListener.deleteWebApp(companyId, app, getAdapterPosition());
					}
				}
			});
		}

	}

	private class InternalAppViewHolder extends TypeAbstractViewHolder<App> {
		TextView tvAppName;
		ImageView ivIcon;
		ImageView mIvDelete;

		public InternalAppViewHolder(View itemView) {
			super(itemView);
			ivIcon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
			tvAppName = (TextView) itemView.findViewById(R.id.tv_app_name);
			mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
		}

		@Override
		public void bindHolder(final App app, List<App> append, int position) {
			String appName = app.getName();
			// Unlike the web-app holder, there is no placeholder, no null-name guard and no
			// hiddenData add badge.
			Glide.with(this.ivIcon).load(app.getAvatar()).into(ivIcon);
			tvAppName.setText(appName);
			if (!isEditMode) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dealClickInternalAppItem(app);
						dealClickCommonItem(app);
					}
				});
			}
			if (isEditMode) {
				if (app.getUser_can_delete() == App.USER_CAN_DELETE) {
					mIvDelete.setVisibility(View.VISIBLE);
				} else {
					mIvDelete.setVisibility(View.GONE);
				}
			} else {
				mIvDelete.setVisibility(View.GONE);
			}
			mIvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mItemDeleteListener != null) {
						// Internal apps report through the same deleteWebApp callback, so the
						// listener must tell the two apart from the App itself.
						mItemDeleteListener.deleteWebApp(companyId, app, getAdapterPosition());
					}
				}
			});
		}
	}

	public interface ItemClickListener {
		void clickWebAppItem(App app);

		void clickInternalAppItem(App app);
	}

	public interface ItemDeleteListener {
		void deleteWebApp(String deptId, App app, int position);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}

	public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
		mItemDeleteListener = itemDeleteListener;
	}

	/**
	 * Only stores the flag; the caller has to rebind rows for it to take effect.
	 */
	public void isEditMode(boolean b) {
		isEditMode = b;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setHiddenData(boolean hiddenData) {
		this.hiddenData = hiddenData;
	}
}
