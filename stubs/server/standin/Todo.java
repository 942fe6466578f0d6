/*
 * Stand-in server part: the to-do and calendar calls (tortatix-todo/*) of TodoService and MessageService. To-dos are kept
 * per creator with their members' states and a log; members are told of a to-do by a "todo" chat message.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Todo {
    /** Member states as the app reads them: 0 not received, 1 received, 2 finished. */
    static final int UNRECEIVED = 0, RECEIVED = 1, FINISHED = 2;

    static class Item {
        String id, subject, creator, place, description, sourceKey, latitude, longitude;
        long start, end, completeTime, created;
        int repeat, autoComplete, status, fullDay, priority;
        JsonElement receive;
        /** Participants (the creator first) with their state, and the names they were added under. */
        final Map<String, Integer> members = new LinkedHashMap<>();
        final Map<String, String> names = new HashMap<>();
        /** Chats it was created in or shared to: "1:codeA|codeB" (single, sorted) or "2:groupCode". */
        final Set<String> chats = new LinkedHashSet<>();
        final List<Map<String, Object>> logs = new ArrayList<>();
    }

    private final StandInServer server;
    private final Map<String, Item> todos = new LinkedHashMap<>();
    private final Map<String, Integer> remindType = new HashMap<>();
    private int nextId = 1;

    public Todo(StandInServer server) {
        this.server = server;
        server.route("tortatix-todo/add", c -> {
            StandInServer.User me = c.me();
            Item t = new Item();
            t.id = "t" + (nextId++);
            t.creator = me.code;
            t.created = System.currentTimeMillis();
            t.sourceKey = c.get("sourceKey");
            t.latitude = c.get("placeLatitude");
            t.longitude = c.get("placeLongitude");
            t.members.put(me.code, RECEIVED);
            edit(c, t, me);
            if (t.receive != null && t.receive.isJsonObject()) {
                JsonObject r = t.receive.getAsJsonObject();
                t.chats.add(chatKey(me.code, r.get("type").getAsInt(), r.get("code").getAsString()));
            }
            todos.put(t.id, t);
            log(t, me.code, "created the to-do", null);
            return view(t, me.code);
        });
        server.route("tortatix-todo/edit", c -> {
            StandInServer.User me = c.me();
            Item t = todo(c);
            if (!t.creator.equals(me.code)) throw StandInServer.fail("only the creator can edit");
            String times = t.start + "," + t.end;
            edit(c, t, me);
            log(t, me.code, "edited the to-do", times.equals(t.start + "," + t.end) ? null
                    : t.start == 0 ? "1" : "0," + t.start + (t.end > 0 && t.end != t.start ? "," + t.end : ""));
            return null;
        });
        server.route("tortatix-todo/detail_info", c -> {
            String me = c.me().code;
            return view(todo(c), me);
        });
        server.route("tortatix-todo/delete", c -> {
            StandInServer.User me = c.me();
            Item t = mine(c, me);
            if (t.creator.equals(me.code)) todos.remove(t.id);
            else leave(t, me.code, "deleted the to-do");
            return null;
        });
        server.route("tortatix-todo/change_status", c -> {
            StandInServer.User me = c.me();
            Item t = mine(c, me);
            boolean creator = t.creator.equals(me.code);
            switch (c.getInt("operateStatus", 0)) {
                case 1:
                    t.members.put(me.code, RECEIVED);
                    log(t, me.code, "received the to-do", null);
                    break;
                case 2:
                    t.members.put(me.code, FINISHED);
                    t.completeTime = System.currentTimeMillis();
                    if (creator) t.status = 1;
                    log(t, me.code, "finished the to-do", null);
                    break;
                case 3:
                    if (creator) throw StandInServer.fail("the creator can't quit");
                    leave(t, me.code, "quit the to-do");
                    break;
                case 4:
                    t.members.put(me.code, RECEIVED);
                    if (creator) t.status = 0;
                    log(t, me.code, "restarted the to-do", null);
                    break;
                default:
                    throw StandInServer.fail("unknown operateStatus");
            }
            return null;
        });
        server.route("tortatix-todo/transmit", c -> {
            StandInServer.User me = c.me();
            Item t = mine(c, me);
            String to = c.need("receiveCode");
            if (t.members.containsKey(to)) throw StandInServer.fail("already in the to-do");
            boolean creator = t.creator.equals(me.code);
            Integer state = t.members.remove(me.code);
            t.members.put(to, creator ? state : UNRECEIVED);
            t.names.put(to, c.get("receiveName", name(to)));
            if (creator) t.creator = to;
            log(t, me.code, "transferred the to-do to " + t.names.get(to), null);
            notice(t, me, to, null);
            return null;
        });
        server.route("tortatix-todo/add_member", c -> {
            StandInServer.User me = c.me();
            addMembers(mine(c, me), me, JsonParser.parseString(c.need("memberList")).getAsJsonArray());
            return null;
        });
        server.route("tortatix-todo/join", c -> {
            StandInServer.User me = c.me();
            Item t = todo(c);
            if (t.members.containsKey(me.code)) throw StandInServer.fail("already in the to-do");
            t.members.put(me.code, RECEIVED);
            t.names.put(me.code, name(me.code));
            log(t, me.code, "joined the to-do", null);
            return null;
        });
        server.route("tortatix-todo/todo_logs", c -> {
            c.me();
            Item t = todo(c);
            List<Map<String, Object>> logs = new ArrayList<>(t.logs);
            Collections.reverse(logs);
            return Map.of("dataList", page(logs, c));
        });
        server.route("tortatix-todo/todo_list", c -> {
            String me = c.me().code;
            return Map.of("dataList", views(me, t -> t.members.containsKey(me) && inInterval(t, c)));
        });
        server.route("tortatix-todo/share_calendar", c -> {
            String me = c.me().code, other = c.need("targetCode");
            List<Map<String, Object>> busy = new ArrayList<>();
            for (Item t : todos.values()) {
                if (!t.members.containsKey(other) || !inInterval(t, c)) continue;
                Map<String, Object> all = view(t, other), times = new LinkedHashMap<>();
                for (String k : new String[]{"todoId", "startTime", "endTime", "fullDay", "repeat", "status", "memberStatus"})
                    times.put(k, all.get(k));
                busy.add(times);
            }
            return Map.of("selfList", views(me, t -> t.members.containsKey(me) && inInterval(t, c)), "targetList", busy);
        });
        server.route("tortatix-todo/incomplete_list", c -> {
            String me = c.me().code, filter = c.get("filterType", "0");
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long today = day.getTimeInMillis(), now = System.currentTimeMillis();
            int toMonday = (9 - day.get(Calendar.DAY_OF_WEEK)) % 7;
            day.add(Calendar.DAY_OF_YEAR, toMonday == 0 ? 7 : toMonday);
            Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
            for (Item t : todos.values()) {
                Integer state = t.members.get(me);
                boolean creator = t.creator.equals(me);
                if (state == null || t.status == 1 || state == FINISHED || "1".equals(filter) && !creator
                        || "2".equals(filter) && creator) continue;
                long due = t.end > 0 ? t.end : t.start;
                String list = state == UNRECEIVED ? "needReceiveTodoList" : t.start == 0 ? "notplanTodoList"
                        : (t.fullDay == 1 ? due < today : due < now) ? "overtimeTodoList"
                        : t.start < day.getTimeInMillis() ? "weekTodoList" : "afterTodoList";
                lists.computeIfAbsent(list, k -> new ArrayList<>()).add(view(t, me));
            }
            return lists;
        });
        server.route("tortatix-todo/complete_list", c -> {
            String me = c.me().code, filter = c.get("filterType", "0");
            List<Item> done = new ArrayList<>();
            for (Item t : todos.values()) {
                Integer state = t.members.get(me);
                boolean creator = t.creator.equals(me);
                if (state != null && (t.status == 1 || state == FINISHED) && !("1".equals(filter) && !creator)
                        && !("2".equals(filter) && creator)) done.add(t);
            }
            done.sort(Comparator.comparingLong((Item t) -> t.completeTime).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Item t : done) list.add(view(t, me));
            return Map.of("dataList", page(list, c));
        });
        server.route("tortatix-todo/chat_todo_list", c -> {
            String me = c.me().code, chat = c.get("chatCode");
            String key = chat == null ? null : chatKey(me, c.getInt("chatType", 1), chat);
            boolean related = "1".equals(c.get("range"));
            Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
            for (String name : new String[]{"incompleteList", "completeList", "needReceiveTodoList"})
                lists.put(name, new ArrayList<>());
            for (Item t : todos.values()) {
                Integer state = t.members.get(me);
                if (!t.chats.contains(key) || related && state == null) continue;
                String list = t.status == 1 || state != null && state == FINISHED ? "completeList"
                        : state != null && state == UNRECEIVED ? "needReceiveTodoList" : "incompleteList";
                lists.get(list).add(view(t, me));
            }
            return lists;
        });
        server.route("tortatix-todo/chat_share", c -> {
            StandInServer.User me = c.me();
            JsonArray to = JsonParser.parseString(c.need("receiveList")).getAsJsonArray();
            for (String id : c.list("todoIds")) {
                Item t = todos.get(id);
                if (t == null) throw new StandInServer.Fail(50001, "to-do not found");
                for (JsonElement e : to) {
                    JsonObject r = e.getAsJsonObject();
                    String code = r.get("code").getAsString();
                    boolean group = r.has("type") && r.get("type").getAsInt() == 2;
                    t.chats.add(chatKey(me.code, group ? 2 : 1, code));
                    if (group) {
                        for (String member : server.part(Groups.class).members(code)) notice(t, me, member, code);
                    } else {
                        notice(t, me, code, null);
                        notice(t, me, me.code, null, code);
                    }
                }
            }
            return null;
        });
        server.route("tortatix-todo/get_todo_user_config", c -> Map.of("remindType", remindType.getOrDefault(c.me().code, 3)));
        server.route("tortatix-todo/set_todo_user_config", c -> {
            remindType.put(c.me().code, Integer.parseInt(c.need("remindType")));
            return null;
        });
        server.route("tortatix-todo/get_todo_by_source_key", c -> {
            String me = c.me().code, key = c.need("sourceKey");
            boolean exist = todos.values().stream().anyMatch(t -> key.equals(t.sourceKey) && t.members.containsKey(me));
            return Map.of("exist", exist);
        });
    }

    private Item todo(StandInServer.Call c) {
        Item t = todos.get(c.need("todoId"));
        if (t == null) throw new StandInServer.Fail(50001, "to-do not found");
        return t;
    }

    /** The to-do named by the call, which the caller takes part in. */
    private Item mine(StandInServer.Call c, StandInServer.User me) {
        Item t = todo(c);
        if (!t.members.containsKey(me.code)) throw StandInServer.fail("not in the to-do");
        return t;
    }

    /** Sets the fields the create and edit forms send; a time left out is no time. */
    private void edit(StandInServer.Call c, Item t, StandInServer.User me) {
        t.subject = c.need("subject");
        t.start = Long.parseLong(c.get("startTime", "0"));
        t.end = Long.parseLong(c.get("endTime", "0"));
        t.place = c.get("place", "");
        t.description = c.get("description", "");
        t.repeat = c.getInt("repeat", 0);
        t.priority = c.getInt("priority", 0);
        t.autoComplete = c.getInt("autoComplete", 0);
        t.fullDay = c.getInt("fullDay", 0);
        if (c.get("receive") != null) t.receive = JsonParser.parseString(c.get("receive"));
        if (c.get("memberList") == null) return;
        JsonArray list = JsonParser.parseString(c.get("memberList")).getAsJsonArray();
        Set<String> kept = new LinkedHashSet<>();
        for (JsonElement e : list) kept.add(e.getAsJsonObject().get("memberCode").getAsString());
        t.members.keySet().removeIf(code -> !code.equals(t.creator) && !kept.contains(code));
        addMembers(t, me, list);
    }

    private void addMembers(Item t, StandInServer.User me, JsonArray list) {
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            String code = p.get("memberCode").getAsString();
            if (t.members.containsKey(code)) continue;
            t.members.put(code, UNRECEIVED);
            t.names.put(code, p.has("memberName") && !p.get("memberName").isJsonNull() ? p.get("memberName").getAsString() : name(code));
            if (!t.logs.isEmpty()) log(t, me.code, "added " + t.names.get(code), null);
            notice(t, me, code, null);
        }
    }

    private void leave(Item t, String code, String note) {
        t.members.remove(code);
        log(t, code, note, null);
    }

    private void log(Item t, String code, String note, String editTime) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("todoLogId", t.id + "-" + (t.logs.size() + 1));
        log.put("memberCode", code);
        log.put("memberName", name(code));
        log.put("logTime", System.currentTimeMillis());
        log.put("note", note);
        log.put("editTime", editTime);
        t.logs.add(log);
    }

    private String name(String code) {
        StandInServer.User u = server.users.get(code);
        return u != null ? u.nickname : code;
    }

    private static String chatKey(String me, int type, String code) {
        if (type == 2) return "2:" + code;
        return "1:" + (me.compareTo(code) < 0 ? me + "|" + code : code + "|" + me);
    }

    private boolean inInterval(Item t, StandInServer.Call c) {
        long from = Long.parseLong(c.get("startTime", "0")), to = Long.parseLong(c.get("endTime", "0"));
        return t.start > 0 && t.start <= to && (t.repeat > 0 || Math.max(t.start, t.end) >= from);
    }

    private List<Map<String, Object>> views(String me, Predicate<Item> which) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item t : todos.values()) if (which.test(t)) list.add(view(t, me));
        return list;
    }

    private static <T> List<T> page(List<T> all, StandInServer.Call c) {
        int size = c.getInt("size", 20), from = (c.getInt("page", 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A to-do as VelvaLiaItemPojo reads it, seen by the given user. */
    private Map<String, Object> view(Item t, String me) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("todoId", t.id);
        v.put("subject", t.subject);
        v.put("creatorCode", t.creator);
        v.put("creatorName", name(t.creator));
        List<Map<String, Object>> members = new ArrayList<>();
        t.members.forEach((code, state) -> {
            if (!code.equals(t.creator)) members.add(Map.of("memberCode", code, "memberName", t.names.getOrDefault(code, name(code)), "status", state));
        });
        v.put("memberList", members);
        v.put("memberNumber", t.members.size());
        v.put("startTime", t.start);
        v.put("endTime", t.end);
        if (t.completeTime > 0) v.put("completeTime", t.completeTime);
        v.put("place", t.place);
        if (t.latitude != null) v.put("placeLatitude", Double.parseDouble(t.latitude));
        if (t.longitude != null) v.put("placeLongitude", Double.parseDouble(t.longitude));
        v.put("description", t.description);
        v.put("repeat", t.repeat);
        v.put("autoComplete", t.autoComplete);
        v.put("status", t.status);
        v.put("fullDay", t.fullDay);
        v.put("priority", t.priority);
        v.put("memberStatus", t.members.getOrDefault(me, -1));
        v.put("receive", t.receive);
        v.put("sendCode", t.creator);
        v.put("sendName", name(t.creator));
        v.put("sendTime", t.created);
        return v;
    }

    private void notice(Item t, StandInServer.User from, String to, String group) {
        notice(t, from, to, group, to);
    }

    /** Hands a "todo" chat message about the to-do to a user, in the single chat with peer or in the group. */
    private void notice(Item t, StandInServer.User from, String to, String group, String peer) {
        JsonObject appdata = new JsonObject();
        appdata.addProperty("todoId", t.id);
        appdata.addProperty("subject", t.subject);
        appdata.addProperty("title", t.subject);
        appdata.addProperty("creatorCode", t.creator);
        appdata.addProperty("creatorName", name(t.creator));
        appdata.addProperty("startTime", t.start);
        appdata.addProperty("endTime", t.end);
        appdata.addProperty("fullDay", t.fullDay);
        appdata.addProperty("place", t.place);
        appdata.addProperty("status", t.status);
        JsonArray members = new JsonArray();
        t.members.forEach((code, state) -> {
            if (code.equals(t.creator)) return;
            JsonObject m = new JsonObject();
            m.addProperty("code", code);
            m.addProperty("name", t.names.getOrDefault(code, name(code)));
            m.addProperty("status", state);
            members.add(m);
        });
        appdata.add("memberList", members);
        JsonObject body = new JsonObject();
        body.addProperty("type", "todo");
        body.add("appdata", appdata);
        JsonObject msg = new JsonObject();
        long now = System.currentTimeMillis();
        msg.addProperty("msgId", "todo-" + t.id + "-" + to + "-" + now + "-" + t.logs.size());
        msg.addProperty("cate", "msg");
        msg.addProperty("senderCode", from.code);
        msg.addProperty("senderName", from.nickname);
        if (group != null) {
            msg.addProperty("groupId", group);
        } else {
            msg.addProperty("receiverCode", peer);
            msg.addProperty("receiverName", name(peer));
        }
        msg.addProperty("timestamp", String.valueOf(now));
        msg.add("body", body);
        server.part(Messages.class).deliver(to, msg);
    }
}
