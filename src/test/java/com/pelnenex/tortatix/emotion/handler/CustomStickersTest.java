/*
 * Runs the emotion manager's asset check twice against one application. The first run must report
 * COPY_SUCCESS, after which the version file in the emotion directory parses to version 3. The
 * second run must report NO_NEED_COPY. The helper turns the callback-style check into a blocking
 * call that returns the reported state.
 */
package com.pelnenex.tortatix.emotion.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelnenex.tortatix.emotion.EmotionConstant;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 76: the built-in emotion package is copied from the assets once, by its version. */
@RunWith(RobolectricTestRunner.class)
public class CustomStickersTest {

    /**
     * -1 means no reply yet. The loop polls every 20 ms for at most 100 rounds, about two seconds,
     * idling the main looper so a result posted there is delivered. On timeout -1 is returned and
     * the caller's assertEquals fails.
     */
    private static int checkAssetsCopy(Application app) throws InterruptedException {
        AtomicInteger state = new AtomicInteger(-1);
        EmotionManager.getInstance().checkAssetsCopy(app, state::set);
        for (int i = 0; i < 100 && state.get() < 0; i++) {  // copies on a background thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return state.get();
    }

    @Test
    public void builtInPackageIsCopiedOnceAndItsVersionRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MemoryMgr.getInstance().setSelfCode("u7601");
        assertEquals(EmotionManager.COPY_SUCCESS, checkAssetsCopy(app));

        File version = new File(FileUtils.getEmotionDirPath(app), EmotionConstant.ASSETS_EMOTION_VERSION_FILE);
        try (InputStream is = new FileInputStream(version)) {
            // Only the first entry of the parsed version list is checked.
            assertEquals(3, XmlParseHandler.parseVersionXml(is).get(0).getVersion());
        }
        // same version in storage as in the assets: nothing to copy
        assertEquals(EmotionManager.NO_NEED_COPY, checkAssetsCopy(app));
    }
}
