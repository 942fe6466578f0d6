/*
 * A two-method contract: a boolean membership query and a resume notice for the fragment.
 */
package com.pelnenex.tortatix.inter.team;

public interface OnTeamOptionClickListener {
    //获取是否在当前部门中
    boolean isMeInCurrentDept();
    //恢复到当前Fragment
    void onResumeToThisFragment();
}
