/*
 * Builds form parameter maps for the archive and archive-file endpoints and sends them through
 * Retrofit services obtained from ServiceFactory. Every request starts from addStringCodeAndToken
 * and then adds its own fields. Most methods pass the call and an optional BusinessCallback to the
 * inherited enqueue and return its Int. saveFileInfoToArchive and saveFileToArchiveSync instead
 * run the call on the calling thread and return the raw Response or null. The archive record
 * methods use the default service, while file saves go to the cloud-disk or file service.
 */
package com.pelnenex.tortatix.retorfit.request

import android.text.TextUtils
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveDetail
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveDetailList
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveIdInfo
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveVersion
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.retorfit.entity.archive.TransferFileInfo
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.ArchiveService
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import retrofit2.Response

object ArchiveRequest : BaseRequest() {
    private val TAG = "ArchiveRequest"
    fun addArchive(
        archiveDetail: ArchiveDetail,
        callback: BusinessCallback<BaseEntity<Any>>?
    ): Int {
        val paramMap = HashMap<String, String>()
        addStringCodeAndToken(paramMap)
        // msg_id, data and ctime are required: each is forced with !!, so a null one throws
        // NullPointerException before any request is made.
        paramMap.put("msg_id", archiveDetail!!.msg_id!!)
        paramMap.put("data", archiveDetail!!.data!!)
        paramMap.put("ctime", archiveDetail!!.ctime!!)
        // file_ids is optional; when it is null the key is left out, and an empty array sends an
        // empty string.
        if (archiveDetail!!.file_ids != null) {
            val fileIds: Array<String> = archiveDetail!!.file_ids!!
            var ids = ""
            for (id in fileIds) {
                // The comma is added only before the second and later ids, so ["a","b","c"]
                // becomes "a,b,c" with no trailing separator.
                if (ids.length > 0)
                    ids += ","
                ids += id
            }
            paramMap.put("file_ids", ids)
        }
        val call = ServiceFactory.getServiceByClass(ArchiveService::class.java)
            .addArchive(paramMap)
        return enqueue(call, callback)
    }

