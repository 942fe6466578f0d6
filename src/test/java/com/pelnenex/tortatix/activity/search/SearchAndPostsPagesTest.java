/*
 * Checks three pages after sign-in: global search, the search box's text editing, and My posts.
 * Each test builds its activity with Robolectric and inspects views by id. For My posts it also
 * waits for the tabs to appear and inspects the first tab and the placeholder button's padding.
 */
package com.pelnenex.tortatix.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.network.task.MediaClubLoginTest;
import com.velrofen.activity.MyPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Running;
import zjol.com.cn.tab_layout.SlidingTabLayout;

/** Global search opens with its recent-search views; My posts opens with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndPostsPagesTest {

    @Test
    public void globalSearchOpensWithRecentSearchViews() throws Exception {
        Running.signIn("u1002");
        // The search page is built with no extras, so it opens in its empty state without a query.
        BaseSearchActivity page = Robolectric.buildActivity(BaseSearchActivity.class).setup().get();
        Running.await(() -> true);

        assertNotNull(page.findViewById(R.id.id_ll_search_record));
        assertNotNull(page.findViewById(R.id.rv_top_contacts));
        assertNotNull(page.findViewById(R.id.rv_recent_search_contacts));
        // A height above zero shows that the list was laid out and not collapsed.
        assertTrue(page.findViewById(R.id.recyclerView).getHeight() > 0);
        // With nothing searched yet, the no-result view must be hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_result).getVisibility());
    }

    @Test
    public void typingOverASelectionInAFullSearchBoxReplacesIt() throws Exception {
        Running.signIn("u1002");
        BaseSearchActivity page = Robolectric.buildActivity(BaseSearchActivity.class).setup().get();
        EditText box = page.findViewById(R.id.edit_filter);
        String full = "abcdefghij".repeat(4);  // 40 characters, the box's limit
        // The box starts full. Replacing the first five characters with one leaves 36 characters,
        // so any length filter on the box must let the edit through.
        box.setText(full);
        box.setSelection(0, 5);
        // Editable.replace runs the box's input filters just as typing does, so the text comes out
        // as if typed over the selection.
        box.getText().replace(box.getSelectionStart(), box.getSelectionEnd(), "z");  // typing over "abcde"

        // For example, "abcdefghij" repeated four times becomes "zfghij" followed by "abcdefghij"
        // three times.
        assertEquals("z" + full.substring(5), box.getText().toString());
    }

    @Test
    public void myPostsOpensWithItsAccountTabs() throws Exception {
        // Sign-in here goes through MediaClubLoginTest.signIn instead of Running.signIn.
        MediaClubLoginTest.signIn("u1002");
        MyPostActivity page = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        SlidingTabLayout tabs = page.findViewById(R.id.tab_layout);
        // Tabs are added after the page loads, so the checks below wait until at least one exists.
        Running.await(() -> tabs.getTabCount() > 0);

        // The tab layout's first child is the strip that holds the tabs, and that strip's first
        // child is the first tab.
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);  // the first tab in the strip
        assertTrue(tab instanceof ConstraintLayout);
        // The title id comes from the tab layout library's own R class, not the app's.
        assertTrue(((TextView) tab.findViewById(zjol.com.cn.tab_layout.R.id.tv_tab_title)).getText().length() > 0);
    }

    @Test
    public void myPostsLoadPlaceholderButtonKeepsItsLayoutPadding() throws Exception {
        MediaClubLoginTest.signIn("u1002");
        MyPostActivity page = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        // The button is found inside the placeholder view by the id from the commonlib module's R
        // class.
        TextView button = page.findViewById(R.id.load_placeholder)
                .findViewById(com.tortatix.commonlib.R.id.module_core_cp_tv_empty_button);

        // no button padding is given in the page's XML: the layout's padding, alike on all sides, stays
        assertEquals(button.getPaddingTop(), button.getPaddingLeft());
        // Only left and right are compared with top; the bottom padding is not checked.
        assertEquals(button.getPaddingTop(), button.getPaddingRight());
    }
}
