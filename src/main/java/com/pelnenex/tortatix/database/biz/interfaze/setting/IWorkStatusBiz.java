/*
 * Declares storage for WorkStatus entries. Whole lists can be saved as default, self-defined or
 * combined sets. Single statuses are added, removed, selected or unselected by String id, and the
 * current selection can be read back or cleared.
 */
package com.pelnenex.tortatix.database.biz.interfaze.setting;

import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus;

import java.util.List;

public interface IWorkStatusBiz {
    public void saveOrUpdateStatusInfo(WorkStatus status);

    public void clearSelectStatus();

    public WorkStatus queryCurrentStatus();

    public void saveDefaultStatusList(List<WorkStatus> workStatusList);

    public void saveSelfdefStatusList(List<WorkStatus> selfworkStatusList);

    public void saveAllStatusList(List<WorkStatus> allworkStatusList);

    public List<WorkStatus> queryAllStatusList();

    public void addMyStatus(WorkStatus status);

    public void delMyStatus(String statusId);

    public WorkStatus selectMyStatus(String statusId);

    public void unSelectMyStatus(String statusId);
}
