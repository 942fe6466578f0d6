/*
 * Stand-in for the app's message server: the entrance send_msg, the pull (get-data-except-id) with per-user
 * sequence numbers, the IM websocket (core/wss-im), withdraw, group history, read marks, pin-top, chat
 * categories and do-not-disturb settings, all kept in memory.
 */
package standin;

import static standin.StandInServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public class Messages {
    private static final String WEB = "tortatix-web/client/";
    private final StandInServer server;
    /** Per user: sequence number → message as the pull and the socket carry it. */
    private final Map<String, TreeMap<Long, JsonObject>> inbox = new HashMap<>();
    private final Map<String, Long> lastSeq = new HashMap<>();
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();
    /** Per open socket: the device whose login issued the token it was opened with (sessions of Auth's logins). */
    private final Map<WebSocket, String> socketDevice = new HashMap<>();
    /** Per open socket: the clientType it was opened with (the app's phone sends m; a web or PC client web or pc). */
    private final Map<WebSocket, String> socketClient = new HashMap<>();
    /** Messages sent through send_msg by id (for withdraw), and each group's chat messages (for history). */
    private final Map<String, JsonObject> sent = new HashMap<>();
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    /** Per user: chatroom id → pin-top entry; category id → category; category id → chatroom → member. */
    private final Map<String, Map<String, JsonObject>> pinTop = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> categories = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> cateMembers = new HashMap<>();
    private final Map<String, JsonObject> dnd = new HashMap<>();
    /** Keyed "user|peer": a peer's notify mode, a must-read peer, the time the user last read a must-read peer. */
    private final Map<String, String> peerDnd = new HashMap<>();
    private final Set<String> forceRead = new HashSet<>();
    private final Map<String, Long> readMarks = new HashMap<>();
    private int nextId = 1;

    public Messages(StandInServer server) {
        this.server = server;
        server.route("tortatix_entrance/client/send_msg", c -> {
            StandInServer.User me = c.me();
            JsonObject msg = JsonParser.parseString(c.need("data")).getAsJsonObject();
            if (str(msg, "msgId").isEmpty() || !msg.has("body")) throw fail("bad message");
            long now = System.currentTimeMillis();
            msg.addProperty("senderCode", me.code);
            if (str(msg, "senderName").isEmpty()) msg.addProperty("senderName", me.nickname);
            msg.addProperty("timestamp", String.valueOf(now));
            String group = str(msg, "groupId"), to = str(msg, "receiverCode");
            Set<String> targets = new LinkedHashSet<>();
            // a cmd naming a receiver goes to that receiver alone, as the app sends it
            if (!group.isEmpty() && !("cmd".equals(str(msg, "cate")) && !to.isEmpty())) {
                targets.addAll(members(group, me.code));
                if ("msg".equals(str(msg, "cate"))) history.computeIfAbsent(group, k -> new ArrayList<>()).add(msg);
            } else {
                if (!server.users.containsKey(to)) throw fail("no such user");
                targets.add(to);
                targets.add(me.code);
            }
            sent.put(str(msg, "msgId"), msg);
            for (String t : targets) deliver(t, msg);
            // the app takes this timestamp as the message's server time in milliseconds
            return server.json(StandInServer.map("status", 0, "msg", "success", "payload", null, "timestamp", now));
        });
        server.route(WEB + "push/index/get-data-except-id", c -> {
            StandInServer.User me = c.me();
            long after = number(c.get("sequence_key"));
            JsonArray data = new JsonArray();
            for (JsonObject m : box(me.code).tailMap(after, false).values()) data.add(m);
            long now = System.currentTimeMillis();
            Map<String, Object> p = new LinkedHashMap<>();
            // the app saves this as its own account (MyAppSetting.saveConfig): peer_config, multi_dnd... as kept
            p.put("user", server.part(Auth.class).self(me));
            p.put("data", data);
            p.put("sequence_key", String.valueOf(lastSeq.getOrDefault(me.code, 0L)));
            p.put("sequence_time", String.valueOf(now));
            p.put("time_in_millisecond", now);
            p.put("force_update", 0);
            return p;
        });
        server.route(WEB + "push/index/del-msg-by-seq-id", c -> {
            box(c.me().code).headMap(number(c.get("sequence_key")), true).clear();
            return null;
        });
        server.route(WEB + "push/index/get-history-msg", c -> {
            String group = c.need("group_id");
            members(group, c.me().code);
            List<JsonObject> all = history.getOrDefault(group, new ArrayList<>());
            return all.subList(Math.max(0, all.size() - 200), all.size());
        });
        server.route(WEB + "push/index/withdraw-message", c -> {
            StandInServer.User me = c.me();
            String id = c.need("message_id");
            JsonObject orig = sent.get(id);
            // the sender, or in a group an owner or admin (the app offers them others' messages: adminLevel >= 5)
            if (orig == null || !me.code.equals(str(orig, "senderCode"))
                    && server.part(Groups.class).level(str(orig, "groupId"), me.code) < Groups.ADMIN) {
                throw fail("no such message of yours");
            }
            String group = str(orig, "groupId");
            JsonObject body = new JsonObject();
            body.addProperty("type", "withdraw");
            body.addProperty("msgid", id);
            JsonObject cmd = cmd(me, group.isEmpty() ? str(orig, "receiverCode") : null, body);
            Set<String> targets = new LinkedHashSet<>();
            if (group.isEmpty()) {
                targets.add(str(orig, "receiverCode"));
                targets.add(me.code);
            } else {
                cmd.addProperty("groupId", group);
                targets.addAll(members(group, me.code));
                history.getOrDefault(group, new ArrayList<>()).remove(orig);
            }
            sent.remove(id);
            for (String t : targets) deliver(t, cmd);
            return null;
        });
        // the app's reachability check: a HEAD on the send-msg server's base
        server.route("core", c -> new MockResponse());
        server.route(WEB + "message/set_force_read", c -> {
            String key = c.me().code + "|" + c.need("targetCode");
            if ("1".equals(c.get("forceRead"))) forceRead.add(key); else forceRead.remove(key);
            return null;
        });
        server.route(WEB + "message/mark_read", c -> {
            String key = c.me().code + "|" + c.need("targetCode");
            if (!forceRead.contains(key)) throw fail("not a must-read chat");
            readMarks.put(key, Long.parseLong(c.need("timestamp")));
            return null;
        });
        server.route(WEB + "message/index/set-peer-dnd", c -> {
            StandInServer.User me = c.me();
            String peer = c.need("target_code"), mode = c.need("message_mode");
            peerDnd.put(me.code + "|" + peer, mode);
            // the user's devices learn the change through the pdnd cmd
            JsonObject body = new JsonObject();
            body.addProperty("type", "pdnd");
            body.addProperty("ccode", peer);
            body.addProperty("numval", "dnd".equals(mode) ? 1 : 0);
            deliver(me.code, cmd(me, me.code, body));
            return null;
        });
        server.route(WEB + "pin_top/getList", c -> Map.of("pin_top_list", mine(pinTop, c.me().code).values()));
        server.route(WEB + "pin_top/edit", c -> {
            Map<String, JsonObject> pins = mine(pinTop, c.me().code);
            for (JsonElement e : JsonParser.parseString(c.need("pin_top_list")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String room = str(p, "chatroom_id");
                if (p.get("is_pin_top").getAsInt() != 1) {
                    pins.remove(room);
                    continue;
                }
                JsonObject pin = new JsonObject();
                pin.addProperty("chatroom_id", room);
                pin.add("chatroom_type", p.get("chatroom_type"));
                pin.addProperty("pin_top_time", System.currentTimeMillis());
                pins.put(room, pin);
            }
            return null;
        });
        String cate = WEB + "session_category/";
        server.route(cate + "add_category", c -> {
            StandInServer.User me = c.me();
            JsonArray chats = JsonParser.parseString(c.get("chatList", "[]")).getAsJsonArray();
            JsonObject category;
            if (c.get("categoryId") != null) {
                category = category(me.code, c.get("categoryId"));
                if (chats.size() == 0) chats = null; // the app sends [] when the members did not change
            } else {
                category = new JsonObject();
                float last = 0;
                for (JsonObject o : mine(categories, me.code).values()) last = Math.max(last, o.get("orderNumber").getAsFloat());
                category.addProperty("categoryId", "c" + nextId++);
                category.addProperty("categoryType", 1);
                category.addProperty("orderNumber", last + 1);
                category.addProperty("disable", 0);
                mine(categories, me.code).put(str(category, "categoryId"), category);
            }
            category.addProperty("categoryName", c.need("categoryName"));
            if (chats != null) {
                Map<String, JsonObject> members = mine(cateMembers, str(category, "categoryId"));
                members.clear();
                for (JsonElement e : chats) members.put(str(e.getAsJsonObject(), "chatroomId"), e.getAsJsonObject());
            }
            return touch(category);
        });
        server.route(cate + "category_list", c -> mine(categories, c.me().code).values());
        server.route(cate + "disable_category", c -> {
            touch(category(c.me().code, c.need("categoryId"))).addProperty("disable", c.getInt("disable", 0));
            return null;
        });
        server.route(cate + "delete_category", c -> {
            String id = c.need("categoryId");
            category(c.me().code, id);
            mine(categories, c.me().code).remove(id);
            cateMembers.remove(id);
            return null;
        });
        server.route(cate + "move_category", c -> {
            JsonObject category = category(c.me().code, c.need("categoryId"));
            float pre = Float.parseFloat(c.need("preNumber")), next = Float.parseFloat(c.need("nextNumber"));
            category.addProperty("orderNumber", (pre + next) / 2);
            return touch(category);
        });
        server.route(cate + "session_bind_category", c -> {
            StandInServer.User me = c.me();
            String room = c.need("chatroomId");
            JsonObject member = new JsonObject();
            member.addProperty("chatroomId", room);
            member.addProperty("chatroomType", c.getInt("chatroomType", 0));
            for (JsonElement e : JsonParser.parseString(c.get("categoryList", "[]")).getAsJsonArray()) {
                String id = str(e.getAsJsonObject(), "categoryId");
                touch(category(me.code, id));
                // type 0 binds the chat to the category, type 1 takes it out
                if (e.getAsJsonObject().get("type").getAsInt() == 0) mine(cateMembers, id).put(room, member);
                else mine(cateMembers, id).remove(room);
            }
            return null;
        });
        server.route(cate + "category_member", c -> {
            String id = str(category(c.me().code, c.need("categoryId")), "categoryId");
            return mine(cateMembers, id).values();
        });
        server.route(WEB + "user/user-dnd/detail", c -> dnd(c.me().code));
        server.route(WEB + "user/user-dnd/setting", c -> {
            JsonObject d = dnd(c.me().code);
            for (String key : new String[]{"is_dnd", "is_dnd_all_day", "start_time", "end_time"}) {
                d.addProperty(key, Long.parseLong(c.get(key, "0")));
            }
            return null;
        });
        server.route(WEB + "user/user-dnd/sync", c -> {
            JsonArray list = new JsonArray();
            for (String code : c.list("white_list")) list.add(code);
            dnd(c.me().code).add("white_list", list);
            return null;
        });
        server.route("core/wss-im", c -> {
            StandInServer.User user = server.users.get(c.get("userCode"));
            if (user == null || user.token == null || !user.token.equals(c.get("token"))) {
                throw new StandInServer.Fail(-1, "not logged in");
            }
            long since = lastSeq.getOrDefault(user.code, 0L);
            String device = server.part(Auth.class).deviceOf(user.token), client = c.get("clientType", "m");
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, Response response) {
                    synchronized (server) {
                        int before = server.part(Auth.class).onlineStatus(user.code);
                        sockets.computeIfAbsent(user.code, k -> new ArrayList<>()).add(socket);
                        if (device != null) socketDevice.put(socket, device);
                        socketClient.put(socket, client);
                        // what came while the socket was opening
                        for (JsonObject m : box(user.code).tailMap(since, false).values()) socket.send(m.toString());
                        online(user, before);
                    }
                }

                @Override
                public void onClosing(WebSocket socket, int code, String reason) {
                    socket.close(1000, null);
                    onFailure(socket, null, null);
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    synchronized (server) {
                        int before = server.part(Auth.class).onlineStatus(user.code);
                        sockets.getOrDefault(user.code, new ArrayList<>()).remove(socket);
                        socketDevice.remove(socket);
                        socketClient.remove(socket);
                        online(user, before);
                    }
                }
            });
        });
    }

    /**
     * The account logged in on another device: each open socket of its older sessions on other devices gets the
     * conflict event (the app's kick-off, ImConnectService) and is closed.
     */
    public void kickOff(String code, String deviceId) {
        synchronized (server) {
            for (WebSocket socket : new ArrayList<>(sockets.getOrDefault(code, new ArrayList<>()))) {
                String device = socketDevice.get(socket);
                if (device == null || device.equals(deviceId)) continue;
                socket.send("{\"event\":\"conflict\"}");
                close(code, socket, "logged in elsewhere");
            }
        }
    }

    /** "Log out on the computer": the account's web and PC sockets are closed (their sessions end). */
    public void closeComputers(String code) {
        synchronized (server) {
            for (WebSocket socket : new ArrayList<>(sockets.getOrDefault(code, new ArrayList<>()))) {
                if (platformBit(socketClient.get(socket)) == 0) continue;
                close(code, socket, "logged out");
            }
        }
    }

    /** Closes an open socket of the account and forgets it (the server holds its lock). */
    private void close(String code, WebSocket socket, String reason) {
        socket.close(1000, reason);
        sockets.get(code).remove(socket);
        socketDevice.remove(socket);
        socketClient.remove(socket);
    }

    /** The online status bit of a platform or clientType: web 4, pc 8 (ChatMsg.USER_ONLINE_STATUE_*), else 0. */
    public static int platformBit(String platform) {
        return "web".equals(platform) ? 4 : "pc".equals(platform) ? 8 : 0;
    }

    /** The web and PC bits of the account's open sockets. */
    public int socketBits(String code) {
        int bits = 0;
        for (WebSocket socket : sockets.getOrDefault(code, new ArrayList<>())) bits |= platformBit(socketClient.get(socket));
        return bits;
    }

    /**
     * A web or PC session of the account started or ended (its online status was before): the account gets the
     * online cmd with the bits that came and the offline cmd with the bits that went, which the app's
     * OnlineCmdConsumer and OfflineCmdConsumer add to and clear from its online status.
     */
    public void online(StandInServer.User u, int before) {
        synchronized (server) {
            int now = server.part(Auth.class).onlineStatus(u.code);
            for (String type : new String[]{"online", "offline"}) {
                int bits = "online".equals(type) ? now & ~before : before & ~now;
                if (bits == 0) continue;
                JsonObject body = new JsonObject();
                body.addProperty("type", type);
                body.addProperty("numval", bits);
                deliver(u.code, cmd(u, u.code, body));
            }
        }
    }

    /** The notify mode a user set for a peer (set-peer-dnd): "dnd", or "default" when never set. */
    public String peerMode(String code, String peer) {
        return peerDnd.getOrDefault(code + "|" + peer, "default");
    }

    /** Hands a message (as the pull and the websocket carry it) to a user: kept for the pull, sent on an open socket. */
    public void deliver(String toCode, JsonObject msg) {
        synchronized (server) {
            JsonObject copy = msg.deepCopy();
            if (!copy.has("msgId")) copy.addProperty("msgId", "s" + nextId++);
            if (!copy.has("timestamp")) copy.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            long seq = lastSeq.merge(toCode, 1L, Long::sum);
            box(toCode).put(seq, copy);
            for (WebSocket socket : sockets.getOrDefault(toCode, new ArrayList<>())) socket.send(copy.toString());
        }
    }

    private JsonObject cmd(StandInServer.User from, String to, JsonObject body) {
        JsonObject cmd = new JsonObject();
        cmd.addProperty("msgId", "s" + nextId++);
        cmd.addProperty("cate", "cmd");
        cmd.addProperty("senderCode", from.code);
        cmd.addProperty("senderName", from.nickname);
        if (to != null) cmd.addProperty("receiverCode", to);
        cmd.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        cmd.add("body", body);
        return cmd;
    }

    private List<String> members(String group, String code) {
        List<String> members = server.part(Groups.class).members(group);
        if (!members.contains(code)) throw fail("not a member of the group");
        return members;
    }

    private TreeMap<Long, JsonObject> box(String code) {
        return inbox.computeIfAbsent(code, k -> new TreeMap<>());
    }

    private static Map<String, JsonObject> mine(Map<String, Map<String, JsonObject>> all, String key) {
        return all.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    private JsonObject category(String code, String id) {
        JsonObject category = mine(categories, code).get(id);
        if (category == null) throw fail("no such category");
        return category;
    }

    private static JsonObject touch(JsonObject category) {
        category.addProperty("updatedAt", System.currentTimeMillis());
        return category;
    }

    private JsonObject dnd(String code) {
        return dnd.computeIfAbsent(code, k -> {
            JsonObject d = server.gson.toJsonTree(Map.of("code", k, "is_dnd", 0, "is_dnd_all_day", 0,
                    "start_time", 0, "end_time", 0)).getAsJsonObject();
            d.add("white_list", new JsonArray());
            return d;
        });
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
