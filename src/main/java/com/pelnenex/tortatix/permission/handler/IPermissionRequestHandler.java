package com.pelnenex.tortatix.permission.handler;

import android.content.Context;

import java.util.List;

/**
 * 仅处理申请权限的过程
 */
public interface IPermissionRequestHandler {


    /**
     * 批量处理权限申请
     */
    void request(Context context,
                 List<PermissionInfo> permissionInfoList,
                 PermissionRequestCallback callback);
}
