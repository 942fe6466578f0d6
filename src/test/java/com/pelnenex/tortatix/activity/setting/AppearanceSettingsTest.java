package com.pelnenex.tortatix.activity.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.font.textsize.TextSizeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 72: a text size chosen on its settings page is stored and used for message text afterwards. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceSettingsTest {

    @Test
    public void chosenTextSizeIsStoredAndAppliedOnTheNextStart() {
        float base = RuntimeEnvironment.getApplication().getResources().getDimension(R.dimen.font_small);
        ActivityController<TextSizeSettingActivity> page = Robolectric.buildActivity(TextSizeSettingActivity.class).setup();
        page.get().onPointResult(3);  // the slider moves to the fourth step (1.4x)
        page.pause().stop().destroy();  // the step is saved when the page is left

        TextSizeManager.clearMemory();  // as after a restart: read back from the stored setting
        assertEquals(3, TextSizeManager.getInstance().getCurrentTextStep());
        ActivityController<TextSizeSettingActivity> again = Robolectric.buildActivity(TextSizeSettingActivity.class).setup();
        TextView message = again.get().findViewById(R.id.tv_right_text_content);
        assertEquals(base * 14 / 10, message.getTextSize(), 0.5f);
        again.pause().stop().destroy();
    }
}
