/*
 * Follows a group invite link opened from outside the app. u1001 creates the group "Walks" and
 * generates an invite URL, whose last path segment becomes the token. Signed in as u1003, the test
 * opens JumpActivity with an ACTION_VIEW intent for an https link on the app's online host
 * carrying that token, and JumpActivity must finish at once. A MainActivity built afterwards must
 * start GroupInviteDialogActivity, which shows the group's name. Tapping join must add u1003 to
 * the group's members on the server and leave the stored invite token empty.
 */
package com.pelnenex.tortatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.retorfit.entity.InviteUrl;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Groups;
import standin.Running;

/** A group invite link opened outside the app (JumpActivity) brings up the invite on the main page, and joining adds the user. */
@RunWith(RobolectricTestRunner.class)
public class InviteLinkFromOutsideTest {

    @Test
    public void linkOpenedOutsideOffersTheGroupAndJoins() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Running.signIn("u1001");
        Group group = Running.<Group>send(cb -> GroupRequest.createGroup("Walks", 1, 0, 0, "u1002", "0", "",
                2, null, "", "0", cb)).getPayload();
        String url = Running.<InviteUrl>send(cb -> FriendRequest.generateGroupInviteUrl(group.getGroupId(), 3, cb)).getPayload().getUrl();
        // Takes everything after the last slash: for a URL ending in "/abc" the token is "abc",
        // and a query string would stay attached to it.
        String token = url.substring(url.lastIndexOf('/') + 1);

        Running.signIn("u1003");
        MyAppSetting.setHasLogined(app, true);
        // The host is read from the app's own string resource, so the link carries the host that
        // the app is built with.
        Uri link = Uri.parse("https://" + app.getString(R.string.data_host_online) + "/inv?token=" + token);
        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class,
                new Intent(Intent.ACTION_VIEW, link).setClass(app, JumpActivity.class)).setup().get();
        assertTrue(jump.isFinishing());

        // the start path ends on the main page, which hands the stored token on
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] invite = new Intent[1];
        // Each poll consumes the next started intent and stops only on one for
        // GroupInviteDialogActivity. Any other activity started before it is skipped.
        Running.await(() -> (invite[0] = shadowOf(main).getNextStartedActivity()) != null
                && GroupInviteDialogActivity.class.getName().equals(invite[0].getComponent().getClassName()));
        GroupInviteDialogActivity dialog = Robolectric.buildActivity(GroupInviteDialogActivity.class, invite[0]).setup().get();
        assertEquals("Walks", ((android.widget.TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        dialog.findViewById(R.id.tv_join).performClick();
        // Membership is read from the server's group records, not from the app.
        Groups groups = Running.server().part(Groups.class);
        Running.await(() -> groups.members(group.getGroupId()).contains("u1003"));
        assertEquals("", MyAppSetting.getInviteToken());
    }
}
