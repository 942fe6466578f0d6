/*
 * Checks that the About page's version text reads "v" followed by the build's version name.
 */
package com.pelnenex.tortatix.activity.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelnenex.tortatix.BuildConfig;
import com.pelnenex.tortatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About page shows the app's version. */
@RunWith(RobolectricTestRunner.class)
public class AboutVersionTest {

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // For a version name "2.1", for example, the view must read "v2.1".
        assertEquals("v" + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.iv_tv_version)).getText().toString());
    }
}
