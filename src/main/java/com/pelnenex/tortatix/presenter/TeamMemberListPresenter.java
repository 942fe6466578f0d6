/*
 * Fetches the contents of one team category from TeamRepository by code and categoryId and shows
 * them in the view. On success, a background task merges the sub-category list and the user list
 * into one List<Object>, sub-categories first. The merged list is then passed to the view on the
 * UI thread together with the category's parent list. Unlike the team list presenter, there is no
 * busy flag, so overlapping requests each deliver a result.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.team.TeamCategoryData;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.model.team.TeamUserInfo;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.repository.team.TeamRepository;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;
import bolts.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class TeamMemberListPresenter extends BasePresenter<TeamMemberListPresenter.TeamMemberListView> {

    public TeamMemberListPresenter(TeamMemberListView teamMemberListView) {
        super(teamMemberListView);
    }


    /**
     * 从网络获取Team
     */
    public void getNetTeamCategoryList(String code, int categoryId) {
        PalLog.d(TAG, "getNetTeamCategoryList:entry!");
        // Each call issues a new request; results of overlapping calls reach the view in whatever
        // order they complete.
        TeamRepository.INSTANCE.getTeamCategoryInId(code, categoryId, new Function1<TeamCategoryData, Unit>() {
            @Override
            public Unit invoke(final TeamCategoryData teamCategoryInfos) {
                // 数据整理
                Task.call(new Callable<List<Object>>() {
                    @Override
                    public List<Object> call() {
                        List<Object> teamList = new ArrayList<>();
                        // A null data list is skipped. The user list is appended only when
                        // ListUtil.isListAvailable accepts it.
                        if (teamCategoryInfos.getDataList() != null) {
                            teamList.addAll(teamCategoryInfos.getDataList());
                        }
                        List<TeamUserInfo> userList = teamCategoryInfos.getUserList();
                        if (ListUtil.isListAvailable(userList)) {
                            teamList.addAll(userList);
                        }
                        // For example, 2 sub-categories and 3 users give a 5-item list with the
                        // categories at indexes 0–1 and the users at 2–4.
                        return teamList;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<Object>, Void>() {
                    @Override
                    public Void then(Task<List<Object>> task) {
                        if (mView != null) {
                            // The parent list is passed through unchanged. A faulted merge task
                            // gives a null object list.
                            mView.showTeamMemberList(teamCategoryInfos.getParentList(), task.getResult());
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if (mView != null) {
                    PalLog.e(TAG, "getNetTeamCategoryList:error!");
                    // The repository's error string is discarded in favor of the generic
                    // data-error text.
                    mView.showGetTeamMemberError(getString(R.string.callback_data_error));
                }
                return null;
            }
        });
    }


    public interface TeamMemberListView extends IBaseView {

        // 结果: 获取结束后的团队列表
        void showTeamMemberList(List<TeamCategoryInfo> teamCategoryInfoList, List<Object> objectList);

        // 获取团队成员列表失败
        void showGetTeamMemberError(String errorMsg);

        void showProgress();
    }

}
