/*
 * Carries one cloud drive file entry. Gson fills it from JSON, and several fields map to different
 * JSON keys through @SerializedName. Local state is then added on top: encrypted and decrypted
 * file paths, transfer progress, upload and download states, a selection flag and a group id.
 * calculateProgress turns finished_size against origin_file_size into a whole percentage, and
 * getReplacedLocal_decrypt_uri passes the stored decrypted path through AbsolutePathReplaceUtil.
 * Because the class is Serializable, the whole object can go through Java serialization.
 */
package com.pelnenex.tortatix.database.biz.pojo;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.utils.AbsolutePathReplaceUtil;

import java.io.Serializable;

public class CloudDrivePojo implements Serializable {

    /**
     * The no-arg constructor lets Gson and callers build an empty instance and fill it through
     * setters.
     */
    public CloudDrivePojo() {
        super();
    }

    private String file_id;
    private String file_name;
    /**
     * The JSON key type_id fills file_type. Renaming the Java field keeps parsing intact, but
     * changing the annotation value changes which key is read.
     */
    @SerializedName("type_id")
    private int file_type;// 文件类型
    private int file_from;
    /**
     * The JSON key download_path fills file_url.
     */
    @SerializedName("download_path")
    private String file_url; //  文件url路径
    /**
     * The JSON key size is stored here, and this value is also the divisor in calculateProgress.
     */
    @SerializedName("size")
    private long origin_file_size;// 源文件文件大小
    /**
     * encrypt_total_size and the two local paths carry no annotation, so Gson matches them only by
     * their exact field names.
     */
    private long encrypt_total_size;//加密后文件大小
    private String local_encrypt_uri;
    private String local_decrypt_uri; // 解密后的文件路径
    /**
     * The JSON key father_id fills parent_file_id.
     */
    @SerializedName("father_id")
    private String parent_file_id;// 父文件id
    /**
     * The JSON key upload_code fills sender_code.
     */
    @SerializedName("upload_code")
    private String sender_code;//上传人的code
    private int chunk_size;// 分块大小
    /**
     * Completed amount, in the same unit as origin_file_size because calculateProgress divides one
     * by the other.
     */
    private long finished_size;// 已经完成的大小
    private int upload_state;
    @SerializedName("md5")
    private String md5;
    private int file_state;
    /**
     * The JSON key rtime fills upload_time.
     */
    @SerializedName("rtime")
    private long upload_time;
    private boolean isSelect;
    private String group_id;
    private int downloadState;

    /**
     * Returns completion as an integer percent. It returns 0 when origin_file_size is 0, which
     * avoids division by zero. Otherwise it computes finished_size*100/origin_file_size and
     * truncates, e.g. 1500 of 4000 gives 150000/4000 = 37. The result is not clamped, so a
     * finished_size above origin_file_size yields more than 100.
     */
    public long calculateProgress() {
        if (origin_file_size == 0) {
            return 0;
        }
        return ((finished_size * 100) / origin_file_size);
    }

    public int getChunk_size() {
        return chunk_size;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public long getEncrypt_total_size() {
        return encrypt_total_size;
    }

    public int getFile_from() {
        return file_from;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getFile_state() {
        return file_state;
    }

    public int getFile_type() {
        return file_type;
    }

    public String getFile_url() {
        return file_url;
    }

    public long getFinished_size() {
        return finished_size;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getLocal_decrypt_uri() {
        return local_decrypt_uri;
    }

    public String getLocal_encrypt_uri() {
        return local_encrypt_uri;
    }

    public String getMd5() {
        return md5;
    }

    public long getOrigin_file_size() {
        return origin_file_size;
    }

    public String getParent_file_id() {
        return parent_file_id;
    }

    /**
     * Passes the stored decrypted path through AbsolutePathReplaceUtil.getReplacePath before
     * returning it.
     */
    public String getReplacedLocal_decrypt_uri() {
        return AbsolutePathReplaceUtil.getReplacePath(local_decrypt_uri);
    }

    /**
     * Returns local_encrypt_uri as stored, with no path replacement applied.
     */
    public String getReplacedLocal_encrypt_uri() {
        return getLocal_encrypt_uri();
    }

    public String getSender_code() {
        return sender_code;
    }

    public int getUpload_state() {
        return upload_state;
    }

    public long getUpload_time() {
        return upload_time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChunk_size(int chunk_size) {
        this.chunk_size = chunk_size;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setEncrypt_total_size(long encrypt_total_size) {
        this.encrypt_total_size = encrypt_total_size;
    }

    public void setFile_from(int file_from) {
        this.file_from = file_from;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_state(int file_state) {
        this.file_state = file_state;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    /**
     * Setting finished_size is what moves calculateProgress. Progress stays 0 until
     * origin_file_size is also set to a nonzero value.
     */
    public void setFinished_size(long finished_size) {
        this.finished_size = finished_size;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setLocal_decrypt_uri(String local_decrypt_uri) {
        this.local_decrypt_uri = local_decrypt_uri;
    }

    public void setLocal_encrypt_uri(String local_encrypt_uri) {
        this.local_encrypt_uri = local_encrypt_uri;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOrigin_file_size(long origin_file_size) {
        this.origin_file_size = origin_file_size;
    }

    public void setParent_file_id(String parent_file_id) {
        this.parent_file_id = parent_file_id;
    }

    /**
     * Sets the isSelect flag, which pairs with isSelect().
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSender_code(String sender_code) {
        this.sender_code = sender_code;
    }

    public void setUpload_state(int upload_state) {
        this.upload_state = upload_state;
    }

    public void setUpload_time(long upload_time) {
        this.upload_time = upload_time;
    }
}
