package com.pelnenex.common.lib.adapter;

/**
 * 搜索选择列表的适配器：行的勾选状态在绑定时读取，所以选中变化后刷新列表
 */
public class SelectItemAdapter extends SuperListAdapter {

    /**
     * id 为 code 的行选中状态变了时刷新
     */
    public void refreshSelected(String code) {
        for (AdapterItem<?> item : getItems()) {
            if (code != null && code.equals(item.getId())) {
                notifyDataSetChanged();
                return;
            }
        }
    }
}
