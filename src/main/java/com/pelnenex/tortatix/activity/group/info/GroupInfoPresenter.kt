/*
 * Presenter that holds a GroupInfoView; its view contract adds nothing beyond IBaseView.
 */
package com.pelnenex.tortatix.activity.group.info

import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView

class GroupInfoPresenter(
    infoView: GroupInfoPresenter.GroupInfoView
) : BasePresenter<GroupInfoPresenter.GroupInfoView>(infoView) {
    interface GroupInfoView : IBaseView
}
