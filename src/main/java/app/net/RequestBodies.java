/*
 * Builds OkHttp request parts from plain maps: a query string appended to a URL, headers, and
 * JSON, form-encoded or multipart bodies. Map entries with an empty key are skipped, and null
 * values become empty strings in the query, form and multipart text parts. File parts are resolved
 * from a path string as a content URI, then a file URI, then a plain file path, with the media
 * type guessed from the name. Content URIs are streamed lazily through the anonymous body from
 * uriBody.
 */
package app.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.core.network.HttpClientHolder;
import com.selrovel.core.utils.AppHelper;
import com.selrovel.core.utils.UriUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 注释：okhttp 请求BODY
 *
 */
public final class RequestBodies {
    /**
     * Package-level entry to the same name-based guess, used by the content URI body to report its
     * type.
     */
    static MediaType mediaTypeFor(String name) {
        return guessMediaType(name);
    }

    public static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    public static String appendQueryString(Map<String, Object> params, String url) {
        StringBuilder paramsSb = null;
        if (params != null && !params.isEmpty()) {
            paramsSb = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                paramsSb.append(entry.getKey());
                paramsSb.append('=');
                Object value = entry.getValue();
                try {
                    String valueText = value == null ? "" : value.toString();
                    // Empty text is appended as is, and an encoding failure still appends the key
                    // and '='.
                    if (!TextUtils.isEmpty(valueText))
                        valueText = URLEncoder.encode(valueText, "utf-8");
                    paramsSb.append(valueText);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                paramsSb.append('&');
            }
            // Drops the '&' left after the last pair.
            if (paramsSb.length() > 0)
                paramsSb.deleteCharAt(paramsSb.length() - 1);
        }
        return paramsSb != null && paramsSb.length() > 0 ? url + "?" + paramsSb.toString() : url;
    }

    public static void addHeaders(Request.Builder builder,
                                  Map<String, String> headers) {
        if (builder == null)
            return;
        if (headers == null || headers.isEmpty())
            return;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with a null value are left out; addHeader appends, so a name already on the
            // builder gets a second value.
            if (value != null) {
                builder.addHeader(key, value);
            }
        }
    }

    public static RequestBody jsonBody(Map<String, Object> params) {
        String json = "{}";
        // A null or empty map sends the literal "{}" without calling the configured JSON parser.
        if (params != null && !params.isEmpty()) {
            json = HttpClientHolder.getConfig().getJsonParser().toJson(params);
        }
        return RequestBody.create(json, jsonType);
    }

    public static RequestBody formBody(Map<String, Object> params) {
        FormBody.Builder fb = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                Object value = entry.getValue();
                fb.add(entry.getKey(), value == null ? "" : value.toString());
            }
        }
        return fb.build();
    }

    public static RequestBody multipartBody(Map<String, Object> params,
                                            Map<String, String> uploadFilePaths) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                Object value = entry.getValue();
                multipartBuilder.addFormDataPart(entry.getKey(), value == null ? "" : value.toString());
            }
        }

        // Each entry maps a form field name to a path; an empty name or path, or a path matching
        // none of the three forms, adds no part and raises no error.
        if (uploadFilePaths != null && !uploadFilePaths.isEmpty()) {
            for (Map.Entry<String, String> entry : uploadFilePaths.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                String path = entry.getValue();
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                Uri uri = UriUtils2.parseContentUri(AppHelper.getApplication(), path); //content uri
                // The display name from the content resolver is used both as the part's filename
                // and for guessing its media type.
                if (uri != null) {
                    String displayName = UriUtils2.getDisplayName(AppHelper.getApplication(), uri);
                    RequestBody body = uriBody(AppHelper.getApplication(), uri, displayName);
                    multipartBuilder.addFormDataPart(entry.getKey(), displayName, body);
                    continue;
                }
                File file = UriUtils2.parseFileUri(path);
                if (file != null) {
                    RequestBody body = RequestBody.create(file, guessMediaType(file.getName()));
                    multipartBuilder.addFormDataPart(entry.getKey(), file.getName(), body);
                    continue;
                }
                // A plain path is used only if the file exists at build time.
                try {
                    file = new File(path);
                    if (file.exists()) {
                        RequestBody body = RequestBody.create(file, guessMediaType(file.getName()));
                        multipartBuilder.addFormDataPart(entry.getKey(), file.getName(), body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return multipartBuilder.build();
    }

    private static MediaType guessMediaType(String fileName) {
        // Keeps only the text after the last '.', so "photo.jpg" becomes "jpg"; a name with no dot
        // is passed whole because lastIndexOf returns -1 and the substring starts at 0.
        fileName = fileName.substring(fileName.lastIndexOf(".") + 1);
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        // A null result leaves the part with no Content-Type.
        return contentType == null ? null : MediaType.parse(contentType);
    }

    private static RequestBody uriBody(final Context context,
                                       final Uri uri,
                                       final String fileName) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaTypeFor(fileName);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The stream is opened afresh on every writeTo call and closed by
                // try-with-resources, so the body can be written more than once; a null stream
                // writes an empty body.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    if (in != null) {
                        // Copies in 8192-byte chunks until read returns -1.
                        byte[] buf = new byte[8192];
                        int bytesRead = -1;
                        while ((bytesRead = in.read(buf)) != -1) {
                            sink.write(buf, 0, bytesRead);
                        }
                    }
                }
            }
        };
    }
}
