/*
 * Same member list as the finished fragment, but with the unfinished-member empty message.
 */
package com.velvalia.fragment;

import com.pelnenex.tortatix.R;

public class TodoUnFinishedMemberListFragment extends TodoFinishedMemberListFragment {
    @Override
    protected int getEmptyMessageResId() {
        return R.string.todo_list_has_no_unfinish_member;
    }
}
