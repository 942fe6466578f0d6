/*
 * Wraps one WorkStatus object so that its change can be broadcast; the setter lets a sender swap
 * the status before posting.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus;

public class EBRefreshMyStatus {

    private WorkStatus status;

    public EBRefreshMyStatus(WorkStatus status) {
        this.status = status;
    }

    public WorkStatus getStatus() {
        return status;
    }

    public void setStatus(WorkStatus status) {
        this.status = status;
    }
}
