package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A photo album of the device (mImageType 0: a media-store bucket with its newest image as cover
 * and its image count) or one image in it (mImageType 1), as the avatar upload screen lists them.
 * Two albums are equal when they are the same bucket.
 */
public class Album implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AlbumCreator();

    /** Media-store id of the image (for an album: of its cover image). */
    public String mId;
    /** Media-store bucket id. */
    public int mAlbumId;
    /** Bucket display name. */
    public String mAlbumName;
    /** Title of the image. */
    public String mNamePic;
    /** Path of the image (for an album: of its cover image). */
    public String mCoverUrl;
    /** Number of images of an album. */
    public int mNum;
    /** 0: album, 1: image. */
    public int mImageType;
    /** Position in the list it is shown in. */
    public int mPosition;
    public String mMimeType;
    /** Whether the thumbnail came from the gallery's thumbnails (null: not worked out yet). */
    public Boolean hasThum;

    private Uri mImageUri;
    private Uri mThumbUri;

    public Album() {
    }

    /** An album (bucket) with its cover image; it counts that one image. */
    public Album(String id, int albumId, String albumName, String coverUrl, int imageType) {
        mId = id;
        mAlbumId = albumId;
        mAlbumName = albumName;
        mCoverUrl = coverUrl;
        mImageType = imageType;
        mNum = 1;
    }

    /** An image of an album. */
    public Album(String id, String path, String albumName, String namePic, int imageType, int num,
                 int position, String mimeType) {
        mId = id;
        mCoverUrl = path;
        mAlbumName = albumName;
        mNamePic = namePic;
        mImageType = imageType;
        mNum = num;
        mPosition = position;
        mMimeType = mimeType;
    }

    public static void setImageUri(Album album, Uri uri) {
        album.mImageUri = uri;
    }

    public static void setThumbUri(Album album, Uri uri) {
        album.mThumbUri = uri;
    }

    /** The image: the URI set for it, else its file. */
    public Uri getUri() {
        if (mImageUri != null) {
            return mImageUri;
        }
        return mCoverUrl == null ? null : Uri.fromFile(new File(mCoverUrl));
    }

    public Uri getThumbUri() {
        return mThumbUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof Album && ((Album) o).mAlbumId == mAlbumId;
    }

    @Override
    public int hashCode() {
        return mAlbumId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order AlbumCreator reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mAlbumName);
        dest.writeString(mNamePic);
        dest.writeString(mCoverUrl);
        dest.writeInt(mNum);
        dest.writeInt(mImageType);
        dest.writeValue(hasThum);
        dest.writeValue(mImageUri);
        dest.writeValue(mThumbUri);
    }
}
