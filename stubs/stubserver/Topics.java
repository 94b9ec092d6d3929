package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The pushed topics of the news API (channel/news-list-for-topic): a topic is a list of
 * documents that a push of type "topic" opens, with its edition's title, type and date, from
 * data/topics.json.
 */
final class Topics {
    private final Store store;
    private final JsonArray topics;

    Topics(Store store) {
        this.store = store;
        this.topics = store.load("topics.json").getAsJsonArray();
    }

    JsonObject route(Req r, JsonObject user) {
        return r.path.equals("channel/news-list-for-topic") ? topicList(r) : null;
    }

    /** channel/news-list-for-topic: the topic's (topic_id) stories in its order, all in one page. */
    private JsonObject topicList(Req r) {
        for (JsonElement e : topics) {
            JsonObject topic = e.getAsJsonObject();
            if (!Store.str(topic, "topic_id").equals(r.get("topic_id"))) {
                continue;
            }
            String impid = store.newId("imp");
            JsonArray cards = new JsonArray();
            topic.getAsJsonArray("_docs").forEach(d -> cards.add(store.card(store.docs.get(d.getAsString()), false, impid)));
            JsonObject o = Req.ok();
            Store.open(topic).entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
            o.addProperty("total", cards.size());
            o.add("result", cards);
            return o;
        }
        return Req.fail(404, "no topic " + r.get("topic_id"));
    }
}
