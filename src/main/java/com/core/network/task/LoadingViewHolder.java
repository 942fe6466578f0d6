package com.core.network.task;

/**
 * A view that shows the loading state of a request (see ApiRequest.bindLoadViewHolder).
 */
public interface LoadingViewHolder {
}
