package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupBulletin{
    private String id;
    /**
     * Has no annotation, so Gson matches it to the JSON key "create_time" as written.
     */
    private long create_time;
    @SerializedName("sync_version")
    private SyncVersion syncVersion;
    /**
     * Filled from the JSON key "bulletin"; it stays null when the key is absent.
     */
    @SerializedName("bulletin")
    private List<BulletinItem> bulletinItemList;

    /**
     * Read from the JSON key "delete" as plain strings and left null when the key is missing.
     */
    @SerializedName("delete")
    private List<String> delete;

    public List<BulletinItem> getBulletinItemList() {
        return bulletinItemList;
    }

    public long getCreate_time() {
        return create_time;
    }

    public List<String> getDelete() {
        return delete;
    }

    public String getId() {
        return id;
    }

    public SyncVersion getSyncVersion() {
        return syncVersion;
    }

    public void setBulletinItemList(
            List<BulletinItem> bulletinItemList) {
        this.bulletinItemList = bulletinItemList;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDelete(List<String> delete) {
        this.delete = delete;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSyncVersion(SyncVersion syncVersion) {
        this.syncVersion = syncVersion;
    }

    /**
     * Both stamps are primitive longs, so they read as 0 when their keys are missing.
     */
    public static class SyncVersion {
        @SerializedName("last_create")
        private long lastCreate;
        @SerializedName("last_update")
        private long lastUpdate;

        public long getLastCreate() {
            return lastCreate;
        }

        public long getLastUpdate() {
            return lastUpdate;
        }

        public void setLastCreate(long lastCreate) {
            this.lastCreate = lastCreate;
        }
        public void setLastUpdate(long lastUpdate) {
            this.lastUpdate = lastUpdate;
        }
    }

    /**
     * One bulletin as Gson reads it; unannotated fields such as id and content use their own names
     * as JSON keys.
     */
    public static class BulletinItem{
        private String id;
        private String content;
        /**
         * The JSON "group_id" value is stored in gcode.
         */
        @SerializedName("group_id")
        private String gcode;
        @SerializedName("updated_at")
        private long updatedAt;
        @SerializedName("created_at")
        private long createdAt;
        @SerializedName("created_code")
        private String createdCode;
        @SerializedName("created_name")
        private String createdName;
        /**
         * is_delete, is_stick and is_newcomer_read are ints, not booleans, so the JSON must carry
         * numbers for them; a missing key gives 0.
         */
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("is_stick")
        private int is_stick;
        @SerializedName("is_newcomer_read")
        private int is_newcomer_read;
        /**
         * Read from its own key "bulletin_at", separate from "created_at" and "updated_at".
         */
        @SerializedName("bulletin_at")
        private long bulletin_at;

        public long getBulletin_at() {
            return bulletin_at;
        }

        public String getContent() {
            return content;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getCreatedCode() {
            return createdCode;
        }

        public String getCreatedName() {
            return createdName;
        }

        public String getGcode() {
            return gcode;
        }

        public String getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIs_newcomer_read() {
            return is_newcomer_read;
        }

        public int getIs_stick() {
            return is_stick;
        }

        public long getUpdatedAt() {
            return bulletin_at;
        }

        public void setBulletin_at(long bulletin_at) {
            this.bulletin_at = bulletin_at;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreatedCode(String createdCode) {
            this.createdCode = createdCode;
        }

        public void setCreatedName(String createdName) {
            this.createdName = createdName;
        }

        public void setGcode(String gcode) {
            this.gcode = gcode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIs_newcomer_read(int is_newcomer_read) {
            this.is_newcomer_read = is_newcomer_read;
        }

        public void setIs_stick(int is_stick) {
            this.is_stick = is_stick;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

}
