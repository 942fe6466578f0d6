/*
 * Stand-in server part: the app's file server (tortatix-file: chat file uploads by ranges, logs, archive copies,
 * downloads of the kept bytes) and cloud disk (tortatix-cloud-disk: personal and group disks). See StandInServer.
 */
package standin;

import com.google.gson.JsonElement;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class Files {
    static final long PERSONAL_QUOTA = 1L << 30, GROUP_QUOTA = 2L << 30;

    /** Bytes kept for one file id; url is where the app downloads them. */
    static class Blob {
        String id, name, md5, owner, url;
        byte[] data = new byte[0];
        long size, got;

        boolean done() {
            return size > 0 && got >= size;
        }
    }

    /** One file of a cloud disk (disk = "u:" + user code or "g:" + group code). */
    static class Entry {
        String id, name, father, uploader, disk;
        int type;
        long time;
        Blob blob;
    }

    private final StandInServer server;
    private final Map<String, Blob> blobs = new LinkedHashMap<>();
    private final Map<String, Entry> entries = new LinkedHashMap<>();
    /** Uploaded logs and event logs, as sent: fields and file bytes. */
    public final List<Map<String, Object>> logs = new ArrayList<>();
    private int nextId = 1;

    public Files(StandInServer server) {
        this.server = server;
        server.route("tortatix-file/saveContent", c -> {
            String me = c.me().code;
            Map<String, String> ids = new LinkedHashMap<>();
            for (JsonElement e : server.gson.fromJson(c.need("md5_list"), JsonElement.class).getAsJsonArray()) {
                String md5 = e.getAsJsonObject().get("md5sum").getAsString();
                Blob b = blob(me, null, 0);
                b.md5 = md5;
                ids.merge(md5, b.id, (a, n) -> a + "," + n);
            }
            return ids;
        });
        server.route("tortatix-file/rangeUpload", c -> {
            Blob b = mine(c.me().code, c.need("file_id"));
            Matcher r = Pattern.compile("bytes=(\\d+)-(\\d+)/(\\d+)").matcher(c.need("range"));
            if (!r.matches() || !c.files.containsKey("data")) throw StandInServer.fail("bad range or no data");
            if (b.url == null) {
                b.size = Long.parseLong(r.group(3));
                url(c, b, c.fileNames.get("data"));
            }
            write(b, Long.parseLong(r.group(1)), c.files.get("data"));
            if (b.done() && !b.md5.equals(md5(b.data))) {
                b.got = 0;
                throw StandInServer.fail("md5 mismatch");
            }
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("file_id", b.id);
            reply.put("url", b.url);
            return reply;
        });
        server.route("tortatix-file/uploadLog", c -> log(c));
        server.route("tortatix-file/uploadEventLog", c -> log(c));
        server.route("tortatix-file/uploadArchiveByUrl", c -> {
            Blob b = copy(c, c.me().code, c.need("download_path"), null);
            return Map.of("url", b.url);
        });
        server.route("tortatix-file/uploadFileByUrl", c -> {  // src_url[] repeats, so it is read from the form itself
            String me = c.me().code;
            List<String> urls = new ArrayList<>();
            for (String pair : new String(c.body, StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("src_url%5B%5D=")) {
                    urls.add(copy(c, me, URLDecoder.decode(pair.substring(14), StandardCharsets.UTF_8), null).url);
                }
            }
            return Map.of("url", urls);
        });
        server.route("tortatix-file/saveArchiveByUrl", c -> archiveInfo(copy(c, c.me().code, c.need("download_path"), c.get("filename"))));
        server.route("tortatix-cloud-disk/upload/save-archive-file", c -> {
            Blob b = blob(c.me().code, null, Long.parseLong(c.need("size")));
            url(c, b, c.get("filename", b.id));
            return archiveInfo(b);
        });

        // cloud disk
        server.route("tortatix-cloud-disk/personal/get-user-file-list", c -> list("u:" + c.me().code));
        server.route("tortatix-cloud-disk/group/get-group-file-list", c -> list(group(c)));
        server.route("tortatix-cloud-disk/personal/get-user-disk-info", c -> info("u:" + c.me().code, PERSONAL_QUOTA));
        server.route("tortatix-cloud-disk/group/get-group-disk-info", c -> info(group(c), GROUP_QUOTA));
        server.route("tortatix-cloud-disk/personal/delete-user-file", c -> {
            entries.remove(entry(c, "u:" + c.me().code).id);
            return null;
        });
        server.route("tortatix-cloud-disk/group/delete-group-file", c -> {
            entries.remove(groupEntry(c).id);
            return null;
        });
        server.route("tortatix-cloud-disk/personal/update-user-filename", c -> {
            entry(c, disk(c)).name = c.need("file_name");
            return null;
        });
        server.route("tortatix-cloud-disk/group/update-group-filename", c -> {
            groupEntry(c).name = c.need("file_name");
            return null;
        });
        server.route("tortatix-cloud-disk/upload/save-content", c -> {
            String me = c.me().code, disk = disk(c);
            long size = Long.parseLong(c.need("size"));
            for (Entry e : entries.values()) {  // an unfinished upload of the same file goes on where it stopped
                if (e.disk.equals(disk) && me.equals(e.uploader) && !e.blob.done() && e.blob.size == size
                        && e.name.equals(c.get("filename")) && e.father.equals(c.get("father_id", "0"))) {
                    return uploadInfo(e);
                }
            }
            room(disk, size);
            Blob b = blob(me, null, size);
            url(c, b, c.get("filename", b.id));
            return uploadInfo(add(c, disk, b, b.id));
        });
        server.route("tortatix-cloud-disk/upload/resume-upload", c -> {
            Blob b = mine(c.me().code, c.need("file_id"));
            Matcher r = Pattern.compile("bytes (\\d+)-\\d+/\\d+").matcher(String.valueOf(c.request.getHeader("Content-Range")));
            if (!r.matches() || !c.files.containsKey("data")) throw StandInServer.fail("bad range or no data");
            write(b, Long.parseLong(r.group(1)), c.files.get("data"));
            if (b.done()) b.md5 = md5(b.data);
            return null;
        });
        server.route("tortatix-cloud-disk/upload/save-by-url", c -> {
            String disk = disk(c);
            Blob b = byUrl(c.need("download_path"));
            room(disk, b.size);
            Entry e = add(c, disk, b, "c" + (nextId++));
            e.name = c.get("filename", b.name);
            return null;
        });
        server.route("tortatix-cloud-disk/download/get-file-data", c -> {
            String disk = disk(c);
            List<Map<String, Object>> infos = new ArrayList<>();
            for (String id : c.list("file_id_list")) {
                Entry e = entries.get(id);
                if (e == null || !e.disk.equals(disk) || !e.blob.done()) throw StandInServer.fail("no such file: " + id);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("file_id", e.id);
                info.put("download_path", e.blob.url);
                info.put("md5", e.blob.md5);
                info.put("encrypt_md5", e.blob.md5);
                info.put("encrypt_total_size", e.blob.size);
                info.put("file_type", e.type);
                info.put("upload_time", e.time);
                infos.add(info);
            }
            return infos;
        });
    }

    private Blob blob(String owner, String name, long size) {
        Blob b = new Blob();
        b.id = "f" + (nextId++);
        b.owner = owner;
        b.name = name;
        b.size = size;
        blobs.put(b.id, b);
        return b;
    }

    private Blob mine(String me, String id) {
        Blob b = blobs.get(id);
        if (b == null || !me.equals(b.owner)) throw StandInServer.fail("no such upload: " + id);
        return b;
    }

    /** Gives the blob its download address on the server the call came to, and serves its bytes there. */
    private void url(StandInServer.Call c, Blob b, String name) {
        b.name = name;
        String path = c.path.substring(0, c.path.indexOf("tortatix-")) + "tortatix-file/download/" + b.id + "/"
                + name.replaceAll("[^A-Za-z0-9._-]", "_");
        b.url = c.request.getRequestUrl().scheme() + "://" + c.request.getHeader("Host") + path;
        server.route(path, d -> download(d, b));
    }

    private static void write(Blob b, long start, byte[] part) {
        if (start + part.length > b.size) throw StandInServer.fail("range past the file size");
        if (b.data.length < b.size) b.data = Arrays.copyOf(b.data, (int) b.size);
        System.arraycopy(part, 0, b.data, (int) start, part.length);
        b.got = Math.max(b.got, start + part.length);
    }

    /** The bytes, whole or the Range asked for (bytes=a-b, b past the end is cut to it). */
    private static MockResponse download(StandInServer.Call c, Blob b) {
        if (!b.done()) return new MockResponse().setResponseCode(404);
        MockResponse reply = new MockResponse().setHeader("Content-Type", "application/octet-stream")
                .setHeader("Accept-Ranges", "bytes").setHeader("ETag", "\"" + b.md5 + "\"");
        int from = 0, to = b.data.length - 1;
        Matcher r = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(c.request.getHeader("Range")));
        if (r.matches()) {
            from = r.group(1).isEmpty() ? 0 : Integer.parseInt(r.group(1));
            if (!r.group(2).isEmpty()) to = (int) Math.min(to, Long.parseLong(r.group(2)));
            if (from > to) return reply.setResponseCode(416).setHeader("Content-Range", "bytes */" + b.data.length);
            reply.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + b.data.length);
        }
        if ("HEAD".equals(c.request.getMethod())) return reply.setHeader("Content-Length", to - from + 1);
        return reply.setBody(new Buffer().write(b.data, from, to - from + 1));
    }

    private Blob byUrl(String url) {
        Matcher m = Pattern.compile("tortatix-file/download/([^/?]+)").matcher(url);
        Blob b = m.find() ? blobs.get(m.group(1)) : null;
        if (b == null || !b.done()) throw StandInServer.fail("file does not exist");
        return b;
    }

    /** A finished copy of the file at url, kept under a new id and address. */
    private Blob copy(StandInServer.Call c, String owner, String url, String name) {
        Blob from = byUrl(url), b = blob(owner, null, from.size);
        b.data = from.data.clone();
        b.got = b.size;
        b.md5 = from.md5;
        url(c, b, name == null || name.isEmpty() ? from.name : name);
        return b;
    }

    private static Map<String, Object> archiveInfo(Blob b) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("file_id", b.id);
        info.put("download_path", b.url);
        info.put("start", b.got);
        return info;
    }

    private Object log(StandInServer.Call c) {
        Map<String, Object> log = new LinkedHashMap<>(c.params);
        log.remove("token");
        log.putAll(c.files);
        logs.add(log);
        return null;
    }

    /** The group disk of group_id, for its members only. */
    private String group(StandInServer.Call c) {
        String me = c.me().code, group = c.need("group_id");
        if (!server.part(Groups.class).members(group).contains(me)) throw StandInServer.fail("not a member of " + group);
        return "g:" + group;
    }

    private String disk(StandInServer.Call c) {
        return c.get("group_id", "").isEmpty() ? "u:" + c.me().code : group(c);
    }

    private Entry add(StandInServer.Call c, String disk, Blob b, String id) {
        Entry e = new Entry();
        e.id = id;
        e.disk = disk;
        e.blob = b;
        e.name = b.name;
        e.father = c.get("father_id", "0");
        e.type = c.getInt("file_type", 2);
        e.uploader = c.me().code;
        e.time = System.currentTimeMillis() / 1000;
        entries.put(e.id, e);
        return e;
    }

    /** A group file its uploader or a group admin may change, as the app offers it. */
    private Entry groupEntry(StandInServer.Call c) {
        Entry e = entry(c, group(c));
        String me = c.me().code;
        if (!me.equals(e.uploader) && server.part(Groups.class).level(c.need("group_id"), me) <= 0) {
            throw StandInServer.fail("only the uploader or a group admin");
        }
        return e;
    }

    private Entry entry(StandInServer.Call c, String disk) {
        Entry e = entries.get(c.need("file_id"));
        if (e == null || !e.disk.equals(disk)) throw StandInServer.fail("no such file");
        return e;
    }

    private static Map<String, Object> uploadInfo(Entry e) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("file_id", e.blob.id);
        info.put("start", e.blob.got);
        return info;
    }

    private void room(String disk, long size) {
        if (used(disk) + size > (disk.startsWith("g:") ? GROUP_QUOTA : PERSONAL_QUOTA)) {
            throw new StandInServer.Fail(5101, "cloud disk is full");
        }
    }

    private long used(String disk) {
        long used = 0;
        for (Entry e : entries.values()) if (e.disk.equals(disk)) used += e.blob.size;
        return used;
    }

    private List<Map<String, Object>> list(String disk) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (Entry e : entries.values()) {
            if (!e.disk.equals(disk) || !e.blob.done()) continue;
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("file_id", e.id);
            f.put("file_name", e.name);
            f.put("type_id", e.type);
            f.put("download_path", e.blob.url);
            f.put("size", e.blob.size);
            f.put("father_id", e.father);
            f.put("upload_code", e.uploader);
            f.put("md5", e.blob.md5);
            f.put("rtime", e.time);
            files.add(f);
        }
        return files;
    }

    private Map<String, Object> info(String disk, long quota) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("code", disk.substring(2));
        info.put("drive_type", disk.startsWith("g:") ? 2 : 1);
        info.put("current_size", used(disk));
        info.put("all_size", quota);
        return info;
    }

    static String md5(byte[] data) throws Exception {
        String hex = new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)).toString(16);
        while (hex.length() < 32) hex = "0" + hex;
        return hex;
    }
}
