/*
 * Fills AvatarImageView instances with user or group avatars. It uses an in-memory url from
 * AvatarUrlMgr when present; otherwise it draws a url at once and starts a lookup on a background
 * executor whose result is drawn on the UI thread. Before a lookup can start, the view is tagged
 * with the avatar code, and the UI continuation drops its result when the tag no longer matches.
 * This way a row reused for another code keeps the newer avatar. Both loaders request the same
 * named executor from ExecutorFactory.
 */
package com.pelnenex.tortatix.loader;

import android.content.Context;
import android.text.TextUtils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.manager.AvatarUrlMgr;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.Objects;
import java.util.concurrent.Callable;

public class AvatarLoader {

    private static final String TAG = "AvatarLoader";
    /**
     * The tag key shared with ImageLoaderUtils; the code stored under it is what both UI
     * continuations compare against.
     */
    private static final int MEMO_NAME_KEY = ImageLoaderUtils.DEFAULT_KEY;

    /**
     * Draws a user avatar. A cached url wins and ends the call; otherwise the passed url is drawn
     * at once and a background lookup may replace it. Code "99" gets the system message image and
     * skips the lookup.
     */
    public static void loadUserAvatar(final Context context, final String code, final AvatarImageView avatarImageView, final String url, final String userName) {


        // Computed before any branch so that every draw path, the cached one included, uses the
        // same text background color for this code.
        int contactBgColor = ImageLoaderUtils.checkContactBgColorByCode(context, code);
        String memoryUrl = AvatarUrlMgr.loadUserMemoryUserAvatar(code);
        if (!TextUtils.isEmpty(memoryUrl)) {
            ImageLoaderUtils.withAvatarImageDefaultByText(context, avatarImageView, memoryUrl, userName, contactBgColor);
            return;
        }
        ImageLoaderUtils.withAvatarImageDefaultByText(context, avatarImageView, url, userName, contactBgColor);
        // tag the view with the code so a late result for a recycled view is ignored; set after
        // the call above, which writes userName under the same key
        avatarImageView.setTag(MEMO_NAME_KEY, code);

        // Checked after tagging, so a lookup still pending for this view under an older code finds
        // a mismatch and leaves the system image in place.
        if ("99".equals(code)) {
            ImageLoaderUtils.withAvatarImageDefaultByImageResource(context, avatarImageView, null, R.drawable.image_systemmsg);
            return;
        }

        Task.call(new Callable<String>() {
            @Override
            public String call() {
                // Runs off the UI thread; an empty lookup falls back to the caller's url, so the
                // continuation then redraws with the url already shown.
                String avatarUrl = AvatarUrlMgr.loadUserAvatar(code);
                if(TextUtils.isEmpty(avatarUrl)){
                    avatarUrl = url;
                }
                return avatarUrl;
            }
        }, ExecutorFactory.getExecutor("excutor_load_recent_msg", 1)).continueWith(new Continuation<String, Object>() {

            @Override
            public Object then(Task<String> task) {
                int contactBgColor = ImageLoaderUtils.checkContactBgColorByCode(context, code);
                String result = task.getResult();
                // An error or a null result falls back to the caller's url. Either is
                // applied only if the view still carries this code.
                Object tag = avatarImageView.getTag(MEMO_NAME_KEY);
                if (!code.equals(tag)) {
                    return null;
                }
                if (task.getError() == null && result != null) {
                    ImageLoaderUtils.withAvatarImageDefaultByText(context, avatarImageView, result, userName, contactBgColor);
                }else{
                    ImageLoaderUtils.withAvatarImageDefaultByText(context, avatarImageView, url, userName, contactBgColor);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }




    /**
     * Precedence is a non-empty url first, then the memory cache, then a background lookup. The
     * view is tagged with the code so a late result for a recycled view is ignored.
     */
    public static void loadGroupAvatar(final Context context, final String code, final AvatarImageView avatarImageView, final String url, final int defaultImageResourseID) {

        // Tagging comes before both early returns, so even when the url or cache path wins, any
        // older lookup still pending for this view is discarded.
        avatarImageView.setTag(MEMO_NAME_KEY, code);
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtils.withAvatarImageDefaultByImageResource(context, avatarImageView, url, defaultImageResourseID);
            return;
        }

        // Reached only with an empty url, so the memory cache is the first real source here.
        String memoryUrl = AvatarUrlMgr.loadGroupMemoryAvatar(code);
        if (!TextUtils.isEmpty(memoryUrl)) {
            ImageLoaderUtils.withAvatarImageDefaultByImageResource(context, avatarImageView, memoryUrl, defaultImageResourseID);
            return;
        }

        Task.call(new Callable<AvatarData>() {
            @Override
            public AvatarData call() {
                AvatarData avatarData = new AvatarData();
                // If the group lookup is empty, the fallback is the caller's url, which is known
                // to be empty on this path because a non-empty url returned earlier.
                String avatarUrl = AvatarUrlMgr.loadGroupAvatar(code);
                if(TextUtils.isEmpty(avatarUrl)){
                    avatarUrl = url;
                }
                avatarData.setUrl(avatarUrl);
                return avatarData;
            }
        }, ExecutorFactory.getExecutor("excutor_load_recent_msg", 1)).continueWith(new Continuation<AvatarData, Object>() {

            @Override
            public Object then(Task<AvatarData> task) {
                Object tag = avatarImageView.getTag(MEMO_NAME_KEY);
                // Objects.equals also handles a null tag without throwing.
                if (!Objects.equals(tag, code)) {
                    return null;
                }
                if (task.getError() == null && task.getResult() != null) {
                    AvatarData result = task.getResult();
                    ImageLoaderUtils.withAvatarImageDefaultByImageResource(context, avatarImageView, result.getUrl(), defaultImageResourseID);
                } else {
                    ImageLoaderUtils.withAvatarImageDefaultByImageResource(context, avatarImageView, url, defaultImageResourseID);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Carries the looked-up url from the background call to the UI continuation; the loaders here
     * set only the url field.
     */
    private static class AvatarData {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
