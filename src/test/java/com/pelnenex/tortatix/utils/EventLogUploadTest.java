package com.pelnenex.tortatix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.config.MyAppSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import analysis.AnalysisManager;
import standin.Files;
import standin.Running;

/** Usage events: a recorded event is written to the event file and uploaded to the https-only upload server. */
@RunWith(RobolectricTestRunner.class)
public class EventLogUploadTest {

    @Test
    public void recordedEventIsUploadedOverHttpsAndItsFileCleared() throws Exception {
        List<Map<String, Object>> logs = Running.server().part(Files.class).logs;
        Running.signIn("u1003");
        Context app = RuntimeEnvironment.getApplication();
        MyAppSetting.setHasLogined(app, true);
        // as at start: open until a pull brings a self info whose authority lacks the analysis bit (earlier tests pull)
        ConstantData.IS_ANALY_OPEN = true;
        int before = logs.size();

        GetAnalyUtil.eventAction("cLogin");  // a login event: uploaded as soon as it is written

        Running.await(() -> logs.size() > before);
        Map<String, Object> log = logs.get(logs.size() - 1);
        assertEquals("u1003", log.get("code"));
        assertTrue(String.valueOf(log.get("data")), String.valueOf(log.get("data")).contains("cLogin"));
        Running.await(() -> !AnalysisManager.getInstance().hasEventFile(app, GetAnalyUtil.getEventCode()));
    }
}
