/*
 * Models an app group and builds group lists and per-group app lists from it. appendAllAppSegment
 * puts a synthetic "all" group with id 0 ahead of the given groups. filterSegment uses that id to
 * return the whole source list; for any other group it picks apps by the group's id list.
 */
package com.pelnenex.tortatix.retorfit.entity.webapp

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.retorfit.entity.App
import java.io.Serializable

/**
 * appList根据分组重组
 */
class SegmentPojo : Serializable {
    var segmentId: Long? = null
    var segmentName: String? = null
    /**
     * App ids in this group; their order sets the order of the filterSegment result.
     */
    var apps: List<Long>? = null
    var isSelect: Boolean = false

    companion object {
        /**
         * Any group with this id, including a real group whose id is 0, is treated as "all".
         */
        const val SEGMENT_ID_ALL = 0L
        /**
         * 默认添加一个全部应用的分组
         */
        fun appendAllAppSegment(
            oldSegmentList: List<SegmentPojo>?,
            allAppSegmentName: String?
        ): List<SegmentPojo> {
            val lastSegmentList = mutableListOf<SegmentPojo>()

            //添加一个全部分组位于最上面
            val appSegment = SegmentPojo()
            appSegment.segmentId = SEGMENT_ID_ALL
            // Falls back to the string resource when the given name is null or empty.
            appSegment.segmentName =
                if (allAppSegmentName.isNullOrEmpty()) MyAppApplication.getAppResource()
                    .getString(
                        R.string.web_apps_all
                    ) else allAppSegmentName
            // The "all" group keeps no ids, because filterSegment never reads them for id 0.
            appSegment.apps = null
            lastSegmentList.add(appSegment)

            //最后组装
            if (oldSegmentList != null) {
                lastSegmentList.addAll(oldSegmentList)
            }

            return lastSegmentList
        }

        /**
         * 全部，则决定数据源，否则，过滤数据
         */
        fun filterSegment(segment: SegmentPojo?, sourceAppList: List<App>? = null): List<App> {
            // A null or empty source always gives an empty list, whatever the segment is.
            val appList: List<App> = if (sourceAppList == null || sourceAppList.isEmpty()) {
                mutableListOf()
            } else {
                // A null segment is treated the same as "all".
                if (segment == null || segment.segmentId == SEGMENT_ID_ALL) {
                    sourceAppList
                } else {
                    // If two apps share an id, the later one wins.
                    val sourceMap = hashMapOf<Long, App>()
                    sourceAppList.forEach { app ->
                        sourceMap[app.id] = app
                    }
                    val removeIds = segment.apps
                    if (removeIds?.isNotEmpty() == true) {
                        val result = mutableListOf<App>()
                        // For apps [3, 1, 9] and source ids 1 and 3, the result is [app 3, app 1];
                        // id 9 is skipped.
                        removeIds.forEach { id ->
                            val value = sourceMap[id]
                            if (value != null) {
                                result.add(value)
                            }
                        }
                        result.toList()
                    } else {
                        // A group with null or empty ids yields no apps.
                        mutableListOf()
                    }
                }
            }

            return appList
        }
    }
}
