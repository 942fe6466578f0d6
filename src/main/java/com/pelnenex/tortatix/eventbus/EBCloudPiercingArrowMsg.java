/*
 * Event keyed by a status code set in the constructor. All other data, including a single message,
 * dismiss flags for the top and bottom floats, one delete id or a list of them, and unread and
 * pending message lists, is attached afterwards through setters. Anything not set stays null or
 * false, so a receiver should check for null before reading a list or the message.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;

import java.util.List;

public class EBCloudPiercingArrowMsg {
    private CloudPiercingArrowMsg arrowMsg;
    private boolean isDismissBottomFloat;
    private boolean isDismissTopFloat;
    private String deleteId;
    private int status;
    /**
     * Stored by reference as passed to setDeleteIdList, so later changes to the caller's list show
     * through this event.
     */
    private List<String> deleteIdList;

    /**
     * Like the other lists, this field keeps the caller's own list object and not a copy.
     */
    private List<CloudPiercingArrowMsg> unreadArrowMsgList;
    private List<CloudPiercingArrowMsg> pendingArrowMsgList;

    /**
     * Only status is required; every other field keeps its default until a setter runs.
     */
    public EBCloudPiercingArrowMsg(int status) {
        this.status = status;
    }

    public CloudPiercingArrowMsg getArrowMsg() {
        return arrowMsg;
    }

    public void setArrowMsg(CloudPiercingArrowMsg arrowMsg) {
        this.arrowMsg = arrowMsg;
    }

    public boolean isDismissBottomFloat() {
        return isDismissBottomFloat;
    }

    /**
     * The setter names use an Is prefix, but the getters are isDismissBottomFloat and
     * isDismissTopFloat.
     */
    public void setIsDismissBottomFloat(boolean isDismissBottomFloat) {
        this.isDismissBottomFloat = isDismissBottomFloat;
    }

    public boolean isDismissTopFloat() {
        return isDismissTopFloat;
    }

    public void setIsDismissTopFloat(boolean isDismissTopFloat) {
        this.isDismissTopFloat = isDismissTopFloat;
    }

    public String getDeleteId() {
        return deleteId;
    }

    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getDeleteIdList() {
        return deleteIdList;
    }

    public void setDeleteIdList(List<String> deleteIdList) {
        this.deleteIdList = deleteIdList;
    }

    public List<CloudPiercingArrowMsg> getUnreadArrowMsgList() {
        return unreadArrowMsgList;
    }

    public void setUnreadArrowMsgList(List<CloudPiercingArrowMsg> unreadArrowMsgList) {
        this.unreadArrowMsgList = unreadArrowMsgList;
    }

    public List<CloudPiercingArrowMsg> getPendingArrowMsgList() {
        return pendingArrowMsgList;
    }

    public void setPendingArrowMsgList(List<CloudPiercingArrowMsg> pendingArrowMsgList) {
        this.pendingArrowMsgList = pendingArrowMsgList;
    }
}
