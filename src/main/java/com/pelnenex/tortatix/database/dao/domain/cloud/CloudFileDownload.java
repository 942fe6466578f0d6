/*
 * Tracks the download of one file in tb_download, keyed by file_id, so there is at most one
 * download row per file. The row keeps the state code, the encrypted and decrypted local paths,
 * the encrypted total size, the size finished so far and the remote URL. Two extra getters pass
 * the stored local paths through AbsolutePathReplaceUtil.getReplacePath for callers that need the
 * rewritten form. The plain getters return exactly what was stored.
 */
package com.pelnenex.tortatix.database.dao.domain.cloud;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.pelnenex.tortatix.utils.AbsolutePathReplaceUtil;

@Table(name = "tb_download")
public class CloudFileDownload {

    @PrimaryKey(columnName = "file_id")
    private String fileid;//文件id

    @Column(columnName = "download_state")
    private int download_state;//下载状态

    @Column(columnName = "local_encrypt_uri")
    private String local_encrypt_uri;//文件本地存储地址(加密)

    @Column(columnName = "local_decrypt_uri")
    private String local_decrypt_uri;//文件本地存储地址(未加密)

    @Column(columnName = "encrypt_total_size")
    private long encrypt_total_size;//加密文件大小

    /**
     * finished_size and encrypt_total_size are stored as given. Nothing here keeps finished_size
     * at or below the total.
     */
    @Column(columnName = "finished_size")
    private long finished_size;//已下载大小

    @Column(columnName = "file_url")
    private String file_url;//download url

    public CloudFileDownload() {
    }

    /**
     * The arguments map one-to-one onto the seven columns.
     */
    public CloudFileDownload(String fileid, int download_state, String local_encrypt_uri, String local_decrypt_uri,
                             long encrypt_total_size, long finished_size, String file_url) {
        this.fileid = fileid;
        this.download_state = download_state;
        this.local_encrypt_uri = local_encrypt_uri;
        this.local_decrypt_uri = local_decrypt_uri;
        this.encrypt_total_size = encrypt_total_size;
        this.finished_size = finished_size;
        this.file_url = file_url;
    }

    public int getDownload_state() {
        return download_state;
    }

    public long getEncrypt_total_size() {
        return encrypt_total_size;
    }

    public String getFile_url() {
        return file_url;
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
     * Computed on each call from the stored local_decrypt_uri. The field itself is never
     * reassigned, so only the raw path is held in the object.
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

    public void setDownload_state(int download_state) {
        this.download_state = download_state;
    }

    public void setEncrypt_total_size(long encrypt_total_size) {
        this.encrypt_total_size = encrypt_total_size;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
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
}
