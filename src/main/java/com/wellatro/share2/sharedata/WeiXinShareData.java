/*
 * Holds the fields of a WeiXin share and carries them across Android Parcels. Builders set a media
 * kind code (0 webpage, 1 image, 2 mini program) with a matching SDK media object, and shared
 * chained setters fill title, description and thumb. writeToParcel and the Parcel constructor must
 * keep the same field order; the media object travels as a Bundle and is rebuilt from the kind
 * code.
 */
package com.wellatro.share2.sharedata;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.wellatro.share2.YdShareDataType;

/**
 * The WeiXin share data
 */
public class WeiXinShareData extends BaseShareData {
    public String title;
    public String description;
    public Bitmap thumb;
    /**
     * Must agree with the class of mediaObject, since reading from a Parcel picks which class to
     * rebuild from this code alone.
     */
    public byte mediaObjType;
    public WXMediaMessage.IMediaObject mediaObject;

    public WeiXinShareData(YdShareDataType dataType, byte mediaObjType) {
        super(dataType);
        this.mediaObjType = mediaObjType;
    }

    /**
     * Reads in the order writeToParcel writes: base fields, description, title, kind code, media
     * bundle, thumb flag, then the bitmap if present.
     */
    public WeiXinShareData(Parcel in) {
        super(in);
        description = in.readString();
        title = in.readString();
        mediaObjType = in.readByte();
        // 0: webpage, 1: image, 2: mini program
        switch (mediaObjType) {
            case 0:
                mediaObject = new WXWebpageObject();
                break;
            case 1:
                mediaObject = new WXImageObject();
                break;
            case 2:
                mediaObject = new WXMiniProgramObject();
                break;
            default:
                // A code other than 0, 1 or 2 ends the read with an exception, so mediaObject is
                // never left unset here.
                throw new IllegalArgumentException("unknown mediaObjType: " + mediaObjType);
        }
        // The fresh, empty object is filled from the Bundle by unserialize; the Bundle is read
        // with that object's class loader.
        final Bundle mediaObjBundle = in.readBundle(mediaObject.getClass().getClassLoader());
        mediaObject.unserialize(mediaObjBundle);
        // thumb
        final byte hasThumb = in.readByte();
        // Flag 1 means a bitmap follows; flag 0, written for a null thumb, leaves thumb null.
        if (hasThumb == 1) {
            thumb = in.readParcelable(Bitmap.class.getClassLoader());
        }
    }

    public int getMediaObjType() {
        return mediaObjType;
    }

    public Object getMediaObject() {
        return mediaObject;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeByte(mediaObjType);
        // The SDK media object goes through a Bundle via serialize, matching the unserialize call
        // on the reading side.
        final Bundle bundle = new Bundle();
        mediaObject.serialize(bundle);
        dest.writeBundle(bundle);
        if (thumb == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeParcelable(thumb, flags);
        }
    }

    /**
     * T is the concrete builder type, so each setter returns that subclass and chains such as
     * setTitle(...).setArticle(...) keep compiling.
     */
    public static class BaseBuilder<T extends BaseBuilder<?>> {
        public final WeiXinShareData shareData;

        public BaseBuilder(YdShareDataType dataType, byte mediaObjType) {
            shareData = new WeiXinShareData(dataType, mediaObjType);
        }

        public T setTitle(String title) {
            shareData.title = title;
            //noinspection unchecked
            return (T) this;
        }

        public T setDescription(String description) {
            shareData.description = description;
            //noinspection unchecked
            return (T) this;
        }

        public T setThumb(Bitmap bitmap) {
            shareData.thumb = bitmap;
            //noinspection unchecked
            return (T) this;
        }

        /**
         * Returns the same instance on every call, so setters used after build still change the
         * object already returned.
         */
        public WeiXinShareData build() {
            return shareData;
        }
    }

    public static final class WebpageBuilder extends BaseBuilder<WebpageBuilder> {
        public WebpageBuilder(String url) {
            super(YdShareDataType.DEFAULT, (byte) 0);
            shareData.mediaObject = new WXWebpageObject(url);
        }
    }

    /**
     * The same as WebpageBuilder, under the name some adapters use.
     */
    public static final class WebPageBuilder extends BaseBuilder<WebPageBuilder> {
        public WebPageBuilder(String url) {
            super(YdShareDataType.DEFAULT, (byte) 0);
            shareData.mediaObject = new WXWebpageObject(url);
        }
    }

    public static final class MiniProgramBuilder extends BaseBuilder<MiniProgramBuilder> {
        /**
         * Read once in each constructor, so a change affects only builders created afterwards.
         */
        public static int miniProgramType;

        public final WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        public MiniProgramBuilder() {
            super(YdShareDataType.DEFAULT, (byte) 2);
            miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序的原始Id
            miniProgramObject.withShareTicket = true;
            miniProgramObject.miniprogramType = miniProgramType;
            shareData.mediaObject = miniProgramObject;
        }

        public MiniProgramBuilder setArticle(String articleUrl, String docid) {
            miniProgramObject.webpageUrl = buildUrlWithFrom(articleUrl);
            miniProgramObject.path = "pages/article/article?docid=" + docid + "&from=native";
            return this;
        }

        /**
         * Rebuilds the URL from scheme, authority, path and query, dropping any fragment, then
         * appends from=native. Each query name is copied once with its first value; an existing
         * from parameter stays and a second one is added.
         */
        public final String buildUrlWithFrom(String url) {
            final Uri uri = Uri.parse(url);
            final Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath());
            for (String name : uri.getQueryParameterNames()) {
                uriBuilder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
            uriBuilder.appendQueryParameter("from", "native");
            return uriBuilder.toString();
        }

        /** Opens the given page of the mini program (a path with its query, as the caller builds it). */
        public MiniProgramBuilder setPath(String path) {
            miniProgramObject.path = path;
            return this;
        }

        public MiniProgramBuilder setWebViewUrl(String url) {
            url = buildUrlWithFrom(url);
            miniProgramObject.webpageUrl = url;
            url = Uri.encode(url);
            miniProgramObject.path = "pages/webview-page/webview-page?url=" + url + "&from=native";
            return this;
        }
    }

    public static final class ImageBuilder extends BaseBuilder<ImageBuilder> {
        public ImageBuilder(Bitmap bitmap) {
            super(YdShareDataType.IMAGE, (byte) 1);
            shareData.mediaObject = new WXImageObject(bitmap);
        }
    }

    public static final Parcelable.Creator<WeiXinShareData> CREATOR = new Parcelable.Creator<WeiXinShareData>() {
        @Override
        public WeiXinShareData createFromParcel(Parcel source) {
            return new WeiXinShareData(source);
        }

        @Override
        public WeiXinShareData[] newArray(int size) {
            return new WeiXinShareData[size];
        }
    };
}
