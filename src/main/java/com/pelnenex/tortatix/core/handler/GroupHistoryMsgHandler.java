/*
 * Fetches a group's message history from the server and feeds it through the chatroom message
 * processor, tracking per-group state in two shared static sets. A group stays in the pulling set
 * while its request or processing runs, so another call for that group is dropped. A failed
 * request is retried up to twice, and a group whose retries all fail lands in the failed set, from
 * which checkIsPullingAndRetry restarts it once. Start and finish are announced on the EventBus so
 * listeners can follow progress.
 */
package com.pelnenex.tortatix.core.handler;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor;
import com.pelnenex.tortatix.core.offlinemsg.processor.OnlineChatroomMsgProcessor;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBGetGroupHistoryMsgState;
import com.pelnenex.tortatix.memory.BaseMemory;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

public class GroupHistoryMsgHandler extends BaseMemory
{
    private static final int                HISTORY_MSG_COUNT_LIMIT = 200;

    private static final String             TAG                     = "GroupHistoryMsgHandler";

    private static final int                RETRY_COUNT             = 2;

    /**
     * Static and shared by every instance, since checkIsPullingAndRetry works through a fresh
     * handler; synchronized wrappers because the sets are touched from callers, the background
     * task and the UI-thread continuation.
     */
    private static Set                      isPullingHistoryMsgGroupSet  = Collections
                                                                                 .synchronizedSet(new HashSet());

    /**
     * Holds groups whose last full round of attempts failed; a successful response removes the
     * group, and a final failure toggles it in or out.
     */
    private static Set                      failedPullHistoryMsgGroupSet = Collections
                                                                                 .synchronizedSet(new HashSet());

    public void pullGroupHistoryMsg(final String groupId)
    {
        // Public calls always start at attempt index 0, so one call makes at most three requests,
        // at indexes 0, 1 and 2.
        pullGroupHistoryMsg(groupId, 0);
    }

