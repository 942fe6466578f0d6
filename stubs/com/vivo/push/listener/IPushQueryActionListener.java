// Stand-in for the vivo push SDK query listener (com.vivo.push.listener.IPushQueryActionListener).
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(int code);
}
