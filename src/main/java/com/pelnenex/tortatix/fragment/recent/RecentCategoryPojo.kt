/*
 * Keeps one recent-chat category for the list screen: the fields stored in a RecentCategory row,
 * plus a selection flag and an unread count that exist only here. Instances come from a stored
 * RecentCategory through the secondary constructor, or from one factory per preset root category.
 * toRecentCate turns an instance back into a RecentCategory, leaving out the selection flag and
 * the unread count. Preset ids are looked up in cateNameMap, so their display names come from
 * string resources read through the application context rather than from stored data.
 */
package com.pelnenex.tortatix.fragment.recent

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory

class RecentCategoryPojo() {

    //是否是选中状态
    var select = false

    var categoryId = ""
    var categoryName = ""
    var categoryType = 0
    var sequence = 0f
    var disable = 0
    var updateTime = 0L

    //未读消息数
    var unreadCount = 0

    constructor(recentCategory: RecentCategory) : this() {
        categoryId = recentCategory.categoryId
        // For a preset id the resource string replaces the stored name. For example, id "10"
        // always shows the R.string.cate_unread text, while any other id keeps
        // recentCategory.categoryName.
        categoryName = cateNameMap[categoryId]?.let {
            MyAppApplication.getContext().resources.getString(it)
        } ?: recentCategory.categoryName
        categoryType = recentCategory.categoryType
        sequence = recentCategory.sequence
        disable = recentCategory.disable
        updateTime = recentCategory.updateTime
        // RecentCategory has no unread count, so every converted instance starts at 0 and the
        // caller must fill it in.
        unreadCount = 0
    }


    /**
     * Only the persisted fields are copied back. For preset ids the categoryName written back is
     * the resource-resolved name, not the name the row was loaded with.
     */
    fun toRecentCate(): RecentCategory {
        val recentCategory = RecentCategory()
        recentCategory.categoryId = categoryId
        recentCategory.categoryName = categoryName
        recentCategory.categoryType = categoryType
        recentCategory.sequence = sequence
        recentCategory.disable = disable
        recentCategory.updateTime = updateTime
        return recentCategory
    }

    /**
     * The result depends only on categoryId: no hint for the "all" category, the
     * cate_contain_show_here template filled with categoryName for every other category, and an
     * extra cate_unread_not_show sentence added for the unread category.
     */
    fun getNoticeWhenChatEmpty(): String {
        if (categoryId == CATEGORY_ID_ALL) {
            //全部没数据显示这里,无需提示
            return ""
        } else {
            var noticeStr = MyAppApplication.getContext().resources.getString(
                    R.string.cate_contain_show_here, categoryName)
            if (categoryId == CATEGORY_ID_UNREAD) {
                //未读话题，没有已读的聊天话题
                noticeStr += MyAppApplication.getContext().resources.getString(R.string.cate_unread_not_show)
            }
            return noticeStr
        }
    }

