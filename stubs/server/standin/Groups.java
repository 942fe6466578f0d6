/*
 * Stand-in for the server's group calls (GroupService: groups, members, admins, mute, categories, public search,
 * joins by request or invite token) and bulletins (GroupBulletinService); group changes reach members as cmd notices.
 */
package standin;

import static standin.StandInServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class Groups {
    static final int OWNER = 10, ADMIN = 5, MEMBER_LIMIT = 500;

    static class Group {
        String code, name, owner, avatar = "";
        byte[] avatarBytes;
        int type, cate, config, mute;
        long bulletinCreate, bulletinUpdate;
        final Map<String, Integer> levels = new LinkedHashMap<>();
        final Map<String, String> cateOf = new HashMap<>(), modes = new HashMap<>();
        final Set<String> newcomerRead = new HashSet<>();
    }

    /** Field names as the app reads a bulletin (GroupBulletin.BulletinItem, GroupBulletinContent). */
    static class Bulletin {
        String id, content, group_id, created_code, created_name;
        long created_at, updated_at, bulletin_at;
        int is_delete, is_stick, is_newcomer_read;
    }

    /** A group category of one user (GroupCategoryCommonPojo). */
    static class Cate {
        String id, cate_name, parent_id;
        transient String owner;
    }

    /** A request to join a group, as the app's Invite reads it. */
    public static class JoinRequest {
        public String request_id, group_id, group_name, sender_code, sender_name, sender_avatar, description, avatar;
        public int type, status, group_cate, group_type, group_config, user_in_group;
        public long ctime;
    }

    private final StandInServer server;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Bulletin> bulletins = new LinkedHashMap<>();
    private final Map<String, Cate> cates = new LinkedHashMap<>();
    private final Map<String, JoinRequest> requests = new LinkedHashMap<>();
    private int next = 1;

    public Groups(StandInServer server) {
        this.server = server;
        for (JsonElement e : server.seed.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = new Group();
            g.code = o.get("code").getAsString();
            g.name = o.get("name").getAsString();
            g.owner = o.get("owner").getAsString();
            for (JsonElement m : o.getAsJsonArray("members")) g.levels.put(m.getAsString(), 0);
            g.levels.put(g.owner, OWNER);
            groups.put(g.code, g);
        }
        String p = "tortatix-web/client/group/index/";
        server.route(p + "create-group", c -> {
            StandInServer.User me = c.me();
            List<String> codes = c.list("code_list"), admins = c.list("admin_list");
            known(codes);
            Group g = new Group();
            do g.code = "g" + (6000 + next++); while (groups.containsKey(g.code));
            g.name = c.need("group_name");
            g.owner = me.code;
            g.type = c.getInt("group_type", 0);
            g.cate = c.getInt("group_cate", 0);
            g.config = c.getInt("group_global_config", 0);
            g.mute = "1".equals(c.get("group_mute_type")) ? 1 : 0;
            g.levels.put(me.code, OWNER);
            g.cateOf.put(me.code, c.get("cate_id", "0"));
            g.modes.put(me.code, c.get("message_mode", "default"));
            setAvatar(g, c.files.get("data"));
            groups.put(g.code, g);
            for (String code : codes) if (!g.levels.containsKey(code)) g.levels.put(code, admins.contains(code) ? ADMIN : 0);
            List<Object> added = new ArrayList<>();
            for (String code : g.levels.keySet()) if (!code.equals(me.code)) added.add(entry(g, code));
            notice(g, me, "gadd", me.nickname + " created the group", map("mlist", added), g.levels.keySet());
            return view(g, me.code);
        });
        server.route(p + "get-groups", c -> {
            StandInServer.User me = c.me();
            List<Object> list = new ArrayList<>();
            for (Group g : groups.values()) if (g.levels.containsKey(me.code)) list.add(view(g, me.code));
            return list;
        });
        server.route(p + "get-group-info", c -> {
            StandInServer.User me = c.me();
            return view(group(c, me), me.code);
        });
        server.route(p + "get-member-list", c -> {
            Group g = group(c, c.me());
            List<Map<String, Object>> list = new ArrayList<>();
            for (int level : new int[]{OWNER, ADMIN, 0}) {
                for (Map.Entry<String, Integer> m : g.levels.entrySet()) {
                    if (m.getValue() != level) continue;
                    StandInServer.User u = server.users.get(m.getKey());
                    list.add(map("group_id", g.code, "code", u.code, "user_group_name", u.nickname, "user_avatar", u.avatar,
                            "admin_level", level));
                }
            }
            return list;
        });
        server.route(p + "rename-group", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            g.name = c.need("new_group_name");
            refreshed(g, me, me.nickname + " renamed the group to " + g.name);
            return null;
        });
        server.route(p + "set-group-avatar", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            if (c.files.get("data") == null) throw StandInServer.fail("missing data");
            setAvatar(g, c.files.get("data"));
            refreshed(g, me, me.nickname + " changed the group avatar");
            return map("url", g.avatar);
        });
        server.route(p + "avatar", c -> {
            Group g = groups.get(c.get("group_id"));
            if (g == null || g.avatarBytes == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(g.avatarBytes));
        });
        server.route(p + "invite-member", c -> {
            StandInServer.User me = c.me();
            Group g = group(c, me);
            List<String> codes = c.list("code_list");
            known(codes);
            if (g.levels.get(me.code) >= ADMIN || free(g)) {
                add(g, me, codes, c.get("attached_chat_record"));
            } else {
                for (String code : codes) request(g, server.users.get(code), me.nickname + " invited " + server.users.get(code).nickname);
            }
            return null;
        });
        server.route(p + "remove-member", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            List<String> codes = c.list("code_list");
            for (String code : codes) {
                Integer level = g.levels.get(code);
                if (level == null) throw new StandInServer.Fail(30101, code + " is not in the group");
                if (level >= g.levels.get(me.code)) throw StandInServer.fail("no permission to remove " + code);
            }
            for (String code : codes) remove(g, me, code, "0", me.nickname + " removed " + server.users.get(code).nickname);
            return map("result", String.join(",", codes));
        });
        server.route(p + "set-group-administrator", c -> {
            StandInServer.User me = c.me();
            Group g = group(c, me);
            if (g.levels.get(me.code) != OWNER) throw StandInServer.fail("only the group owner may set admins");
            String target = c.need("target_code");
            int level = c.getInt("admin_level", 0);
            if (!g.levels.containsKey(target)) throw new StandInServer.Fail(30101, target + " is not in the group");
            if (target.equals(me.code) || (level != 0 && level != ADMIN && level != OWNER)) throw StandInServer.fail("bad admin level");
            List<Object> changed = new ArrayList<>();
            g.levels.put(target, level);
            changed.add(entry(g, target));
            if (level == OWNER) {
                g.owner = target;
                g.levels.put(me.code, ADMIN);
                changed.add(entry(g, me.code));
            }
            notice(g, me, "glset", me.nickname + " changed the admins", map("mlist", changed), g.levels.keySet());
            return null;
        });
        server.route(p + "set-group-mute", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            g.mute = "1".equals(c.need("group_mute_type")) ? 1 : 0;
            notice(g, me, "gmute", me.nickname + (g.mute == 1 ? " muted all members" : " unmuted all members"),
                    map("numval", g.mute), g.levels.keySet());
            return null;
        });
        server.route(p + "set-group-config", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            g.config = c.getInt("group_global_config", g.config);
            if (c.list("handle_type").contains("3")) {
                int lock = (g.config >> 2) & 1;
                notice(g, me, "glock", me.nickname + (lock == 1 ? " locked the group" : " unlocked the group"),
                        map("numval", lock), g.levels.keySet());
            }
            return null;
        });
        server.route(p + "set-group-dnd", c -> {
            StandInServer.User me = c.me();
            Group g = group(c, me);
            String mode = c.get("message_mode", "default");
            g.modes.put(me.code, mode);
            notice(g, me, "gdnd", "", map("numval", "dnd".equals(mode) ? 1 : 0), Arrays.asList(me.code));
            return null;
        });
        server.route(p + "quit-out", c -> {
            StandInServer.User me = c.me();
            Group g = group(c, me);
            if (me.code.equals(g.owner)) throw StandInServer.fail("the owner must hand the group over before quitting");
            remove(g, me, me.code, "0", me.nickname + " left the group");
            return null;
        });
        server.route(p + "dismiss-group", c -> {
            StandInServer.User me = c.me();
            Group g = group(c, me);
            if (!me.code.equals(g.owner)) throw StandInServer.fail("only the group owner may dismiss the group");
            for (String code : new ArrayList<>(g.levels.keySet())) {
                Map<String, Object> entry = entry(g, code);
                g.levels.remove(code);
                notice(g, me, "grm", me.nickname + " dismissed the group", map("mlist", Arrays.asList(entry), "subtype", "1"),
                        Arrays.asList(code));
            }
            groups.remove(g.code);
            return map("result", g.code);
        });
        server.route(p + "search-public-groups", c -> {
            StandInServer.User me = c.me();
            String word = c.get("key_word", "").toLowerCase();
            List<Object> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.cate == 1 && (g.name.toLowerCase().contains(word) || g.code.equals(word))) list.add(view(g, me.code));
            }
            return list;
        });
        server.route(p + "update-group-cate", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            g.cate = c.getInt("group_cate", g.cate);
            notice(g, me, "gcate", me.nickname + (g.cate == 1 ? " made the group public" : " made the group private"),
                    map("group_cate", g.cate), g.levels.keySet());
            return "";
        });
        server.route(p + "change-group-cate", c -> {
            StandInServer.User me = c.me();
            String cateId = c.get("cate_id", "0");
            if (!"0".equals(cateId)) myCate(cateId, me);
            for (String id : c.list("group_id")) {
                Group g = groups.get(id);
                if (g == null) throw new StandInServer.Fail(30102, "no such group " + id);
                if (!g.levels.containsKey(me.code)) throw new StandInServer.Fail(30101, "not in group " + id);
                g.cateOf.put(me.code, cateId);
            }
            return null;
        });
        server.route(p + "add-group-by-token", c -> {
            StandInServer.User me = c.me();
            String token = c.get("invite_token", ""), group = token.isEmpty() ? c.need("group_id") : server.part(Contacts.class).groupOfInvite(token);
            if (group == null || !c.get("group_id", group).equals(group)) throw StandInServer.fail("invalid invite token");
            Group g = groups.get(group);
            if (g == null) throw new StandInServer.Fail(30102, "the group no longer exists");
            // no token: a public group found by search that takes members without approval
            if (token.isEmpty() && (g.cate != 1 || !free(g))) throw StandInServer.fail("invalid invite token");
            add(g, me, Arrays.asList(me.code), null);
            return g.code;
        });
        server.route(p + "request-to-join-group", c -> {
            StandInServer.User me = c.me();
            Group g = groups.get(c.need("group_id"));
            if (g == null) throw new StandInServer.Fail(30102, "the group no longer exists");
            if (g.levels.containsKey(me.code)) return g.code;
            if (free(g)) {
                add(g, me, Arrays.asList(me.code), null);
                return g.code;
            }
            StandInServer.User inviter = server.users.get(c.get("invite_code", ""));
            return request(g, me, inviter == null ? me.nickname + " asks to join" : inviter.nickname + " invited " + me.nickname).request_id;
        });
        server.route(p + "permit-group-request", c -> {
            StandInServer.User me = c.me();
            JoinRequest r = requests.get(c.need("request_id"));
            Group g = r == null ? null : groups.get(r.group_id);
            if (g == null || r.status == 1) throw new StandInServer.Fail(2, "the request no longer exists");
            if (g.levels.getOrDefault(me.code, 0) < ADMIN) throw StandInServer.fail("only the group owner or admins may approve");
            r.status = 1;
            r.user_in_group = 1;
            add(g, me, Arrays.asList(r.sender_code), null);
            return r.request_id;
        });

        String cp = "tortatix-web/client/groupscate/index/";
        server.route(cp + "create-cate", c -> {
            StandInServer.User me = c.me();
            Cate cate = new Cate();
            cate.id = "c" + (next++);
            cate.cate_name = c.need("cate_name");
            cate.parent_id = c.get("parent_id", "0");
            if (!"0".equals(cate.parent_id)) myCate(cate.parent_id, me);
            cate.owner = me.code;
            cates.put(cate.id, cate);
            return cate;
        });
        server.route(cp + "find-cate", c -> {
            StandInServer.User me = c.me();
            List<Cate> list = new ArrayList<>();
            for (Cate cate : cates.values()) if (cate.owner.equals(me.code)) list.add(cate);
            return list;
        });
        server.route(cp + "update-cate", c -> {
            Cate cate = myCate(c.need("cate_id"), c.me());
            cate.cate_name = c.need("cate_name");
            return cate;
        });
        server.route(cp + "delete-cate", c -> {
            StandInServer.User me = c.me();
            Cate cate = myCate(c.need("cate_id"), me);
            cates.remove(cate.id);
            for (Cate child : cates.values()) if (cate.id.equals(child.parent_id)) child.parent_id = cate.parent_id;
            for (Group g : groups.values()) if (cate.id.equals(g.cateOf.get(me.code))) g.cateOf.put(me.code, cate.parent_id);
            return cate;
        });

        String bp = "tortatix-web/client/group/bulletin/";
        server.route(bp + "create", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            Bulletin b = new Bulletin();
            b.id = "b" + (next++);
            b.group_id = g.code;
            b.content = c.need("content");
            b.created_code = me.code;
            b.created_name = me.nickname;
            b.created_at = b.updated_at = b.bulletin_at = g.bulletinCreate = g.bulletinUpdate = System.currentTimeMillis() / 1000;
            bulletins.put(b.id, b);
            if ("1".equals(c.get("alert_all"))) {
                notice(g, me, "newbulletin", b.content, map("msgid", b.id, "update", b.created_at), g.levels.keySet());
            }
            return b;
        });
        server.route(bp + "update", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            Bulletin b = bulletin(g, c.need("bulletin_id"));
            b.content = c.need("content");
            b.updated_at = b.bulletin_at = g.bulletinUpdate = System.currentTimeMillis() / 1000;
            if ("1".equals(c.get("alert_all"))) {
                notice(g, me, "updatebulletin", b.content, map("msgid", b.id, "update", b.updated_at), g.levels.keySet());
            }
            return b;
        });
        server.route(bp + "delete", c -> {
            StandInServer.User me = c.me();
            Group g = managed(c, me);
            List<String> ids = c.list("bulletin_id_list");
            for (String id : ids) bulletin(g, id);
            long now = System.currentTimeMillis() / 1000;
            for (String id : ids) {
                Bulletin b = bulletins.get(id);
                b.is_delete = 1;
                b.updated_at = g.bulletinUpdate = now;
            }
            notice(g, me, "delbulletin", me.nickname + " deleted a bulletin", map("update", now), g.levels.keySet());
            return null;
        });
        server.route(bp + "get", c -> {
            Group g = group(c, c.me());
            long since = Long.parseLong(c.get("last_update", "0"));
            List<Bulletin> list = new ArrayList<>();
            List<String> deleted = new ArrayList<>();
            for (Bulletin b : bulletins.values()) {
                if (!b.group_id.equals(g.code) || b.updated_at < since) continue;
                if (b.is_delete == 1) deleted.add(b.id);
                else list.add(b);
            }
            return map("id", g.code, "create_time", g.bulletinCreate, "bulletin", list, "delete", deleted,
                    "sync_version", map("last_create", g.bulletinCreate, "last_update", g.bulletinUpdate));
        });
        server.route(bp + "set_config", c -> {
            Group g = managed(c, c.me());
            Bulletin b = bulletin(g, c.need("bulletin_id"));
            for (String key : new String[]{"is_stick", "is_newcomer_read"}) {
                if (c.get(key) == null) continue;
                int on = c.getInt(key, 0);
                for (Bulletin other : bulletins.values()) {
                    if (on == 1 && other.group_id.equals(g.code)) setFlag(other, key, 0);
                }
                setFlag(b, key, on);
            }
            return null;
        });
        server.route(bp + "set_newcomer_read", c -> {
            StandInServer.User me = c.me();
            group(c, me).newcomerRead.add(me.code);
            return null;
        });
    }

    /** The codes of a group's members, empty for no such group. */
    public List<String> members(String groupCode) {
        Group g = groups.get(groupCode);
        return g == null ? new ArrayList<>() : new ArrayList<>(g.levels.keySet());
    }

    /** A group's current name, null for no such group. */
    public String name(String groupCode) {
        Group g = groups.get(groupCode);
        return g == null ? null : g.name;
    }

    /** The join requests an owner or admin may approve (for the new-requests list). */
    public List<JoinRequest> joinRequests(String adminCode) {
        List<JoinRequest> list = new ArrayList<>();
        for (JoinRequest r : requests.values()) {
            Group g = groups.get(r.group_id);
            if (g != null && g.levels.getOrDefault(adminCode, 0) >= ADMIN) list.add(r);
        }
        return list;
    }

    private Group group(StandInServer.Call c, StandInServer.User me) {
        Group g = groups.get(c.need("group_id"));
        if (g == null) throw new StandInServer.Fail(30102, "the group does not exist");
        if (!g.levels.containsKey(me.code)) throw new StandInServer.Fail(30101, "you are not in the group");
        return g;
    }

    private Group managed(StandInServer.Call c, StandInServer.User me) {
        Group g = group(c, me);
        if (g.levels.get(me.code) < ADMIN) throw StandInServer.fail("only the group owner or admins may do this");
        return g;
    }

    private Cate myCate(String id, StandInServer.User me) {
        Cate cate = cates.get(id);
        if (cate == null || !cate.owner.equals(me.code)) throw StandInServer.fail("no such category");
        return cate;
    }

    private Bulletin bulletin(Group g, String id) {
        Bulletin b = bulletins.get(id);
        if (b == null || b.is_delete == 1 || !b.group_id.equals(g.code)) throw StandInServer.fail("no such bulletin");
        return b;
    }

    private static void setFlag(Bulletin b, String key, int on) {
        if (key.equals("is_stick")) b.is_stick = on;
        else b.is_newcomer_read = on;
    }

    private void known(List<String> codes) {
        for (String code : codes) if (!server.users.containsKey(code)) throw StandInServer.fail("no such user " + code);
    }

    /** Bit 1 of the group config set: a link or request joins without approval (the app reads the bit so:
     * GroupCreateActivity, GroupManagementActivity, GroupInviteDialogActivity, SearchPublicGroupAdapter). */
    private static boolean free(Group g) {
        return (g.config & 2) != 0;
    }

    /** A group's config bits, 0 for no such group. */
    public int config(String groupCode) {
        Group g = groups.get(groupCode);
        return g == null ? 0 : g.config;
    }

    private void setAvatar(Group g, byte[] data) {
        if (data == null) return;
        g.avatarBytes = data;
        g.avatar = "http://" + server.hostAndPort() + "/core/tortatix-web/client/group/index/avatar?group_id=" + g.code + "&v=" + (next++);
    }

    private void add(Group g, StandInServer.User by, List<String> codes, String attached) {
        List<Object> added = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            if (g.levels.containsKey(code)) continue;
            g.levels.put(code, 0);
            added.add(entry(g, code));
            names.add(server.users.get(code).nickname);
        }
        if (added.isEmpty()) return;
        String text = codes.contains(by.code) ? by.nickname + " joined the group" : by.nickname + " added " + String.join(", ", names);
        notice(g, by, "gadd", text, map("mlist", added, "attached_chat_record", attached), g.levels.keySet());
    }

    private void remove(Group g, StandInServer.User by, String code, String subtype, String text) {
        Map<String, Object> entry = entry(g, code);
        List<String> to = new ArrayList<>(g.levels.keySet());
        g.levels.remove(code);
        g.cateOf.remove(code);
        g.modes.remove(code);
        notice(g, by, "grm", text, map("mlist", Arrays.asList(entry), "subtype", subtype), to);
    }

    private JoinRequest request(Group g, StandInServer.User who, String text) {
        JoinRequest r = new JoinRequest();
        r.request_id = "r" + (next++);
        r.group_id = g.code;
        r.group_name = g.name;
        r.avatar = g.avatar;
        r.group_cate = g.cate;
        r.group_type = g.type;
        r.group_config = g.config;
        r.sender_code = who.code;
        r.sender_name = who.nickname;
        r.sender_avatar = who.avatar;
        r.description = text;
        r.type = 3; // Invite.INVITEE_TYPE_APPLY_JOIN_GROUP: the new-requests page approves it through permit-group-request
        r.ctime = System.currentTimeMillis() / 1000;
        requests.put(r.request_id, r);
        List<String> admins = new ArrayList<>();
        for (Map.Entry<String, Integer> m : g.levels.entrySet()) if (m.getValue() >= ADMIN) admins.add(m.getKey());
        notice(g, who, "gapply", text, map("requestid", r.request_id), admins);
        return r;
    }

    private void refreshed(Group g, StandInServer.User by, String text) {
        notice(g, by, "gref", text, map("mlist", Arrays.asList(entry(g, by.code))), g.levels.keySet());
    }

    /** A member as the cmd notices carry it (ChatMsg.Body.DataList). */
    private Map<String, Object> entry(Group g, String code) {
        return map("code", code, "user_group_name", server.users.get(code).nickname, "admin_level", g.levels.getOrDefault(code, 0),
                "group_name", g.name, "mute_type", g.mute, "avatar", g.avatar, "group_type", g.type);
    }

    /** A group as one user sees it (the app's Group entity). */
    private Map<String, Object> view(Group g, String me) {
        List<Object> front = new ArrayList<>();
        for (String code : g.levels.keySet()) {
            if (front.size() < 4) front.add(map("code", code, "user_group_name", server.users.get(code).nickname));
        }
        return map("id", g.code, "group_name", g.name, "cate_id", g.cateOf.getOrDefault(me, "0"), "group_cate", g.cate,
                "group_global_config", g.config, "avatar", g.avatar, "avatar_org", g.avatar, "group_type", g.type,
                "message_mode", g.modes.getOrDefault(me, "default"), "is_group_member", g.levels.containsKey(me) ? 1 : 0,
                "member_count", g.levels.size(), "member_limit", MEMBER_LIMIT, "mute_type", g.mute,
                "admin_level", g.levels.getOrDefault(me, 0), "bulletin_read", g.newcomerRead.contains(me) ? 1 : 0,
                "front_user", front, "sync_version", map("last_create", g.bulletinCreate, "last_update", g.bulletinUpdate));
    }

    /** A group change as a cmd message (the shape core/offlinemsg/processor/cmd reads), handed to the given members. */
    private void notice(Group g, StandInServer.User from, String type, String text, Map<String, Object> body, Collection<String> to) {
        body.put("type", type);
        body.put("content", text);
        body.put("mcount", g.levels.size());
        Map<String, Object> msg = map("msgId", "gm" + (next++), "timestamp", String.valueOf(System.currentTimeMillis()),
                "cate", "cmd", "senderCode", from.code, "senderName", from.nickname, "groupId", g.code, "gname", g.name,
                "body", body);
        JsonObject json = server.gson.toJsonTree(msg).getAsJsonObject();
        for (String code : new ArrayList<>(to)) server.part(Messages.class).deliver(code, json);
    }

    /** A user's admin level in a group (0 for a member, ADMIN, OWNER; 0 for no such group or member). */
    public int level(String groupCode, String code) {
        Group g = groups.get(groupCode);
        return g == null ? 0 : g.levels.getOrDefault(code, 0);
    }
}
