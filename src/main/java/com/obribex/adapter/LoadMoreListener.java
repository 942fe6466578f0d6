package com.obribex.adapter;

/**
 * 加载更多回调监听
 */
public interface LoadMoreListener {

    /**
     * 当加载更多时回调此方法
     */
    void onLoadMore();
}
