/*
 * Exercises NoteRepository and NoteUploaderManager on one user's notes, switching the signed-in
 * user to check who may read or overwrite them. read and save turn the Kotlin callbacks into a
 * single answer, either the NoteInfo or a marker string, and wait for it. The first test takes a
 * note through creation, an edit, a permission refusal, sharing, and deletion via ArchiveRequest.
 * The second test commits the same note to the uploader twice and checks that only one task was
 * queued.
 */
package com.pelnenex.tortatix.repository.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnenex.tortatix.activity.archive.note.upload.NoteUploaderManager;
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.ArchiveRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import standin.Running;

/** Notes: the owner creates and edits a note; others read it only while it is shared; deleting it from favourites ends it. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** What getNoteInfo answered: the note, or "failed" / "not exist" / "no permission". */
    private static Object read(String noteId) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        NoteRepository.INSTANCE.getNoteInfo(noteId, n -> { got.set(n); return Unit.INSTANCE; },
                e -> { got.set("failed"); return Unit.INSTANCE; },
                () -> { got.set("not exist"); return Unit.INSTANCE; },
                () -> { got.set("no permission"); return Unit.INSTANCE; });
        Running.await(() -> got.get() != null);
        return got.get();
    }

    /**
     * createNote is used both to create and to overwrite here. It answers the returned NoteInfo or
     * "failed".
     */
    private static Object save(NoteInfo note) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        NoteRepository.INSTANCE.createNote(note, n -> { got.set(n); return Unit.INSTANCE; }, e -> { got.set("failed"); return Unit.INSTANCE; });
        Running.await(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void noteIsCreatedEditedSharedAndDeleted() throws Exception {
        Running.signIn("u1003");
        // A draft from the companion factory. The content file id and URL are set by hand, so no
        // file upload comes first.
        NoteInfo note = NoteInfo.Companion.createDraftNoteInfo();
        note.setContentFileId("f-1");
        note.setContentFileUrl("http://files/f-1");
        NoteInfo.Attach attach = new NoteInfo.Attach();
        attach.setAttachId("img-1");
        attach.setLocal_relate_id("r1");
        note.setAttachObjectList(new ArrayList<>(java.util.List.of(attach)));
        // The update time of the first save is the baseline that the edit must exceed.
        long created = ((NoteInfo) save(note)).getUpdateTime();

        note.setContentFileId("f-2");  // edited: a new content file
        note.setContentFileUrl("http://files/f-2");
        assertTrue(((NoteInfo) save(note)).getUpdateTime() > created);

        NoteInfo mine = (NoteInfo) read(note.getNoteId());
        assertEquals("http://files/f-2", mine.getContentFileUrl());
        assertEquals("u1003", mine.getOwnerCode());
        assertEquals("img-1", mine.getAttachObjectList().get(0).getAttachId());

        Running.signIn("u1002");
        // Before sharing, another user gets the no-permission answer.
        assertEquals("no permission", read(note.getNoteId()));
        Running.signIn("u1003");
        AtomicReference<String> shared = new AtomicReference<>();
        // Shares the note as its owner. The error callback stores its message, so a failure shows
        // in the assert.
        NoteRepository.INSTANCE.updateNoteShareStatus(note.getNoteId(), NoteInfo.SHARE_STATE_SHARING,
                () -> { shared.set("ok"); return Unit.INSTANCE; }, e -> { shared.set(e); return Unit.INSTANCE; });
        Running.await(() -> shared.get() != null);
        assertEquals("ok", shared.get());
        Running.signIn("u1002");
        assertEquals("http://files/f-2", ((NoteInfo) read(note.getNoteId())).getContentFileUrl());
        assertEquals("failed", save(note));  // not the owner: can't overwrite it

        Running.signIn("u1003");
        AtomicReference<Integer> status = new AtomicReference<>();
        // The note id goes in both arrays. The status is recorded after super.onSuccess runs, and
        // then the note must read as not existing.
        ArchiveRequest.INSTANCE.deleteArchives(new String[]{note.getNoteId()}, new String[]{note.getNoteId()},
                new BusinessCallback<BaseEntity<Object>>(RuntimeEnvironment.getApplication(), false, true) {
                    @Override
                    public void onSuccess(BaseEntity<Object> e) {
                        super.onSuccess(e);
                        status.set(e.getStatus());
                    }
                });
        Running.await(() -> status.get() != null);
        assertEquals("not exist", read(note.getNoteId()));
    }

    @Test
    public void noteSavedAgainWhileItUploadsIsUploadedOnce() throws Exception {
        Running.signIn("u1003");
        NoteInfo note = NoteInfo.Companion.createDraftNoteInfo();
        note.setContentFileId("f-3");  // content file already up: the task goes straight to createNote
        note.setContentFileUrl("http://files/f-3");
        NoteUploaderManager uploader = NoteUploaderManager.getInstance();
        // Cast to reach the pool's counters. getTaskCount counts every task ever submitted, so it
        // tells how many uploads were queued.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) uploader.getMExecutorService();
        uploader.commitNoteToUpload(note);
        while (pool.getCompletedTaskCount() < 1) Thread.sleep(5);  // createNote's reply waits on the main looper
        // The second commit comes after the first task has finished but before the note reaches
        // state 3.
        uploader.commitNoteToUpload(note);  // saved again, unchanged
        Running.await(() -> note.getNoteState() == 3);
        // Only one task in total: the second commit of the unchanged note queued nothing.
        assertEquals(1, pool.getTaskCount());
    }
}
