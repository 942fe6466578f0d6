/*
 * Stand-in server part: people and teams (FriendService, CompanyService, TeamService, UserPermissionService,
 * SettingService's team/webapp/white-list/language calls, AdvService): friends and requests, remarks, invites,
 * team directory, apps list and home URL (the to-do app's home page sends on to its link), banners. See StandInServer.
 */
package standin;

import static standin.StandInServer.map;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

import standin.StandInServer.User;

public class Contacts {
    private static final String WEB = "tortatix-web/client/";
    private static final long CLOUD_DISK = 1, MEDIA_CLUB = 167, TODO = 168;
    private static final String TODO_ROUTE = "https://app-portal.example/todo_flow";
    private static final String INVITE_HOST = "corp-portal.example";

    /** A friend request (type 0) or a chat-auth request (type 4), as the request list shows it. */
    static class Request {
        String id, from, to, text;
        int type, status;
        long time = System.currentTimeMillis() / 1000;
    }

    private final StandInServer server;
    /** A user's contacts (friends both ways after an accepted request or the seed). */
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final Map<String, Integer> contactVersion = new HashMap<>();
    private final Map<String, Map<String, Object>> remarks = new HashMap<>();
    private final Map<String, Request> requests = new LinkedHashMap<>();
    /** "user/request id" of the requests a user deleted from their list (theirs or group join requests). */
    private final Set<String> deleted = new HashSet<>();
    /** Users a user has let chat with them (accepted chat-auth requests). */
    private final Map<String, Set<String>> chatAuth = new HashMap<>();
    private final Map<String, List<String>> contactPermission = new HashMap<>();
    /** Invite token -> {owner code, "user"|"dept"|"group", dept or group id}; group tokens are issued by Groups. */
    private final Map<String, String[]> invites = new HashMap<>();
    private final Map<String, String> groupInvite = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, String> language = new HashMap<>(), currentTeam = new HashMap<>();
    private final Map<String, Set<String>> hiddenTeams = new HashMap<>();
    private final Set<String> greeted = new HashSet<>();
    private final Map<Long, Map<String, Object>> apps = new LinkedHashMap<>();
    /** Per "user/team": the shown and hidden app ids, in the user's order. */
    private final Map<String, List<List<Long>>> appOrder = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> banners = new HashMap<>();
    private int nextId = 1;

