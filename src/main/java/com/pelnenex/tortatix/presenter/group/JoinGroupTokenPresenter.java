/*
 * Turns group-invite actions from the view into network requests and reports each outcome back to
 * a GroupTokenView as a success or fail callback. Each public method checks its required id or
 * token first. On empty input it fails the view at once and sends no request; otherwise it sends
 * the request through GroupRequest or FriendRequest. The BusinessCallback's onSuccess and onFail
 * run the base behaviour first, then forward to the view. Every view call is guarded by a null
 * check on the inherited mView.
 */
package com.pelnenex.tortatix.presenter.group;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.InviteUrl;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.PalLog;

import org.apache.commons.lang3.StringUtils;

public class JoinGroupTokenPresenter extends BasePresenter<JoinGroupTokenPresenter.GroupTokenView> {
    public JoinGroupTokenPresenter(GroupTokenView v) {
        super(v);
    }

    /**
     * Joins by group id. Only an empty groupId is rejected here; the token is passed through and
     * normalized in the inner method, so a null token with a valid id still sends a request.
     */
    public void addGroupByToken(String inviteToken, String groupId) {
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "addGroupByToken:groupId->error");
            if (mView != null) {
                mView.addGroupByTokenFail();
            }
        } else {
            addGroupByTokenInner(inviteToken,groupId);
        }
    }

    /**
     * Joins by token alone. A null or empty token fails without a request, and the group id is
     * sent as an empty string.
     */
    public void addGroupByToken(String inviteToken) {
        if (StringUtils.isEmpty(inviteToken)) {
            PalLog.d(TAG, "addGroupByToken:inviteToken->error");
            if (mView != null) {
                mView.addGroupByTokenFail();
            }
        } else {
            addGroupByTokenInner(inviteToken,"");
        }
    }

    /**
     * Shared by both overloads. A null token is replaced by an empty string, so the request never
     * receives null. Success depends only on onSuccess being called; the returned string payload
     * is not inspected.
     */
    private void addGroupByTokenInner(String inviteToken,String groupId ) {
        if (StringUtils.isEmpty(inviteToken)) {
            inviteToken = "";
        }
        GroupRequest.getAddGroupByToken(inviteToken,groupId, new BusinessCallback<BaseEntity<String>>(MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<String> response) {
                // The base callback handling runs before the view is told, in every callback in
                // this file.
                super.onSuccess(response);
                if (mView != null) {
                    mView.addGroupByTokenSuccess();
                }
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    mView.addGroupByTokenFail();
                }
            }
        });
    }

    /**
     * Fetches the group's invite URL. An empty groupId fails the view without a network call.
     */
    public void getGroupToken(String groupId) {
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "getGroupToken groupid->error");
            if (mView != null) {
                mView.getGroupTokenFail();
            }
        } else {
            FriendRequest.generateGroupInviteUrl(groupId, 1, new BusinessCallback<BaseEntity<InviteUrl>>(MyAppApplication.getContext(), false, false) {
                @Override
                public void onSuccess(BaseEntity<InviteUrl> response) {
                    super.onSuccess(response);
                    // A successful reply can still count as a failure. A null payload or an empty
                    // URL both lead to getGroupTokenFail, so the view gets a success only with a
                    // non-empty URL.
                    InviteUrl inviteUrl = response.getPayload();
                    if (inviteUrl == null) {
                        PalLog.d("NetworkCallback", "getGroupToken inviteUrl->error");
                        if (mView != null) {
                            mView.getGroupTokenFail();
                        }
                    } else {
                        String url = inviteUrl.getUrl();
                        if (mView != null) {
                            if (StringUtils.isEmpty(url)) {
                                mView.getGroupTokenFail();
                            } else {
                                mView.getGroupTokenSuccess(url);
                            }
                        }
                    }
                }

                @Override
                public void onFail() {
                    super.onFail();
                    if (mView != null) {
                        mView.getGroupTokenFail();
                    }
                }
            });
        }
    }

    /**
     * 重新生成邀请链接
     */
    public void regenerateInviteUrl(String groupId) {
        // Logged before validation, so a null or empty id also shows up in the log.
        PalLog.d(TAG, "regenerateInviteUrl groupId=" + groupId);
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "getGroupToken groupId->error");
            if (mView != null) {
                mView.regenerateInviteUrlFail();
            }
        } else {
            // Same result handling as getGroupToken, but it uses the regenerate request and passes
            // true as the callback's third flag.
            FriendRequest.regenerateInviteUrl(groupId, new BusinessCallback<BaseEntity<InviteUrl>>(MyAppApplication.getContext(), false, true) {
                @Override
                public void onSuccess(BaseEntity<InviteUrl> response) {
                    super.onSuccess(response);
                    // Null payload and empty URL are handled as in getGroupToken, here reported
                    // through regenerateInviteUrlFail.
                    InviteUrl inviteUrl = response.getPayload();
                    if (inviteUrl == null) {
                        PalLog.d("NetworkCallback", "regenerateInviteUrl inviteUrl->error");
                        if (mView != null) {
                            mView.regenerateInviteUrlFail();
                        }
                    } else {
                        String url = inviteUrl.getUrl();
                        if (mView != null) {
                            if (StringUtils.isEmpty(url)) {
                                mView.regenerateInviteUrlFail();
                            } else {
                                mView.regenerateInviteUrlSuccess(url);
                            }
                        }
                    }
                }

                @Override
                public void onFail() {
                    super.onFail();
                    if (mView != null) {
                        mView.regenerateInviteUrlFail();
                    }
                }
            });
        }
    }

    /**
     * Only groupId is checked. inviteCode and inviteType are forwarded unchecked, and
     * TextUtils.isEmpty treats null and "" as empty, like StringUtils. The callback's second flag
     * is true here, unlike the other requests.
     */
    public void requestToJoinGroup(String groupId, String inviteCode, int inviteType) {
        PalLog.d(TAG, "requestToJoinGroup groupId=" + groupId + ",inviteCode=" + inviteCode + ",inviteType=" + inviteType);
        if (TextUtils.isEmpty(groupId)) {
            if (mView != null) {
                mView.requestToJoinGroupFailed();
            }
        } else {
            GroupRequest.requestToJoinGroup(groupId, inviteCode, inviteType, new BusinessCallback<BaseEntity<String>>(MyAppApplication.getContext(), true, false) {
                @Override
                public void onSuccess(BaseEntity<String> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.requestToJoinGroupSuccess();
                    }
                }

                @Override
                public void onFail() {
                    super.onFail();
                    if (mView != null) {
                        mView.requestToJoinGroupFailed();
                    }
                }
            });
        }
    }

    /**
     * Each operation has a success and a fail method. Any single path through the presenter calls
     * at most one of the pair, and none when mView is null.
     */
    public interface GroupTokenView extends IBaseView {
        /**
         * Receives the invite URL, which the presenter guarantees is non-empty.
         */
        void getGroupTokenSuccess(String response);

        void getGroupTokenFail();

        void addGroupByTokenFail();

        void addGroupByTokenSuccess();

        /**
         * 重新生成群邀请链接成功
         */
        void regenerateInviteUrlSuccess(String inviteUrl);

        void regenerateInviteUrlFail();

        void requestToJoinGroupFailed();

        void requestToJoinGroupSuccess();
    }
}
