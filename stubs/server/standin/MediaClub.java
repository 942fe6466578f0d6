/*
 * Stand-in for the media club's server, the app's second HTTP stack (com/core/network, network/Daily*, com/velrofen):
 * /app-mediaclub-portal/api and /app-mediaclub-client/api. Third-party login with an authCode of the main server's
 * getAppHomeUrl (Contacts), posts, topics, articles, comments, likes, follows, search; replies are ReturnBean {code:200,message,data}.
 */
package standin;

import static standin.StandInServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class MediaClub {
    private static final String P = "app-mediaclub-portal/api/", C = "app-mediaclub-client/api/", R = "mediaclub-resource/";

    /** A post, an article, a comment or a topic: what each keeps. */
    static class Item {
        String id, owner, title = "", content = "", url = "", thirdId = "", contentId, parentId, replyTo;
        boolean article;
        long time = System.currentTimeMillis(), accountId;
        int source, views;
        List<String> imageUrls = new ArrayList<>();
        List<Integer> topicIds = new ArrayList<>();
        Set<String> likers = new HashSet<>();
    }

    interface Handler {
        Object answer(StandInServer.Call c, String me, JsonObject in) throws Exception;
    }

    private final StandInServer server;
    private final Map<String, String> sessions = new HashMap<>();      // access_token -> user code
    private final Map<String, Long> ids = new LinkedHashMap<>();       // user code -> user id = account id
    private final Map<String, Item> posts = new LinkedHashMap<>(), articles = new LinkedHashMap<>(),
            comments = new LinkedHashMap<>(), topics = new LinkedHashMap<>();
    private final Map<String, Set<Long>> follows = new HashMap<>();    // user code -> followed account ids
    private final Map<String, Integer> searched = new HashMap<>();     // keyword -> times searched
    private int nextId = 1;

    public MediaClub(StandInServer server) {
        this.server = server;
        JsonObject seed = server.seed.has("mediaclub") ? server.seed.getAsJsonObject("mediaclub") : new JsonObject();
        for (JsonElement e : seed.has("topics") ? seed.getAsJsonArray("topics") : new JsonArray()) {
            Item t = item(null, e.getAsJsonObject());
            topics.put(t.id, t);
            t.content = str(e.getAsJsonObject(), "description", "");
            on(C + R + "topic/" + t.id, (c, me, in) -> topic(t));
        }
        for (JsonElement e : seed.has("articles") ? seed.getAsJsonArray("articles") : new JsonArray()) {
            Item a = item(null, e.getAsJsonObject());
            articles.put(a.id, a);
            a.article = true;
            a.url = str(e.getAsJsonObject(), "url", "");
            a.content = str(e.getAsJsonObject(), "accountName", ""); // an article keeps its account name as content
            on(C + R + "mediaArticle/" + a.id, (c, me, in) -> {
                if (in.has("countView")) a.views++;
                return article(a, me);
            });
        }

        server.route(P + "auth/thirdLogin", c -> answer(() -> {
            JsonObject in = in(c);
            StandInServer.User u = server.users.get(server.part(Contacts.class).userOfAuthCode(str(in, "authCode", "")));
            if (u == null || u.token == null) throw StandInServer.fail("invalid authCode");
            if (!Objects.equals(str(in, "companyId", null), u.teamId)) throw StandInServer.fail("not a member of this company");
            String token = UUID.randomUUID().toString();
            sessions.put(token, u.code);
            return map("access_token", token);
        }));
        on(P + "system/user/getInfo", (c, me, in) -> {
            StandInServer.User u = server.users.get(me);
            return map("user", map("userId", String.valueOf(id(me)), "userName", u.username, "name", u.nickname,
                    "phonenumber", u.mobile, "avatar", u.avatar, "sex", "0", "status", "0", "platform", 1,
                    "thirdId", u.code, "lastTenantThirdId", u.teamId, "deptId", u.teamId));
        });

        // posts
        on(C + R + "mediaPost/upload/image", (c, me, in) -> {
            byte[] data = c.files.get("file");
            if (data == null) throw StandInServer.fail("missing file");
            String name = (nextId++) + "-" + c.fileNames.get("file"), path = C + R + "image/" + name;
            server.route(path, g -> new MockResponse().setBody(new Buffer().write(data)));
            return "http://" + server.hostAndPort() + "/" + path;
        });
        on(C + R + "mediaPost/publish", (c, me, in) -> {
            Item p = item(me, in);
            if (p.content.isEmpty() && p.imageUrls.isEmpty()) throw StandInServer.fail("nothing to publish");
            if (p.accountId != id(me)) throw StandInServer.fail("not your account");
            for (int t : p.topicIds) if (!topics.containsKey(String.valueOf(t))) throw StandInServer.fail("no such topic");
            posts.put(p.id, p);
            on(C + R + "mediaPost/" + p.id, (d, viewer, din) -> {
                Item q = find(posts, p.id);
                if (din.has("countView")) q.views++;
                return post(q, viewer);
            });
            return Integer.parseInt(p.id);
        });
        Handler page = (c, me, in) -> {
            String keyword = searched(in), topic = str(in, "topicId", null), account = str(in, "accountId", null);
            boolean mine = bool(in, "onlyMine"), followed = bool(in, "onlyFollowed");
            return page(newest(posts, p -> (keyword == null || (p.title + p.content).contains(keyword))
                    && (topic == null || p.topicIds.contains(Integer.parseInt(topic)))
                    && (account == null || String.valueOf(p.accountId).equals(account))
                    && (!mine || p.owner.equals(me)) && (!followed || following(me).contains(p.accountId)))
                    .stream().map(p -> post(p, me)).collect(Collectors.toList()), in);
        };
        on(C + R + "mediaPost/page", page);
        on(C + R + "mediaPost/pageNoFixSort", page);
        on(P + R + "mediaPost/delete", (c, me, in) -> {
            Item p = find(posts, str(in, "id", ""));
            if (!p.owner.equals(me)) throw StandInServer.fail("not your post");
            posts.remove(p.id);
            comments.values().removeIf(m -> !m.article && m.contentId.equals(p.id));
            return p.id;
        });
        // posts, articles and comments are liked alike
        for (Object[] like : new Object[][]{{"mediaPost/", posts}, {"mediaArticle/", articles},
                {"comment/mediaPost/", comments}, {"comment/", comments}}) {
            @SuppressWarnings("unchecked") Map<String, Item> items = (Map<String, Item>) like[1];
            for (String verb : new String[]{"like", "unlike"}) {
                on(P + R + like[0] + verb, (c, me, in) -> {
                    Item i = find(items, str(in, "id", ""));
                    if (verb.equals("like")) i.likers.add(me); else i.likers.remove(me);
                    return String.valueOf(i.likers.size());
                });
            }
        }
        on(P + R + "mediaPost/hasNewFailed", (c, me, in) -> false); // posts here are never refused by an audit
        on(P + R + "hotKeyword/findHotKeywords", (c, me, in) -> searched.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue()).limit(10).map(Map.Entry::getKey).collect(Collectors.toList()));

        // topics and articles (both come from the seed: the app only reads them)
        on(C + R + "topic/page", (c, me, in) -> page(newest(topics, t -> t.title.contains(str(in, "keyword", ""))).stream()
                .map(this::topic).collect(Collectors.toList()), in));
        on(C + R + "mediaArticleApi/list", (c, me, in) -> {
            String keyword = searched(in);
            long below = in.has("maxSortNum") ? in.get("maxSortNum").getAsLong() : Long.MAX_VALUE;
            List<Object> found = newest(articles, a -> (keyword == null || a.title.contains(keyword))
                    && Long.parseLong(a.id) < below).stream().map(a -> article(a, me)).collect(Collectors.toList());
            if (in.has("page")) return page(found, in);
            return found.subList(0, Math.min(found.size(), num(in, "listCount", 10)));
        });

        // comments: "comment/" on articles, "comment/mediaPost/" on posts
        for (String kind : new String[]{"comment/", "comment/mediaPost/"}) {
            boolean zx = kind.equals("comment/");
            Map<String, Item> targets = zx ? articles : posts;
            on(P + R + kind + "create", (c, me, in) -> {
                Item target = find(targets, str(in, "contentId", ""));
                String parent = str(in, "parentId", null);
                if (parent != null && !target.id.equals(find(comments, parent).contentId)) throw StandInServer.fail("no such comment");
                Item m = item(me, in);
                if (m.content.isEmpty()) throw StandInServer.fail("empty comment");
                if (m.accountId != id(me)) throw StandInServer.fail("not your account");
                comments.put(m.id, m);
                m.article = zx;
                m.contentId = target.id;
                m.parentId = parent;
                String reply = str(in, "replyUserId", null);
                m.replyTo = reply == null ? null : owner(reply);
                if (parent == null) on(C + R + kind + "sub/list/" + m.id, (d, viewer, din) ->
                        page(replies(m.id, viewer), din));
                return comment(m, me);
            });
            on(C + R + kind + "list", (c, me, in) -> {
                String content = str(in, "contentId", "");
                return page(newest(comments, m -> m.article == zx && m.parentId == null && m.contentId.equals(content))
                        .stream().map(m -> comment(m, me)).collect(Collectors.toList()), in);
            });
            on(P + R + kind + "delete", (c, me, in) -> {
                Item m = find(comments, str(in, "id", ""));
                if (!m.owner.equals(me) && !me.equals(find(targets, m.contentId).owner)) throw StandInServer.fail("not your comment");
                comments.values().removeIf(x -> x == m || m.id.equals(x.parentId));
                return m.id;
            });
        }

        // accounts and follows
        on(C + R + "sysAccount/listBkAccountsByUid", (c, me, in) -> Collections.singletonList(account(me, me)));
        on(C + R + "sysAccount/listZxAccountsByUid", (c, me, in) -> Collections.singletonList(account(me, me)));
        on(P + R + "accountFollow/follow", (c, me, in) -> {
            String other = owner(str(in, "accId", ""));
            if (other.equals(me)) throw StandInServer.fail("can't follow yourself");
            following(me).add(id(other));
            return String.valueOf(following(me).size());
        });
        on(P + R + "accountFollow/cancelFollow", (c, me, in) -> {
            following(me).remove(id(owner(str(in, "accId", ""))));
            return String.valueOf(following(me).size());
        });
        on(P + R + "sysAccount/followAccList", (c, me, in) -> page(following(me).stream()
                .map(a -> account(owner(a.toString()), me)).collect(Collectors.toList()), in));
        on(P + R + "sysAccount/recommendAccList", (c, me, in) -> page(server.users.values().stream()
                .filter(u -> !u.robot && !u.code.equals(me)).map(u -> account(u.code, me)).collect(Collectors.toList()), in));
        on(C + R + "sysAccount/accountDetail", (c, me, in) -> {
            String who = owner(str(in, "accId", ""));
            long acc = id(who);
            Map<String, Object> account = account(who, me);
            return map("account", account, "tenant", account.get("tenant"), "isAttention", following(me).contains(acc),
                    "isMine", who.equals(me), "statisticsVO", map("accId", acc, "followCount", following(who).size(),
                            "followerCount", follows.values().stream().filter(s -> s.contains(acc)).count(),
                            "likeCount", posts.values().stream().filter(p -> p.accountId == acc).mapToInt(p -> p.likers.size()).sum(),
                            "postCount", posts.values().stream().filter(p -> p.accountId == acc).count()));
        });
    }

    /** A route of the media club: the caller by its access token (Authorization header), replies as ReturnBean. */
    private void on(String path, Handler h) {
        server.route(path, c -> answer(() -> {
            String me = sessions.get(c.request.getHeader("Authorization"));
            if (me == null || server.users.get(me).token == null) throw new StandInServer.Fail(-1, "not logged in");
            return h.answer(c, me, in(c));
        }));
    }

    private MockResponse answer(java.util.concurrent.Callable<Object> work) throws Exception {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            reply.put("data", work.call());
            reply.put("code", 200);
            reply.put("message", "success");
        } catch (StandInServer.Fail f) {
            reply.put("code", f.status == -1 ? 401 : 500);
            reply.put("message", f.getMessage());
        }
        return server.json(reply);
    }

    /** The query, form and JSON fields of a call in one object. */
    private static JsonObject in(StandInServer.Call c) {
        JsonObject in = new JsonObject();
        c.params.forEach(in::addProperty);
        if (String.valueOf(c.request.getHeader("Content-Type")).startsWith("application/json") && c.body.length > 0) {
            c.json().getAsJsonObject().entrySet().forEach(e -> in.add(e.getKey(), e.getValue()));
        }
        return in;
    }

    private static String str(JsonObject in, String key, String otherwise) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? otherwise : e.getAsString();
    }

    private static int num(JsonObject in, String key, int otherwise) {
        String s = str(in, key, null);
        return s == null ? otherwise : (int) Double.parseDouble(s);
    }

    private static boolean bool(JsonObject in, String key) {
        return Boolean.parseBoolean(str(in, key, "false"));
    }

    /** The keyword of a search, counted for the hot words. */
    private String searched(JsonObject in) {
        String keyword = str(in, "keyword", null);
        if (keyword != null) searched.merge(keyword, 1, Integer::sum);
        return keyword;
    }

    private Item item(String owner, JsonObject in) {
        Item i = new Item();
        i.id = String.valueOf(nextId++);
        i.owner = owner;
        i.title = str(in, "title", str(in, "name", ""));
        i.content = str(in, "content", "");
        i.thirdId = str(in, "thirdId", "");
        i.source = num(in, "source", 1);
        if (owner != null) i.accountId = Long.parseLong(str(in, "accountId", String.valueOf(id(owner))));
        if (in.has("imageUrls")) in.getAsJsonArray("imageUrls").forEach(e -> i.imageUrls.add(e.getAsString()));
        if (in.has("topicIds")) in.getAsJsonArray("topicIds").forEach(e -> i.topicIds.add(e.getAsInt()));
        return i;
    }

    private static Item find(Map<String, Item> in, String id) {
        Item i = in.get(id);
        if (i == null) throw StandInServer.fail("not found");
        return i;
    }

    private static List<Item> newest(Map<String, Item> in, Predicate<Item> which) {
        List<Item> found = in.values().stream().filter(which).collect(Collectors.toList());
        Collections.reverse(found);
        return found;
    }

    /** ListDataWrapper: the asked page (page, size) of all records. */
    private static Map<String, Object> page(List<?> all, JsonObject in) {
        int size = Math.max(1, num(in, "size", 10)), page = Math.max(1, num(in, "page", 1));
        int from = Math.min((page - 1) * size, all.size());
        return map("pages", (all.size() + size - 1) / size, "current", page,
                "records", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
    }

    private long id(String code) {
        return ids.computeIfAbsent(code, k -> 10001L + ids.size());
    }

    /** The user whose account id this is. */
    private String owner(String accountId) {
        for (StandInServer.User u : server.users.values()) if (accountId.equals(String.valueOf(id(u.code)))) return u.code;
        throw StandInServer.fail("no such account");
    }

    private Set<Long> following(String code) {
        return follows.computeIfAbsent(code, k -> new HashSet<>());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** An account (the app's User bean; also the FollowUserWrapper rows): one per user, its id the user's id. */
    private Map<String, Object> account(String code, String viewer) {
        StandInServer.User u = server.users.get(code);
        long id = id(code);
        StandInServer.Team team = server.teams.get(u.teamId);
        String tenant = team == null ? "" : team.name;
        return map("id", id, "userId", id, "name", u.nickname, "nickName", u.nickname, "username", u.username,
                "avatar", u.avatar, "accountType", 1, "type", 1, "isVisitor", false, "admin", false, "status", "0",
                "followed", following(viewer).contains(id), "thirdId", u.code, "lastTenantThirdId", u.teamId,
                "tenantName", tenant, "tenant", map("name", tenant), "permissions", new ArrayList<>(),
                "roles", new ArrayList<>(), "userVOS", new ArrayList<>(), "platform", 1, "sex", "0", "remark", "");
    }

    private Map<String, Object> post(Item p, String viewer) {
        Map<String, Object> account = account(p.owner, viewer);
        Item shared = p.thirdId.isEmpty() ? null : articles.get(p.thirdId);
        return map("id", p.id, "accountId", p.accountId, "userId", p.accountId, "accountName", account.get("name"),
                "accountAvatar", account.get("avatar"), "accountType", 1, "author", account.get("name"),
                "tenantName", account.get("tenantName"), "followed", account.get("followed"), "isMine", p.owner.equals(viewer),
                "title", p.title, "content", p.content, "contentSummary", p.content.substring(0, Math.min(100, p.content.length())),
                "imageUrls", p.imageUrls, "imageCount", p.imageUrls.size(), "coverPic", p.imageUrls.isEmpty() ? "" : p.imageUrls.get(0),
                "topicIds", p.topicIds, "topics", p.topicIds.stream().map(t -> topic(topics.get(t.toString()))).collect(Collectors.toList()),
                "topicTitles", p.topicIds.stream().map(t -> topics.get(t.toString()).title).collect(Collectors.toList()),
                "likeCount", p.likers.size(), "isLiked", p.likers.contains(viewer), "viewCount", p.views,
                "commentCount", comments.values().stream().filter(m -> !m.article && m.contentId.equals(p.id)).count(),
                "createTime", time(p.time), "publishTime", time(p.time), "updateTime", time(p.time), "status", 1,
                "auditStatus", 2, "finalAuditStatus", 2, "moduleConfigId", 6, "source", p.source, "thirdId", p.thirdId,
                "mediaArticle", shared == null ? null : map("id", Integer.parseInt(shared.id), "title", shared.title,
                        "url", shared.url, "status", 1, "coverPic", "", "thirdId", shared.id));
    }

    private Map<String, Object> topic(Item t) {
        List<Item> in = newest(posts, p -> p.topicIds.contains(Integer.parseInt(t.id)));
        return map("id", Integer.parseInt(t.id), "name", t.title, "description", t.content, "status", 1, "auditStatus", 2,
                "postCount", in.size(), "userCount", in.stream().map(p -> p.owner).distinct().count(),
                "likeCount", in.stream().mapToInt(p -> p.likers.size()).sum(), "createTime", time(t.time));
    }

    private Map<String, Object> article(Item a, String viewer) {
        return map("id", a.id, "type", 1, "title", a.title, "url", a.url, "accountName", a.content,
                "lastTime", time(a.time), "sortNum", Long.parseLong(a.id), "likeCount", a.likers.size(),
                "isLiked", a.likers.contains(viewer), "viewCount", a.views, "showDivider", true,
                "commentCount", comments.values().stream().filter(m -> m.article && m.contentId.equals(a.id)).count());
    }

    private List<Object> replies(String root, String viewer) {
        return comments.values().stream().filter(m -> root.equals(m.parentId)).map(m -> comment(m, viewer)).collect(Collectors.toList());
    }

    private Map<String, Object> comment(Item m, String viewer) {
        Item on = (m.article ? articles : posts).get(m.contentId);
        List<Object> replies = m.parentId == null ? replies(m.id, viewer) : null;
        return map("id", m.id, "content", m.content, "createTime", time(m.time), "auditStatus", 2,
                "canDelete", m.owner.equals(viewer) || on != null && viewer.equals(on.owner),
                "isLiked", m.likers.contains(viewer), "likeCount", m.likers.size(),
                "replyCount", replies == null ? 0 : replies.size(), "replies", replies,
                "parentId", m.parentId == null ? 0 : Long.parseLong(m.parentId),
                "user", account(m.owner, viewer), "replyUser", m.replyTo == null ? null : account(m.replyTo, viewer));
    }
}