    private void pullGroupHistoryMsg(final String groupId, final int index)
    {
        PalLog.d(TAG, "pullGroupHistoryMsg:entry! groupId=" + groupId + " index=" + index);

        if (TextUtils.isEmpty(groupId))
        {
            PalLog.d(TAG, "pullGroupHistoryMsg groupId is null>error!");
            return;
        }

        if (isPullingHistoryMsg(groupId))
        {
            PalLog.d(TAG, "pullGroupHistoryMsg is pulling history msg>warn! groupId=" + groupId);
            return;
        }

        // Marked before the request goes out so calls made meanwhile return at the check above;
        // each completion path below removes the mark again.
        isPullingHistoryMsgGroupSet.add(groupId);
        // State 0 signals that the pull started; each outcome below posts state 1, with true only
        // after messages were processed.
        EventBus.getDefault()
                .post(new EBGetGroupHistoryMsgState(0, groupId, false));

        PushRequest.getGroupHistoryMsg(groupId,
                new BusinessCallback<BaseEntity<List<ChatMsg>>>(MyAppApplication.getContext(), false, true)
                {
                    @Override
                    public void onSuccess(BaseEntity<List<ChatMsg>> resultEntity)
                    {
                        super.onSuccess(resultEntity);

                        final List<ChatMsg> chatMsgList = resultEntity.getPayload();

                        // Any successful response, even an empty one, clears the failed mark so
                        // the group is not restarted later.
                        failedPullHistoryMsgGroupSet.remove(groupId);

                        if (!ListUtil.isListAvailable(chatMsgList))
                        {
                            PalLog.d("NetworkCallback",
                                    "pullGroupHistoryMsg groupHistoryMsg is null>error! groupId="
                                            + groupId);
                            EventBus.getDefault().post(new EBGetGroupHistoryMsgState(
                                    1, groupId, false));
                            isPullingHistoryMsgGroupSet.remove(groupId);

                            return;
                        }

                        // Processing runs on the background executor, and the pulling mark is only
                        // cleared in the continuation, so the group counts as pulling until all
                        // messages are handled.
                        Task.call(new Callable<Void>()
                        {
                            @Override
                            public Void call()
                            {
                                final List<ChatMsg> handleMsgList = new ArrayList<ChatMsg>();
                                // Only the first 200 messages are handled; a payload of 250 keeps
                                // indexes 0 to 199 and drops the rest.
                                if (chatMsgList.size() > HISTORY_MSG_COUNT_LIMIT)
                                    handleMsgList.addAll(chatMsgList.subList(0, HISTORY_MSG_COUNT_LIMIT));
                                else
                                    handleMsgList.addAll(chatMsgList);

                                OnlineChatroomMsgProcessor msgProcessor = new OnlineChatroomMsgProcessor(
                                        ChatroomMsgProcessor.MSG_RECEIVED_FROM_HISTORY, false);

                                for (ChatMsg chatMsg : handleMsgList)
                                    msgProcessor.handleMsg(chatMsg);

                                return null;
                            }
                        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>()
                        {
                            // continueWith runs once the background task ends even if it threw, so
                            // the mark is cleared and the finish event posted on the UI thread in
                            // either case.
                            @Override
                            public Void then(Task<Void> result)
                            {
                                // 处理完成后置位
                                isPullingHistoryMsgGroupSet.remove(groupId);
                                EventBus.getDefault().post(new EBGetGroupHistoryMsgState(
                                        1, groupId, true));

                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);

                    }

                    @Override
                    public void onFail()
                    {
                        super.onFail();

                        PalLog.d("NetworkCallback",
                                "pullGroupHistoryMsg:onFail but retry! index=" + index);

                        // Cleared before retrying; otherwise the recursive call would find the
                        // group still pulling and return at once.
                        isPullingHistoryMsgGroupSet.remove(groupId);

                        // With RETRY_COUNT 2, failures at index 0 and 1 retry, and a failure at
                        // index 2 is final.
                        if (index < RETRY_COUNT)
                        {
                            pullGroupHistoryMsg(groupId, index + 1);
                        }
                        else
                        {
                            // A group that fails a second full round in a row is removed, so
                            // checkIsPullingAndRetry will not restart it again; a first full
                            // failure adds it, allowing one later restart.
                            if (failedPullHistoryMsgGroupSet.contains(groupId))
                            {
                                failedPullHistoryMsgGroupSet.remove(groupId);
                                PalLog.d("NetworkCallback",
                                        "pullGroupHistoryMsg:failed already!and not retry again id="
                                                + groupId);
                            }
                            else
                            {
                                failedPullHistoryMsgGroupSet.add(groupId);
                            }

                            EventBus.getDefault().post(new EBGetGroupHistoryMsgState(
                                    1, groupId, false));
                        }
                    }
                });
    }

    static Set getFailedPullHistoryMsgGroupSet()
    {
        return failedPullHistoryMsgGroupSet;
    }

    static Set getIsPullingHistoryMsgGroupSet()
    {
        return isPullingHistoryMsgGroupSet;
    }

    /**
     * True means a pull is running or has just been restarted for a group in the failed set; false
     * means none is active. Restarting through a new instance works because all state is static.
     */
    public static boolean checkIsPullingAndRetry(String groupId)
    {
        if (isPullingHistoryMsg(groupId))
            return true;
        else if (failedPullHistoryMsgGroupSet.contains(groupId))
        {
            GroupHistoryMsgHandler groupHistoryMsgHandler = new GroupHistoryMsgHandler();
            groupHistoryMsgHandler.pullGroupHistoryMsg(groupId);
            return true;
        }

        return false;
    }

    private static boolean isPullingHistoryMsg(String groupId)
    {
        return isPullingHistoryMsgGroupSet.contains(groupId);
    }

    /**
     * Clears both static sets, so every group loses its pulling and failed marks together.
     */
    @Override
    public void cleanMemory()
    {
        isPullingHistoryMsgGroupSet.clear();
        failedPullHistoryMsgGroupSet.clear();
    }

}
