/*
 * UI tests of the post detail page and the publish page against the test server. The first test
 * publishes a post through the same tasks the viewmodel test uses and finds it on the first list
 * page by its unique content. It then opens the post's detail page and taps the comment box. The
 * second test fills the publish page and confirms the post through the list. Both sign in through
 * MediaClubLoginTest and set the login flag the pages read. Replies come back through Got
 * callbacks while Running.await drives the main looper.
 */
package com.velrofen.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.network.task.MediaClubLoginTest;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.velrofen.bean.ListDataWrapper;
import com.velrofen.bean.Post;
import com.velrofen.bean.User;
import com.velrofen.task.AccountListTask;
import com.velrofen.task.PostListTask;
import com.velrofen.task.PublishTask;
import com.velrofen.viewmodel.MediaClubCommunityTest.Got;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Running;

import static com.velrofen.viewmodel.MediaClubCommunityTest.map;
import static org.robolectric.Shadows.shadowOf;

/** Job 17.15: on a post's detail page, a tap on the comment box opens the comment input; the publish page opens for an
 *  account without an avatar and publishes. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailPageTest {

    @Test
    public void tapOnTheCommentBoxOpensTheCommentInput() throws Exception {
        MediaClubLoginTest.signIn("u1002");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        Got<List<User>> accounts = new Got<List<User>>() {};
        // The first account the list returns is the one the post is published under.
        User account = accounts.run(new AccountListTask(true, accounts)).get(0);
        // nanoTime makes the content unique, so the filter below finds only this run's post even
        // when earlier tests left posts on the server.
        String text = "lighthouse " + System.nanoTime();
        Got<Integer> published = new Got<Integer>() {};
        published.run(new PublishTask(published), map("title", "Sunday", "content", text, "imageUrls", new ArrayList<>(),
                "topicIds", new ArrayList<>(), "accountId", account.getId(), "source", 1));
        Got<ListDataWrapper<Post>> list = new Got<ListDataWrapper<Post>>() {};
        // Only the first 20 posts of module 6 are searched; findFirst().get() throws if the new
        // post is not among them.
        Post post = list.run(new PostListTask(list), map("page", 1, "size", 20, "moduleConfigId", 6)).getRecords()
                .stream().filter(p -> text.equals(p.getContent())).findFirst().get();

        FragmentActivity page = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("id", post.getId())).setup().get();
        // Half a second of looper time lets the page's delayed start-up work run before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View box = page.findViewById(R.id.comment_input_view);
        TextView comments = box.findViewById(R.id.tv_comment);
        // The count text starts with a digit only once the post's details have been bound to the
        // page.
        Running.await(() -> comments.getText().toString().matches("[0-9].*"));  // the post arrived: its counts are shown
        assertTrue(box.isShown());
        box.findViewById(R.id.input).performClick();
        // The dialog fragment is added later, not at once, so the test waits for its tag before
        // asserting.
        Running.await(() -> page.getSupportFragmentManager().findFragmentByTag("CommentInputDialogFragment") != null);
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("CommentInputDialogFragment"));
    }

    @Test
    public void publishPageOpensAndPublishes() throws Exception {
        MediaClubLoginTest.signIn("u1002");
        MyAppSetting.setHasLogined(RuntimeEnvironment.getApplication(), true);
        FragmentActivity page = Robolectric.buildActivity(PublishActivity.class).setup().get();
        ImageView avatar = page.findViewById(R.id.comment_input_view).findViewById(R.id.iv_avatar);
        // Waits until the avatar view holds a drawable, which is set even for an account without
        // an avatar picture.
        Running.await(() -> avatar.getDrawable() != null);  // no avatar: the name is drawn at the avatar's size
        // Unique content again, so this post can be picked out of the list afterwards.
        String text = "quay " + System.nanoTime();
        ((EditText) page.findViewById(R.id.et_content)).setText(text);
        ((CommonToolbar) page.findViewById(R.id.tool_bar)).getRightTextView().performClick();
        // The page finishes itself after publishing; the list query below then shows the server
        // stored the post.
        Running.await(page::isFinishing);
        Got<ListDataWrapper<Post>> list = new Got<ListDataWrapper<Post>>() {};
        assertTrue(list.run(new PostListTask(list), map("page", 1, "size", 20, "moduleConfigId", 6)).getRecords()
                .stream().anyMatch(p -> text.equals(p.getContent())));
    }
}
