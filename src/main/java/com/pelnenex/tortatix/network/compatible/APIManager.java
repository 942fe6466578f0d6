/*
 * Builds server URLs from the environment and HTTPS settings in SettingManager and holds the
 * relative endpoint paths. uri and uriBuilder combine scheme, host and a path given as text or as
 * a string resource id. routerHost and scheme are also what DailyUrlTransform uses for its base
 * URL, so both routes resolve the same host for the same settings.
 */
package com.pelnenex.tortatix.network.compatible;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.nav.SettingManager;

/**
 * 服务端Api地址
 */
public class APIManager {

    public static String uri(Context context, String path) {
        // The host is set with encodedAuthority, so it is used as given and may carry a port such
        // as h:8080.
        Uri.Builder builder = new Uri.Builder()
                .scheme(scheme(context))
                .encodedAuthority(routerHost(context))
                .path(path);
        return builder.build().toString();
    }

    /**
     * Returns the builder without building it, so callers can append query parameters or further
     * path segments before build().
     */
    public static Uri.Builder uriBuilder(Context context, String path) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(scheme(context))
                .encodedAuthority(routerHost(context))
                .path(path);
        return builder;
    }

    /**
     * Same as the String overload, but the path comes from a string resource, so an unknown id
     * throws from getString.
     */
    public static String uri(Context context, int id) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(scheme(context))
                .encodedAuthority(routerHost(context))
                .path(context.getString(id));
        return builder.build().toString();
    }

    /**
     * Builder form of the resource overload, left open for query parameters.
     */
    public static Uri.Builder uriBuilder(Context context, int id) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(scheme(context))
                .encodedAuthority(routerHost(context))
                .path(context.getString(id));
        return builder;
    }

    /**
     * 获取启动应用API服务地址
     */
    public static String routerHost(Context context) {
        // Compares the stored environment name with the dev, test and pre names in turn; anything
        // else, including null or an unrecognized name, selects the online host.
        String env = SettingManager.getInstance().getApiHost(context);
        if (TextUtils.equals(env, context.getString(R.string.env_dev))) {
            return context.getString(R.string.data_host_dev);
        }
        if (TextUtils.equals(env, context.getString(R.string.env_test))) {
            return context.getString(R.string.data_host_test);
        }
        if (TextUtils.equals(env, context.getString(R.string.env_pre))) {
            return context.getString(R.string.data_host_pre);
        }
        return context.getString(R.string.data_host_online);
    }

    /**
     * 获取连接协议
     */
    public static String scheme(Context context) {
        // Both scheme values come from string resources, so the https and http text can be changed
        // without touching this code.
        String scheme;
        if (SettingManager.getInstance().isOpenHttps(context)) {//如果是https 的设置改为true 了
            scheme = context.getString(R.string.data_scheme_https);
        } else {
            scheme = context.getString(R.string.data_scheme_http);
        }
        return scheme;
    }


    /**
     * endpoint 用于拼接结尾字符串
     */
    public static final class endpoint {

        /**
         * Client and portal paths differ in their first segment, so each group can be served from
         * a separate service under the same host.
         */
        public static final String API_MEDIA_CLUB_UPLOAD_IMAGE = "/app-mediaclub-client/api/mediaclub-resource/mediaPost/upload/image"; // 多媒体发布编辑器上传图片

        public static final String API_MEDIA_CLUB_ZX_ACCOUNT_LIST = "/app-mediaclub-client/api/mediaclub-resource/sysAccount/listZxAccountsByUid"; // 获取用户关注的媒体号列表
        public static final String API_MEDIA_CLUB_BK_ACCOUNT_LIST = "/app-mediaclub-client/api/mediaclub-resource/sysAccount/listBkAccountsByUid";// 获取用户绑定的媒体号列表

        public static final String API_MEDIA_CLUB_PUBLISH = "/app-mediaclub-client/api/mediaclub-resource/mediaPost/publish"; // 多媒体发布编辑器图片文章或视频文章提交接口
        public static final String API_MEDIA_CLUB_POST_LIST = "/app-mediaclub-client/api/mediaclub-resource/mediaPost/page"; // 多媒体图片文章/视频文章列表(包括分页)

        /**
         * Ends with "/", so concatenating a segment yields a path such as .../mediaPost/42.
         */
        public static final String API_MEDIA_CLUB_POST_DETAIL = "/app-mediaclub-client/api/mediaclub-resource/mediaPost/";// 图文/视频文章详情
        public static final String API_MEDIA_CLUB_POST_DETAIL_COMMENTS = "/app-mediaclub-client/api/mediaclub-resource/comment/mediaPost/list";// 图文/视频文章评论列表(包括分页)
        /**
         * Ends with "/" like the detail path, so a segment is appended to it.
         */
        public static final String API_MEDIA_CLUB_POST_SUB_COMMENTS = "/app-mediaclub-client/api/mediaclub-resource/comment/mediaPost/sub/list/";// 查询评论的子评论列表
        /**
         * This and the other create, delete, like and unlike paths use the app-mediaclub-portal
         * prefix rather than app-mediaclub-client.
         */
        public static final String API_MEDIA_CLUB_CREATE_POST_COMMENT = "/app-mediaclub-portal/api/mediaclub-resource/comment/mediaPost/create";// 图文/视频评论提交

        public static final String API_MEDIA_CLUB_ARTICLE_DETAIL_COMMENTS = "/app-mediaclub-client/api/mediaclub-resource/comment/list";// 普通文章评论列表(包括分页)
        /**
         * Also ends with "/" and takes an appended segment.
         */
        public static final String API_MEDIA_CLUB_ARTICLE_SUB_COMMENTS = "/app-mediaclub-client/api/mediaclub-resource/comment/sub/list/";//查询评论的子评论列表
        public static final String API_MEDIA_CLUB_CREATE_ARTICLE_COMMENT = "/app-mediaclub-portal/api/mediaclub-resource/comment/create";// 文章评论提交

        public static final String API_MEDIA_CLUB_DELETE_ARTICLE_COMMENT = "/app-mediaclub-portal/api/mediaclub-resource/comment/delete";// 删除文章评论
        public static final String API_MEDIA_CLUB_DELETE_POST_COMMENT = "/app-mediaclub-portal/api/mediaclub-resource/comment/mediaPost/delete";// 删除图文/视频评论

        public static final String API_MEDIA_CLUB_LIKE_POST = "/app-mediaclub-portal/api/mediaclub-resource/mediaPost/like";// 点赞图文/视频文章
        public static final String API_MEDIA_CLUB_LIKE_POST_COMMENT = "/app-mediaclub-portal/api/mediaclub-resource/comment/mediaPost/like";// 点赞图文/视频文章评论
        public static final String API_MEDIA_CLUB_LIKE_ARTICLE = "/app-mediaclub-portal/api/mediaclub-resource/mediaArticle/like";// 点赞普通文章
        public static final String API_MEDIA_CLUB_LIKE_ARTICLE_COMMENT = "/app-mediaclub-portal/api/mediaclub-resource/comment/like";// 点赞普通文章评论

        public static final String API_MEDIA_CLUB_UNLIKE_POST = "/app-mediaclub-portal/api/mediaclub-resource/mediaPost/unlike";// 取消点赞图文/视频文章
        public static final String API_MEDIA_CLUB_UNLIKE_POST_COMMENT = "/app-mediaclub-portal/api/mediaclub-resource/comment/mediaPost/unlike";// 取消点赞图文/视频文章评论
        public static final String API_MEDIA_CLUB_UNLIKE_ARTICLE = "/app-mediaclub-portal/api/mediaclub-resource/mediaArticle/unlike";// 取消点赞普通文章
        public static final String API_MEDIA_CLUB_UNLIKE_ARTICLE_COMMENT = "/app-mediaclub-portal/api/mediaclub-resource/comment/unlike";// 取消点赞普通文章评论

        public static final String API_MEDIA_CLUB_TOPIC_LIST = "/app-mediaclub-client/api/mediaclub-resource/topic/page";// 热门圈子的话题列表
        /**
         * Ends with "/", so a segment after topic/ selects the topic.
         */
        public static final String API_MEDIA_CLUB_TOPIC_DETAIL = "/app-mediaclub-client/api/mediaclub-resource/topic/"; // 话题详情-话题下的图文、视频列表
        public static final String API_MEDIA_CLUB_INFORMATION_LIST = "/app-mediaclub-client/api/mediaclub-resource/mediaArticleApi/list";//管理号文章列表
        /**
         * Ends with "/", so a segment is appended to select the article.
         */
        public static final String API_MEDIA_CLUB_INFORMATION_DETAIL = "/app-mediaclub-client/api/mediaclub-resource/mediaArticle/";// 普通文章详情

        /**
         * These two paths sit under /api/auth and /api/system rather than /api/mediaclub-resource.
         */
        public static final String API_MEDIA_CLUB_INIT = "/app-mediaclub-portal/api/auth/thirdLogin";// 快速初始化
        public static final String API_MEDIA_CLUB_GET_USER_INFO = "/app-mediaclub-portal/api/system/user/getInfo";// 获取用户信息

        public static final String API_MEDIA_CLUB_FOLLOW_USER = "/app-mediaclub-portal/api/mediaclub-resource/accountFollow/follow";// 关注用户
        public static final String API_MEDIA_CLUB_UNFOLLOW_USER = "/app-mediaclub-portal/api/mediaclub-resource/accountFollow/cancelFollow";// 取消关注用户

        public static final String API_MEDIA_CLUB_FOLLOW_USERS = "/app-mediaclub-portal/api/mediaclub-resource/sysAccount/followAccList";// 获取用户关注媒体号关注列表(包括分页)
        public static final String API_MEDIA_CLUB_RECOMMEND_USER_LIST = "/app-mediaclub-portal/api/mediaclub-resource/sysAccount/recommendAccList";// 获取用户推荐关注列表(包括分页)

        public static final String API_MEDIA_CLUB_HOT_WORDS = "/app-mediaclub-portal/api/mediaclub-resource/hotKeyword/findHotKeywords";// 搜索-热门搜索词
    }
}
