package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Comment endpoints of the news API: a document's comments (newest, hot, the user's own) and a
 * comment's replies, paged as the app asks; adding, liking, deleting and reporting comments. A
 * comment added here shows in the lists from then on. Also the expressions of the comment box.
 */
final class Comments {
    private final Store store;

    Comments(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "contents/comments":
                return list(r);
            case "contents/comment-replies":
                return replies(r);
            case "contents/comments-hotspot":
                return byHot(r, user, "hot");
            case "contents/comments-by-hot":
                return byHot(r, user, r.get("is_mine"));
            case "interact/add-comment":
                return add(r, user);
            case "interact/like-comment":
                return like(r, user);
            case "interact/del-comment":
                return delete(r, user);
            case "interact/report-comment":
                return report(r, user);
            case "contents/comments-expression":
                return expressions(r);
            default:
                return null;
        }
    }

    private JsonObject find(String id) {
        return store.comments.stream().filter(c -> Store.str(c, "comment_id").equals(id)).findFirst().orElse(null);
    }

    /** The top-level comments of a document, newest first. */
    private List<JsonObject> topLevel(String docid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (Store.str(c, "docid").equals(docid) && Store.str(c, "root_comment_id").isEmpty()) {
                list.add(0, c);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "createAt")).reversed());
        return list;
    }

    private List<JsonObject> repliesOf(String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (Store.str(c, "root_comment_id").equals(id)) {
                list.add(c);
            }
        }
        return list;
    }

    private int hotScore(JsonObject c) {
        return Store.num(c, "like") * 10 + repliesOf(Store.str(c, "comment_id")).size() * 20;
    }

    /** A comment with its first replies (up to max), as the lists carry it. */
    private JsonObject withReplies(JsonObject c, int max) {
        JsonObject o = store.commentJson(c);
        o.addProperty("hot_score", hotScore(c));
        JsonArray arr = new JsonArray();
        List<JsonObject> rs = repliesOf(Store.str(c, "comment_id"));
        rs.subList(0, Math.min(max, rs.size())).forEach(x -> arr.add(store.commentJson(x)));
        o.add("replies", arr);
        return o;
    }

    /** contents/comments: docid, count, last_comment_id; hot comments on the first page only. */
    private JsonObject list(Req r) {
        String docid = r.get("docid");
        if (!store.docs.containsKey(docid)) {
            return Req.fail(404, "document not found: " + docid);
        }
        List<JsonObject> all = topLevel(docid);
        String last = r.get("last_comment_id");
        int from = 0;
        if (!last.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (Store.str(all.get(i), "comment_id").equals(last)) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(all.size(), from + r.getInt("count", 10));
        JsonObject o = Req.ok();
        JsonArray page = new JsonArray();
        all.subList(from, to).forEach(c -> page.add(withReplies(c, 3)));
        JsonArray hot = new JsonArray();
        if (last.isEmpty()) {
            all.stream().filter(c -> Store.num(c, "like") >= 10)
                    .sorted(Comparator.comparingInt(this::hotScore).reversed()).limit(3)
                    .forEach(c -> hot.add(withReplies(c, 3)));
        }
        o.add("hot_comments", hot);
        o.add("comments", page);
        o.addProperty("total", all.size());
        return o;
    }

    /** contents/comment-replies: comment_id, count, last_reply_id; with the comment's document. */
    private JsonObject replies(Req r) {
        JsonObject c = find(r.get("comment_id"));
        if (c == null) {
            return Req.fail(404, "comment not found: " + r.get("comment_id"));
        }
        List<JsonObject> rs = repliesOf(Store.str(c, "comment_id"));
        String last = r.get("last_reply_id");
        int from = 0;
        for (int i = 0; i < rs.size() && !last.isEmpty(); i++) {
            if (Store.str(rs.get(i), "comment_id").equals(last)) {
                from = i + 1;
            }
        }
        int to = Math.min(rs.size(), from + r.getInt("count", 20));
        JsonObject cj = store.commentJson(c);
        JsonArray arr = new JsonArray();
        rs.subList(from, to).forEach(x -> arr.add(store.commentJson(x)));
        cj.add("replies", arr);
        JsonObject o = Req.ok();
        o.add("comment", cj);
        o.addProperty("reply_n", rs.size());
        JsonObject doc = store.docs.get(Store.str(c, "docid"));
        if (doc != null) {
            o.add("document", store.card(doc, false, store.newId("imp")));
        }
        return o;
    }

    /**
     * comments-hotspot and comments-by-hot: hot comments (score below last_hot_score when paging)
     * and, for is_mine, the signed-in user's own comments on the document.
     */
    private JsonObject byHot(Req r, JsonObject user, String which) {
        String docid = r.get("docid");
        if (!store.docs.containsKey(docid)) {
            return Req.fail(404, "document not found: " + docid);
        }
        int below = r.getInt("last_hot_score", Integer.MAX_VALUE);
        int count = r.getInt("count", 10);
        JsonObject o = Req.ok();
        if (!"true".equals(which)) {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject c : topLevel(docid)) {
                if (hotScore(c) < below) {
                    hot.add(c);
                }
            }
            hot.sort(Comparator.comparingInt(this::hotScore).reversed());
            JsonArray arr = new JsonArray();
            hot.subList(0, Math.min(count, hot.size())).forEach(c -> arr.add(withReplies(c, 3)));
            o.add("hot".equals(which) ? "comments" : "hot_comments", arr);
            o.addProperty("has_more", hot.size() > count);
            o.addProperty("last_hot_score", hot.isEmpty() ? 0 : hotScore(hot.get(Math.min(count, hot.size()) - 1)));
        }
        if (!"false".equals(which) && !"hot".equals(which)) {
            JsonArray mine = new JsonArray();
            if (user != null) {
                long uid = user.get("userid").getAsLong();
                topLevel(docid).stream().filter(c -> c.get("userid").getAsLong() == uid).forEach(c -> mine.add(withReplies(c, 3)));
            }
            o.add("my_comments", mine);
        }
        return o;
    }

    /** interact/add-comment: a comment (or, with reply, a reply) by the signed-in user. */
    private JsonObject add(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        String docid = r.get("docid");
        String text = r.get("comment");
        JsonObject images = r.body != null && r.body.has("image_urls") && r.body.get("image_urls").isJsonObject()
                ? r.body.getAsJsonObject("image_urls") : null;
        if (!store.docs.containsKey(docid)) {
            return Req.fail(404, "document not found: " + docid);
        }
        if (text.trim().isEmpty() && images == null) {
            return Req.fail(35, "empty comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", store.newId("C"));
        c.addProperty("docid", docid);
        c.add("userid", user.get("userid"));
        c.addProperty("comment", text);
        c.addProperty("createAt", Store.now());
        c.addProperty("like", 0);
        if (!r.get("reply").isEmpty()) {
            JsonObject parent = find(r.get("reply"));
            if (parent == null) {
                return Req.fail(404, "comment not found: " + r.get("reply"));
            }
            String root = Store.str(parent, "root_comment_id");
            c.addProperty("root_comment_id", root.isEmpty() ? Store.str(parent, "comment_id") : root);
            c.addProperty("reply_id", Store.str(parent, "comment_id"));
        }
        if (images != null) {
            JsonArray arr = new JsonArray();
            images.entrySet().forEach(e -> arr.add(e.getValue()));
            c.add("image_urls", arr);
        }
        store.comments.add(c);
        JsonObject o = Req.ok();
        o.add("comment", store.commentJson(c));
        return o;
    }

    /** interact/like-comment: op "cancel" (or "unlike") takes the user's like back. */
    private JsonObject like(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject c = find(r.get("comment_id"));
        if (c == null) {
            return Req.fail(404, "comment not found: " + r.get("comment_id"));
        }
        String op = r.get("op");
        boolean undo = op.equals("cancel") || op.equals("unlike") || op.equals("0");
        String mark = user.get("userid").getAsLong() + "/" + Store.str(c, "comment_id");
        if (undo ? store.votes.remove(mark) : store.votes.add(mark)) {
            c.addProperty("like", Store.num(c, "like") + (undo ? -1 : 1));
        }
        JsonObject o = Req.ok();
        o.addProperty("like", Store.num(c, "like"));
        o.addProperty("is_like", store.votes.contains(mark));
        return o;
    }

    /** interact/del-comment: only its author deletes a comment; its replies go with it. */
    private JsonObject delete(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject c = find(r.get("comment_id", "reply_id"));
        if (c == null) {
            return Req.fail(404, "comment not found: " + r.get("comment_id", "reply_id"));
        }
        if (c.get("userid").getAsLong() != user.get("userid").getAsLong()) {
            return Req.fail(403, "not your comment");
        }
        String id = Store.str(c, "comment_id");
        store.comments.removeIf(x -> x == c || Store.str(x, "root_comment_id").equals(id));
        return Req.ok();
    }

    /** interact/report-comment: the report is counted on the comment. */
    private JsonObject report(Req r, JsonObject user) {
        JsonObject c = find(r.get("comment_id", "reply_id"));
        if (c == null) {
            return Req.fail(404, "comment not found: " + r.get("comment_id", "reply_id"));
        }
        c.addProperty("_reports", Store.num(c, "_reports") + 1);
        return Req.ok();
    }

    /**
     * contents/comments-expression: the expressions of the asked type ("template": ready-made
     * comments {id, content}); without a type, the emotion panel's pictures {id, url, thumbnail, display}.
     */
    private JsonObject expressions(Req r) {
        String type = r.get("type").isEmpty() ? "gif" : r.get("type");
        JsonArray list = store.expressions.getAsJsonArray(type);
        if (list == null) {
            return Req.fail(404, "no expressions of type " + type);
        }
        JsonObject o = Req.ok();
        o.addProperty("type", type);
        o.add("expressions", list.deepCopy());
        return o;
    }
}
