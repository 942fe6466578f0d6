/*
 * Stand-in for the app's own server, which can't be had here. One small HTTP and websocket server on
 * loopback (okhttp's MockWebServer with a dispatcher), answering the calls the app's retorfit services,
 * to-do repository and media-club tasks make, with state kept in memory for the life of the process.
 * Each part (Auth, Messages, Contacts, Groups, Files, Personal, Todo, MediaClub) registers its own paths.
 * Accounts, a team and a robot are seeded from seed.json beside this file. A second listener serves the same calls
 * over TLS for the app's https-only upload server, with the loopback certificate in standin.p12 (password standin).
 * Run: see README ("Stand-in server").
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer extends Dispatcher {

    /** Answers one call: a MockResponse goes out as it is, anything else is the payload of a status-0 reply. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** Ends a call with the given status: 1 for a refused call, -1 for a missing or wrong token. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    public static class User {
        public String code, mobile, nickname, avatar = "", username, passwordHash, token, teamId;
        public boolean robot;
    }

    public static class Team {
        public String id, name, ownerCode;
    }

    public final Gson gson = new GsonBuilder().create();
    /** The seed data as read, for the parts that seed their own state from it. */
    public final JsonObject seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<Class<?>, Object> parts = new LinkedHashMap<>();
    private final MockWebServer web = new MockWebServer(), tls = new MockWebServer();
    private int nextCode = 1;

    public StandInServer() {
        this(new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8));
    }

    public StandInServer(Reader seedJson) {
        seed = JsonParser.parseReader(seedJson).getAsJsonObject();
        for (JsonElement t : seed.getAsJsonArray("teams")) {
            Team team = gson.fromJson(t, Team.class);
            teams.put(team.id, team);
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            User user = gson.fromJson(u, User.class);
            users.put(user.code, user);
        }
        add(new Auth(this));
        add(new Messages(this));
        add(new Contacts(this));
        add(new Groups(this));
        add(new Files(this));
        add(new Personal(this));
        add(new Todo(this));
        add(new MediaClub(this));
    }

    private void add(Object part) {
        parts.put(part.getClass(), part);
    }

    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        return (T) parts.get(type);
    }

    /** Registers a path; a request matches when its path (without query) ends with it. */
    public void route(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    public User newUser(String mobile) {
        User user = new User();
        do {
            user.code = "n" + (nextCode++);
        } while (users.containsKey(user.code));
        user.mobile = mobile;
        user.nickname = mobile;
        user.username = mobile;
        users.put(user.code, user);
        return user;
    }

    /** The user's hash (user_hash): names the user in their personal QR code, fixed for the account. */
    public static String userHash(User user) {
        return UUID.nameUUIDFromBytes(("user:" + user.code).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile != null && mobile.equals(user.mobile)) return user;
        }
        return null;
    }

    public void start(int port, int tlsPort) throws Exception {
        web.setDispatcher(this);
        web.start(InetAddress.getByName("127.0.0.1"), port);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(StandInServer.class.getResourceAsStream("standin.p12"), "standin".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        tls.useHttps(context.getSocketFactory(), false);
        tls.setDispatcher(this);
        tls.start(InetAddress.getByName("127.0.0.1"), tlsPort);
    }

    public void stop() throws IOException {
        web.shutdown();
        tls.shutdown();
    }

    /** host:port, as the app's server settings hold it. */
    public String hostAndPort() {
        return web.getHostName() + ":" + web.getPort();
    }

    /** host:port of the TLS listener. */
    public String tlsHostAndPort() {
        return tls.getHostName() + ":" + tls.getPort();
    }

    public MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    public MockResponse reply(int status, String msg, Object payload) {
        return json(map("status", status, "msg", msg, "payload", payload, "timestamp", System.currentTimeMillis()));
    }

    /** An ordered JSON object from key, value pairs. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        String bare = (query < 0 ? path : path.substring(0, query)).replaceAll("/+$", "");
        Route route = routes.get(bare.substring(1));
        if (route == null) {
            String best = null;
            for (String key : routes.keySet()) {
                if (bare.endsWith("/" + key) && (best == null || key.length() > best.length())) best = key;
            }
            route = best == null ? null : routes.get(best);
        }
        if (route == null) {
            System.err.println("stand-in: no such call " + request.getMethod() + " " + path);
            return reply(1, "no such call: " + bare, null).setResponseCode(404);
        }
        try {
            Object answer = route.answer(new Call(this, request, bare));
            return answer instanceof MockResponse ? (MockResponse) answer : reply(0, "success", answer);
        } catch (Fail f) {
            return reply(f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return reply(1, String.valueOf(e), null).setResponseCode(500);
        }
    }

    /** One request: its query, form and multipart text fields in params, its file parts in files. */
    public static class Call {
        public final StandInServer server;
        public final RecordedRequest request;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final byte[] body;

        Call(StandInServer server, RecordedRequest request, String path) throws IOException {
            this.server = server;
            this.request = request;
            this.path = path;
            this.body = request.getBody().readByteArray();
            String url = request.getPath();
            if (url.indexOf('?') >= 0) parseForm(url.substring(url.indexOf('?') + 1));
            String type = String.valueOf(request.getHeader("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                try (MultipartReader parts = new MultipartReader(new Buffer().write(body), boundary)) {
                    MultipartReader.Part part;
                    while ((part = parts.nextPart()) != null) {
                        String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                        String name = disposition.replaceAll(".*\\bname=\"([^\"]*)\".*", "$1");
                        byte[] data = part.body().readByteArray();
                        if (disposition.contains("filename=")) {
                            files.put(name, data);
                            fileNames.put(name, disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1"));
                        } else {
                            params.put(name, new String(data, StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
        }

        /** A field the call can't do without: a missing one refuses the call. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw fail("missing " + name);
            return value;
        }

        public int getInt(String name, int otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        }

        /** A comma-separated (or JSON array) field as a list. */
        public List<String> list(String name) {
            List<String> values = new ArrayList<>();
            String value = params.get(name);
            if (value == null || value.isEmpty()) return values;
            if (value.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(value).getAsJsonArray()) values.add(e.getAsString());
            } else {
                for (String v : value.split(",")) if (!v.trim().isEmpty()) values.add(v.trim());
            }
            return values;
        }

        public JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        /** The caller, by the code and token it sends; a wrong or missing token answers -1. */
        public User me() {
            User user = server.users.get(params.get("code"));
            String token = params.get("token");
            if (user == null || user.token == null || !user.token.equals(token)) throw new Fail(-1, "not logged in");
            return user;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StandInServer server = new StandInServer();
        server.start(port, args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        System.out.println("stand-in server on http://" + server.hostAndPort() + "/ and https://" + server.tlsHostAndPort()
                + "/ (SMS codes are printed here)");
        Thread.currentThread().join();
    }
}
