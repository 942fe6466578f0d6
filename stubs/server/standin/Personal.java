/*
 * Stand-in server part for the app's personal services: favourites (ArchiveService), notes (NoteService),
 * custom stickers (EmotionService), work status (WorkStatusService) and the OAuth white list (OauthService).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class Personal {
    /** The self-defined sticker package: the app keeps its id fixed at "2". */
    static final String SELF_PACKAGE = "2";
    /** The preset (system) work statuses every user starts with, by id; icons follow the app's ws_<id> drawables. */
    static final String[][] PRESET_STATUSES = {{"1001", "In a meeting"}, {"1002", "Busy"}, {"1003", "On a business trip"},
            {"1004", "On leave"}, {"1005", "Working remotely"}, {"1006", "Off duty"}};

    static class Archive {
        String msgId, data, ctime;
        String[] file_ids;
    }

    static class Note {
        String noteId, ownerCode, ownerName, contentFileId, contentFileUrl;
        long updateTime;
        int shareStatus;
        JsonArray fileList;
    }

    static class Sticker {
        String id, encryptKey, downloadUrl, packageId = SELF_PACKAGE;
        long updatedAt;
        int isDeleted;
        transient String owner;
        transient byte[] data;
    }

    static class WorkStatus {
        String statusId, statusName, statusIcon, replyContent;
        int type, openReply, selected;
        Long endTime;
    }

    static class Mine {
        final Map<String, Archive> archives = new LinkedHashMap<>();
        long archiveVersion;
        final Map<String, WorkStatus> statuses = new LinkedHashMap<>();
        String currentStatus;
    }

    private final StandInServer server;
    private final Map<String, Mine> mine = new HashMap<>();
    private final Map<String, Note> notes = new HashMap<>();
    private final Map<String, Set<String>> noteFiles = new HashMap<>();
    private final Map<String, Sticker> stickers = new LinkedHashMap<>();
    /** Apps allowed to sign in with this account: package name to SHA-256 signature ("" = any); seed "oauth_apps". */
    public final Map<String, String> oauthApps = new LinkedHashMap<>();
    private int nextId = 10001;

    public Personal(StandInServer server) {
        this.server = server;
        if (server.seed.has("oauth_apps")) {
            for (JsonElement e : server.seed.getAsJsonArray("oauth_apps")) {
                JsonObject app = e.getAsJsonObject();
                oauthApps.put(app.get("packageName").getAsString(), app.has("sign") ? app.get("sign").getAsString() : "");
            }
        }

        // favourites: the archived messages of a user, with a version that changes on every change
        server.route("tortatix-web/client/v1/archive/add", c -> {
            Mine m = mine(c);
            Archive a = new Archive();
            a.msgId = c.need("msg_id");
            a.data = c.need("data");
            a.ctime = c.need("ctime");
            a.file_ids = c.get("file_ids") == null ? null : c.list("file_ids").toArray(new String[0]);
            m.archives.put(a.msgId, a);
            changed(m);
            return null;
        });
        server.route("tortatix-web/client/v1/archive/delete", c -> {
            Mine m = mine(c);
            for (String id : c.list("msg_ids")) m.archives.remove(id);
            for (String id : c.list("note_ids")) if (notes.containsKey(id) && notes.get(id).ownerCode.equals(c.me().code)) notes.remove(id);
            changed(m);
            return null;
        });
        server.route("tortatix-web/client/v1/archive/get_details", c -> {
            Mine m = mine(c);
            List<Archive> list = new ArrayList<>();
            for (String id : c.list("msg_ids")) if (m.archives.containsKey(id)) list.add(m.archives.get(id));
            return Map.of("archive_infos", list);
        });
        server.route("tortatix-web/client/v1/archive/get_ids", c -> {
            List<Map<String, String>> ids = new ArrayList<>();
            for (Archive a : mine(c).archives.values()) ids.add(Map.of("msg_id", a.msgId, "ctime", a.ctime));
            return ids;
        });
        server.route("tortatix-web/client/v1/archive/get_version", c -> Map.of("last_version", mine(c).archiveVersion));

        // notes: created (and saved again on edit) by their owner, readable by others while shared (status 2)
        server.route("tortatix-web/client/note/create_note", c -> {
            StandInServer.User me = c.me();
            Note n = notes.get(c.need("noteId"));
            if (n != null && !n.ownerCode.equals(me.code)) throw new StandInServer.Fail(30105, "not your note");
            if (n == null) {
                n = new Note();
                n.noteId = c.need("noteId");
                n.ownerCode = me.code;
                notes.put(n.noteId, n);
            }
            n.ownerName = me.nickname;
            n.contentFileId = c.get("fileId", "");
            n.contentFileUrl = c.get("contentFileUrl", "");
            n.fileList = c.get("fileList", "").isEmpty() ? new JsonArray() : JsonParser.parseString(c.get("fileList")).getAsJsonArray();
            n.shareStatus = c.getInt("status", n.shareStatus);
            n.updateTime = Math.max(System.currentTimeMillis(), n.updateTime + 1);
            return n;
        });
        server.route("tortatix-web/client/note/update_share_status", c -> {
            ownNote(c).shareStatus = c.getInt("status", 0);
            return null;
        });
        server.route("tortatix-web/client/note/add_note_file", c -> {
            c.me();  // attachments are bound before the note itself is created
            noteFiles.computeIfAbsent(c.need("noteId"), id -> new LinkedHashSet<>()).addAll(c.list("fileIds"));
            return null;
        });
        server.route("tortatix-web/client/note/get_note_detail", c -> {
            StandInServer.User me = c.me();
            Note n = notes.get(c.need("noteId"));
            if (n == null) throw StandInServer.fail("no such note");
            if (!n.ownerCode.equals(me.code) && n.shareStatus != 2) throw new StandInServer.Fail(30105, "note not shared");
            return n;
        });

        // stickers: the self-defined package "2" per user; deleted ones stay as marks for the incremental sync
        server.route("tortatix-web/client/emoji/emoji_package", c -> {
            String me = c.me().code;
            long updated = 0;
            for (Sticker s : stickers.values()) if (s.owner.equals(me)) updated = Math.max(updated, s.updatedAt);
            Map<String, Object> self = new LinkedHashMap<>();
            self.put("packageId", SELF_PACKAGE);
            self.put("updatedAt", updated);
            return List.of(self);
        });
        server.route("tortatix-web/client/emoji/query", c -> {
            String me = c.me().code;
            long since = Long.parseLong(c.get("updatedAt", "0"));
            List<Sticker> list = new ArrayList<>();
            for (Sticker s : stickers.values()) {
                if (s.owner.equals(me) && s.packageId.equals(c.get("packageId", SELF_PACKAGE)) && s.updatedAt > since) list.add(s);
            }
            return list;
        });
        server.route("tortatix-web/client/emoji/add", c -> {
            String me = c.me().code, key = c.need("encryptKey");
            byte[] data = c.files.get("data");
            if (data == null) throw StandInServer.fail("missing data");
            Sticker s = null;
            for (Sticker old : stickers.values()) if (old.owner.equals(me) && old.encryptKey.equals(key)) s = old;
            if (s == null || s.isDeleted == 1) {
                if (s == null) {
                    s = new Sticker();
                    s.id = "e" + (nextId++);
                    s.owner = me;
                    s.encryptKey = key;
                    s.downloadUrl = "http://" + server.hostAndPort() + "/core/tortatix-web/client/emoji/file?id=" + s.id;
                    stickers.put(s.id, s);
                }
                s.isDeleted = 0;
                s.updatedAt = Math.max(System.currentTimeMillis(), s.updatedAt + 1);
            }
            s.data = data;
            return s;
        });
        server.route("tortatix-web/client/emoji/delete", c -> {
            Sticker s = stickers.get(c.need("id"));
            if (s == null || !s.owner.equals(c.me().code)) throw StandInServer.fail("no such sticker");
            s.isDeleted = 1;
            s.updatedAt = Math.max(System.currentTimeMillis(), s.updatedAt + 1);
            return null;
        });
        // the downloadUrl handed out with a sticker
        server.route("tortatix-web/client/emoji/file", c -> {
            Sticker s = stickers.get(c.need("id"));
            if (s == null || s.isDeleted == 1) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(s.data));
        });

        // work status: presets plus self-defined ones; the current one ends at its end time
        server.route("tortatix-web/client/user/status/get_status", c -> current(mine(c)));
        server.route("tortatix-web/client/user/status/get_member_status", c -> {
            c.me();
            if (!server.users.containsKey(c.need("target_code"))) throw StandInServer.fail("no such user");
            return current(mine.computeIfAbsent(c.get("target_code"), k -> newMine()));
        });
        server.route("tortatix-web/client/user/status/update_user_status", c -> {
            Mine m = mine(c);
            String id = c.need("status_id");
            if (!id.equals("0") && !m.statuses.containsKey(id)) throw StandInServer.fail("no such status");
            m.currentStatus = id.equals("0") ? null : id;
            return null;
        });
        server.route("tortatix-web/client/user/status/add_status", c -> {
            WorkStatus s = new WorkStatus();
            s.statusId = String.valueOf(nextId++);
            s.type = 1;
            s.statusIcon = c.need("status_icon");
            fill(s, c);
            mine(c).statuses.put(s.statusId, s);
            return s;
        });
        server.route("tortatix-web/client/user/status/update_status", c -> {
            WorkStatus s = mine(c).statuses.get(c.need("status_id"));
            if (s == null) throw StandInServer.fail("no such status");
            if (s.type == 1) s.statusIcon = c.get("status_icon", s.statusIcon);
            fill(s, c);
            return null;
        });
        server.route("tortatix-web/client/user/status/delete_status", c -> {
            Mine m = mine(c);
            WorkStatus s = m.statuses.get(c.need("status_id"));
            if (s == null || s.type != 1) throw StandInServer.fail("only a self-defined status can be deleted");
            m.statuses.remove(s.statusId);
            if (s.statusId.equals(m.currentStatus)) m.currentStatus = null;
            return null;
        });
        server.route("tortatix-web/client/user/status/get_list", c -> {
            Mine m = mine(c);
            WorkStatus now = current(m);
            List<WorkStatus> list = new ArrayList<>();
            for (WorkStatus s : m.statuses.values()) list.add(now != null && now.statusId.equals(s.statusId) ? now : s);
            return list;
        });

        // OAuth: an app may sign in with the account only when the white list holds it (and its signature, if kept)
        server.route("tortatix-web/client/third_part_app/white_list", c -> {
            c.me();
            String sign = oauthApps.get(c.need("packageName"));
            if (sign == null || !(sign.isEmpty() || sign.equalsIgnoreCase(c.get("sign", "")))) {
                throw StandInServer.fail("app not in the white list");
            }
            return Map.of("packageName", c.get("packageName"));
        });
    }

    private Mine mine(StandInServer.Call c) {
        return mine.computeIfAbsent(c.me().code, k -> newMine());
    }

    private static Mine newMine() {
        Mine m = new Mine();
        for (String[] p : PRESET_STATUSES) {
            WorkStatus s = new WorkStatus();
            s.statusId = p[0];
            s.statusName = p[1];
            s.statusIcon = "ws_" + p[0];
            m.statuses.put(s.statusId, s);
        }
        return m;
    }

    private static void changed(Mine m) {
        m.archiveVersion = Math.max(System.currentTimeMillis(), m.archiveVersion + 1);
    }

    private Note ownNote(StandInServer.Call c) {
        Note n = notes.get(c.need("noteId"));
        if (n == null) throw StandInServer.fail("no such note");
        if (!n.ownerCode.equals(c.me().code)) throw new StandInServer.Fail(30105, "not your note");
        return n;
    }

    private static void fill(WorkStatus s, StandInServer.Call c) {
        s.statusName = c.need("status_name");
        s.openReply = c.getInt("open_reply", 0);
        s.replyContent = c.get("reply_content");
        s.endTime = c.get("end_time") == null ? null : Long.valueOf(c.get("end_time"));
    }

    /** The user's current status (a copy marked selected), or null when none is set or its end time has passed. */
    private WorkStatus current(Mine m) {
        WorkStatus s = m.currentStatus == null ? null : m.statuses.get(m.currentStatus);
        if (s != null && s.endTime != null && s.endTime < System.currentTimeMillis()) {
            m.currentStatus = null;
            s = null;
        }
        if (s == null) return null;
        WorkStatus copy = server.gson.fromJson(server.gson.toJson(s), WorkStatus.class);
        copy.selected = 1;
        return copy;
    }
}
