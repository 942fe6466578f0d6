/*
 * Checks the group list page. fetchGroups asks GroupCategoryPresenter for the signed-in user's
 * groups and categories from the server and returns the list handed to the view. One test uses it
 * to find the seeded group g5001. The other shows that the group search page, with nothing stored
 * locally, makes its no-result view visible.
 */
package com.pelnenex.tortatix.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GroupSearchActivity;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Running;

/** The group list page: the server's groups of the user are fetched, stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    /** The groups of the signed-in user fetched, saved and handed to the page, as the group list loads them. */
    public static List<GroupCategoryCommonPojo> fetchGroups() throws Exception {
        // Only the list callback records anything; the other view methods belong to category
        // editing and are left empty.
        AtomicReference<List<GroupCategoryCommonPojo>> shown = new AtomicReference<>();
        GroupCategoryPresenter presenter = new GroupCategoryPresenter(new GroupCategoryPresenter.GroupCategoryView() {
            public void getGroupCategoryListSuccess(List<GroupCategoryCommonPojo> list) { shown.set(list); }
            public void queryGroupCategorySuccess(GroupCategoryCommonPojo p) { }
            public void createGroupCategorySuccess(GroupCategoryCommonPojo p) { }
            public void createGroupCategoryFail(String msg) { }
            public void removeGroupCategorySuceess() { }
            public void removeGroupCategoryFail() { }
            public void renameGroupCategorySuccess(GroupCategoryCommonPojo p) { }
            public void renameGroupCategoryFail() { }
        });
        // The view has no failure callback for this fetch, so only a delivered list ends the wait.
        presenter.getNetGroupCategoryAndGroupRootList();
        Running.await(() -> shown.get() != null);
        return shown.get();
    }

    @Test
    public void groupListShowsTheGroupsTheUserIsIn() throws Exception {
        Running.signIn("u1002");
        boolean listed = false;
        // Scans the whole list; listed ends true if any entry has the id g5001.
        for (GroupCategoryCommonPojo p : fetchGroups()) listed |= "g5001".equals(p.getId());
        assertTrue("the seeded group is listed", listed);
    }

    @Test
    public void groupSearchWithNoStoredGroupsShowsNoResult() throws Exception {
        Running.signIn("u1002");  // nothing fetched yet: no groups stored locally
        // setup runs the activity through create, start and resume before the view is looked up.
        GroupSearchActivity page = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
        View noResult = page.findViewById(R.id.tv_no_result);
        // Awaited because the no-result view may only become visible after the page finishes
        // loading.
        Running.await(() -> noResult.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, noResult.getVisibility());
    }
}
