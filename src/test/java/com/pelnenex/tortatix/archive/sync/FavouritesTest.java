/*
 * Checks favourites (the archive) across a message's whole life: saved, uploaded, restored by
 * sync, deleted, and dropped by a later sync. Every step waits on callbacks or on the local
 * archive store through Running.await. The sync checks also wait for ArchiveSyncManager to report
 * it has stopped. One test swaps the server's id-list route by reflection and restores it in a
 * finally block. Another checks that a preview image loaded without caches gives a new Bitmap each
 * time.
 */
package com.pelnenex.tortatix.archive.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.pelnenex.tortatix.archive.upload.UploadState;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.ChatMsgBuilder;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ArchiveBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import standin.Running;
import standin.StandInServer;

/** Favourites (archive): a message kept as a favourite reaches the server, comes back on another device, and goes. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void favouriteIsAddedListedElsewhereAndDeleted() throws Exception {
        Running.signIn("u1003");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setIsFirstUseArchive(app, false);
        ArchiveBizImpl biz = BizFactory.getBizImpl(ArchiveBizImpl.class);
        // The id is taken right away, because later steps look the record up by it after it is
        // deleted and restored.
        ChatMsg msg = ChatMsgBuilder.buildTxtChatMsg("u1001", "Alice", "", 0, "keep this one", null, null);
        String id = msg.getId();

        AtomicBoolean kept = new AtomicBoolean();
        // Only success sets the flag, so a failed archive leaves the wait below to time out.
        ArchiveRepository.archiveChatMsg(app, msg, new ChatroomPresenter.ArchiveResultListener() {
            public void onArchiveSuccess() { kept.set(true); }
            public void onArchiveFail(String error) { }
        });
        // Success alone is not enough; the local record must also carry the upload-success state.
        Running.await(() -> kept.get() && biz.queryArchiveMsg(id) != null
                && biz.queryArchiveMsg(id).getSendState() == UploadState.UPLOAD_STATE_SUCCESS.getState());

        // another device of the same user: nothing local, the sync lists it from the server
        biz.deleteArchiveMsg(id);
        // The local copy was removed, so the record can come back only from the server's list.
        ArchiveSyncManager.syncAllArchiveWithRetry(app);
        // The wait also needs the sync to have stopped, so a sync still running cannot change the
        // record afterwards.
        Running.await(() -> biz.queryArchiveMsg(id) != null && !ArchiveSyncManager.isSyncing());
        ChatMsg listed = biz.queryArchiveMsg(id);
        assertEquals("keep this one", listed.getBody().getContent());

        AtomicBoolean deleted = new AtomicBoolean();
        // Errors are ignored, so a failed delete shows up as a timeout on the flag.
        ArchiveRepository.deleteArchive(app, listed, () -> { deleted.set(true); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        Running.await(deleted::get);
        assertNull(biz.queryArchiveMsg(id));

        // a device that still holds it drops it on its next sync: the server no longer lists it
        biz.saveorUpdateArchiveMsg(listed);
        // The re-saved local copy must be removed, because the server no longer lists its id.
        ArchiveSyncManager.syncAllArchiveWithRetry(app);
        Running.await(() -> biz.queryArchiveMsg(id) == null && !ArchiveSyncManager.isSyncing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void uploadedFavouriteGoesWhenTheServerSendsNoIdList() throws Exception {
        Running.signIn("u1002");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setIsFirstUseArchive(app, false);
        ArchiveBizImpl biz = BizFactory.getBizImpl(ArchiveBizImpl.class);
        ChatMsg msg = ChatMsgBuilder.buildTxtChatMsg("u1001", "Alice", "", 0, "deleted on another device", null, null);
        // The message is marked as already uploaded, so the sync compares it with the server's
        // list rather than uploading it.
        msg.setSendState(UploadState.UPLOAD_STATE_SUCCESS.getState());
        biz.saveorUpdateArchiveMsg(msg);

        // the server holds none of this user's favourites and answers with no id list at all
        StandInServer server = Running.server();
        // The server's private route map is read by reflection to keep the current get_ids
        // handler.
        Field routes = StandInServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        String getIds = "tortatix-web/client/v1/archive/get_ids";
        StandInServer.Route listIds = ((Map<String, StandInServer.Route>) routes.get(server)).get(getIds);
        // The replacement handler returns null, so the response carries no id list at all.
        server.route(getIds, c -> null);
        try {
            ArchiveSyncManager.syncAllArchiveWithRetry(app);
            Running.await(() -> biz.queryArchiveMsg(msg.getId()) == null && !ArchiveSyncManager.isSyncing());
        } finally {
            // The saved handler is put back even if the wait fails, so later tests see the normal
            // route.
            server.route(getIds, listIds);
        }
    }

    /** A favourite's large image (ImgArchiveDetailFragment.loadPic) is loaded without the caches: each load decodes it anew. */
    @Test
    public void largeFavouriteImageIsNotServedFromTheMemoryCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File png = new File(app.getCacheDir(), "kept.png");
        // A small PNG is written from embedded Base64 so the loader has a real image file to
        // decode.
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==", Base64.DEFAULT));
        ImageView view = new ImageView(app);
        // The two last arguments give the preview's target width and height.
        ImageLoaderUtils.loadPreviewPicWithOutCache(view, png.getPath(), 4, 4);
        Running.await(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap first = ((BitmapDrawable) view.getDrawable()).getBitmap();

        ImageLoaderUtils.loadPreviewPicWithOutCache(view, png.getPath(), 4, 4);
        // The two bitmaps are compared by identity, so a second decode must give a new object
        // rather than the first one again.
        assertNotSame(first, view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null);
    }
}
