/*
 * Rebuilds Album objects from a Parcel for the Parcelable machinery: createFromParcel delegates to
 * readAlbum, and newArray returns a typed Album array.
 */
package com.torbedor.iReader.uploadicon;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Album反序列化
 */
public final class AlbumCreator implements Parcelable.Creator
{
	public Album[] newAlbumArray( int size )
	{
		return new Album[size];
	}
	public Object createFromParcel( Parcel in )
	{
		return readAlbum( in );
	}
	public Object[] newArray( int size )
	{
		return newAlbumArray( size );
	}

	public Album readAlbum( Parcel in )
	{
		Album album = new Album();
		album.mId       = in.readString();
		album.mAlbumName   = in.readString();
		album.mNamePic 		= in.readString();
		album.mCoverUrl		= in.readString();
		album.mNum		= in.readInt();
		album.mImageType= in.readInt();
		// Fields are read in a fixed order: four strings, two ints, then the thumbnail flag and
		// two Uris through readValue. The writing side must emit the same types in the same order.
		album.hasThum     = (Boolean)in.readValue( AlbumCreator.class.getClassLoader() );
		Album.setImageUri(album, (Uri)in.readValue( AlbumCreator.class.getClassLoader() ));
		Album.setThumbUri( album, (Uri)in.readValue( AlbumCreator.class.getClassLoader() ));
		return album;
	}

}
