/*
 * Display data for one company in a list, with isSelected for the list's own selection and
 * isSelectedTeam for the company chosen in the workbench. The companion lookup returns the first
 * entry flagged isSelectedTeam and falls back to the first item when none is flagged. It returns
 * null only for a null or empty list.
 */
package com.pelnenex.tortatix.model.user

import java.io.Serializable

/**
 * 我的tab页 个人信息页->的公司列表显示的公司信息（包括选中与否，是否是工作台选中的公司）
 */
class TeamInfoShowInUser : Serializable {
    /**
     * 公司code
     */
    var companyId: String? = null

    /**
     * 是否选中
     */
    var isSelected = false

    /**
     * 是否是工作台中选中的公司
     */
    var isSelectedTeam = false

    /**
     * 公司名称
     */
    var companyName: String? = null

    /**
     * 公司头像
     */
    var companyAvatar: String? = null

    companion object {
        fun findSelectTeamInWorkbench(list: List<TeamInfoShowInUser>?): TeamInfoShowInUser? {
            if (list == null || list.isEmpty()) {
                return null
            }
            var currentTeam: TeamInfoShowInUser? = null
            for (teamInfoShow in list) {
                if (teamInfoShow.isSelectedTeam) {
                    currentTeam = teamInfoShow
                    break
                }
            }
            if (currentTeam == null) {
                currentTeam = list[0]
            }
            return currentTeam
        }
    }
}
