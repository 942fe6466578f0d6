/*
 * Declares work-status storage: table creation, add, save-or-update, lookup of the current status
 * or one by ID, listing, bulk save, and deletion singly, all at once, or by int type.
 */
package com.pelnenex.tortatix.database.dao.interfaze.setting;

import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus;

import java.util.List;

/**
 * 工作状态接口
 */
public interface IWorkStatusDao {

    public void createMyStatusTable();

    public void addMyStatus(WorkStatus workStatus);

    public void saveOrUpdateStatusInfo(WorkStatus workStatus);

    public WorkStatus queryCurrentStatus();

    public WorkStatus queryStatus(String id);

    public List<WorkStatus> queryAllStatusList();

    public void saveStatusList(List<WorkStatus> list);

    public void delAllAppointTypeStatus(int type);

    public void delAllStatus();

    /**
     * Unlike selectMyStatus and unSelectMyStatus, which act on one ID, this takes no ID.
     */
    public void clearSelectStatus();

    public void unSelectMyStatus(String id);

    public void  selectMyStatus(String id);

    public void delMyStatus(String id);



}
