/*
 * Signs in as one user to have the server generate an invite link for a group, then signs in as a
 * second user. As that user, it opens the scan-with-album page with camera permission and hands
 * the link to QRCodeDealManager as a decoded code, expecting the group invite dialog to be
 * started.
 */
package com.pelnenex.tortatix.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.pelnenex.tortatix.activity.GroupInviteDialogActivity;
import com.pelnenex.tortatix.activity.scan.BaseScanWithAlbumActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.retorfit.entity.InviteUrl;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Running;

/** A group's invite link, as its QR code carries it, scanned by another user opens the group invite in the app. */
@RunWith(RobolectricTestRunner.class)
public class InviteLinkScanTest {

    @Test
    public void aScannedGroupInviteLinkOpensTheInvite() throws Exception {
        Running.signIn("u1001");
        // Running.send turns the callback-style request into a returned reply, whose payload
        // carries the link.
        String link = Running.<InviteUrl>send(cb -> FriendRequest.generateGroupInviteUrl("g5001", 1, cb)).getPayload().getUrl();

        Running.signIn("u1003");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseScanWithAlbumActivity scan = Robolectric.buildActivity(BaseScanWithAlbumActivity.class).setup().get();
        // what the scan page hands on once it has decoded a code
        QRCodeDealManager.get().dealResult(link, scan, null);
        Intent[] next = new Intent[1];
        // The result arrives asynchronously, so the next started activity is polled;
        // getNextStartedActivity consumes it, hence the one-element array keeps it for the
        // assertion.
        Running.await(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null);
        assertEquals(GroupInviteDialogActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
