package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The reader's account front (/zyuc/api/user/*) for the stand-in's users (users.json): sign-in by
 * account (user name or mobile) and password or by mobile and a code it issued (printed on the
 * console, as there is no SMS), the signed-in user's info and device id. A sign-in gives a session
 * token that the reader sends back as sid / session_id, a code sign-in also a code session with
 * which a forgotten password is reset. Envelope {"code":0,"msg":"","body":{...}};
 * code 30001 is a wrong account or password, 30002 a wrong code, 30003 an unknown session.
 * Whether the user may publish (User.Auth, e.g. a public note): 0 yes, 50000 not signed in, 50001 no
 * mobile bound.
 */
final class ReaderAccount implements ReaderApi.Part {
    private final Store store;
    private final Random random = new Random();
    /** Code sessions (pcode_sid) of code sign-ins, by id, with their user. */
    private final Map<String, JsonObject> codeSessions = new java.util.HashMap<>();

    ReaderAccount(Store store) {
        this.store = store;
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        JsonObject out;
        switch (action) {
            case "zyuc/api/user/login":
                out = login(r);
                break;
            case "zyuc/api/user/pcode":
                out = pcode(r);
                break;
            case "zyuc/api/user/info":
                out = info(r);
                break;
            case "zyuc/api/user/zyeid":
                out = zyeid(r);
                break;
            case "zyuc/api/user/changepwdbysid":
                out = changePasswordBySid(r);
                break;
            case "User.Auth":
                JsonObject u = user(store, r);
                out = Books.readerReply(u == null ? 50000 : Store.str(u, "_mobile").isEmpty() ? 50001 : 0, "", null);
                break;
            default:
                return false;
        }
        r.sendJson(200, out);
        return true;
    }

    /**
     * The reader's signed-in user of the request, or null: the one whose session token it carries
     * (sid, session_id), else its usr when that user holds a session here (and the request's
     * zysign, when it has one, is the MD5 of usr, token and zyts).
     */
    static JsonObject user(Store store, Req r) {
        JsonObject u = store.readerSessions.get(r.get("sid", "session_id"));
        if (u != null) {
            return u;
        }
        String usr = r.get("usr", "user_name");
        for (Map.Entry<String, JsonObject> e : store.readerSessions.entrySet()) {
            if (!usr.isEmpty() && usr.equals(Store.str(e.getValue(), "username"))
                    && (r.get("zysign").isEmpty() || r.get("zysign").equals(md5(usr + e.getKey() + r.get("zyts"))))) {
                return e.getValue();
            }
        }
        return null;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account of a stand-in user as the reader stores it. */
    static JsonObject body(JsonObject u) {
        JsonObject b = new JsonObject();
        b.addProperty("name", Store.str(u, "username"));
        b.addProperty("reg_type", "1");
        b.addProperty("nick", Store.str(u, "nickname"));
        b.addProperty("avatar", Store.str(u, "profile_url"));
        b.addProperty("phone", Store.str(u, "_mobile"));
        b.addProperty("zyeid", "zy" + u.get("userid").getAsLong());
        return b;
    }

    /** user/login: user_name + password (types TorbedorId, ChangePwd) or phone + pcode (the others). */
    private JsonObject login(Req r) {
        JsonObject u;
        if (!r.get("phone").isEmpty()) {
            u = store.userByMobile(r.get("phone"));
            if (u == null || !store.captchas.remove(Store.bareMobile(r.get("phone")), r.get("pcode"))) {
                return Books.readerReply(30002, "wrong code", null);
            }
        } else {
            u = store.users.get(r.get("user_name"));
            if (u == null) {
                u = store.userByMobile(r.get("user_name"));
            }
            if (u == null || !Store.str(u, "_password").equals(r.get("password"))) {
                return Books.readerReply(30001, "wrong account or password", null);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.readerSessions.put(token, u);
        JsonObject b = body(u);
        b.addProperty("token", token);
        if (!r.get("phone").isEmpty()) {
            // A code sign-in also opens a code session, with which a forgotten password is reset.
            String sid = UUID.randomUUID().toString().replace("-", "");
            codeSessions.put(sid, u);
            b.addProperty("pcode_sid", sid);
        }
        return Books.readerReply(0, "", b);
    }

    /**
     * user/changepwdbysid: a new password for the account of a code session (pcode_sid, used
     * once). The password travels encrypted for the real server's key (data: AesKey, Data), which
     * this stand-in does not hold: it checks that the request carries it and keeps the old one.
     */
    private JsonObject changePasswordBySid(Req r) {
        JsonObject u = codeSessions.remove(r.get("pcode_sid"));
        if (u == null) {
            return Books.readerReply(30003, "no such code session", null);
        }
        JsonObject data = null;
        try {
            data = com.google.gson.JsonParser.parseString(r.get("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            // no data: refused below
        }
        if (data == null || !data.has("AesKey") || !data.has("Data")) {
            return Books.readerReply(30004, "no new password", null);
        }
        return Books.readerReply(0, "", body(u));
    }

    /** user/pcode: issues a code for the mobile number of an account it holds. */
    private JsonObject pcode(Req r) {
        String phone = r.get("phone");
        if (store.userByMobile(phone) == null) {
            return Books.readerReply(30001, "no account with this number", null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        store.captchas.put(Store.bareMobile(phone), code);
        System.out.println("stubserver: code for " + phone + " is " + code);
        JsonObject b = new JsonObject();
        b.addProperty("interval", 60);
        b.addProperty("remains", 60);
        return Books.readerReply(0, "", b);
    }

    /** user/info: the profile of the session's user. */
    private JsonObject info(Req r) {
        JsonObject u = user(store, r);
        if (u == null) {
            return Books.readerReply(30003, "not signed in", null);
        }
        JsonObject b = body(u);
        b.addProperty("SEX", "female".equals(Store.str(u, "sex")) ? 2 : 1);
        return Books.readerReply(0, "", b);
    }

    /** user/zyeid: the device id of a user. */
    private JsonObject zyeid(Req r) {
        JsonObject u = store.users.get(r.get("user_name"));
        if (u == null) {
            return Books.readerReply(30001, "no such user", null);
        }
        JsonObject b = new JsonObject();
        b.addProperty("zyeid", "zy" + u.get("userid").getAsLong());
        return Books.readerReply(0, "", b);
    }
}
