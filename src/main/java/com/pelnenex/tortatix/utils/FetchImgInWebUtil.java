/*
 * fetchImg downloads the start of the page through download, then runs regular expressions over
 * the raw HTML: one finds the title, and four image patterns are tried in a fixed priority order,
 * keeping the first match. The matched image address is resolved against the page URL. Because the
 * HTML is not parsed, attributes are only found in the orders the patterns expect.
 */
package com.pelnenex.tortatix.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a picture that represents a web page (its og:image, else its icon, else its first image),
 * for example to show with a shared link. Blocking: call it off the main thread.
 */
public class FetchImgInWebUtil {
    private static final String TAG = "FetchImgInWebUtil";
    /**
     * The read loop checks this limit before each read, so the buffer can pass it by up to 8191
     * bytes.
     */
    private static final int MAX_HTML_BYTES = 512 * 1024;
    /**
     * Matches og:image when property comes before content, and the next pattern matches it when
     * content comes first.
     */
    private static final Pattern OG_IMAGE = Pattern.compile(
            "<meta[^>]+property=[\"']og:image[\"'][^>]*content=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern OG_IMAGE_REVERSED = Pattern.compile(
            "<meta[^>]+content=[\"']([^\"']+)[\"'][^>]*property=[\"']og:image[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Any rel value containing "icon" matches, such as "shortcut icon" or "apple-touch-icon".
     */
    private static final Pattern ICON = Pattern.compile(
            "<link[^>]+rel=[\"'][^\"']*icon[^\"']*[\"'][^>]*href=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG = Pattern.compile(
            "<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile(
            "<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    public static class FetchContent {
        public String imgUrl;
        public String title;
    }

    /**
     * The page's picture ("" when it has none) and title (null when it has none), or null when
     * the page can't be read.
     */
    public static FetchContent fetchImg(String pageUrl) {
        try {
            String html = download(pageUrl);
            FetchContent content = new FetchContent();
            content.imgUrl = "";
            Matcher titleMatcher = TITLE.matcher(html);
            if (titleMatcher.find()) {
                // Only the raw text is kept, trimmed; entities are not decoded.
                content.title = titleMatcher.group(1).trim();
            }
            // The array order sets the priority: og:image, then the icon, then the first img.
            for (Pattern pattern : new Pattern[]{OG_IMAGE, OG_IMAGE_REVERSED, ICON, IMG}) {
                Matcher matcher = pattern.matcher(html);
                if (matcher.find()) {
                    content.imgUrl = new URL(new URL(pageUrl), matcher.group(1).trim()).toString();
                    break;
                }
            }
            return content;
        } catch (Exception e) {
            PalLog.e(TAG, "fetchImg:" + e);
        }
        return null;
    }

    private static String download(String pageUrl) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        // Connecting and each read may each wait up to 10 seconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setInstanceFollowRedirects(true);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while (out.size() < MAX_HTML_BYTES && (len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded as UTF-8 whatever charset the page declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