    fun deleteArchives(
        ids: Array<String>, note_ids: Array<String>?,
        callback: BusinessCallback<BaseEntity<Any>>?
    ): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        // Unlike the comma list in addArchive, the id array is serialised by GsonUtil and sent as
        // one string.
        val msgIds = GsonUtil.getInstance().GsonString(ids)
        params.put("msg_ids", msgIds)
        // note_ids is sent only when given, while msg_ids is always sent.
        if (note_ids != null) {
            val noteIds = GsonUtil.getInstance().GsonString(note_ids)
            params.put("note_ids", noteIds)
        }
        val call = ServiceFactory.getServiceByClass(ArchiveService::class.java)
            .deleteArchives(params)
        return enqueue(call, callback)
    }

    fun getArchiveDetails(
        ids: Array<String>,
        callback: BusinessCallback<BaseEntity<ArchiveDetailList>>?
    ): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        val msgIds = GsonUtil.getInstance().GsonString(ids)
        params.put("msg_ids", msgIds)
        val call = ServiceFactory.getServiceByClass(ArchiveService::class.java)
            .getArchiveDetails(params)
        return enqueue(call, callback)
    }

    fun getArchiveIds(callback: BusinessCallback<BaseEntity<Array<ArchiveIdInfo>>>?): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        val call = ServiceFactory.getServiceByClass(ArchiveService::class.java)
            .getArchiveIds(params)
        return enqueue(call, callback)
    }

    fun getArchiveVersion(callback: BusinessCallback<BaseEntity<ArchiveVersion>>?): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        val call = ServiceFactory.getServiceByClass(ArchiveService::class.java)
            .getArchiveVersion(params)
        return enqueue(call, callback)
    }

    /**
     * 把从云盘选择的文件信息添加到服务器
     */
    fun saveFileInfoToArchive(pojo: CloudDrivePojo?): Response<BaseEntity<SaveArchiveFileInfo>>? {
        // A null pojo returns null without any network call.
        if (pojo == null) {
            return null
        }

        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        val file_name = pojo.file_name
        val md5 = pojo.md5
        val parent_file_id = pojo.parent_file_id
        val group_id = pojo.group_id
        // filename, md5, father_id and group_id are added only when non-empty. size, encrypt_size,
        // file_type and type are always sent as strings, so a size of 2048 becomes "2048".
        if (!TextUtils.isEmpty(file_name)) {
            params.put("filename", file_name)
        }
        params.put("size", "" + pojo.origin_file_size)
        params.put("encrypt_size", "" + pojo.encrypt_total_size)
        if (!TextUtils.isEmpty(md5)) {
            params.put("md5", md5)
        }
        if (!TextUtils.isEmpty(parent_file_id)) {
            params.put("father_id", parent_file_id)
        }
        if (!TextUtils.isEmpty(group_id)) {
            params.put("group_id", group_id)
        }
        params.put("file_type", "" + pojo.file_type)
        params.put("type", "" + pojo.file_from)
        val call = ServiceFactory.getCloudDiskServiceByClass(ArchiveService::class.java)
            .saveFileInfoToArchive(params)
        var response: Response<BaseEntity<SaveArchiveFileInfo>>? = null
        try {
            // execute() blocks the calling thread until the response arrives. Any exception is
            // printed and swallowed, so a null result can mean a null call or a failed one.
            response = call?.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }

    /**
     * 同步接口，把文件信息保存至档案数据库，返回文件信息
     */
    fun saveFileToArchiveSync(
        pojo: CloudDrivePojo?,
        sptOrg: String
    ): Response<BaseEntity<SaveArchiveFileInfo>>? {

        // Input without a URL is rejected, because file_url is what gets sent as download_path.
        if (pojo == null || pojo.file_url == null) {
            PalLog.e(TAG, "saveFileToArchiveSync:input error!")
            return null
        }
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put("download_path", pojo.file_url!!)
        params.put("origin_md5", pojo.md5 ?: "")
        params.put("origin_size", "" + pojo.origin_file_size)
        // A missing name is replaced with the current time in milliseconds and written back into
        // the caller's pojo, so the caller sees the same name that was sent.
        if (TextUtils.isEmpty(pojo.file_name)) {
            pojo.file_name = "" + System.currentTimeMillis()
        }
        params.put("filename", pojo.file_name)
        // Unlike saveFileInfoToArchive, father_id is put without an emptiness check, and type is
        // fixed to "0" instead of taking file_from.
        params.put("father_id", pojo.parent_file_id)
        params.put("file_type", "" + pojo.file_type)
        params.put("type", "0")
        params.put("spt_org", sptOrg)
        val call = ServiceFactory.getFileServiceByClass(ArchiveService::class.java)
            .saveFileToArchive(params)
        var response: Response<BaseEntity<SaveArchiveFileInfo>>? = null
        try {
            // Blocking execute with the same error handling as saveFileInfoToArchive: any failure
            // yields null.
            response = call?.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

    /**
     * 把档案文件路径传给文件服务端转存
     */
    fun transferArchiveToFileServer(
        fileUrl: String, sptOrg: String,
        callback: BusinessCallback<BaseEntity<TransferFileInfo>>?
    ): Int {
        // This is the asynchronous file-service path: only download_path and spt_org are added to
        // the common fields.
        val paramMap = HashMap<String, String>()
        addStringCodeAndToken(paramMap)
        paramMap.put("download_path", fileUrl)
        paramMap.put("spt_org", sptOrg)
        val call = ServiceFactory.getFileServiceByClass(ArchiveService::class.java)
            .transferArchiveToFileServer(paramMap)
        return enqueue(call, callback)
    }
}
