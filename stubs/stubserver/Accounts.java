package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Account endpoints of the news API: guest accounts, sign-in with an account the server holds (by
 * password, or by mobile number and a code it issued), the signed-in user's info and channels,
 * sign-out, profile updates, mobile binding, password reset, deletion, the blacklist, daily
 * check-in and upload tokens. Third-party and carrier
 * sign-in (and carrier binding) are refused: only the server's own accounts sign in. Codes that
 * would go by SMS are printed on the server's console.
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
            case "user/get-captcha":
                return captcha();
            case "user/binding-mobile2":
                return bindMobile(r, user);
            case "user/reset-password":
                return resetPassword(r);
            case "user/delete":
                return delete(user);
            case "user/block":
                return block(r, user);
            case "user/token":
                return token(user);
            case "user/checkin":
                return checkin(user);
            case "user/set-nickname":
                return setNickname(r, user);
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
            Cities.locate(store, u, r.remoteIp());
            store.users.put(name, u);
        }
        JsonObject o = Req.ok();
        store.login(u, fresh).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /**
     * user/login: user name (or the account's mobile number) and password. The password may come
     * as it is or hashed the way the app hashes it before sending (SHA-1 hex of the lower-case user
     * name followed by the password). After a reset (see resetPassword) the server holds only the
     * hashes the app sent then: the one keyed by the mobile number and the bare one. Refusals use
     * the codes the app reads: 30 no such account, 31 wrong password.
     */
    private JsonObject login(Req r) {
        String name = r.get("username", "user", "account");
        JsonObject u = store.users.containsKey(name) ? store.users.get(name) : store.userByMobile(name);
        if (u == null || "guest".equals(Store.str(u, "usertype"))) {
            return Req.fail(30, "no such account: " + name);
        }
        String given = r.get("password");
        String plain = Store.str(u, "_password");
        boolean right = !plain.isEmpty() && (given.equals(plain) || given.equalsIgnoreCase(sha1(name.toLowerCase() + plain)))
                || given.equalsIgnoreCase(Store.str(u, "_password_hash")) || sha1(given).equalsIgnoreCase(Store.str(u, "_password_key"));
        if (given.isEmpty() || !right) {
            return Req.fail(31, "wrong password");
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
     * user/login-mobile: without a code, issues one for the number (the code is printed on the
     * server's console, as there is no SMS); with the code, signs in the account of that number, or
     * registers a new one for a number no account has (then "freshuser" is true). Carrier one-tap
     * sign-in (aurora_login, cmcc_login) is refused.
     */
    private JsonObject loginMobile(Req r) {
        if ("true".equals(r.get("aurora_login")) || "true".equals(r.get("cmcc_login"))) {
            return Req.fail(403, "only this server's own accounts sign in");
        }
        String mobile = r.get("mobile", "phone");
        if (!Store.bareMobile(mobile).matches("1\\d{10}")) {
            return Req.fail(22, "not a mobile number: " + mobile);
        }
        String code = r.get("code", "captcha", "verify_code", "mobile_code");
        if (code.isEmpty()) {
            return sendCode(mobile);
        }
        if (!checkCode(mobile, code)) {
            return Req.fail(23, "wrong code");
        }
        JsonObject u = store.userByMobile(mobile);
        boolean fresh = u == null;
        if (fresh) {
            long id = Long.parseLong(store.newId(""));
            u = new JsonObject();
            u.addProperty("userid", id);
            u.addProperty("username", "m" + Store.bareMobile(mobile));
            u.addProperty("nickname", "User " + Store.bareMobile(mobile).substring(7));
            u.addProperty("profile_url", "");
            u.addProperty("utk", "utk" + id);
            u.addProperty("usertype", "wellatro");
            u.addProperty("_mobile", Store.bareMobile(mobile));
            store.users.put(Store.str(u, "username"), u);
        }
        JsonObject o = Req.ok();
        store.login(u, fresh).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** user/get-info: the signed-in user's account, the channels he follows and a game channel to suggest. */
    private JsonObject info(JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject o = Req.ok();
        store.account(user).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.add("user_channels", store.userChannels(user));
        o.addProperty("current_city", Store.str(user, "location"));
        List<String> days = store.checkins.getOrDefault(user.get("userid").getAsLong(), List.of());
        JsonObject checkin = new JsonObject();
        checkin.addProperty("today", days.contains(LocalDate.now().toString()) ? 1 : 0);
        checkin.addProperty("process", streak(days));
        o.add("checkin", checkin);
        suggestion(user).ifPresent(c -> o.addProperty("suggest_channel", c.toString()));
        return o;
    }

    /** The game channel suggested to the user: the first one with a suggestion that he does not follow. */
    private java.util.Optional<JsonObject> suggestion(JsonObject user) {
        Set<String> followed = new HashSet<>();
        store.subscriptionsOf(user).values().forEach(followed::addAll);
        return store.channels.values().stream().filter(c -> c.has("_suggest") && !followed.contains(Store.str(c, "fromId"))).findFirst().map(c -> {
            JsonObject s = new JsonObject();
            s.addProperty("fromId", Store.str(c, "fromId"));
            s.addProperty("game_name", Store.str(c, "name"));
            s.addProperty("word", Store.str(c, "_suggest"));
            return s;
        });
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

    /** Issues a code for the mobile number (printed on the console, as there is no SMS). */
    private JsonObject sendCode(String mobile) {
        String issued = String.format("%06d", random.nextInt(1_000_000));
        store.captchas.put(Store.bareMobile(mobile), issued);
        System.out.println("stubserver: code for " + mobile + " is " + issued);
        return Req.ok();
    }

    /** Whether the code is the one issued for the mobile number; a right code is used up. */
    private boolean checkCode(String mobile, String code) {
        return !code.isEmpty() && store.captchas.remove(Store.bareMobile(mobile), code);
    }

    /** user/get-captcha: a new image captcha; its picture (under /img/) shows the code. */
    private JsonObject captcha() {
        String code = String.format("%04d", random.nextInt(10_000));
        store.imageCaptchas.add(code);
        JsonObject o = Req.ok();
        o.addProperty("image", store.base + "/img/captcha-" + code + ".png");
        return o;
    }

    /**
     * user/binding-mobile2, whose calls differ only in their parameters: old_mobile alone sends a
     * code to the user's present number and old_mobile with code checks it; mobile alone sends a
     * code to the number to bind (after the old number was checked, when the user has one; an
     * image code in vcode must be one handed out); mobile with session_id (the code) binds it,
     * with the password when one is given. A number of another account is refused with 246. A
     * carrier one-tap binding (token) is refused.
     */
    private JsonObject bindMobile(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        if (!r.get("token").isEmpty()) {
            return Req.fail(403, "carrier binding is not available");
        }
        long uid = user.get("userid").getAsLong();
        String mobile = r.get("mobile");
        if (mobile.isEmpty()) {
            String old = r.get("old_mobile");
            if (old.isEmpty() || store.userByMobile(old) != user) {
                return Req.fail(24, "not this account's mobile number");
            }
            if (r.get("code").isEmpty()) {
                return sendCode(old);
            }
            if (!checkCode(old, r.get("code"))) {
                return Req.fail(23, "wrong code");
            }
            store.oldMobileVerified.add(uid);
            return Req.ok();
        }
        JsonObject owner = store.userByMobile(mobile);
        if (owner != null && owner != user) {
            return Req.fail(246, "this mobile number belongs to another account");
        }
        String code = r.get("session_id");
        if (code.isEmpty()) {
            // A bound account proves its old number by a code sent there first, or names it here.
            if (!Store.str(user, "_mobile").isEmpty() && !store.oldMobileVerified.contains(uid)
                    && store.userByMobile(r.get("old_mobile")) != user) {
                return Req.fail(25, "verify the old mobile number first");
            }
            if (!r.get("vcode").isEmpty() && !store.imageCaptchas.remove(r.get("vcode"))) {
                return Req.fail(26, "wrong image code");
            }
            return sendCode(mobile);
        }
        if (!checkCode(mobile, code)) {
            return Req.fail(23, "wrong code");
        }
        user.addProperty("_mobile", Store.bareMobile(mobile));
        if (!r.get("password").isEmpty()) {
            user.addProperty("_password", r.get("password"));
            user.remove("_password_hash");
            user.remove("_password_key");
        }
        store.oldMobileVerified.remove(uid);
        JsonObject o = Req.ok();
        JsonObject account = store.account(user);
        o.add("isbindmobile", account.get("isbindmobile"));
        o.add("maskmobile", account.get("maskmobile"));
        return o;
    }

    /**
     * user/reset-password: mobile alone sends a code to the number of an account; with the code,
     * the new password is set. It comes hashed with the mobile number as key (as the app hashes a
     * password with the user name) beside its bare hash (key); the server keeps both for sign-in.
     */
    private JsonObject resetPassword(Req r) {
        String mobile = r.get("mobile");
        JsonObject u = store.userByMobile(mobile);
        if (u == null) {
            return Req.fail(22, "no account with this mobile number");
        }
        if (r.get("code").isEmpty()) {
            return sendCode(mobile);
        }
        if (r.get("password").isEmpty()) {
            return Req.fail(27, "no password");
        }
        if (!checkCode(mobile, r.get("code"))) {
            return Req.fail(23, "wrong code");
        }
        u.remove("_password");
        u.addProperty("_password_hash", r.get("password"));
        u.addProperty("_password_key", r.get("key"));
        return Req.ok();
    }

    /** user/delete: the signed-in account goes, with its sessions and what the server kept for it. */
    private JsonObject delete(JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        long uid = user.get("userid").getAsLong();
        store.users.values().remove(user);
        store.sessions.values().removeIf(u -> u == user);
        store.subscriptions.remove(uid);
        store.shelves.remove(uid);
        store.dislikes.remove(uid);
        store.blocks.remove(uid);
        store.checkins.remove(uid);
        return Req.ok();
    }

    /**
     * user/block: op "block" or "unblock" puts the user of utk on or off the signed-in user's
     * blacklist; every op ("blocklist" too) answers with the list (users: utk, nickname, profile).
     */
    private JsonObject block(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        Set<String> blocked = store.blocks.computeIfAbsent(user.get("userid").getAsLong(), k -> new LinkedHashSet<>());
        String op = r.get("op");
        String utk = r.get("utk");
        if (op.equals("block")) {
            JsonObject target = store.userByUtk(utk);
            if (target == null || target == user) {
                return Req.fail(28, "no such user to block: " + utk);
            }
            blocked.add(utk);
        } else if (op.equals("unblock")) {
            blocked.remove(utk);
        } else if (!op.equals("blocklist")) {
            return Req.fail(29, "unknown op " + op);
        }
        JsonArray users = new JsonArray();
        for (String b : blocked) {
            JsonObject u = store.userByUtk(b);
            JsonObject item = new JsonObject();
            item.addProperty("utk", b);
            item.addProperty("nickname", Store.str(u, "nickname"));
            item.addProperty("profile", Store.str(u, "profile_url"));
            users.add(item);
        }
        JsonObject o = Req.ok();
        o.add("users", users);
        return o;
    }

    /**
     * user/token: an upload token for the signed-in user, good for an hour, as the app decodes
     * it: URL-safe Base64 of "token__expiry" (expiry in epoch seconds).
     */
    private JsonObject token(JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        long expiry = System.currentTimeMillis() / 1000 + 3600;
        String raw = "up" + user.get("userid").getAsLong() + "x" + store.newId("") + "__" + expiry;
        JsonObject o = Req.ok();
        o.addProperty("token", Base64.getUrlEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8)));
        return o;
    }

    /** How many days in a row, up to the last one, the user checked in. */
    private static int streak(List<String> days) {
        int n = 0;
        LocalDate day = days.isEmpty() ? null : LocalDate.parse(days.get(days.size() - 1));
        for (int i = days.size() - 1; i >= 0 && LocalDate.parse(days.get(i)).equals(day); i--) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /**
     * user/checkin: one check-in a day. The prize grows with the days in a row (5 coins on the
     * first, 5 more each day, at most 30); a second check-in on a day gets code 686, which the
     * app reads as "already checked in".
     */
    private JsonObject checkin(JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        List<String> days = store.checkins.computeIfAbsent(user.get("userid").getAsLong(), k -> new ArrayList<>());
        String today = LocalDate.now().toString();
        if (days.contains(today)) {
            return Req.fail(686, "already checked in today");
        }
        days.add(today);
        JsonObject o = Req.ok();
        o.addProperty("prize", Math.min(30, 5 * streak(days)));
        o.addProperty("process", streak(days));
        return o;
    }

    /** user/set-nickname: a nickname of 1 to 20 characters that no other account has. */
    private JsonObject setNickname(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        String nick = r.get("nickname").trim();
        if (nick.isEmpty() || nick.length() > 20) {
            return Req.fail(30, "a nickname has 1 to 20 characters");
        }
        boolean taken = store.users.values().stream().anyMatch(u -> u != user && Store.str(u, "nickname").equalsIgnoreCase(nick));
        if (taken) {
            return Req.fail(38, "nickname taken: " + nick);
        }
        user.addProperty("nickname", nick);
        JsonObject o = Req.ok();
        o.addProperty("nickname", nick);
        return o;
    }
}
