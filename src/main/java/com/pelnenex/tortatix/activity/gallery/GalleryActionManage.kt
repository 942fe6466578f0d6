/*
 * Encodes which gallery actions are offered as an Int mask built from ActionOptionEnum values, and
 * tests a single action against such a mask.
 */
package com.pelnenex.tortatix.activity.gallery

//聊天图片模块行为管理器。
class GalleryActionManage {
    companion object {

        @JvmStatic
        fun isActionNeedShow(
            managerAction: Int,
            actionOptionEnum: ActionOptionEnum
        ): Boolean {
            //判断行为管理器是否需要显示
            if (managerAction == ActionOptionEnum.INTERNAL.action) {
                return false
            }
            //显示全部
            if (managerAction == ActionOptionEnum.ALL.action) {
                return true
            }
            // This is a plain bit test. With the storage mask 0x03, SHARE (0x01) gives 1 and is
            // shown, while FORWARD (0x08) gives 0 and is hidden.
            return managerAction and actionOptionEnum.action > 0
        }

        //获取行为管理器
        @JvmStatic
        fun getStorageManagerAction(): Int {
            return ActionOptionEnum.SHARE.action or ActionOptionEnum.SAVE_TO_SYSTEM.action
        }

        //正常聊天行为管理器
        @JvmStatic
        fun getCommonChatActionForGallery(open: Boolean): Int {
            // Here open true yields INTERNAL, which isActionNeedShow treats as show nothing, and
            // false yields ALL.
            return if (open) {
                ActionOptionEnum.INTERNAL.action
            } else ActionOptionEnum.ALL.action
        }

        //正常聊天行为管理器
        @JvmStatic
        fun getCommonChatActionForFile(open: Boolean): Int {
            return if (open) {
                ActionOptionEnum.INTERNAL.action
            } else ActionOptionEnum.ALL.action
        }
    }

    enum class ActionOptionEnum(var action: Int) {
        INTERNAL(-0x1), //默认关闭所有图片行为管理器
        ALL(0), //默认打开所有图片行为管理器
        SHARE(0x01), //分享
        SAVE_TO_SYSTEM(0x02), //保存到相册
        FORWARD(0x08), //转发
        CLOUD(0x10), //云存盘
        ARCHIVE(0x20); //归档
    }

}
