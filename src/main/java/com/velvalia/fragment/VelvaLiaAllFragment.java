package com.velvalia.fragment;

import com.velvalia.model.VelvaLiaItemPojo;
import com.pelnenex.tortatix.eventbus.todo.EBRefreshTodoTotalNum;
import com.pelnenex.tortatix.eventbus.todo.EBRefreshUnReceivedTodoCount;
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public final class VelvaLiaAllFragment extends BaseVelvaLiaListFragment {
    @Override
    public String getFilterType() {
        return UnFinishedTodoList.TodoFilterType.FILTER_TYPE_ALL.getType();
    }


    private final void fetchList() {
        // The second argument is always an empty string here.
        getMUnfinishedTodoListPresenter().loadUnFinishedTodoList(getFilterType(), "");
    }

    @Override
    public void showUnFinishedList(UnFinishedTodoList listBean) {
        super.showUnFinishedList(listBean);

        int totalCreate = 0;
        int totalNum = 0;
        // A null result skips all sums, so the total event still goes out with zeros and the
        // need-receive count event is not posted.
        if (listBean != null) {
            List<VelvaLiaItemPojo> afterTodoList = listBean.getAfterTodoList();
            // Each group may be null and is then skipped, adding nothing to either count.
            if (afterTodoList != null) {
                int size = afterTodoList.size();
                totalNum += size;
                for (VelvaLiaItemPojo bean : afterTodoList) {
                    totalCreate += bean.checkAmCreator() ? 1 : 0;
                }
            }

            List<VelvaLiaItemPojo> overtimeTodoList = listBean.getOvertimeTodoList();
            if (overtimeTodoList != null) {
                int size = overtimeTodoList.size();
                totalNum += size;
                for (VelvaLiaItemPojo bean : overtimeTodoList) {
                    totalCreate += bean.checkAmCreator() ? 1 : 0;
                }
            }

            List<VelvaLiaItemPojo> weekTodoList = listBean.getWeekTodoList();
            if (weekTodoList != null) {
                int size = weekTodoList.size();
                totalNum += size;
                for (VelvaLiaItemPojo bean : weekTodoList) {
                    totalCreate += bean.checkAmCreator() ? 1 : 0;
                }
            }

            List<VelvaLiaItemPojo> todayTodoList = listBean.getTodayTodoList();
            if (todayTodoList != null) {
                int size = todayTodoList.size();
                totalNum += size;
                for (VelvaLiaItemPojo bean : todayTodoList) {
                    totalCreate += bean.checkAmCreator() ? 1 : 0;
                }
            }

            List<VelvaLiaItemPojo> needReceiveTodoList = listBean.getNeedReceiveTodoList();
            if (needReceiveTodoList != null) {
                int size = needReceiveTodoList.size();
                totalNum += size;
                for (VelvaLiaItemPojo bean : needReceiveTodoList) {
                    totalCreate += bean.checkAmCreator() ? 1 : 0;
                }

            }

            EBRefreshUnReceivedTodoCount countEvent = new EBRefreshUnReceivedTodoCount();
            // Posted before the notplan items are added and carries only the need-receive size,
            // though those items also count toward the total.
            countEvent.setCount(ListUtil.listSize(listBean.getNeedReceiveTodoList()));
            EventBus.getDefault().post(countEvent);

            List<VelvaLiaItemPojo> notplanTodoList = listBean.getNotplanTodoList();
            if (notplanTodoList != null) {
                int size = notplanTodoList.size();
                totalNum += size;
                for (VelvaLiaItemPojo bean : notplanTodoList) {
                    totalCreate += bean.checkAmCreator() ? 1 : 0;
                }
            }

        }

        EBRefreshTodoTotalNum eb = new EBRefreshTodoTotalNum(totalNum);
        eb.setTotalCreateCount(totalCreate);
        // Joined is whatever the user did not create; e.g. 5 items with 2 where checkAmCreator is
        // true gives total 5, created 2, joined 3.
        eb.setTotalJoined(totalNum - totalCreate);
        EventBus.getDefault().post(eb);
    }


    @Override
    public void onResume() {
        // Fetches before super.onResume and only when mFirstResume is false, so the first resume
        // does not trigger this fetch.
        if (!mFirstResume)
            fetchList();
        super.onResume();

    }
}
