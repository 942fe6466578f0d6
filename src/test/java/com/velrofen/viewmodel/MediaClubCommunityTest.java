/*
 * Exercises the media club's request tasks and StateSyncViewModel against the test server. Got
 * turns a task's BooleanResultCallback into a blocking call. Its run method starts the task,
 * drives the main looper until a callback sets done, fails on any error and returns the data. map
 * builds the parameter maps the tasks take. The tests publish, list, comment on, like and open a
 * post, and follow then unfollow a recommended account, checking counts and flags after each step.
 */
package com.velrofen.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.core.network.ApiRequest;
import com.core.network.callback.BooleanResultCallback;
import com.pelnenex.tortatix.network.task.MediaClubLoginTest;
import com.velrofen.bean.Comment;
import com.velrofen.bean.FollowUserWrapper;
import com.velrofen.bean.ListDataWrapper;
import com.velrofen.bean.Post;
import com.velrofen.bean.Profile;
import com.velrofen.bean.User;
import com.velrofen.task.AccountListTask;
import com.velrofen.task.CreateCommentTask;
import com.velrofen.task.PostCommentsTask;
import com.velrofen.task.PostDetailTask;
import com.velrofen.task.PostListTask;
import com.velrofen.task.ProfileTask;
import com.velrofen.task.PublishTask;
import com.velrofen.task.RecommendUserListTask;
import com.velrofen.utils.TimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.Running;

/** Job 68 (media club): a post published, listed, opened, commented and liked; following an account. */
@RunWith(RobolectricTestRunner.class)
public class MediaClubCommunityTest {

    /** A task's result, as the app's BooleanResultCallback receives it. */
    public abstract static class Got<T> extends BooleanResultCallback<T> {
        /**
         * Volatile so the polling loop in run sees the callback's writes, whichever thread the
         * callback runs on.
         */
        volatile T data;
        volatile String error;
        /**
         * Set last in both callbacks, so data or error is already written when run sees done.
         */
        volatile boolean done;

        @Override
        public void onSuccess(T data, boolean fromCache) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String msg, int code) {
            // The message and code are joined into one string, so the failing assert shows both.
            error = msg + " (" + code + ")";
            done = true;
        }

        /**
         * The same Got instance is handed to the task as its callback, so each Got serves one
         * request; a second run would return at once with the old data, because done stays true.
         */
        public T run(ApiRequest task, Object... params) throws InterruptedException {
            task.exe(params);
            Running.await(() -> done);
            // Even a null message with a code gives a non-null string, so any onError fails here.
            assertNull(error);
            return data;
        }
    }

    /**
     * Arguments alternate key and value. Keys must be Strings or the cast throws, and an odd count
     * throws on kv[i + 1]. For example, map("page", 1, "size", 20) gives {page=1, size=20}.
     */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void publishListOpenCommentAndLike() throws Exception {
        MediaClubLoginTest.signIn("u1002");
        Got<java.util.List<User>> accounts = new Got<java.util.List<User>>() {};
        User account = accounts.run(new AccountListTask(true, accounts)).get(0);
        String text = "harbour walk " + System.nanoTime();
        Got<Integer> published = new Got<Integer>() {};
        published.run(new PublishTask(published), map("title", "Sunday", "content", text,
                "imageUrls", new ArrayList<>(), "topicIds", new ArrayList<>(), "accountId", account.getId(), "source", 1));

        Got<ListDataWrapper<Post>> list = new Got<ListDataWrapper<Post>>() {};
        // Picks this run's post by its nanoTime-unique text from the first 20 posts of module 6.
        Post listed = list.run(new PostListTask(list), map("page", 1, "size", 20, "moduleConfigId", 6)).getRecords()
                .stream().filter(p -> p.getContent().equals(text)).findFirst().get();
        assertTrue(listed.isMine());
        assertEquals(account.getName(), listed.getAccountName());

        Got<Comment> comment = new Got<Comment>() {};
        comment.run(new CreateCommentTask(false, comment), map("contentId", listed.getId(), "content", "nice view",
                "accountId", account.getId()));
        Got<ListDataWrapper<Comment>> comments = new Got<ListDataWrapper<Comment>>() {};
        // The new post must have exactly one comment, the one just made.
        assertEquals(Arrays.asList("nice view"), comments.run(new PostCommentsTask(false, comments),
                map("page", 1, "contentId", listed.getId())).getRecords().stream().map(Comment::getContent)
                .collect(java.util.stream.Collectors.toList()));

        AtomicBoolean liked = new AtomicBoolean();
        // The like goes through the viewmodel, whose callback is the only sign it finished; the
        // Kotlin lambda must return Unit.
        new StateSyncViewModel((Application) RuntimeEnvironment.getApplication())
                .likePost(RuntimeEnvironment.getApplication(), false, listed.getId(), true, listed.getAccountId(), () -> {
                    liked.set(true);
                    return kotlin.Unit.INSTANCE;
                });
        Running.await(liked::get);

        Got<Post> detail = new Got<Post>() {};
        Post opened = detail.run(new PostDetailTask(listed.getId(), detail));
        assertEquals("Sunday", opened.getTitle());
        // Each count is exactly 1 after one comment, one like and this single opening.
        assertEquals(1, opened.getCommentCount());
        assertEquals(1, opened.getLikeCount());
        assertTrue(opened.isLiked());
        assertEquals(1, opened.getViewCount());
    }

    @Test
    public void followAndUnfollowAnAccount() throws Exception {
        MediaClubLoginTest.signIn("u1001");
        Got<ListDataWrapper<User>> recommended = new Got<ListDataWrapper<User>>() {};
        User carol = recommended.run(new RecommendUserListTask(recommended), map("page", 1, "size", 20)).getRecords()
                .stream().filter(u -> u.getName().equals("Carol")).findFirst().get();
        StateSyncViewModel sync = new StateSyncViewModel((Application) RuntimeEnvironment.getApplication());

        // Follows first, then unfollows, checking the profile, the follower count and the
        // following list after each.
        for (boolean follow : new boolean[]{true, false}) {
            AtomicBoolean done = new AtomicBoolean();
            // Completion of the follow is signalled only through the callback.
            sync.follow(RuntimeEnvironment.getApplication(), carol.getId(), follow, "-1", () -> {
                done.set(true);
                return kotlin.Unit.INSTANCE;
            });
            Running.await(done::get);
            Got<Profile> profile = new Got<Profile>() {};
            assertEquals(follow, profile.run(new ProfileTask(String.valueOf(carol.getId()), profile)).isAttention());
            // profile.data is the same object run just returned; the count of 1 or 0 assumes no
            // other account follows this one.
            assertEquals(follow ? 1 : 0, profile.data.getStatisticsVO().getFollowerCount());
            Got<ListDataWrapper<FollowUserWrapper>> following = new Got<ListDataWrapper<FollowUserWrapper>>() {};
            assertEquals(follow, following.run(new com.velrofen.task.FollowUserListTsk(following), map("page", 1, "size", 20))
                    .getRecords().stream().anyMatch(a -> a.getId() == carol.getId()));
        }
    }

    @Test
    public void commentTimeGivenAsADateOnlyShowsThatDate() {
        // A string holding only a date comes back unchanged.
        assertEquals("2020-05-01", TimeFormatter.INSTANCE.formatDateString("2020-05-01"));
    }
}
