/*
 * Checks how cached chat files are listed and deleted through CleanChatFileListPresenter. The test
 * receives a file message, writes a 1500-byte file into that chat's folder, then asks the
 * presenter for all chats. Results arrive through a view callback that stores the list and sets a
 * flag; await polls that flag. Deleting the listed chats must produce an empty list and remove
 * both the file and the chat folder.
 */
package com.pelnenex.tortatix.activity.setting.storage;

import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.login;
import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.msg;
import static com.pelnenex.tortatix.core.offlinemsg.processor.ReceiveMessageTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelnenex.tortatix.activity.setting.storage.timefilter.TimeType;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.model.msg.manager.ChatRoomFileCacheInfo;
import com.pelnenex.tortatix.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 74: chat files the app stored are listed per chat with their size; deleting them frees the space. */
@RunWith(RobolectricTestRunner.class)
public class CleanChatFileListTest {

    /**
     * The view callback sets both fields, and await resets the flag after each result.
     */
    private List<ChatRoomFileCacheInfo> result;
    private boolean done;

    /**
     * The view only records the list; the loading state is ignored.
     */
    private final CleanChatFileListPresenter.CleanChatFileListView view = new CleanChatFileListPresenter.CleanChatFileListView() {
        @Override
        public void onGetChatRoomListResult(List<ChatRoomFileCacheInfo> list) {
            result = list;
            done = true;
        }

        @Override
        public void showLoadingView(boolean loading) {
        }
    };

    /**
     * The loop polls at most 500 times with a 10 ms pause, about 5 s, and idles the main looper
     * each time so posted callbacks can run.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done);
        // The flag is reset so the next await waits for a new callback and does not see the
        // earlier one.
        done = false;
    }

    @Test
    public void storedChatFilesAreListedWithSizeAndDeletingFreesThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        login("u7007");
        // The message goes from u8008 to u7007, and its body type is changed to "file".
        ChatMsg file = msg("f1", "u8008", "u7007", "1700000000", "report.pdf");
        file.getBody().setType("file");
        // A file message and a text message are received in the chat with u8008.
        receive("u8008", file, msg("t1", "u8008", "u7007", "1700000001", "see file"));
        File dir = new File(FileUtils.getDir(app), FileUtils.getFolderChatFileWithChatRoom("u8008"));
        // mkdirs returns true only if it created the folder, so the folder must not exist before
        // this point.
        assertTrue(dir.mkdirs());
        File stored = new File(dir, "report.pdf");
        try (FileOutputStream out = new FileOutputStream(stored)) {
            // 1500 zero bytes are written, which makes the expected cache size 1500.
            out.write(new byte[1500]);
        }

        CleanChatFileListPresenter presenter = new CleanChatFileListPresenter(view);
        presenter.getChatRoomCacheInfoList(TimeType.getALL());
        await();
        // Exactly one chat, u8008, holds files, and its size equals the one file written.
        assertEquals(1, result.size());
        assertEquals("u8008", result.get(0).getChatRoomId());
        assertEquals(1500L, result.get(0).getCacheSize());

        // A copy of the list is passed, so the presenter works on a list apart from the field the
        // next callback replaces.
        presenter.deleteMsg(new ArrayList<>(result), TimeType.getALL());
        await();
        // The delete also ends with a list callback, which must be non-null and empty.
        assertNotNull(result);
        assertTrue(result.isEmpty());
        assertFalse(stored.exists());
        // Both the chat's folder and the stored file inside it must be gone.
        assertFalse(FileUtils.getChatRoomDirFile(app, "u8008").exists());
    }
}