    public Contacts(StandInServer server) {
        this.server = server;
        server.seed.getAsJsonArray("friends").forEach(p -> befriend(p.getAsJsonArray().get(0).getAsString(),
                p.getAsJsonArray().get(1).getAsString()));
        apps.put(CLOUD_DISK, map("id", CLOUD_DISK, "name", "Cloud Disk", "avatar", "", "type", 1, "userCanDelete", 0));
        apps.put(MEDIA_CLUB, map("id", MEDIA_CLUB, "name", "Media Club", "avatar", "", "type", 0, "userCanDelete", 1));
        apps.put(TODO, map("id", TODO, "name", "To-do", "avatar", "", "type", 0, "userCanDelete", 1));
        int order = 1;
        for (StandInServer.Team t : server.teams.values()) {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(map("id", "b" + t.id, "bannerName", t.name, "bannerUrl", "", "orderNumber", order++, "url", ""));
            banners.put(t.id, list);
        }

        // ---- friends, member info, search, remarks
        server.route(WEB + "contact/index/get-friends", c -> {
            User me = c.me();
            List<Object> list = new ArrayList<>();
            for (String code : contactsOf(me.code)) if (server.users.containsKey(code)) list.add(userInfo(me, server.users.get(code)));
            return map("contactList", list, "contactVersion", String.valueOf(contactVersion.getOrDefault(me.code, 0)));
        });
        // a scanned personal QR code names the user by hash (user_hash)
        server.route(WEB + "user/friend/get_member_info", c -> userInfo(c.me(), userByCodeOrHash(c.need("target_code"))));
        server.route(WEB + "book/index/get-member", c -> userInfo(c.me(), user(c.need("target_code"))));
        server.route(WEB + "user/friend/detail", c -> {
            User me = c.me(), u = user(c.need("targetCode"));
            List<Object> list = new ArrayList<>();
            if (u.mobile != null && (friends(me.code, u.code) || me.code.equals(u.code)))
                list.add(map("id", u.code + "-phone", "actionType", 1, "fieldCode", "phone", "fieldName", "phone", "fieldValue", u.mobile));
            return list;
        });
        server.route(WEB + "user/friend/search_data", c -> {
            User me = c.me();
            String key = c.need("key_word").toLowerCase();
            List<Object> found = new ArrayList<>();
            for (User u : server.users.values()) {
                for (String s : new String[]{u.nickname, u.username, u.mobile, u.code}) {
                    if (s != null && s.toLowerCase().contains(key)) {
                        found.add(memberInDept(me, u));
                        break;
                    }
                }
            }
            return map("user", found, "group", new ArrayList<>());
        });
        server.route(WEB + "contact/index/remark-contact", c -> {
            User me = c.me();
            user(c.need("target_code"));
            remarks.put(me.code + "/" + c.get("target_code"), map("alias", c.get("alias"), "description", c.get("description"),
                    "telephone", c.get("telephone")));
            changed(me.code);
            return null;
        });
        server.route(WEB + "book/dept/update-user-info", c -> {
            User me = c.me(), u = user(c.need("target_code"));
            StandInServer.Team team = server.teams.get(u.teamId);
            if (!me.code.equals(u.code) && (team == null || !me.code.equals(team.ownerCode))) throw StandInServer.fail("not allowed");
            if (c.get("username") != null) u.username = c.get("username");
            if (c.get("phone") != null) u.mobile = c.get("phone");
            return null;
        });

        // ---- contacts: add, remove, requests, chat auth, robot
        server.route(WEB + "contact/index/add-contact", c -> {
            User me = c.me(), u = user(c.need("target_code"));
            if (c.getInt("type", 1) == 1) add(me.code, u.code);
            else remove(me.code, u.code);
            return null;
        });
        server.route(WEB + "contact/index/remove-contact", c -> {
            User me = c.me(), u = user(c.need("target_code"));
            remove(me.code, u.code);
            remove(u.code, me.code);
            JsonObject body = new JsonObject();
            com.google.gson.JsonArray mlist = new com.google.gson.JsonArray();
            JsonObject who = new JsonObject();
            who.addProperty("code", me.code);
            mlist.add(who);
            body.add("mlist", mlist);
            notice("crm", me, u, body);
            return null;
        });
        server.route(WEB + "contact/index/friend-apply", c -> {
            User me = c.me(), u = user(c.need("target_code"));
            if (me.code.equals(u.code)) throw StandInServer.fail("can't add yourself");
            if (friends(me.code, u.code)) throw StandInServer.fail("already friends");
            Request r = request(me, u, 0, c.get("description"));
            if (u.robot) {
                accept(r);
                return null;
            }
            JsonObject body = new JsonObject();
            body.addProperty("requestid", r.id);
            body.addProperty("content", r.text);
            notice("capply", me, u, body);
            return null;
        });
        server.route(WEB + "contact/index/friend-promise", c -> {
            User me = c.me();
            Request r = requests.get(c.need("request_id"));
            if (r == null || r.type != 0 || !me.code.equals(r.to) || deleted.contains(me.code + "/" + r.id)) throw new StandInServer.Fail(2, "no such request");
            accept(r);
            return map("request_id", r.id, "code", r.from);
        });
        server.route(WEB + "contact/index/chat-auth-apply", c -> {
            User me = c.me(), u = user(c.need("target_code"));
            Request r = request(me, u, 4, c.get("description"));
            JsonObject body = new JsonObject();
            body.addProperty("requestid", r.id);
            body.addProperty("content", r.text);
            notice("capply", me, u, body);
            return null;
        });
        server.route(WEB + "contact/index/chat-auth-promise", c -> {
            User me = c.me();
            Request r = requests.get(c.need("request_id"));
            if (r == null || r.type != 4 || !me.code.equals(r.to)) throw new StandInServer.Fail(2, "no such request");
            r.status = 1;
            chatAuth.computeIfAbsent(me.code, k -> new LinkedHashSet<>()).add(r.from);
            return null;
        });
        server.route(WEB + "contact/index/robot-say-hello", c -> {
            User me = c.me();
            for (String code : contactsOf(me.code)) {
                User robot = server.users.get(code);
                if (robot != null && robot.robot && greeted.add(robot.code + "/" + me.code)) {
                    JsonObject body = new JsonObject();
                    body.addProperty("type", "txt");
                    body.addProperty("content", "Hello " + me.nickname + ", I am " + robot.nickname + ".");
                    server.part(Messages.class).deliver(me.code, message("msg", robot, me, body));
                }
            }
            return null;
        });
        server.route(WEB + "contact/index/upload-contact-permission", c -> {
            contactPermission.put(c.me().code, c.list("auth_code"));
            return null;
        });
        server.route(WEB + "contact/index/contact-permission-list", c -> {
            User me = c.me();
            List<Object> list = new ArrayList<>();
            for (String code : contactPermission.getOrDefault(me.code, new ArrayList<>()))
                if (server.users.containsKey(code)) list.add(userInfo(me, server.users.get(code)));
            return map("contactList", list, "contactVersion", String.valueOf(contactVersion.getOrDefault(me.code, 0)));
        });
        server.route(WEB + "book/request/get-request-list", c -> {
            User me = c.me();
            List<Object> list = new ArrayList<>();
            for (Request r : requests.values()) {
                if ((!me.code.equals(r.to) && !me.code.equals(r.from)) || deleted.contains(me.code + "/" + r.id)) continue;
                User from = server.users.get(r.from), to = server.users.get(r.to);
                list.add(map("request_id", r.id, "type", r.type, "description", r.text, "sender_code", r.from,
                        "sender_name", from.nickname, "sender_avatar", from.avatar, "receive_code", r.to, "receive_name", to.nickname,
                        "receive_avatar", to.avatar, "ctime", r.time, "status", r.status, "is_delete", 0));
            }
            for (Groups.JoinRequest r : server.part(Groups.class).joinRequests(me.code))
                if (!deleted.contains(me.code + "/" + r.request_id)) list.add(r);
            // newest first: the app takes the first as the latest (RefreshInviteInfoPresenter)
            list.sort(Comparator.comparingLong(o -> -(o instanceof Groups.JoinRequest ? ((Groups.JoinRequest) o).ctime : (long) ((Map<?, ?>) o).get("ctime"))));
            return list;
        });
        server.route(WEB + "book/request/delete-request", c -> {
            User me = c.me();
            deleted.add(me.code + "/" + c.need("request_id"));
            return null;
        });
        server.route(WEB + "book/request/batch_delete", c -> {
            User me = c.me();
            for (Request r : requests.values()) if (me.code.equals(r.to) || me.code.equals(r.from)) deleted.add(me.code + "/" + r.id);
            for (Groups.JoinRequest r : server.part(Groups.class).joinRequests(me.code)) deleted.add(me.code + "/" + r.request_id);
            return null;
        });

        // ---- invites
        server.route(WEB + "tool/index/generate-invite-url", c -> {
            User me = c.me();
            String group = c.get("group_id");
            if (group != null && !group.isEmpty()) {
                if (!server.part(Groups.class).members(group).contains(me.code)) throw StandInServer.fail("not a member");
                String token = groupInvite.get(group);
                return inviteUrl(c, token != null ? token : newInvite(me.code, "group", group), me);
            }
            String dept = c.get("dept_id", "");
            if (!dept.isEmpty() && !server.teams.containsKey(dept)) throw StandInServer.fail("no such team");
            return inviteUrl(c, newInvite(me.code, dept.isEmpty() ? "user" : "dept", dept), me);
        });
        server.route(WEB + "tool/index/regenerate-invite-url", c -> {
            User me = c.me();
            String group = c.need("group_id");
            if (!server.part(Groups.class).members(group).contains(me.code)) throw StandInServer.fail("not a member");
            invites.remove(groupInvite.get(group));
            return inviteUrl(c, newInvite(me.code, "group", group), me);
        });
        server.route(WEB + "contact/index/friend-invite", c -> {
            User me = c.me();
            String[] inv = invites.get(c.need("invite_token"));
            if (inv == null) throw StandInServer.fail("invite expired");
            User owner = server.users.get(inv[0]);
            Map<String, Object> invite = map("request_id", "", "sender_code", owner.code, "sender_name", owner.nickname,
                    "sender_avatar", owner.avatar, "receive_code", me.code, "receive_name", me.nickname, "ctime", System.currentTimeMillis() / 1000);
            if ("group".equals(inv[1])) {
                invite.put("type", 3);
                invite.put("group_id", inv[2]);
                invite.put("group_name", server.part(Groups.class).name(inv[2]));
                invite.put("user_in_group", server.part(Groups.class).members(inv[2]).contains(me.code) ? 1 : 0);
                invite.put("group_config", server.part(Groups.class).config(inv[2]));
                invite.put("appdata", map("group_code", inv[2], "group_name", server.part(Groups.class).name(inv[2]), "inviter_code", owner.code,
                        "inviter_name", owner.nickname));
            } else {
                invite.put("type", 0);
                invite.put("status", friends(me.code, owner.code) ? 1 : 0);
            }
            return invite;
        });

        // ---- team directory
        server.route(WEB + "dept/companys", c -> {
            User me = c.me();
            StandInServer.Team t = server.teams.get(me.teamId);
            return map("id", t == null ? "" : t.id, "categoryName", t == null ? "" : t.name, "categoryAvatar", "", "companyList", new ArrayList<>());
        });
        server.route(WEB + "dept/dept_info", c -> {
            User me = c.me();
            StandInServer.Team t = team(c.need("id"));
            List<Object> members = new ArrayList<>();
            for (User u : server.users.values()) {
                if (t.id.equals(u.teamId)) members.add(map("code", u.code, "nickname", u.nickname, "username", u.username,
                        "avatar", u.avatar, "role", u.code.equals(t.ownerCode) ? 1 : 0));
            }
            return map("dataList", new ArrayList<>(), "parentList", Arrays.asList(teamEntry(t)), "userList", members);
        });
        server.route(WEB + "dept/root_dept", c -> {
            c.me();
            StandInServer.Team t = team(c.need("companyId"));
            return map("deptId", t.id, "departmentName", t.name);
        });
        server.route(WEB + "book/dept/get-user-detail", c -> memberInDept(c.me(), user(c.need("user_code"))));
        server.route(WEB + "user/index/company_list", c -> {
            User me = c.me();
            List<Object> list = new ArrayList<>();
            for (StandInServer.Team t : server.teams.values()) {
                if (!t.id.equals(me.teamId)) continue;
                list.add(map("companyId", t.id, "companyName", t.name, "companyAvatar", "",
                        "isSelected", !hiddenTeams.getOrDefault(me.code, new HashSet<>()).contains(t.id),
                        "isSelectedTeam", t.id.equals(currentTeam.getOrDefault(me.code, me.teamId))));
            }
            return list;
        });
        server.route(WEB + "user/index/set_company", c -> {
            User me = c.me();
            String id = team(c.need("companyId")).id;
            Set<String> hidden = hiddenTeams.computeIfAbsent(me.code, k -> new HashSet<>());
            if (!hidden.remove(id)) hidden.add(id);
            return null;
        });
        server.route(WEB + "permission/index/get-permission-list", c -> {
            c.me();
            // a paid plan is billing: the stand-in answers the free plan to everyone
            return map("application", 1, "permission_role", 0, "permission_tag", "free",
                    "permission_tip", "", "expire_date_stamp", 0, "group_num_limit", 100,
                    "broadcast_num_limit", 0, "conference_num_limit", 0, "group_disk_limit", 1024, "personal_disk_limit", 1024);
        });

        // ---- web apps, banners, settings
        server.route(WEB + "webapp/get_list", c -> {
            User me = c.me();
            String teamId = team(c.need("companyId")).id;
            List<List<Long>> mine = order(me.code, teamId);
            List<Map<String, Object>> webApps = new ArrayList<>();
            for (Map<String, Object> app : apps.values()) webApps.add(withLink(c, app));
            return map("listTitle", server.teams.get(teamId).name, "topTableTitle", "", "webApps", webApps,
                    "show", mine.get(0), "hide", mine.get(1));
        });
        server.route(WEB + "webapp/resort", c -> {
            User me = c.me();
            List<List<Long>> mine = order(me.code, team(c.need("companyId")).id);
            mine.set(0, ids(c.list("show")));
            mine.set(1, ids(c.list("hide")));
            return null;
        });
        server.route(WEB + "webapp/set_current_team", c -> {
            currentTeam.put(c.me().code, team(c.need("teamId")).id);
            return null;
        });
        server.route(WEB + "webapp/get_app_info", c -> {
            c.me();
            return withLink(c, app(c.need("appId")));
        });
        server.route(WEB + "webapp/getAppHomeUrl", c -> {
            User me = c.me();
            app(c.need("appId"));
            if (!team(c.need("companyId")).id.equals(me.teamId)) throw StandInServer.fail("not in this team");
            String authCode = UUID.randomUUID().toString().replace("-", "");
            authCodes.put(authCode, me.code);
            return map("appHomeUrl", "http://" + c.request.getHeader("Host") + "/app/" + c.get("appId") + "/?authCode=" + authCode);
        });
        // the to-do app's home page redirects to its link, the app's own to-do route: the browser's web view hands the
        // redirect to its WebViewClient, whose filter has Nav open the app's own links as its pages
        server.route("app/" + TODO, c -> new MockResponse().setResponseCode(302).setHeader("Location", TODO_ROUTE));
        server.route(WEB + "webapp/white_list", c -> {
            c.me();
            // the pages the stand-in serves (app home URLs) are on its own host
            return map("white_list", Collections.singletonList(c.request.getRequestUrl().host()));
        });
        server.route(WEB + "tool/index/set-language", c -> {
            language.put(c.me().code, c.need("language"));
            return null;
        });
        server.route(WEB + "dashboard/get_banner_list", c -> {
            User me = c.me();
            String dept = c.get("dept_id", me.teamId);
            return banners.getOrDefault(dept, new ArrayList<>());
        });
    }

