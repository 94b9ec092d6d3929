package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Account endpoints of the news API: guest accounts, sign-in with an account the server holds (by
 * password, or by mobile number and a code it issued), the signed-in user's info and channels,
 * sign-out, profile updates, and payment orders, which stay unpaid. Third-party and carrier
 * sign-in are refused: only the server's own accounts sign in.
 */
final class Accounts {
    private final Store store;
    private final Random random = new Random();

    Accounts(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "user/login-as-guest":
                return guest(r);
            case "user/login":
                return login(r);
            case "user/login-mobile":
                return loginMobile(r);
            case "user/login-other-account":
            case "user/binding-wechat":
            case "user/login-by-qrcode":
            case "user/get-phone-aurora":
                return Req.fail(403, "only this server's own accounts sign in");
            case "user/logout":
                store.sessions.remove(r.session);
                return Req.ok();
            case "user/get-info":
                return info(user);
            case "user/user-info":
                return userInfo(r, user);
            case "pay/order":
                return order(r, user);
            default:
                return null;
        }
    }

    /**
     * user/login-as-guest: the guest account of the asked guest name, made on first use (then
     * "freshuser" is true). A name that belongs to a registered account is refused.
     */
    private JsonObject guest(Req r) {
        String name = r.get("username", "guest", "guestname", "name");
        if (name.isEmpty()) {
            name = "HG_" + store.newId("");
        }
        JsonObject u = store.users.get(name);
        if (u != null && !"guest".equals(Store.str(u, "usertype"))) {
            return Req.fail(403, "not a guest account: " + name);
        }
        boolean fresh = u == null;
        if (fresh) {
            long id = Long.parseLong(store.newId(""));
            u = new JsonObject();
            u.addProperty("userid", id);
            u.addProperty("username", name);
            u.addProperty("nickname", "Guest " + (id % 10000));
            u.addProperty("profile_url", "");
            u.addProperty("utk", "utk" + id);
            u.addProperty("usertype", "guest");
            store.users.put(name, u);
        }
        JsonObject o = Req.ok();
        store.login(u, fresh).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /**
     * user/login: username and password. The password may come as it is or hashed the way the
     * app hashes it before sending (SHA-1 hex of the lower-case user name followed by the password).
     */
    private JsonObject login(Req r) {
        String name = r.get("username", "user", "account");
        JsonObject u = store.users.get(name);
        if (u == null || "guest".equals(Store.str(u, "usertype"))) {
            return Req.fail(20, "no such account: " + name);
        }
        String given = r.get("password");
        String plain = Store.str(u, "_password");
        if (given.isEmpty() || !(given.equals(plain) || given.equalsIgnoreCase(sha1(name.toLowerCase() + plain)))) {
            return Req.fail(21, "wrong password");
        }
        JsonObject o = Req.ok();
        store.login(u, false).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * user/login-mobile: without a code, issues one for the number of an account it holds (the
     * code is printed on the server's console, as there is no SMS); with the code, signs in.
     * Carrier one-tap sign-in (aurora_login, cmcc_login) is refused.
     */
    private JsonObject loginMobile(Req r) {
        if ("true".equals(r.get("aurora_login")) || "true".equals(r.get("cmcc_login"))) {
            return Req.fail(403, "only this server's own accounts sign in");
        }
        String mobile = r.get("mobile", "phone");
        JsonObject u = store.users.values().stream().filter(x -> Store.str(x, "_mobile").equals(mobile) && !mobile.isEmpty())
                .findFirst().orElse(null);
        if (u == null) {
            return Req.fail(22, "no account with this mobile number");
        }
        String code = r.get("code", "captcha", "verify_code", "mobile_code");
        if (code.isEmpty()) {
            String issued = String.format("%06d", random.nextInt(1_000_000));
            store.captchas.put(mobile, issued);
            System.out.println("stubserver: code for " + mobile + " is " + issued);
            return Req.ok();
        }
        if (!code.equals(store.captchas.get(mobile))) {
            return Req.fail(23, "wrong code");
        }
        store.captchas.remove(mobile);
        JsonObject o = Req.ok();
        store.login(u, false).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** user/get-info: the signed-in user's account and the channels he follows. */
    private JsonObject info(JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject o = Req.ok();
        store.account(user).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.add("user_channels", store.userChannels(user));
        o.addProperty("current_city", Store.str(user, "location"));
        return o;
    }

    /** user/user-info: {"action":"update", key: value} or {"intro": ...} change the profile. */
    private JsonObject userInfo(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        if (r.body != null) {
            for (String k : new String[]{"sex", "birthday", "location", "intro"}) {
                if (r.body.has(k)) {
                    user.add(k, r.body.get(k));
                }
            }
        }
        JsonObject result = new JsonObject();
        for (String k : new String[]{"sex", "birthday", "location", "intro"}) {
            result.addProperty(k, Store.str(user, k));
        }
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }

    /** pay/order: the order is recorded and stays unpaid; this server takes no payment. */
    private JsonObject order(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", store.newId("O"));
        order.addProperty("action", r.get("action"));
        order.add("userid", user.get("userid"));
        order.addProperty("pay_status", "unpaid");
        order.addProperty("paid", false);
        store.orders.add(order);
        JsonObject o = Req.ok();
        order.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }
}
