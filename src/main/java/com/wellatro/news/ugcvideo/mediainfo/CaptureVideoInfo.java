/*
 * Describes a captured video clip. It holds the base video fields plus a playback speed and
 * optional filter and prop effects, and round-trips them through a Parcel. Writing appends the
 * speed and then the two effects after the VideoInfo fields, and reading must consume them in that
 * same order. Each effect is read as a parcelable through the ugcplug2 plugin class loader, turned
 * into a Parcel by ParcelHelper and rebuilt with EffectInfo's Parcel constructor, so an unreadable
 * effect becomes null instead of failing the whole object.
 */
package com.wellatro.news.ugcvideo.mediainfo;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.support.annotation.Keep;

import com.qihoo360.replugin.RePlugin;

import unnamed.LogUtils3;
import unnamed.ParcelHelper;

@Keep
public class CaptureVideoInfo extends VideoInfo {
    public static final Creator<CaptureVideoInfo> CREATOR = new Creator<CaptureVideoInfo>() {
        public CaptureVideoInfo createFromParcel(Parcel source) {
            return new CaptureVideoInfo(source);
        }

        public CaptureVideoInfo[] newArray(int size) {
            return new CaptureVideoInfo[size];
        }
    };
    public final EffectInfo filterEffectInfo;
    public final EffectInfo propEffectInfo;
    /**
     * The 1.0F initializer is overwritten by both constructors.
     */
    public float speed = 1.0F;

    public CaptureVideoInfo(VideoInfo info, EffectInfo filterEffectInfo, EffectInfo propEffectInfo, float speed) {
        super(info);
        this.speed = speed;
        this.filterEffectInfo = filterEffectInfo;
        this.propEffectInfo = propEffectInfo;
    }

    public EffectInfo getFilterEffectInfo() {
        return this.filterEffectInfo;
    }

    public EffectInfo getPropEffectInfo() {
        return this.propEffectInfo;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Speed is written right after the base fields because the Parcel constructor reads it
        // immediately after super(in).
        dest.writeFloat(this.speed);
        dest.writeParcelable(this.filterEffectInfo, flags);
        dest.writeParcelable(this.propEffectInfo, flags);
    }

    public CaptureVideoInfo(Parcel in) {
        super(in);
        this.speed = in.readFloat();

        Parcel effectParcel;
        try {
            // A BadParcelableException is logged and the filter effect is left null, so
            // deserialization continues on to the prop effect.
            effectParcel = ParcelHelper.readParcel(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        } catch (BadParcelableException e) {
            LogUtils3.logException(e);
            effectParcel = null;
        }

        this.filterEffectInfo = effectParcel != null ? new EffectInfo(effectParcel) : null;

        // On failure the previously read parcel is kept
        try {
            effectParcel = ParcelHelper.readParcel(in.readParcelable(RePlugin.fetchClassLoader("ugcplug2")));
        } catch (BadParcelableException e) {
            LogUtils3.logException(e);
        }
        this.propEffectInfo = effectParcel != null ? new EffectInfo(effectParcel) : null;


        if (effectParcel != null) {
            effectParcel.recycle();
        }
    }
}
