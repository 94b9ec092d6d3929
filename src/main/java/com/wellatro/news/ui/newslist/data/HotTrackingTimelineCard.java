/*
 * Extends the standpoint card with a timeline of entries, each holding a docid, a description and
 * a datetime. createFrom runs the standpoint parse first, so standpoints and paster are still
 * filled, then builds the timeline list. The item count comes from the timelines, not the
 * standpoints, so the inherited index rotation steps through timeline entries.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 热点追踪时间线多人观点
 */

public class HotTrackingTimelineCard extends HotTrackingStandpointCard {

    public static final long serialVersionUID = 3140445909848209929L;
    public List<Timeline> timelines;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        super.createFrom(jsonObject);
        final JSONArray array = jsonObject.optJSONArray("timelines");
        final List<Timeline> timelines = new ArrayList<>();
        if (null != array) {
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject timelineJson = array.optJSONObject(i);
                // Non-object entries give null here, and Timeline.fromJson returns null for them,
                // so they are skipped along with entries lacking a description.
                final Timeline timeline = Timeline.fromJson(timelineJson);
                if (null != timeline)
                    timelines.add(timeline);
            }
        }
        this.timelines = timelines;
        return this;
    }

    @Override
    public int getItemCount() {
        // Overrides the standpoint count: with five standpoints and two timelines the index wraps
        // after two steps.
        return timelines == null ? 0 : timelines.isEmpty() ? 0 : timelines.size();
    }

    public List<Timeline> getTimelines() {
        return timelines;
    }

    public static class Timeline implements Serializable {
        public final String docid;
        public final String desc;
        public final String datetime;

        public Timeline(String docid, String desc, String datetime) {
            this.docid = docid;
            this.desc = desc;
            this.datetime = datetime;
        }

        @Nullable
        public static Timeline fromJson(JSONObject jsonObject) {
            if (null == jsonObject) return null;
            final String desc = jsonObject.optString("desc");
            // A description is required; docid and datetime may be empty.
            if (TextUtils.isEmpty(desc)) return null;
            final String docid = jsonObject.optString("docid");
            final String datetime = jsonObject.optString("datetime");
            return new Timeline(docid, desc, datetime);
        }

        public String getDateTime() {
            return datetime;
        }

        public String getDesc() {
            return desc;
        }
    }
}
