package com.pelnenex.tortatix.emotion.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl;
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo;
import com.pelnenex.tortatix.emotion.manager.delete.EmotionDeleter;
import com.pelnenex.tortatix.emotion.manager.downloader.EmotionImgDownloader;
import com.pelnenex.tortatix.emotion.manager.downloader.EmotionListSyncManager;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.retorfit.entity.emotion.EmotionDetail;
import com.pelnenex.tortatix.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Task;
import standin.Running;

/** Custom stickers: one added on this device is uploaded, comes back (bytes and all) on a fresh device, and its deletion syncs too. */
@RunWith(RobolectricTestRunner.class)
public class StickerSyncTest {

    private static void syncAndWait(EmotionBizImpl biz, String md5, boolean present) throws Exception {
        AllEmotionPackSyncManager.INSTANCE.startSync();
        Running.await(() -> (biz.queryOneByMd5("2", md5) != null) == present
                && !Boolean.TRUE.equals(EmotionListSyncManager.Companion.getSyncStateMap().get("2")));
    }

    @Test
    public void stickerIsUploadedSyncedAndDeleted() throws Exception {
        // a sync an earlier test of this JVM started never ends: its reply was queued on that test's main looper, never run
        AllEmotionPackSyncManager.INSTANCE.resetSyncState();
        Running.signIn("u1003");
        Context app = RuntimeEnvironment.getApplication();
        byte[] gif = "GIF89a sticker of u1003".getBytes(StandardCharsets.US_ASCII);
        File picked = new File(app.getCacheDir(), "picked.gif");
        Files.write(picked.toPath(), gif);
        String md5 = MD5Util.getFileMd5(picked);
        EmotionBizImpl biz = BizFactory.getBizImpl(EmotionBizImpl.class);

        AtomicBoolean saved = new AtomicBoolean();
        EmotionManager.getInstance().saveSelfDefEmotion(app, md5, picked.getPath(), new EmotionManager.SaveEmotionFileResult() {
            public void saveEmotionFileSuccess(Emotion emotion) { saved.set(true); }
            public void saveEmotionFileFailed() { }
        });
        Running.await(() -> {
            EmotionDbInfo row = saved.get() ? biz.queryOneByMd5("2", md5) : null;  // read once: the upload rewrites it
            return row != null && row.isSycned() == 1;
        });
        String serverId = biz.queryOneByMd5("2", md5).getId();
        assertTrue(!serverId.equals(md5));  // the local record now carries the server's id

        // a fresh device: no local stickers; the sync lists it and downloads the same bytes
        biz.deleteAllEmotionInPackage("2");
        syncAndWait(biz, md5, true);
        EmotionDbInfo synced = biz.queryOneByMd5("2", md5);
        assertEquals(serverId, synced.getId());
        assertArrayEquals(gif, Files.readAllBytes(new File(synced.getFilePath()).toPath()));

        // deleted on the server (as EmotionManager does it, off the main thread), then gone from a device that had it
        Task<Boolean> deleting = Task.callInBackground(() -> new EmotionDeleter().deleteEmotionListSync(List.of(synced.toEmotion())));
        Running.await(deleting::isCompleted);
        assertTrue(deleting.getResult());
        biz.saveOrUpdateEmojiInfo(synced);
        syncAndWait(biz, md5, false);
    }

    @Test
    public void stickerWhoseFileTheServerNoLongerHasIsNotDownloaded() throws Exception {
        Running.signIn("u1003");
        EmotionDetail detail = new EmotionDetail();
        detail.setId("e-gone");
        detail.setEncryptKey("0123456789abcdef0123456789abcdef");
        detail.setPackageId("2");
        detail.setDownloadUrl("http://" + Running.server().hostAndPort() + "/core/tortatix-web/client/emoji/file?id=e-gone");  // 404
        assertFalse(new EmotionImgDownloader(RuntimeEnvironment.getApplication()).downloadFile(detail));
        assertNull(detail.getLocalPath());
    }
}
