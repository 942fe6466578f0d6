/*
 * Two fixed sort options, largest file first or oldest date first, with no data beyond label and
 * name; dataList lists them in display order.
 */
package com.pelnenex.tortatix.activity.setting.storage.timefilter

import com.pelnenex.tortatix.R

class SortTypeFilterType(typeStringRes: Int, name: String) : BaseFilterType(typeStringRes, name) {
    companion object {
        @JvmStatic
        val FILE_SIZE_DESC =
            SortTypeFilterType(R.string.storage_manage_sort_type_size_desc, "FILE_SIZE_DESC")
        @JvmStatic
        val DATE_ASC = SortTypeFilterType(R.string.storage_manage_sort_type_date_asc, "DATE_ASC")

        @JvmStatic
        val dataList: List<SortTypeFilterType> = listOf(FILE_SIZE_DESC, DATE_ASC)
    }
}
