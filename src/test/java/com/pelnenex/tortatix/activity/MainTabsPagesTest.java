/*
 * Exercises pieces of the main page after signing in as u1002 and building MainActivity through
 * main(). It covers the contacts tab's list and search row, the apps tab's categories and their
 * manager dialog, and the user picker opened as for creating a group. Two small fragments test
 * BaseFragment behaviour on the main page. AskingPage checks that goTo with a request code keeps
 * its flags and routes the result back, that setProgressMsg works while the activity shows its own
 * progress dialog, and that the segment control can be hidden again. TouchWatchingPage counts
 * touch callbacks to show that a removed fragment stops receiving the activity's touches.
 */
package com.pelnenex.tortatix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.fragment.BaseFragment;
import com.pelnenex.tortatix.fragment.TouchOutsideOfViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Running;

/** Jobs 17.1, 17.2 and 17.13: the Contacts and Apps tabs of the main page, and the user picker, open and answer taps. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsPagesTest {

    /**
     * Alternates 50 ms of looper time with a 20 ms real sleep until ms of wall time have passed,
     * so both posted UI work and background threads move forward. For idle(500) that is at most
     * about 25 rounds, or up to about 1.25 s of looper time.
     */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Sets the logged-in flag before MainActivity is built. The half-second idle lets the page's
     * startup work settle before a test touches it.
     */
    private static Activity main() throws Exception {
        Running.signIn("u1002");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return main;
    }

    @Test
    public void contactsTabShowsItsTitleAndListAndItsSearchOpensSearch() throws Exception {
        Activity main = main();
        main.findViewById(R.id.radio_btn_contact).performClick();
        idle(1000);
        View list = main.findViewById(R.id.lv_contact);
        assertTrue(list.isShown());
        // A positive height shows the list was laid out, not merely marked visible.
        assertTrue(list.getHeight() > 0);
        assertNotNull(main.findViewById(R.id.tv_contact_fragment_name));
        main.findViewById(R.id.layout_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the search row opens the search page", next);
    }

    @Test
    public void userPickerListsTheContacts() throws Exception {
        Activity main = main();
        // Opens the picker with a null first argument and 2, as the "create group" action does.
        SelectUserActivity.gotoThisPage(main, null, 2);  // as "create group" opens it
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectUserActivity.class.getName(), open.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(SelectUserActivity.class, open).setup().get();
        idle(1500);
        ListView list = picker.findViewById(R.id.lv_contact);
        assertNotNull("the picker shows the contacts list", list);
        assertTrue(list.isShown());
        assertTrue(list.getHeight() > 0);
    }

    /** A page on the main page that opens another for its answer. */
    public static class AskingPage extends BaseFragment {
        /**
         * The request code of the last result received; it stays 0 until a result arrives.
         */
        int answeredRequest;

        /**
         * Left empty because these tests need no views of the fragment's own.
         */
        @Override
        public void onCreate(View view, Bundle bundle) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            answeredRequest = requestCode;
        }

        void ask() {
            // Request code 7 is the value the test later expects in answeredRequest.
            goTo(SelectUserActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, 7);
        }

        void tellProgress(String msg) {
            setProgressMsg(msg);
        }
    }

    private static AskingPage addAskingPage(FragmentActivity main) {
        AskingPage page = new AskingPage();
        // Added with no container id and no tag. commitNow attaches the fragment before returning,
        // so the test can call it at once.
        main.getSupportFragmentManager().beginTransaction().add(page, null).commitNow();
        return page;
    }

    @Test
    public void pageOpenedWithARequestCodeKeepsItsFlagsAndAnswersTheAskingPage() throws Exception {
        FragmentActivity main = (FragmentActivity) main();
        AskingPage page = addAskingPage(main);
        page.ask();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Only the single-top bit is masked, so any other flags that goTo adds do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, open.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The result is delivered to the activity and must reach the fragment as request code 7.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, new Intent());
        assertEquals(7, page.answeredRequest);
    }

    @Test
    public void pageTakesAProgressMessageWhileOnlyTheMainPageIsLoading() throws Exception {
        FragmentActivity main = (FragmentActivity) main();
        AskingPage page = addAskingPage(main);
        ((BaseActivity) main).showProgressDialog("loading");
        // The test passes as long as this call does not throw; there is no assertion.
        page.tellProgress("still loading");  // threw while the page had never shown its own pager
    }

    @Test
    public void pageHidesItsSegmentControlAgain() throws Exception {
        FragmentActivity main = (FragmentActivity) main();
        AskingPage page = addAskingPage(main);
        // The control is shown first, so the check proves the second call really hides it.
        page.setSegmentControlVisible(View.VISIBLE);
        page.setSegmentControlVisible(View.GONE);
        assertEquals(View.GONE, page.getView().findViewById(R.id.segment_control).getVisibility());
    }

    /** A page on the main page that is told of every touch on it. */
    public static class TouchWatchingPage extends TouchOutsideOfViewFragment {
        /**
         * Counts touch callbacks and ignores whether the touch was inside or outside.
         */
        int touches;

        @Override
        public View getTouchOutSizeView() {
            // mContentLayout is the inherited view whose bounds the touches are compared against.
            return mContentLayout;
        }

        @Override
        public void isTouchOutsideOfTargetViewRect(boolean inside) {
            touches++;
        }
    }

    @Test
    public void pageLeftByTheUserIsToldOfNoMoreTouches() throws Exception {
        FragmentActivity main = (FragmentActivity) main();
        TouchWatchingPage page = new TouchWatchingPage();
        // The fragment goes into the activity's content view, so its view is laid out before any
        // touch arrives.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(300);
        // A single ACTION_DOWN at (5, 5) with zero timestamps must produce exactly one callback.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(1, page.touches);
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // The same event after the fragment is removed must leave the count at 1.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("the removed page no longer hears the main page's touches", 1, page.touches);
    }

    @Test
    public void appsTabShowsItsCategoriesAndTheirManager() throws Exception {
        Activity main = main();
        main.findViewById(R.id.radio_btn_app).performClick();
        idle(1500);
        RecyclerView categories = main.findViewById(R.id.rv_apps_category);
        assertTrue(categories.isShown());
        // At least one category must be listed, the all-apps one.
        assertTrue("the all-apps category at least", categories.getAdapter().getItemCount() > 0);
        main.findViewById(R.id.view_manage_apps_cate).performClick();
        idle(300);
        // The manager action shows a dialog, and the latest one must be visible.
        assertTrue("the category picker opens", ShadowDialog.getLatestDialog().isShowing());
    }
}
