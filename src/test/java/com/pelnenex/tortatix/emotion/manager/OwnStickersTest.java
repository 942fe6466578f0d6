/*
 * Tests the own-sticker package after a start that signs a user in and builds the main activity,
 * then waits for the package config file in storage. One case loads the package list and expects
 * identifiers 1 and 2. It then writes a small PNG, checks that it may be added, saves it as a
 * self-defined emotion and waits until its row in package 2 is synced. Finally it deletes it,
 * reading package 2 back after each step. The other case clears the in-memory emotion data, calls
 * the package list with no callback, and expects the returned list to fill to two entries.
 */
package com.pelnenex.tortatix.emotion.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl;
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo;
import com.pelnenex.tortatix.emotion.EmotionConstant;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.emotion.model.EmotionPackage;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** Own stickers after start-up: the packages are known, so an image is taken into package 2 and deleted from it again. */
@RunWith(RobolectricTestRunner.class)
public class OwnStickersTest {

    /**
     * Wraps the callback-based load of package 2 into a blocking call. Success stores the list,
     * failure throws AssertionError, and the wait holds until a list is set. An empty list still
     * counts as a reply, so size 0 is returned and not waited past.
     */
    private static List<Emotion> ownStickers(Context app) throws Exception {
        AtomicReference<List<Emotion>> list = new AtomicReference<>();
        EmotionManager.getInstance().getEmotionListByPackageId(app, "2", new EmotionManager.LoadEmotionListFromConfigResult() {
            public void loadingEmotionListFromConfig() { }
            public void loadEmotionListFromConfigSuccess(List<Emotion> l) { list.set(l); }
            public void loadEmotionListFromConfigFailed(Exception e) { throw new AssertionError("package 2 unknown"); }
        });
        Running.await(() -> list.get() != null);
        return list.get();
    }

    /** Bob signed in and the main page started, which copies the emotion assets. */
    private static void startUp(Context app) throws Exception {
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(app, true);
        Robolectric.buildActivity(MainActivity.class).setup();  // start-up copies the emotion assets
        File config = new File(FileUtils.getFullMyDirPath(app, EmotionConstant.STORAGE_EMOTION_PACKAGE_CONFIG_FILE_PATH));
        // Polls for the config file instead of returning right after setup, so later package loads
        // find it in place.
        Running.await(config::exists);
    }

    @Test
    public void ownStickerIsAddedAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        startUp(app);

        // the chat's emotion panel loads the packages
        AtomicReference<List<String>> ids = new AtomicReference<>();
        EmotionManager.getInstance().getEmotionPackageList(app, new EmotionManager.LoadEmotionPackageConfigResult() {
            public void loadingEmotionPackageConfig() { }
            public void loadEmotionPackageConfigSuccess(List<EmotionPackage> l) {
                List<String> got = new ArrayList<>();
                for (EmotionPackage p : l) got.add(p.getIdentifier());
                ids.set(got);
            }
            public void loadEmotionPackageConfigFailed(Exception e) { throw new AssertionError(e); }
        });
        Running.await(() -> ids.get() != null);
        // List.equals compares element by element, so the identifiers must come in exactly the
        // order 1, 2.
        assertEquals(List.of("1", "2"), ids.get());

        // "add to stickers" on a chat image, as ChatActivity does it
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 40 by 30 bitmap compressed to PNG at quality 100 gives a real image file for the
            // add check and the save.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<Boolean> can = new AtomicReference<>();
        // The answer arrives by callback; a null reference means no reply yet.
        EmotionManager.getInstance().checkCanAddToStickers(app, picked.getPath(), can::set);
        Running.await(() -> can.get() != null);
        assertTrue(can.get());
        AtomicReference<Emotion> saved = new AtomicReference<>();
        // The file's MD5 is the key passed to the save and used later to find the row in package
        // 2.
        String md5 = MD5Util.getFileMd5(picked);
        EmotionManager.getInstance().saveSelfDefEmotion(app, md5, picked.getPath(), new EmotionManager.SaveEmotionFileResult() {
            public void saveEmotionFileSuccess(Emotion emotion) { saved.set(emotion); }
            public void saveEmotionFileFailed() { throw new AssertionError("not saved"); }
        });
        EmotionBizImpl biz = BizFactory.getBizImpl(EmotionBizImpl.class);
        // Waits first for the save callback and then for the row found by MD5 in package 2 to
        // report isSycned 1.
        Running.await(() -> {
            EmotionDbInfo row = saved.get() == null ? null : biz.queryOneByMd5("2", md5);  // read once: the upload rewrites it
            return row != null && row.isSycned() == 1;
        });
        EmotionManager.getInstance().cleanDataNotifyEmotionPackageRefresh("2");  // the upload gave it the server's id
        // Exactly one entry is expected: the image saved above.
        List<Emotion> own = ownStickers(app);
        assertEquals(1, own.size());

        // deleted from the sticker manager page
        Map<String, Emotion> delete = new HashMap<>();
        // The delete map is keyed by the emotion's identifier, taken from the list read back after
        // the refresh.
        delete.put(own.get(0).getIdentifier(), own.get(0));
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        EmotionManager.getInstance().deleteEmotion(app, "2", delete, new EmotionManager.DeleteEmotionResult() {
            public void deleteEmotionSuccess(List<Emotion> l) { deleted.set(true); }
            // The failure callback stores false instead of throwing, so assertTrue below reports
            // it.
            public void deleteEmotionFailed() { deleted.set(false); }
        });
        Running.await(() -> deleted.get() != null);
        assertTrue(deleted.get());
        // Cleared again, as after the save, before package 2 is reloaded to confirm it is empty.
        EmotionManager.getInstance().cleanDataNotifyEmotionPackageRefresh("2");
        assertEquals(0, ownStickers(app).size());
    }

    @Test
    public void packagesLoadedWithoutACallbackAreKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        startUp(app);
        // Clears the manager's in-memory emotion data so the call below starts with nothing
        // loaded.
        EmotionManager.getInstance().clearMemoryEmotionInfo();

        // With a null callback the returned list is the only result. The test polls its size, so
        // it relies on this same list object being filled later.
        List<EmotionPackage> packages = EmotionManager.getInstance().getEmotionPackageList(app, null);
        Running.await(() -> packages.size() == 2);
        // ownStickers throws from its failure callback if package 2 is unknown, so returning
        // normally is the assertion.
        ownStickers(app);  // package 2 is known
    }
}
