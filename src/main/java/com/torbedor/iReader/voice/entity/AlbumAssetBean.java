package com.torbedor.iReader.voice.entity;

import android.text.TextUtils;

/**
 * What was bought for one audio chapter: the address to play or download it and the DRM token
 * (with its type, quality and VIP code) that unlocks it. Kept per chapter by the album storage
 * (written as JSON with these field names) so a chapter can be played again without asking the
 * server.
 */
public class AlbumAssetBean {

    public int mAlbumId;
    public int mAudioId;
    /** The kind of album (the store's reqType), e.g. 26 for audio books. */
    public int mType;
    public String mUrl;
    public String mToken;
    public String mTokenType;
    /** Quality level of the bought audio. */
    public int mQuality;
    /** Fee status of the chapter as the server answered it. */
    public int mStatus;
    public String mVipCode;
    public int mDrmStatus;

    /** Usable only with both the address and the token. */
    public boolean isValid() {
        return !TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mToken);
    }
}
