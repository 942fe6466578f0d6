/*
 * Declares storage for pinned items: save-or-update, delete by ID, lookup by ID together with an
 * int type, and listing in plain, pending-upload and boolean-flag forms.
 */
package com.pelnenex.tortatix.database.dao.interfaze.pintop;

import com.pelnenex.tortatix.database.dao.domain.pintop.PinTopInfo;

import java.util.List;

/**
 * 置顶IDao接口
 */
public interface IPinTopDao {
    void saveOrUpdate(PinTopInfo pinTop);

    void delete(String id);

    PinTopInfo query(String id, int type);

    List<PinTopInfo> queryAll();

    List<PinTopInfo> queryAllPendingUpload();

    List<PinTopInfo> queryAll(boolean checkPendingUpload);
}
