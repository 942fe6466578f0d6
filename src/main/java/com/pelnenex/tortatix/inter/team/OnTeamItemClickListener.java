package com.pelnenex.tortatix.inter.team;

import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.model.team.TeamUserInfo;

/**
 *  部门部员
 */
public interface OnTeamItemClickListener {
    //部门在team中的点击事件
    void onDeptItemClick(int position, TeamCategoryInfo deptInfo);
    //部员在team中的点击事件
    void onUserItemClick(int position, TeamUserInfo userInfo);
}
