/*
 * Signs in as u1002, fetches group g5001 through GroupRequest, and stores it with GroupDaoImpl. It
 * then opens GroupSettingActivity for that group code with group type 1. Once the name row fills,
 * it checks the name, that the member row is shown and that the bulletin badge is not. Clicking
 * the member row must start GroupMemberListActivity.
 */
package com.pelnenex.tortatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.activity.group.GroupMemberListActivity;
import com.pelnenex.tortatix.activity.group.GroupSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.Running;

/** Job 17.8: a group's settings page opens with its rows, and its member row opens the member list. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingPageTest {

    @Test
    public void memberRowOpensTheMemberList() throws Exception {
        Running.signIn("u1002");
        // as the group list stores the user's groups before a group chat leads here
        Group group = Running.<Group>send(cb -> GroupRequest.createGetGroupInfo("g5001", cb)).getPayload();
        // The group is stored before the page is built, so the page finds it locally when it
        // loads.
        DaoFactory.getDaoImpl(GroupDaoImpl.class).saveOrUpdateGroupInfo(group);
        Intent intent = new Intent().putExtra("remote_code", "g5001").putExtra("group_type", 1);
        Activity page = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_group_name);
        // Waiting for a non-empty name, rather than a fixed delay, lets the checks below run only
        // after the page has its data.
        Running.await(() -> name.getText().length() > 0);  // the group's info arrived
        assertEquals("Stand-in Group", name.getText().toString());
        assertTrue(page.findViewById(R.id.rl_group_member).isShown());
        assertTrue("no bulletin badge before a new bulletin", !page.findViewById(R.id.iv_group_bulletin_badge).isShown());

        page.findViewById(R.id.rl_group_member).performClick();
        // Advances 100 ms of looper time so that navigation posted by the click handler has run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GroupMemberListActivity.class.getName(), next.getComponent().getClassName());
    }
}
