/*
 * Serializable device record whose sort method orders a list in place by updated_at, most recently
 * updated first, using the nested comparator.
 */
package com.pelnenex.tortatix.model.setting;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceBean implements Serializable {
    public String device_id;                // 设备id
    public String device_os;                // 设备系统
    public String device_name;              // 设备名称
    public String location;                 // 位置
    public long updated_at;

    public static void sort(List<DeviceBean> beanList) {
        Collections.sort(beanList, new DeviceBeanComparator());
    }

    public static class DeviceBeanComparator implements Comparator<DeviceBean> {
        @Override
        public int compare(DeviceBean o1, DeviceBean o2) {
            int ret = 1;
            try {
                // The arguments are swapped to get descending order; if reading either entry
                // throws, for example on a null entry, the result stays 1.
                ret = Long.compare(o2.updated_at, o1.updated_at);
            } catch (Exception ignored) {
            }
            return ret;
        }
    }
}