    /** The user an authCode of getAppHomeUrl was issued to (for the media-club login), or null. */
    public String userOfAuthCode(String authCode) {
        return authCodes.get(authCode);
    }

    /** The group a group invite token (generate/regenerate-invite-url) stands for, or null. */
    public String groupOfInvite(String token) {
        String[] inv = invites.get(token);
        return inv != null && "group".equals(inv[1]) ? inv[2] : null;
    }

    public boolean friends(String a, String b) {
        return contactsOf(a).contains(b) && contactsOf(b).contains(a);
    }

    private Set<String> contactsOf(String code) {
        return contacts.computeIfAbsent(code, k -> new LinkedHashSet<>());
    }

    private void add(String me, String other) {
        if (contactsOf(me).add(other)) changed(me);
    }

    private void remove(String me, String other) {
        if (contactsOf(me).remove(other)) changed(me);
    }

    private void befriend(String a, String b) {
        add(a, b);
        add(b, a);
    }

    private void changed(String code) {
        contactVersion.merge(code, 1, Integer::sum);
    }

    private Request request(User from, User to, int type, String text) {
        for (Request r : requests.values()) {
            if (r.type == type && r.status == 0 && r.from.equals(from.code) && r.to.equals(to.code)) {
                r.text = text;
                r.time = System.currentTimeMillis() / 1000;
                deleted.remove(to.code + "/" + r.id);
                return r;
            }
        }
        Request r = new Request();
        r.id = "rq" + nextId++;
        r.from = from.code;
        r.to = to.code;
        r.type = type;
        r.text = text;
        requests.put(r.id, r);
        return r;
    }

