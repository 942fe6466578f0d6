package com.core.network.callback;

/**
 * A callback whose request carries a CallbackTag, so the callback can be found from the OkHttp
 * request.
 */
public interface TaggedCallback<T> extends ResponseCallback<T> {
}
