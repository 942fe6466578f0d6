/*
 * Stand-in server part: login and session (SMS codes, passwords, tokens), the user's own settings, login devices,
 * push registration, server time, update check and website/config.json. See StandInServer.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class Auth {
    private static final int RESEND_SECONDS = 60;
    private final StandInServer server;
    private final Random random = new Random();
    /** "login:"/"forget:" + phone → SMS code, and when it was sent (ms). */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsSent = new HashMap<>();
    /** phone → the setPasswordToken a set_password / change_password call must bring. */
    private final Map<String, String> setPswTokens = new HashMap<>();
    /** code → the user's own settings beyond StandInServer.User (multi_dnd, peer_config, screenShot, profile...). */
    private final Map<String, JsonObject> extra = new HashMap<>();
    /** code → device id → DeviceBean fields; code → the device id of the last phone login. */
    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>();
    private final Map<String, String> loginDevice = new HashMap<>();
    /** token → the device whose login issued it. */
    private final Map<String, String> tokenDevice = new HashMap<>();
    private final Map<String, Map<String, String>> pushRegistrations = new HashMap<>();
    private final Map<String, List<String>> actionCounts = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    /** scan-login QR id → {code, platform} waiting for the phone's confirm. */
    private final Map<String, String[]> scanLogins = new HashMap<>();
    private final Set<String> loggedInOnce = new HashSet<>();

    public Auth(StandInServer server) {
        this.server = server;
        String web = "tortatix-web/client/";
        server.route(web + "auth/login_and_register_sms_code", c -> sendSms(c, "login:",
                server.userByMobile(c.need("phone"))));
        server.route(web + "auth/forget_password_sms_code", c -> {
            StandInServer.User u = server.userByMobile(c.need("phone"));
            if (u == null) throw new StandInServer.Fail(2, "no account with this phone");
            return sendSms(c, "forget:", u);
        });
        server.route(web + "auth/sms_login_or_register", c -> {
            String phone = c.need("phone");
            checkSms("login:" + phone, c.need("smsCode"));
            StandInServer.User u = server.userByMobile(phone);
            boolean register = u == null;
            if (register) {
                u = server.newUser(phone);
                u.teamId = server.teams.keySet().iterator().next();
            }
            return login(c, u, register);
        });
        // The app sends the password RSA-encrypted under a public key whose private key this server lacks (and the
        // same password gives a new value each time), so it can't be compared: password_login accepts any non-empty
        // passwordHash for a known mobile whose account has a password set.
        server.route(web + "auth/password_login", c -> {
            StandInServer.User u = server.userByMobile(c.need("phone"));
            if (u == null) throw new StandInServer.Fail(2, "no account with this phone");
            if (u.passwordHash == null) throw StandInServer.fail("no password set for this account: log in by SMS");
            c.need("passwordHash");
            return login(c, u, false);
        });
        server.route(web + "auth/check_sms_code", c -> {
            String phone = c.need("phone");
            checkSms("forget:" + phone, c.need("smsCode"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("token", newSetPswToken(phone));
            return info;
        });
        server.route(web + "auth/set_password", c -> {
            StandInServer.User u = c.me();
            if (!c.need("phone").equals(u.mobile)) throw StandInServer.fail("not your phone");
            return setPassword(c, u);
        });
        server.route(web + "auth/change_password", c -> {
            StandInServer.User u = server.userByMobile(c.need("phone"));
            if (u == null) throw new StandInServer.Fail(2, "no account with this phone");
            return setPassword(c, u);
        });
        server.route(web + "auth/delete_account", c -> {
            StandInServer.User u = c.me();
            if (!c.need("phone").equals(u.mobile)) throw StandInServer.fail("not your phone");
            u.token = null;
            u.mobile = null; // the phone may register anew; the code stays, as others' friends and groups still name it
            for (Map<String, ?> m : List.of(extra, devices, loginDevice, pushRegistrations, actionCounts, avatars)) {
                m.remove(u.code);
            }
            return null;
        });
        server.route(web + "auth/loginHandle", c -> {
            StandInServer.User u = c.me();
            if (extra(u.code).has("name")) u.nickname = extra(u.code).get("name").getAsString();
            return null;
        });
        server.route(web + "guest/registry/option/list", c -> registryOptions());
        server.route(web + "guest/save/info", c -> {
            JsonObject info = extra(c.me().code);
            for (String key : new String[]{"province", "companyType", "name", "companyName", "postId"}) {
                if (c.get(key) != null) info.addProperty(key, c.get(key));
            }
            return null;
        });
        server.route(web + "user/info/update-nickname", c -> {
            c.me().nickname = c.need("nickname");
            return null;
        });
        server.route(web + "user/index/set-receive-multi", c -> setExtra(c, "multi_dnd"));
        server.route(web + "user/index/set-peer-config", c -> setExtra(c, "peer_config"));
        server.route(web + "user/index/screen_shot", c -> {
            JsonObject me = extra(c.me().code);
            if (!me.has("screenShot")) me.add("screenShot", new JsonObject());
            me.getAsJsonObject("screenShot").addProperty(c.need("targetCode"), c.getInt("screenShot", 0));
            return null;
        });
        server.route(web + "user/index/count-user-request", c -> {
            actionCounts.computeIfAbsent(c.me().code, k -> new ArrayList<>()).add(c.get("info", "{}"));
            return null;
        });
        server.route(web + "user/index/change-avatar", c -> {
            StandInServer.User u = c.me();
            if (!u.code.equals(c.get("target_code", u.code))) throw StandInServer.fail("not your avatar");
            byte[] image = c.files.get("data");
            if (image == null || image.length == 0) throw StandInServer.fail("missing data");
            avatars.put(u.code, image);
            u.avatar = "http://" + c.request.getHeader("Host") + "/core/standin/avatar?code=" + u.code + "&v="
                    + System.currentTimeMillis();
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("url", u.avatar);
            return head;
        });
        // the avatar url change-avatar gave: the uploaded image, byte for byte
        server.route("standin/avatar", c -> {
            byte[] image = avatars.get(c.need("code"));
            if (image == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(image));
        });
        server.route(web + "auth/upload_qrcode", c -> {
            StandInServer.User u = c.me();
            String platform = c.get("loginPlatform", "web");
            c.need("aesData");
            scanLogins.put(c.need("id"), new String[]{u.code, platform});
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("loginInfo", platform);
            return info;
        });
        server.route(web + "auth/scan_login_confirm", c -> {
            StandInServer.User u = c.me();
            String[] scan = scanLogins.remove(c.need("id"));
            if (scan == null || !scan[0].equals(u.code)) throw StandInServer.fail("no such login request");
            int before = onlineStatus(u.code);
            if ("1".equals(c.get("confirm"))) device(u.code, "scan-" + c.get("id"), scan[1], scan[1]);
            server.part(Messages.class).online(u, before);
            return null;
        });
        server.route(web + "user/index/logout-other-platform", c -> {
            StandInServer.User u = c.me();
            int before = onlineStatus(u.code);
            devices(u.code).keySet().removeIf(id -> !id.equals(loginDevice.get(u.code)));
            server.part(Messages.class).closeComputers(u.code);
            server.part(Messages.class).online(u, before);
            return null;
        });
        server.route(web + "user/user-device/list", c -> new ArrayList<>(devices(c.me().code).values()));
        server.route(web + "user/user-device/upload", c -> {
            StandInServer.User u = c.me();
            JsonObject d = device(u.code, c.need("device_id"), c.get("device_name"), c.get("device_os"));
            if (c.get("location") != null) d.addProperty("location", c.get("location"));
            return null;
        });
        server.route(web + "user/user-device/delete", c -> {
            StandInServer.User u = c.me();
            int before = onlineStatus(u.code);
            if (devices(u.code).remove(c.need("device_id")) == null) throw StandInServer.fail("no such device");
            server.part(Messages.class).online(u, before);
            return null;
        });
        server.route(web + "user/push/register", c -> {
            Map<String, String> reg = new LinkedHashMap<>(c.params);
            reg.keySet().removeAll(List.of("code", "token"));
            pushRegistrations.put(c.me().code, reg);
            return null;
        });
        // log out: the push binding goes and the session's token stops working
        server.route(web + "user/push/logout", c -> {
            StandInServer.User u = c.me();
            pushRegistrations.remove(u.code);
            u.token = null;
            return null;
        });
        server.route(web + "get_timestamp", c -> {
            c.me();
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("timestamp", System.currentTimeMillis());
            return time;
        });
        // no newer version than the app's own: an empty payload is the app's "no update"
        server.route(web + "tool/index/get-android", c -> {
            c.me();
            return null;
        });
        // the app's runtime server override: every server at this stand-in, as the caller reached it
        server.route("website/config.json", c -> {
            String host = c.request.getHeader("Host");
            Map<String, Object> servers = new LinkedHashMap<>();
            for (String key : new String[]{"web_server", "file_server", "cloud_server", "entrance_server"}) {
                servers.put(key, host + "/core/");
            }
            servers.put("stat_server", server.tlsHostAndPort() + "/core/"); // the app calls it over https only
            servers.put("im_server", host + "/core/wss-im");
            servers.put("available_ip_list", List.of(host));
            servers.put("domain", host);
            servers.put("ping_server", host);
            return server.json(Map.of("servers", servers));
        });
    }

    /** The user's own settings beyond StandInServer.User (for parts that answer them back, e.g. in a pull's Self). */
    public JsonObject extra(String code) {
        return extra.computeIfAbsent(code, k -> new JsonObject());
    }

    /** The Self fields the app reads of its own account, from kept state (no token). */
    public Map<String, Object> self(StandInServer.User u) {
        JsonObject x = extra(u.code);
        Map<String, Object> self = new LinkedHashMap<>();
        self.put("code", u.code);
        self.put("username", u.username);
        self.put("nickname", u.nickname);
        self.put("avatar", u.avatar);
        self.put("phone", u.mobile);
        self.put("loginAccount", u.mobile);
        self.put("mobileTeamId", u.teamId == null ? 0 : Integer.parseInt(u.teamId));
        self.put("multi_dnd", x.has("multi_dnd") ? x.get("multi_dnd").getAsString() : "0");
        self.put("peer_config", x.has("peer_config") ? x.get("peer_config").getAsInt() : 0);
        self.put("user_hash", StandInServer.userHash(u));
        self.put("online_status", String.valueOf(onlineStatus(u.code)));
        return self;
    }

    /**
     * The account's online status as the app reads it: the phone (2), with the web (4) and PC (8) bits of its
     * computer devices (a scan login's platform, a computer login's useragent) and open computer IM sockets.
     */
    public int onlineStatus(String code) {
        int status = 2 | server.part(Messages.class).socketBits(code);
        for (JsonObject d : devices(code).values()) {
            if (d.has("device_os")) status |= Messages.platformBit(d.get("device_os").getAsString());
        }
        return status;
    }

    /** The device whose login issued a token, or null for a token this server's logins didn't issue. */
    public String deviceOf(String token) {
        return tokenDevice.get(token);
    }

    /** The screenshot-notice flag a user set for a peer (user/index/screen_shot): 1 on, 0 off or never set. */
    public int screenShot(String code, String peer) {
        JsonObject set = extra(code).getAsJsonObject("screenShot");
        return set != null && set.has(peer) ? set.get(peer).getAsInt() : 0;
    }

    private Object sendSms(StandInServer.Call c, String purpose, StandInServer.User u) {
        String phone = c.need("phone");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("existPassword", u != null && u.passwordHash != null);
        long waited = (System.currentTimeMillis() - smsSent.getOrDefault(purpose + phone, 0L)) / 1000;
        if (waited < RESEND_SECONDS) {
            info.put("leftTime", RESEND_SECONDS - waited);
            return server.reply(1, "a code was sent already", info);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(purpose + phone, code);
        smsSent.put(purpose + phone, System.currentTimeMillis());
        System.out.println("SMS code for " + phone + ": " + code);
        info.put("leftTime", RESEND_SECONDS);
        return info;
    }

    /** A right code is used up; a wrong one refuses the call (status 1, the app's "wrong SMS code"). */
    private void checkSms(String key, String code) {
        if (!code.equals(smsCodes.get(key))) throw StandInServer.fail("wrong SMS code");
        smsCodes.remove(key);
        smsSent.remove(key);
    }

    private Object login(StandInServer.Call c, StandInServer.User u, boolean register) {
        String deviceId = c.get("deviceId", "unknown"), os = c.get("useragent", "").split("/")[0];
        int before = onlineStatus(u.code);
        // a web or PC client's login (its useragent's platform) joins the phone's session, sharing its token:
        // only a phone's login ends the session of the phone before it
        if (Messages.platformBit(os) == 0 || u.token == null) {
            server.part(Messages.class).kickOff(u.code, deviceId);
            u.token = UUID.randomUUID().toString().replace("-", "");
            tokenDevice.put(u.token, deviceId);
            loginDevice.put(u.code, deviceId);
        }
        device(u.code, deviceId, c.get("deviceName"), os);
        server.part(Messages.class).online(u, before);
        Map<String, Object> self = self(u);
        self.put("token", u.token);
        self.put("setPasswordToken", u.passwordHash == null ? newSetPswToken(u.mobile) : "");
        self.put("currentRegister", register);
        self.put("firstLogin", loggedInOnce.add(u.code));
        return self;
    }

    private String newSetPswToken(String phone) {
        String token = UUID.randomUUID().toString();
        setPswTokens.put(phone, token);
        return token;
    }

    private Object setPassword(StandInServer.Call c, StandInServer.User u) {
        String token = c.need("setPasswordToken");
        if (!token.equals(setPswTokens.get(u.mobile))) throw StandInServer.fail("set-password token expired");
        setPswTokens.remove(u.mobile);
        u.passwordHash = c.need("passwordHash");
        return null;
    }

    private Object setExtra(StandInServer.Call c, String field) {
        extra(c.me().code).addProperty(field, c.need(field));
        return null;
    }

    private Map<String, JsonObject> devices(String code) {
        return devices.computeIfAbsent(code, k -> new LinkedHashMap<>());
    }

    private JsonObject device(String code, String id, String name, String os) {
        JsonObject d = devices(code).computeIfAbsent(id, k -> new JsonObject());
        d.addProperty("device_id", id);
        if (name != null) d.addProperty("device_name", name);
        if (os != null) d.addProperty("device_os", os);
        d.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return d;
    }

    /** The choices of the new-user info page (province, company type, post): fixed lists. */
    private Map<String, Object> registryOptions() {
        List<Map<String, Object>> provinces = new ArrayList<>(), types = new ArrayList<>(), posts = new ArrayList<>();
        String[][] p = {{"11", "Beijing", "BJ"}, {"31", "Shanghai", "SH"}, {"44", "Guangdong", "GD"}, {"33", "Zhejiang", "ZJ"}};
        for (int i = 0; i < p.length; i++) {
            provinces.add(Map.of("id", i + 1, "provinceCode", p[i][0], "provinceName", p[i][1], "shortName", p[i][2]));
        }
        String[] t = {"Enterprise", "Government", "School", "Other"};
        for (int i = 0; i < t.length; i++) types.add(Map.of("id", i + 1, "name", t[i]));
        String[] s = {"Manager", "Engineer", "Sales", "Other"};
        for (int i = 0; i < s.length; i++) posts.add(Map.of("id", i + 1, "name", s[i]));
        return Map.of("provinceOptions", provinces, "companyTypeOptions", types, "postOptions", posts);
    }
}
