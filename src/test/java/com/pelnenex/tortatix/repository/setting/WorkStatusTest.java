/*
 * Checks the work-status repository against the server. It lists presets, creates a self-defined
 * status, sets it as current, reads it as its owner and as another user, and deletes it. call
 * hands each request an AtomicReference to fill from its callbacks and waits until it holds
 * something, so every callback must store a non-null value. The last test changes the user's token
 * on the server and checks the code given to onServerFail.
 */
package com.pelnenex.tortatix.repository.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.WorkStatusRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import kotlin.Unit;
import standin.Running;

/** Work status: presets and self-defined statuses; the one set is what others read; a self-defined one can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class WorkStatusTest {

    /** Runs one repository call and gives back what it answered (the result, or "failed"). */
    private static Object call(Consumer<AtomicReference<Object>> request) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        request.accept(got);
        Running.await(() -> got.get() != null);
        return got.get();
    }

    private static Object othersRead(String code) throws Exception {
        // A null status would never end the wait in call, so it is stored as "none".
        return call(g -> WorkStatusRepository.INSTANCE.getOtherWorkStatusFromNet(code,
                s -> { g.set(s == null ? "none" : s); return Unit.INSTANCE; }, e -> { g.set("failed"); return Unit.INSTANCE; }));
    }

    @Test
    public void statusIsCreatedSetReadByOthersAndDeleted() throws Exception {
        Running.signIn("u1003");
        List<?> presets = (List<?>) call(g -> WorkStatusRepository.INSTANCE.getWorkStatusListFromNet(
                l -> { g.set(l); return Unit.INSTANCE; }, e -> { g.set("failed"); return Unit.INSTANCE; }));
        // The test expects the first entry to be a system preset, which is reused below as an id
        // that can't be deleted.
        assertFalse(presets.isEmpty());
        WorkStatus preset = (WorkStatus) presets.get(0);
        assertEquals(WorkStatus.STATUS_TYPE_SYSTEM, preset.getType());

        WorkStatus mine = new WorkStatus();
        mine.setStatusName("Writing the report");
        mine.setIcon("ws_2003");
        mine.setAutoReply(1);
        mine.setReplyContent("Back at three");
        WorkStatus created = (WorkStatus) call(g -> WorkStatusRepository.INSTANCE.newWorkStatus(mine,
                s -> { g.set(s); return Unit.INSTANCE; }, e -> { g.set("failed"); return Unit.INSTANCE; }));
        // The server marks a created status as custom, the kind that delete accepts below.
        assertEquals(WorkStatus.STATUS_TYPE_CUSTOM, created.getType());

        // The success value is ignored and true is stored instead, so comparing with true checks
        // that the success path ran.
        assertEquals(true, call(g -> WorkStatusRepository.INSTANCE.setCurrentWorkStatus(created.getId(),
                s -> { g.set(true); return Unit.INSTANCE; }, e -> { g.set("failed"); return Unit.INSTANCE; })));
        WorkStatus own = (WorkStatus) call(g -> WorkStatusRepository.INSTANCE.getMyWorkStatusFromNet(
                s -> { g.set(s); return Unit.INSTANCE; }, e -> { g.set("failed"); return Unit.INSTANCE; }));
        assertEquals("Writing the report", own.getStatusName());

        Running.signIn("u1002");
        // u1002 reads u1003's current status, including its auto-reply fields.
        WorkStatus seen = (WorkStatus) othersRead("u1003");
        assertEquals("Back at three", seen.getReplyContent());
        assertEquals(1, seen.getAutoReply());

        Running.signIn("u1003");
        // Deleting a system preset is refused.
        assertEquals("failed", call(g -> WorkStatusRepository.INSTANCE.deleteWorkStatus(preset.getId(),
                s -> { g.set(true); return Unit.INSTANCE; }, e -> { g.set("failed"); return Unit.INSTANCE; })));
        assertEquals(true, call(g -> WorkStatusRepository.INSTANCE.deleteWorkStatus(created.getId(),
                s -> { g.set(true); return Unit.INSTANCE; }, e -> { g.set("failed"); return Unit.INSTANCE; })));
        Running.signIn("u1002");
        // Once the current status is deleted, others read "none".
        assertEquals("none", othersRead("u1003"));
    }

    @Test
    public void wrongTokenIsNotLoggedIn() throws Exception {
        Running.signIn("u1003");
        // Changing the token held on the server makes the app's saved token outdated without
        // touching the app.
        Running.server().users.get("u1003").token = "token-of-another-login";
        AtomicReference<Integer> status = new AtomicReference<>();
        WorkStatusRequest.INSTANCE.getCurrentWorkStatus(
                new BusinessCallback<BaseEntity<WorkStatus>>(RuntimeEnvironment.getApplication(), false, true, false) {
                    @Override
                    public void onServerFail(int code) {
                        status.set(code);
                    }
                });
        Running.await(() -> status.get() != null);
        assertEquals(-1, (int) status.get());
    }
}
