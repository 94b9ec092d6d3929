/*
 * Holds an unpublished image-and-text draft and moves it between forms: UnPublishBuilder assembles
 * one from title, content, location, spans and items; isValid hands it to
 * UnpublishRepository.saveUnpublish; fromJson gets one back from
 * UnpublishRepository.loadUnpublish. TuWenPublishDataParcelable carries one TuWenPublishData item
 * across a Parcel, turning its status enum into an int and its JSON into a string on the way in,
 * and rebuilding both in toTuWenPublishData. Its Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, with the Uri last as a length-prefixed byte block.
 */
package com.wellatro.news.ui.publishjoke.unpublishpersistent;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelableUtils;
import unnamed.UnpublishRepository;

public class UnPublish {

    /**
     * Null unless the builder had at least one item to copy; see build.
     */
    public List<TuWenPublishData> items;
    /** The kind of draft (the Unpublish row's type); one draft is kept per type. */
    public String type;
    public String content;
    public LocationInfo location;
    public String title;
    public List<Span> spans = new ArrayList<>();

    /**
     * Returns the result of UnpublishRepository.saveUnpublish for this draft, so calling it passes
     * the draft to the repository rather than only inspecting its fields.
     */
    public boolean isValid() {
        return UnpublishRepository.saveUnpublish(this);
    }

    /**
     * Builds a draft from the string through UnpublishRepository.loadUnpublish, passing true as
     * its second argument.
     */
    public static UnPublish fromJson(String unPublishString) {
        return UnpublishRepository.loadUnpublish(unPublishString, true);
    }

    /**
     * Collects draft fields through chained setters; build copies the span and item lists into new
     * lists, so later builder changes don't alter an already built draft's lists.
     */
    public static class UnPublishBuilder {
        public List<Span> spans = new ArrayList<>();
        public String title;
        public String content;
        public LocationInfo location;
        public List<TuWenPublishData> items = new ArrayList<>();

        public UnPublishBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UnPublishBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public UnPublishBuilder setLocation(LocationInfo location) {
            this.location = location;
            return this;
        }

        public UnPublishBuilder addItem(TuWenPublishData item) {
            items.add(item);
            return this;
        }

        /**
         * Replaces rather than appends: the current spans are cleared first, and a null argument
         * makes addAll throw NullPointerException after that clear.
         */
        public UnPublishBuilder setSpans(ArrayList<Span> spans) {
            this.spans.clear();
            this.spans.addAll(spans);
            return this;
        }

        public UnPublish build() {
            final UnPublish unPublish = new UnPublish();
            unPublish.title = title;
            unPublish.spans.addAll(spans);
            unPublish.content = content;
            unPublish.location = location;
            // items stays null when there is nothing to copy
            if (items != null && items.size() != 0) {
                unPublish.items = new ArrayList<>();
                unPublish.items.addAll(items);
            }
            return unPublish;
        }
    }

    /**
     * Parcelable form of one TuWenPublishData item, in which the status becomes an int, the JSON a
     * string and the Uri a marshalled byte block.
     */
    public static class TuWenPublishDataParcelable implements Parcelable {
        public static final Creator<TuWenPublishDataParcelable> CREATOR = new Creator<TuWenPublishDataParcelable>() {
            @Override
            public TuWenPublishDataParcelable createFromParcel(Parcel in) {
                return new TuWenPublishDataParcelable(in);
            }

            @Override
            public TuWenPublishDataParcelable[] newArray(int size) {
                return new TuWenPublishDataParcelable[size];
            }
        };
        public int uploadStatus; // 上传状态
        //文字部分
        public String text;
        //自定义属性部分
        public String extraJson;
        //图片的url标记
        public String url;
        public int imageType;
        public String imageId = "";
        //原始图片
        public Uri uri;
        //时间标记
        public long timestamp;
        public String desc;

        /**
         * Any status other than STATUS_UPLOAD_SUCC is stored as 1, so STATUS_UNDEFINED, for
         * example, comes back from toTuWenPublishData as STATUS_UPLOAD_ERR.
         */
        public TuWenPublishDataParcelable(TuWenPublishData tuWenPublishData) {
            boolean uploadOk = tuWenPublishData.status == TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
            this.uploadStatus = uploadOk ? 0 : 1;
            this.text = tuWenPublishData.content;
            this.extraJson = tuWenPublishData.json != null ? tuWenPublishData.json.toString() : null;
            this.url = tuWenPublishData.url;
            this.imageType = tuWenPublishData.imageType;
            this.imageId = tuWenPublishData.imageId;
            this.uri = tuWenPublishData.uri;
            this.timestamp = tuWenPublishData.timestamp;
            this.desc = tuWenPublishData.remark;
        }

        /**
         * The type is always reset to NORMAL, whatever the source item had. Status 0 maps to
         * success, 1 to error and any other value to STATUS_UNDEFINED; an empty or unparsable
         * extraJson leaves json null instead of throwing.
         */
        public TuWenPublishData toTuWenPublishData() {
            TuWenPublishData publishData = new TuWenPublishData();
            publishData.type = TuWenPublishData.Type.NORMAL;
            TuWenPublishData.Status status;
            switch (this.uploadStatus) {
                case 0:
                    status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
                    break;
                case 1:
                    status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
                    break;
                default:
                    status = TuWenPublishData.Status.STATUS_UNDEFINED;
            }
            publishData.status = status;
            publishData.content = text;
            if (TextUtils.isEmpty(extraJson)) {
                publishData.json = null;
            } else {
                try {
                    publishData.json = new JSONObject(extraJson);
                } catch (JSONException e) {
                    publishData.json = null;
                }
            }
            publishData.url = url;
            publishData.imageType = imageType;
            publishData.imageId = imageId;
            publishData.timestamp = timestamp;
            publishData.remark = desc;
            publishData.uri = uri;
            return publishData;
        }

        /**
         * Reads in the same order writeToParcel writes, so moving or adding a field on one side
         * only shifts every later read. A zero length means no Uri; otherwise the buffer is sized
         * to the written length before readByteArray fills it.
         */
        public TuWenPublishDataParcelable(Parcel in) {
            uploadStatus = in.readInt();
            text = in.readString();
            extraJson = in.readString();
            url = in.readString();
            imageType = in.readInt();
            imageId = in.readString();
            timestamp = in.readLong();
            desc = in.readString();
            int byteLength = in.readInt();
            if (byteLength != 0) {
                byte[] ba = new byte[byteLength];
                in.readByteArray(ba);
                uri = ParcelableUtils.unmarshall(ba, Uri.CREATOR);
            } else {
                uri = null;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uploadStatus);
            dest.writeString(text);
            dest.writeString(extraJson);
            dest.writeString(url);
            dest.writeInt(imageType);
            dest.writeString(imageId);
            dest.writeLong(timestamp);
            dest.writeString(desc);
            // The byte length goes before the bytes so the reader knows whether a Uri follows and
            // how big a buffer to allocate: a 40-byte marshalled Uri is written as 40 followed by
            // the block, while a null Uri or an empty marshal result is written as a lone 0.
            if (uri != null) {
                byte[] parcelUri = ParcelableUtils.marshall(uri);
                if (parcelUri == null || parcelUri.length == 0) {
                    dest.writeInt(0);
                } else {
                    dest.writeInt(parcelUri.length);
                    dest.writeByteArray(parcelUri);
                }
            } else {
                dest.writeInt(0);
            }

        }
    }

    /**
     * Start and end offsets kept together; the constructor takes start first although end is
     * declared first.
     */
    public static class Span {

        public int end;
        public int start;

        public Span(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

}
