/*
 * A one-method callback that hands a type string back to its listener.
 */
package com.pelnenex.tortatix.inter;

public interface OnFragmentCreateSuc {

    /**
     * <p>Description: 作为加载fragment 数据成功后回调方法</p>
     */
    void onFragmentCreateSuc(String type);
}
