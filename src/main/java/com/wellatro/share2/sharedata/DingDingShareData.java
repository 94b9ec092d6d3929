package com.wellatro.share2.sharedata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.wellatro.share2.YdShareDataType;

/**
 * A DingTalk share: a web page (URL, title, description, thumbnail URL) or a local picture. The
 * media object is the DingTalk SDK's own message object, ready for DDMediaMessage.
 */
public class DingDingShareData extends BaseShareData {
    public static final byte MEDIA_WEBPAGE = 0;
    public static final byte MEDIA_IMAGE = 1;

    public String title;
    public String content;
    public String thumbUrl;
    public byte mediaObjType;
    public DDMediaMessage.IMediaObject mediaObject;

    public DingDingShareData(YdShareDataType dataType, byte mediaObjType) {
        super(dataType);
        this.mediaObjType = mediaObjType;
        mediaObject = mediaObjType == MEDIA_IMAGE ? new DDImageMessage() : new DDWebpageMessage();
    }

    /**
     * Reads the fields in the order writeToParcel writes them; the media object comes as a bundle.
     */
    public DingDingShareData(Parcel in) {
        super(in);
        title = in.readString();
        content = in.readString();
        thumbUrl = in.readString();
        mediaObjType = in.readByte();
        mediaObject = mediaObjType == MEDIA_IMAGE ? new DDImageMessage() : new DDWebpageMessage();
        mediaObject.unserialize(in.readBundle(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(thumbUrl);
        dest.writeByte(mediaObjType);
        Bundle bundle = new Bundle();
        mediaObject.serialize(bundle);
        dest.writeBundle(bundle);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Object getMediaObject() {
        return mediaObject;
    }

    /**
     * Self-typed so that the shared setters return the concrete builder.
     */
    public static class BaseBuilder<T extends BaseBuilder<?>> {
        public final DingDingShareData shareData;

        public BaseBuilder(YdShareDataType dataType, byte mediaObjType) {
            shareData = new DingDingShareData(dataType, mediaObjType);
        }

        @SuppressWarnings("unchecked")
        public T setTitle(String title) {
            shareData.title = title;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setDescription(String description) {
            shareData.content = description;
            return (T) this;
        }

        public T setContent(String description) {
            return setDescription(description);
        }

        /**
         * URL of the thumbnail shown with the message.
         */
        @SuppressWarnings("unchecked")
        public T setImageUrl(String imageUrl) {
            shareData.thumbUrl = imageUrl;
            return (T) this;
        }

        public DingDingShareData build() {
            return shareData;
        }
    }

    public static class WebpageBuilder extends BaseBuilder<WebpageBuilder> {
        public WebpageBuilder(String url) {
            super(YdShareDataType.DEFAULT, MEDIA_WEBPAGE);
            ((DDWebpageMessage) shareData.mediaObject).mUrl = url;
        }
    }

    public static class WebPageBuilder extends BaseBuilder<WebPageBuilder> {
        public WebPageBuilder(String url) {
            super(YdShareDataType.DEFAULT, MEDIA_WEBPAGE);
            ((DDWebpageMessage) shareData.mediaObject).mUrl = url;
        }
    }

    public static class ImageBuilder extends BaseBuilder<ImageBuilder> {
        public ImageBuilder(String imagePath) {
            super(YdShareDataType.IMAGE, MEDIA_IMAGE);
            ((DDImageMessage) shareData.mediaObject).mImagePath = imagePath;
        }
    }

    public static final Parcelable.Creator<DingDingShareData> CREATOR = new Parcelable.Creator<DingDingShareData>() {
        @Override
        public DingDingShareData createFromParcel(Parcel source) {
            return new DingDingShareData(source);
        }

        @Override
        public DingDingShareData[] newArray(int size) {
            return new DingDingShareData[size];
        }
    };
}
