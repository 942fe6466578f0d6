package com.galrotor.treerecyclerview.adpater.wrapper;

/**
 * Wrapper of a tree list for its loading states; Type names the state shown.
 */
public class TreeLoadWrapper {

    /**
     * <p>
     * 创建描述：包裹对象类型
     */
    public enum Type {
        /**
         * This enum mirrors LoadingWrapper.Type constant for constant, so keep the two in step.
         */
        EMPTY, // 空布局
        REFRESH_OVER, //刷新完成 （包括头部与底部 只是一个提醒UI）
        LOADING, //正在加载数据
        LOAD_MORE, //加载更多
        LOAD_ERROR,  //加载错误
        LOAD_OVER     //加载完毕
    }
}
