package com.wellatro.share2.sharedata;

import android.os.Parcelable;

import com.wellatro.share2.YdShareDataType;

/**
 * What is shared to one platform (QQ, WeChat, mail, ...). Each platform has its own class with the
 * fields its SDK takes; the share handlers pick theirs with instanceof. Parcelable so that it can
 * travel to the share activity.
 */
public interface IShareData extends Parcelable {
    /**
     * DEFAULT for a link or text share, IMAGE for a single picture.
     */
    YdShareDataType getDataType();
}
