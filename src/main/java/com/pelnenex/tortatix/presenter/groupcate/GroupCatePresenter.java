/*
 * Lists the two group categories and submits a change of a group's category. getGroupCateList
 * works locally and returns at once through the view; updateGroupType posts the group id and
 * category id with the user's code and token through GroupService and reports the result to the
 * view asynchronously. The ids in the list are the same values later sent as group_cate. Each
 * callback checks mView first and skips delivery when it is null.
 */
package com.pelnenex.tortatix.presenter.groupcate;

import android.content.Context;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.GroupCate;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.BaseRequest;
import com.pelnenex.tortatix.retorfit.service.GroupService;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 群分类：列出可选的群分类（0 私密群，1 公开群），并提交群分类的修改
 */
public class GroupCatePresenter extends BasePresenter<GroupCatePresenter.GroupCateView> {

    public GroupCatePresenter(GroupCateView view) {
        super(view);
    }

    /**
     * The categories are fixed, so the list is built locally.
     */
    public void getGroupCateList() {
        // Ids 0 and 1 are the values updateGroupType sends, so changing them changes what the
        // server receives.
        List<GroupCate> groupCateList = new ArrayList<>();
        groupCateList.add(new GroupCate(0, R.string.group_cate_private));
        groupCateList.add(new GroupCate(1, R.string.group_cate_public));
        if (mView != null) {
            mView.getGroupCateListSuccess(groupCateList);
        }
    }

    /**
     * 修改群分类
     */
    public void updateGroupType(Context context, String groupId, int groupCateId) {
        PalLog.d(TAG, "updateGroupType groupId=" + groupId + ",groupCateId=" + groupCateId);
        Map<String, Object> params = new HashMap<>();
        // The code and token go into the same map as the body fields below.
        BaseRequest.addObjectCodeAndToken(params);
        params.put("group_id", groupId);
        // Sent as an int, e.g. 1 to make the group public.
        params.put("group_cate", groupCateId);
        Call<BaseEntity<String>> call = ServiceFactory.getServiceByClass(GroupService.class).updateGroupType(params);
        BaseRequest.enqueue(call, new BusinessCallback<BaseEntity<String>>(context, false, false) {
            @Override
            public void onSuccess(BaseEntity<String> response) {
                // The base callback runs first, then the view is told.
                super.onSuccess(response);
                if (mView != null) {
                    mView.updateGroupTypeSuccess();
                }
            }

            @Override
            public void onFail(BaseEntity<String> response) {
                // Called on every failure; the response is null when the request itself failed.
                super.onFail(response);
                if (mView != null) {
                    // The view may be handed null as the message and has to cope with it.
                    mView.updateGroupTypeFailed(response == null ? null : response.getMsg());
                }
            }
        });
    }

    /**
     * What the owning screen implements to receive this presenter's results.
     */
    public interface GroupCateView extends IBaseView {
        void getGroupCateListSuccess(List<GroupCate> groupCateList);

        void updateGroupTypeSuccess();

        void updateGroupTypeFailed(String errorContent);
    }
}
