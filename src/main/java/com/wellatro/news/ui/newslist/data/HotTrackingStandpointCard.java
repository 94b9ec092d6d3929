/*
 * Parses a hot-tracking card that lists people's standpoints, each with a nickname, profile URL,
 * opinion and role, plus a paster string. createFrom first runs the parent parse for the shared
 * fields and doc_info, then walks the standpoints array, passing each object entry to
 * parseStandpoint, an overridable hook that may reject an entry by returning null. The number of
 * kept standpoints is the item count that the parent's index rotation wraps on.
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
 * Description: 热点追踪多人观点
 */

public class HotTrackingStandpointCard extends HotTrackingCard {

    public static final long serialVersionUID = -1643857726003238820L;

    public String paster;

    public List<Standpoint> standpoints;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        // Must run first: it fills the shared fields, docInfo, title and summary before the
        // standpoint list is built on top.
        super.createFrom(jsonObject);
        final List<Standpoint> standpoints = new ArrayList<>();
        final JSONArray jsonArray = jsonObject.optJSONArray("standpoints");
        if (null != jsonArray) {
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                final JSONObject item = jsonArray.optJSONObject(i);
                if (null != item) {
                    final Standpoint standpoint = parseStandpoint(item);
                    if (null != standpoint)
                        standpoints.add(standpoint);
                }
            }
        }
        // Always assigned a list, empty when the array is missing or nothing is kept, so
        // getStandpoints does not return null after a parse.
        this.standpoints = standpoints;
        this.paster = jsonObject.optString("paster");
        return this;
    }

    @Nullable
    public Standpoint parseStandpoint(@NonNull JSONObject item) {
        final String opinion = item.optString("opinion");
        // An entry with an empty or absent opinion is rejected here; subclasses may relax this.
        if (TextUtils.isEmpty(opinion)) return null;
        final String nickname = item.optString("nickname");
        final String profileUrl = item.optString("profile_url");
        final String role = item.optString("role");
        return new Standpoint(nickname, profileUrl, opinion, role);
    }

    @Override
    public int getItemCount() {
        return standpoints == null ? 0 : standpoints.isEmpty() ? 0 : standpoints.size();
    }

    public String getPaster() {
        return paster;
    }

    public List<Standpoint> getStandpoints() {
        return standpoints;
    }

    public static class Standpoint implements Serializable {
        public final String nickname;
        public final String profile_url;
        public final String opinion;
        public final String role;

        public Standpoint(String nickname, String profile_url, String opinion, String role) {
            this.nickname = nickname;
            this.profile_url = profile_url;
            this.opinion = opinion;
            this.role = role;
        }

        public String getOpinion() {
            return opinion;
        }

        public String getProfileUrl() {
            return profile_url;
        }
    }
}
