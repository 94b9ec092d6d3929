/*
 * Holds one page of topics plus a flag telling whether more pages follow. filter checks whether
 * the page is usable and strips unusable topics from the list in place. Topic and Channel can be
 * written to and read from a Parcel, with each Topic carrying its Channel as a nested parcelable.
 */
package com.wellatro.apidatasource.api.talk.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import unnamed.BaseResponse;

@Keep
public class QueryTopicsModel extends BaseResponse {
    public List<Topic> result;
    public boolean hasmore;

    public List<Topic> getTopics() {
        return result;
    }

    public boolean hasMore() {
        return hasmore;
    }

    /**
     * Returns true when the page has at least one topic or no more pages follow, so an empty page
     * with hasmore true is rejected. Only on success with a non-empty list are null topics and
     * topics with an empty name or fromid removed. Example: [A with name and fromid, B without
     * fromid] and hasmore true returns true and leaves [A]; the list can therefore end empty even
     * when true is returned.
     */
    public boolean filter() {
        boolean ok = (result != null && !result.isEmpty()) || !hasmore;
        if (ok && result != null && !result.isEmpty()) {
            Iterator<Topic> iterator = result.iterator();
            while (iterator.hasNext()) {
                Topic topic = iterator.next();
                if (topic == null || TextUtils.isEmpty(topic.name) || TextUtils.isEmpty(topic.fromid)) {
                    iterator.remove();
                }
            }
        }
        return ok;
    }

    @Keep
    public static class Topic implements Parcelable {
        public String name;
        public String fromid;
        public Channel channel;
        public String card_bg;
        public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
            public Topic createFromParcel(Parcel in) {
                return new Topic(in);
            }

            public Topic[] newArray(int size) {
                return new Topic[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them: name, fromid, card_bg, then
         * channel. Changing one order without the other misreads the parcel.
         */
        public  Topic(Parcel parcel) {
            name = parcel.readString();
            fromid = parcel.readString();
            card_bg = parcel.readString();
            channel = parcel.readParcelable(Channel.class.getClassLoader());
        }

        public String getName() {
            return name;
        }

        public String getFromId() {
            return fromid;
        }

        public String getCardBackground() {
            return card_bg;
        }

        public String getTopicSummary() {
            // Gives "" rather than failing when there is no channel, though a present channel may
            // still return a null topicSummary.
            return channel == null ? "" : channel.topicSummary;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(fromid);
            dest.writeString(card_bg);
            // A null channel is allowed here, and readParcelable turns it back into null on the
            // other side.
            dest.writeParcelable(channel, flags);
        }
    }

    @Keep
    public static class Channel implements Parcelable {
        public String topicSummary;
        public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
            public Channel createFromParcel(Parcel in) {
                return new Channel(in);
            }

            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };

        public Channel(Parcel parcel) {
            topicSummary = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(topicSummary);
        }
    }

}
