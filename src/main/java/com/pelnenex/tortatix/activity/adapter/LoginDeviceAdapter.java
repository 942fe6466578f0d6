/*
 * Shows a list of DeviceBean records, each in a swipeable row with a content area and a delete
 * button. The base adapter's getView calls newView to inflate a row and build a DeviceViewHolder,
 * which stores itself as the row's tag. bindView then reads that tag back and lets the holder fill
 * in the name, OS, location, last login time and click handlers. Clicks go to a
 * DeviceClickListener given to setOnDeviceItemClickListener; handlers are only attached if a
 * listener exists when the row is bound. deleteDevice removes the first row whose device_id
 * matches and refreshes the list.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.commonlib.views.SwipeMenuLayout;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.setting.DeviceBean;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

public class LoginDeviceAdapter extends MyBaseAdapter<DeviceBean> {

    private static final String TAG = "LoginDeviceAdapter";
    private DeviceClickListener deviceClickListener;

    @Override
    protected void bindView(View view, int position, DeviceBean data) {
        if (view == null) {
            PalLog.e(TAG, "bindView:var1 is null>error!");
            return;
        }
        AbstractViewHolder<DeviceBean> holder = (AbstractViewHolder<DeviceBean>)view.getTag();
        if (data == null) {
            PalLog.e(TAG, "bindView:data is null>error!");
            return;
        }
        if (holder == null) {
            PalLog.e(TAG, "bindView holder->error");
            return;
        }

        holder.bindHolder(data, position);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent, DeviceBean data) {
        View view = mInflater.inflate(com.pelnenex.tortatix.R.layout.item_login_device_info_swipe,
                parent, false);
        DeviceViewHolder deviceViewHolder = new DeviceViewHolder();
        deviceViewHolder.initView(view);
        return view;
    }

    public LoginDeviceAdapter(Context context) {
        super(context);
    }

    /**
     * Scans from the top and stops after the first match, so only one row is removed even if
     * device ids repeat; null items are logged and skipped, and no match leaves the list
     * unchanged.
     */
    public void deleteDevice(String deviceCode) {
        for (int i=0; i<getCount(); i++) {
            DeviceBean device = getItem(i);
            if (device == null) {
                PalLog.e(TAG, "deleteFile:item is null>error i=" + i);
                continue;
            }
            if (device.device_id.equals(deviceCode)) {
                remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setOnDeviceItemClickListener(DeviceClickListener listener) {
        deviceClickListener = listener;
    }


    /**
     * Inner class so the holder can read the adapter's getCount and its current listener.
     */
    public final class DeviceViewHolder extends AbstractViewHolder<DeviceBean> {
        private TextView deviceName;
        private TextView deviceSystem;
        private TextView lastLogin_location;
        private TextView lastLogin_time;
        private Button mBtDelFile;
        private RelativeLayout mContent_layout;
        private SwipeMenuLayout mSwipemenulayout;
        private View mBottom_divider;

        @Override
        public void bindHolder(final DeviceBean bean, final int pos) {
            if (pos == (getCount() - 1)) {
                mBottom_divider.setVisibility(View.GONE);
            } else {
                mBottom_divider.setVisibility(View.VISIBLE);
            }
            deviceName.setText(bean.device_name);
            deviceSystem.setText(bean.device_os);
            lastLogin_time.setText(DateUtil.getDeviceLoginTime(bean.updated_at));
            lastLogin_location.setText(bean.location);

            // The handlers capture this row's bean and position, and the listener is checked again
            // on click because it can be replaced or cleared after binding.
            if (deviceClickListener != null) {
                mContent_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deviceClickListener != null) {
                            deviceClickListener.itemOnClick(bean,pos);
                        }
                    }
                });

                mBtDelFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deviceClickListener != null) {
                            deviceClickListener.onLeftDelete(bean, pos);
                        }
                    }
                });
            }
        }

        /**
         * Looks up the child views once per inflated row and tags the row with this holder so that
         * bindView can reuse it.
         */
        public void initView(View view) {
            mSwipemenulayout = (SwipeMenuLayout)view.findViewById(com.pelnenex.tortatix.R.id.id_swipe_device_item);
            mContent_layout = (RelativeLayout) view.findViewById(com.pelnenex.tortatix.R.id.content_layout);
            deviceName = (TextView) view.findViewById(com.pelnenex.tortatix.R.id.device_name);
            deviceSystem = (TextView) view.findViewById(com.pelnenex.tortatix.R.id.device_system);
            lastLogin_location = (TextView)view.findViewById(com.pelnenex.tortatix.R.id.device_lastLogin_location);
            lastLogin_time = (TextView) view.findViewById(com.pelnenex.tortatix.R.id.device_lastLogin_time);
            mBtDelFile = (Button) view.findViewById(com.pelnenex.tortatix.R.id.btn_menu_delete);
            mBottom_divider = view.findViewById(com.pelnenex.tortatix.R.id.bottom_divider);
            mBtDelFile = (Button) view.findViewById(com.pelnenex.tortatix.R.id.btn_menu_delete);
            view.setTag(this);
        }

    }

    /**
     * itemOnClick fires from the content area and onLeftDelete from the swipe menu's delete
     * button; both receive the bound bean and its position.
     */
    public interface DeviceClickListener {
        void itemOnClick(DeviceBean file, int pos);
        void onLeftDelete(DeviceBean file, int pos);
    }

}
