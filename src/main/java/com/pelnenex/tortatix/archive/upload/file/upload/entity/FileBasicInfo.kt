package com.pelnenex.tortatix.archive.upload.file.upload.entity

/**
 *
 * 专用于存放网盘接口服务需要的文件基础信息，该对象不暴露出去
 *
 *
 */
internal class FileBasicInfo (var filePath:String)