    private void accept(Request r) {
        r.status = 1;
        befriend(r.from, r.to);
        JsonObject body = new JsonObject();
        body.addProperty("requestid", r.id);
        body.addProperty("source", 1);
        notice("cagree", server.users.get(r.to), server.users.get(r.from), body);
    }

    /** Hands a command notice from one user to another through the messages part. */
    private void notice(String type, User from, User to, JsonObject body) {
        body.addProperty("type", type);
        server.part(Messages.class).deliver(to.code, message("cmd", from, to, body));
    }

    private JsonObject message(String cate, User from, User to, JsonObject body) {
        JsonObject msg = new JsonObject();
        msg.addProperty("cate", cate);
        msg.addProperty("senderCode", from.code);
        msg.addProperty("senderName", from.nickname);
        msg.addProperty("receiverCode", to.code);
        msg.addProperty("receiverName", to.nickname);
        msg.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        msg.add("body", body);
        return msg;
    }

    private Map<String, Object> userInfo(User viewer, User u) {
        Map<String, Object> remark = remarks.getOrDefault(viewer.code + "/" + u.code, new HashMap<>());
        boolean near = contactsOf(viewer.code).contains(u.code) || (u.teamId != null && u.teamId.equals(viewer.teamId))
                || viewer.code.equals(u.code);
        boolean chat = near || chatAuth.getOrDefault(u.code, new HashSet<>()).contains(viewer.code);
        Map<String, Object> m = map("code", u.code, "username", u.username, "nickname", u.nickname, "avatar", u.avatar,
                "phone", near ? u.mobile : null, "friendship", contactsOf(viewer.code).contains(u.code) ? 1 : 0,
                "alias", remark.get("alias"), "memoPhone", remark.get("telephone"), "isRobot", u.robot ? 1 : 0,
                "chatAuth", chat ? 1 : 0, "sensitiveVisible", near ? 1 : 0, "user_hash", StandInServer.userHash(u),
                // the screenshot notices: the viewer's for this user, and this user's for the viewer
                "selfScreenShot", server.part(Auth.class).screenShot(viewer.code, u.code),
                "screenShot", server.part(Auth.class).screenShot(u.code, viewer.code),
                // the viewer's notify mode for this user (set-peer-dnd), which the app keeps with the user
                "messageMode", server.part(Messages.class).peerMode(viewer.code, u.code));
        if (u.robot) m.put("ability", "16383");
        return m;
    }