    /**
     * Preset ids are strings and are compared with == against categoryId, so a server category
     * that uses one of these ids is treated as that preset.
     */
    companion object {
        //预置根分组-全部
        const val CATEGORY_ID_ALL = "0"
        //预置根分组-稍后聊
        const val CATEGORY_ID_LATER = "1"
        //预置根分组-未读话题
        const val CATEGORY_ID_UNREAD = "10"
        //预置根分组-@我的
        const val CATEGORY_ID_AT_ME = "11"
        //预置根分组-收到单聊的私信
        const val CATEGORY_ID_SINGLE_CHAT = "12"
        //预置根分组-群的内置话题
        const val CATEGORY_ID_GROUP_CHAT = "13"
        //机器人话题
        const val CATEGORY_ID_ROBOT_CHAT = "14"

        //预置分组id和名称对应
        var cateNameMap: Map<String, Int> = mapOf(
                CATEGORY_ID_ALL to R.string.cate_all,
                CATEGORY_ID_LATER to R.string.cate_later,
                CATEGORY_ID_UNREAD to R.string.cate_unread,
                CATEGORY_ID_AT_ME to R.string.cate_at_me,
                CATEGORY_ID_SINGLE_CHAT to R.string.cate_single_chat,
                CATEGORY_ID_GROUP_CHAT to R.string.cate_group_chat,
                CATEGORY_ID_ROBOT_CHAT to R.string.contact_robot_tag
        )

        /**
         * All seven preset ids are keys of cateNameMap, so the "" fallback in these factories is
         * never reached for them. updateTime keeps its default of 0L in every factory.
         */
        fun createCateAllPojo(): RecentCategoryPojo {
            val recentCategoryPojo = RecentCategoryPojo()
            recentCategoryPojo.categoryId = CATEGORY_ID_ALL
            recentCategoryPojo.categoryName = cateNameMap[recentCategoryPojo.categoryId]?.let {
                MyAppApplication.getContext().resources.getString(it)
            } ?: ""
            recentCategoryPojo.categoryType = 0
            recentCategoryPojo.sequence = 0f
            recentCategoryPojo.disable = 0
            recentCategoryPojo.unreadCount = 0
            return recentCategoryPojo
        }

        fun createCateLaterPojo(): RecentCategoryPojo {
            val recentCategoryPojo = RecentCategoryPojo()
            recentCategoryPojo.categoryId = CATEGORY_ID_LATER
            recentCategoryPojo.categoryName = cateNameMap[recentCategoryPojo.categoryId]?.let {
                MyAppApplication.getContext().resources.getString(it)
            } ?: ""
            // The "later" category is the only preset built with categoryType 2 and sequence -1f;
            // the others all use type 0 and sequence 0f. In RecentCategorySyncManager a non-zero
            // categoryType makes a changed category reload its members.
            recentCategoryPojo.categoryType = 2
            recentCategoryPojo.sequence = -1f
            recentCategoryPojo.disable = 0
            recentCategoryPojo.unreadCount = 0
            return recentCategoryPojo
        }

        fun createCateUnreadPojo(): RecentCategoryPojo {
            val recentCategoryPojo = RecentCategoryPojo()
            recentCategoryPojo.categoryId = CATEGORY_ID_UNREAD
            recentCategoryPojo.categoryName = cateNameMap[recentCategoryPojo.categoryId]?.let {
                MyAppApplication.getContext().resources.getString(it)
            } ?: ""
            recentCategoryPojo.categoryType = 0
            recentCategoryPojo.sequence = 0f
            recentCategoryPojo.disable = 0
            recentCategoryPojo.unreadCount = 0
            return recentCategoryPojo
        }

        fun createCateAtPojo(): RecentCategoryPojo {
            val recentCategoryPojo = RecentCategoryPojo()
            recentCategoryPojo.categoryId = CATEGORY_ID_AT_ME
            recentCategoryPojo.categoryName = cateNameMap[recentCategoryPojo.categoryId]?.let {
                MyAppApplication.getContext().resources.getString(it)
            } ?: ""
            recentCategoryPojo.categoryType = 0
            recentCategoryPojo.sequence = 0f
            recentCategoryPojo.disable = 0
            recentCategoryPojo.unreadCount = 0
            return recentCategoryPojo
        }

        fun createCateSinglePojo(): RecentCategoryPojo {
            val recentCategoryPojo = RecentCategoryPojo()
            recentCategoryPojo.categoryId = CATEGORY_ID_SINGLE_CHAT
            recentCategoryPojo.categoryName = cateNameMap[recentCategoryPojo.categoryId]?.let {
                MyAppApplication.getContext().resources.getString(it)
            } ?: ""
            recentCategoryPojo.categoryType = 0
            recentCategoryPojo.sequence = 0f
            recentCategoryPojo.disable = 0
            recentCategoryPojo.unreadCount = 0
            return recentCategoryPojo
        }

        fun createCateGroupPojo(): RecentCategoryPojo {
            val recentCategoryPojo = RecentCategoryPojo()
            recentCategoryPojo.categoryId = CATEGORY_ID_GROUP_CHAT
            recentCategoryPojo.categoryName = cateNameMap[recentCategoryPojo.categoryId]?.let {
                MyAppApplication.getContext().resources.getString(it)
            } ?: ""
            recentCategoryPojo.categoryType = 0
            recentCategoryPojo.sequence = 0f
            recentCategoryPojo.disable = 0
            recentCategoryPojo.unreadCount = 0
            return recentCategoryPojo
        }

        fun createCateRobotPojo(): RecentCategoryPojo {
            val recentCategoryPojo = RecentCategoryPojo()
            recentCategoryPojo.categoryId = CATEGORY_ID_ROBOT_CHAT
            // The robot preset takes its name from R.string.contact_robot_tag, the resource mapped
            // to it in cateNameMap.
            recentCategoryPojo.categoryName = cateNameMap[recentCategoryPojo.categoryId]?.let {
                MyAppApplication.getContext().resources.getString(it)
            } ?: ""
            recentCategoryPojo.categoryType = 0
            recentCategoryPojo.sequence = 0f
            recentCategoryPojo.disable = 0
            recentCategoryPojo.unreadCount = 0
            return recentCategoryPojo
        }
    }


}
