/*
 * Checks that a work status set by one account shows up when a second account opens that account's
 * profile. The test signs in as u1003, fetches the preset statuses and sets the first one as
 * current. It then signs in as u1002 and opens ProfileActivity with u1003's code. Finally it waits
 * until the repository's cache for u1003 holds a status with the same name as the preset.
 */
package com.pelnenex.tortatix.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus;
import com.pelnenex.tortatix.repository.setting.WorkStatusRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import standin.Running;

/** A profile page opens and fetches the person's work status (its presenter runs without a view). */
@RunWith(RobolectricTestRunner.class)
public class ProfileWorkStatusTest {

    @Test
    public void profileOpensAndFetchesTheWorkStatus() throws Exception {
        // The application context is needed both for the login flag and for the intent that opens
        // the profile.
        Context app = RuntimeEnvironment.getApplication();
        // The first sign-in is as u1003, so the status set below becomes that account's own
        // current status.
        Running.signIn("u1003");
        AtomicReference<Object> got = new AtomicReference<>();
        // Both callbacks write into the same reference, so the wait below ends on success or on
        // failure. A failure stores the error object, and the list cast that follows then throws,
        // which fails the test.
        WorkStatusRepository.INSTANCE.getWorkStatusListFromNet(l -> { got.set(l); return Unit.INSTANCE; },
                e -> { got.set(e); return Unit.INSTANCE; });
        Running.await(() -> got.get() != null);
        // The first entry of the fetched list is used as the status to set. It assumes the server
        // returns at least one preset.
        WorkStatus preset = (WorkStatus) ((List<?>) got.get()).get(0);
        // The reference is cleared so the next wait needs a new callback and does not end on the
        // list stored before.
        got.set(null);
        // On success the callback stores true; on failure it stores the error. Either way the wait
        // ends, but only success leaves u1003 with this preset as current.
        WorkStatusRepository.INSTANCE.setCurrentWorkStatus(preset.getId(), s -> { got.set(true); return Unit.INSTANCE; },
                e -> { got.set(e); return Unit.INSTANCE; });
        Running.await(() -> got.get() != null);

        // The account switches to u1002 so that u1003's profile is viewed by someone else.
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(app, true);
        // The "code" extra carries the user id of the profile to open.
        Intent intent = new Intent(app, ProfileActivity.class).putExtra("code", "u1003");
        ProfileActivity page = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // A page that is not finishing after setup has accepted the intent rather than closing at
        // once.
        assertFalse(page.isFinishing());
        // The cache entry for u1003 appears only after the page's fetch has stored it.
        Running.await(() -> WorkStatusRepository.INSTANCE.getOtherWorkStatusFromCache("u1003") != null);
        assertEquals(preset.getStatusName(), WorkStatusRepository.INSTANCE.getOtherWorkStatusFromCache("u1003").getStatusName());
    }
}