    private Map<String, Object> memberInDept(User viewer, User u) {
        StandInServer.Team t = server.teams.get(u.teamId);
        Map<String, Object> m = userInfo(viewer, u);
        m.put("memoName", m.remove("alias"));
        m.put("dept_id", t == null ? null : t.id);
        m.put("dept_name", t == null ? null : t.name);
        m.put("is_exist", t != null && t.id.equals(viewer.teamId) ? 1 : 0);
        m.put("status", 1);
        m.put("role", t != null && u.code.equals(t.ownerCode) ? 1 : 0);
        m.put("is_colleage", t != null && t.id.equals(viewer.teamId) ? 1 : 0);
        return m;
    }

    private Map<String, Object> teamEntry(StandInServer.Team t) {
        int number = 0;
        for (User u : server.users.values()) if (t.id.equals(u.teamId)) number++;
        return map("id", t.id, "deptName", t.name, "deptAvatar", "", "number", number, "type", 2);
    }

    private String newInvite(String owner, String kind, String target) {
        String token = UUID.randomUUID().toString().replace("-", "");
        invites.put(token, new String[]{owner, kind, target});
        if ("group".equals(kind)) groupInvite.put(target, token);
        return token;
    }

    private Map<String, Object> inviteUrl(StandInServer.Call c, String token, User me) {
        // on the app's own invite host (ChannelSettings.DOMAIN), which its white list takes for its own links
        String url = "https://" + INVITE_HOST + "/inv/" + token;
        return map("url", url, "text", me.nickname + ": " + url);
    }

