/*
 * Tracks the upload of one file in tb_upload, keyed by file_id, so there is at most one upload row
 * per file. It mirrors the download record, with chunk_size in place of a URL. The fields hold the
 * upload state code, the encrypted and decrypted local paths, the encrypted total size, the size
 * uploaded so far and a chunk count. Extra getters return the local paths as rewritten by
 * AbsolutePathReplaceUtil.getReplacePath, leaving the stored fields untouched.
 */
package com.pelnenex.tortatix.database.dao.domain.cloud;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.pelnenex.tortatix.utils.AbsolutePathReplaceUtil;

@Table(name = "tb_upload")
public class CloudFileUpload {
    @PrimaryKey(columnName = "file_id")
    private String fileid;//文件id

    @Column(columnName = "upload_state")
    private int upload_state;//上传状态

    @Column(columnName = "local_encrypt_uri")
    private String local_encrypt_uri;//文件本地存储地址(加密)

    @Column(columnName = "local_decrypt_uri")
    private String local_decrypt_uri;//文件本地存储地址(未加密)

    @Column(columnName = "encrypt_total_size")
    private long encrypt_total_size;//加密文件大小

    @Column(columnName = "finished_size")
    private long finished_size;//已上传大小

    /**
     * Stored as an int, separate from finished_size. No code here keeps the two values consistent
     * with each other.
     */
    @Column(columnName = "chunk_size")
    private int chunk_size;//当前已分块数

    public CloudFileUpload() {
    }

    /**
     * The assignments run in a different order from the parameter list. This has no effect,
     * because each line only copies one argument into its own field; callers must follow the
     * parameter order.
     */
    public CloudFileUpload(String fileid, int upload_state, String local_encrypt_uri, String local_decrypt_uri,
                           long encrypt_total_size, long finished_size, int chunk_size) {
        this.fileid = fileid;
        this.finished_size = finished_size;
        this.encrypt_total_size = encrypt_total_size;
        this.local_decrypt_uri = local_decrypt_uri;
        this.local_encrypt_uri = local_encrypt_uri;
        this.upload_state = upload_state;
        this.chunk_size = chunk_size;
    }

    public int getChunk_size() {
        return chunk_size;
    }

    public long getEncrypt_total_size() {
        return encrypt_total_size;
    }

    public String getFileid() {
        return fileid;
    }

    public long getFinished_size() {
        return finished_size;
    }

    public String getLocal_decrypt_uri() {
        return local_decrypt_uri;
    }

    public String getLocal_encrypt_uri() {
        return local_encrypt_uri;
    }

    /**
     * Worked out on every call from local_decrypt_uri; the field holds only the raw path.
     */
    public String getReplacedLocal_decrypt_uri() {
        return AbsolutePathReplaceUtil.getReplacePath(local_decrypt_uri);
    }

    /**
     * Applies the same rewrite to local_encrypt_uri.
     */
    public String getReplacedLocal_encrypt_uri() {
        return AbsolutePathReplaceUtil.getReplacePath(local_encrypt_uri);
    }

    public int getUpload_state() {
        return upload_state;
    }

    public void setChunk_size(int chunk_size) {
        this.chunk_size = chunk_size;
    }

    public void setEncrypt_total_size(long encrypt_total_size) {
        this.encrypt_total_size = encrypt_total_size;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setFinished_size(long finished_size) {
        this.finished_size = finished_size;
    }

    public void setLocal_decrypt_uri(String local_decrypt_uri) {
        this.local_decrypt_uri = local_decrypt_uri;
    }

    public void setLocal_encrypt_uri(String local_encrypt_uri) {
        this.local_encrypt_uri = local_encrypt_uri;
    }

    public void setUpload_state(int upload_state) {
        this.upload_state = upload_state;
    }
}
