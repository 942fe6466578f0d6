/*
 * Layout checks on list pages after setup: the list must take more than half of the content
 * height, and the sidrbar index must have a positive width under a quarter of the content width.
 * The friends page test also clicks the search box and expects MyFriendsSearchActivity to be the
 * next activity started.
 */
package com.pelnenex.tortatix.activity.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.MyFriendsActivity;
import com.pelnenex.tortatix.activity.MyFriendsSearchActivity;
import com.pelnenex.tortatix.activity.group.GroupMemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Running;

/** Friends and group member lists: the list gets the page, the letter index is a narrow bar beside it. */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    /**
     * The bounds use integer division. For a 1080×1920 content view, the list must be taller than
     * 960 px and the index between 1 and 269 px wide, so a zero-width or unlaid-out index fails.
     */
    static void assertListFillsAndIndexIsNarrow(Activity page, int listId) {
        View list = page.findViewById(listId);
        View index = page.findViewById(R.id.sidrbar);
        View content = page.findViewById(android.R.id.content);
        assertTrue("list height " + list.getHeight(), list.getHeight() > content.getHeight() / 2);
        assertTrue("index width " + index.getWidth(), index.getWidth() > 0 && index.getWidth() < content.getWidth() / 4);
    }

    @Test
    public void friendsListFillsThePageAndItsSearchBoxOpensTheSearch() throws Exception {
        Running.signIn("u1001");
        MyFriendsActivity page = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        assertListFillsAndIndexIsNarrow(page, R.id.lv_contact);
        page.findViewById(R.id.layout_search).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyFriendsSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void groupMemberListFillsThePage() throws Exception {
        Running.signIn("u1001");
        // The member count is passed with the group code, and the list is checked only for its
        // layout.
        Intent open = new Intent().putExtra("remote_code", "g5001").putExtra("group_member_count", 3);
        GroupMemberListActivity page = Robolectric.buildActivity(GroupMemberListActivity.class, open).setup().get();
        assertListFillsAndIndexIsNarrow(page, R.id.recycler_view);
    }
}