    /** An app as get_list and get_app_info give it, with its link (QRCodeDealManager opens a scanned app's link). */
    private Map<String, Object> withLink(StandInServer.Call c, Map<String, Object> app) {
        Map<String, Object> listed = new LinkedHashMap<>(app);
        // the web apps' links: the media club's home here, and the to-do page by the app's own route
        // (R.string.router_path_todo_flow) on the media club's host as the app names it (R.array.inner_host),
        // which the app's Nav resolves on R.string.data_host_online
        if (app.get("id").equals(MEDIA_CLUB)) listed.put("link", "http://" + c.request.getHeader("Host") + "/app/" + MEDIA_CLUB + "/");
        if (app.get("id").equals(TODO)) listed.put("link", TODO_ROUTE);
        return listed;
    }

    private List<List<Long>> order(String code, String teamId) {
        return appOrder.computeIfAbsent(code + "/" + teamId, k -> new ArrayList<>(Arrays.asList(new ArrayList<>(apps.keySet()),
                new ArrayList<>())));
    }

    private List<Long> ids(List<String> values) {
        List<Long> ids = new ArrayList<>();
        for (String v : values) if (apps.containsKey(Long.parseLong(v))) ids.add(Long.parseLong(v));
        return ids;
    }

    private Map<String, Object> app(String id) {
        Map<String, Object> app = apps.get(Long.parseLong(id));
        if (app == null) throw StandInServer.fail("no such app");
        return app;
    }

    private User user(String code) {
        User u = server.users.get(code);
        if (u == null) throw StandInServer.fail("no such user");
        return u;
    }

    private User userByCodeOrHash(String code) {
        for (User u : server.users.values()) if (StandInServer.userHash(u).equals(code)) return u;
        return user(code);
    }

    private StandInServer.Team team(String id) {
        StandInServer.Team t = server.teams.get(id);
        if (t == null) throw StandInServer.fail("no such team");
        return t;
    }
}
