/*
 * Lists the device's albums as square cells, each showing a cover, a title and an image count,
 * with views reused through AlbumViewHolder. Creating it sets AlbumItemClickListener.viewMode to 0
 * and stores the storage root's folder name in the static rootDirName. bindTitles uses that name
 * to relabel the root album. The static size helpers read viewMode, so they also serve
 * AlbumGridAdapter once that adapter has switched the mode to 1.
 */
package com.torbedor.iReader.uploadicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.StorageUtil;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * 本地相册适配器
 */
public class AlbumListAdapter extends BaseAdapter
{
	//当前的内容
	public Context context;
	//默认的图片
	public Bitmap defaultBitmap;
	//布局加载器
	public LayoutInflater inflater;
	//根目录名
	public static String rootDirName;
	//当前相册列表
	public ArrayList<Album> albums;

	public AlbumListAdapter( Context context, ArrayList<Album> albums )
	{
		this.context    			= context;
		this.albums    = albums;
		this.inflater  = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		defaultBitmap  = BitmapFactory.decodeResource( this.context.getResources(), R.drawable.upload_icon_default );
		//设置相册显示模式
		AlbumItemClickListener.viewMode = 0;
		//获取根目录名
		String root = StorageUtil.getRootPath(context);
		// Keeps the text after the last slash, so a root of /a/b/Root yields Root. A path with no
		// slash yields the whole string.
		rootDirName    = root.substring( root.lastIndexOf( '/' ) + 1, root.length() );
	}

	public static class AlbumViewHolder
	{
		public RelativeLayout root;
		public ImageView cover;
		public TextView title;
		public TextView subtitle;
	}

	@Override
	public int getCount()
	{
		return null != albums ? albums.size() : 0;
	}
	@Override
	public Object getItem( int position )
	{
		return albums.get( position );
	}
	@Override
	public long getItemId( int position )
	{
		return position;
	}
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View view;
		AlbumViewHolder holder;
		if( null == convertView )
		{
			holder = new AlbumViewHolder();
			view = inflater.inflate( R.layout.upload_icon_item, parent, false );
			holder.root = (RelativeLayout)view.findViewById( R.id.upload_icon_item_rl );
			holder.cover    = (ImageView)view.findViewById( R.id.upload_icon_item_image );
			holder.title    = (TextView)view.findViewById( R.id.upload_icon_item_text );
			holder.subtitle = (TextView)view.findViewById( R.id.upload_icon_item_text2 );
			// Cells are square, with both sides taken from getItemWidth. In mode 0, on a 1080 px
			// wide screen where 20 dp is 60 px, each side is (1080 - 60) / 2 = 510 px.
			view.setLayoutParams( new AbsListView.LayoutParams( getItemWidth(), getItemWidth() ) );
			view.setTag( holder );
		}
		else
		{
			view = convertView;
			holder = ( AlbumViewHolder )view.getTag();
		}
		Album album = albums.get( position );
		bindAlbumItem( holder, album, position );
		return view;
	}
	private void bindAlbumItem( AlbumViewHolder holder, Album album, int pos )
	{
		// The list position is written into the Album so that the click listener can copy it into
		// UploadIconUtils.pendingIndex.
		album.mPosition = pos;
		holder.root.setTag( album );
		holder.root.setOnClickListener( new AlbumItemClickListener() );
		bindTitles( holder, album );
		loadCover( holder, album );
	}
	private void loadCover( AlbumViewHolder holder, Album album )
	{
		// Only a valid cached bitmap is applied. On a cache miss the default cover is shown.
		holder.cover.setTag( R.id.bitmap_str_key, album.mCoverUrl );
		// 获取相册缩略图
		Bitmap bitmap = VolleyLoader.getInstance().get( album.mCoverUrl, 160, 120 );
		// 判断缩略图是否获取成功
		if( null != holder.cover && !BitmapUtil.isInvalid( bitmap ) )
			holder.cover.setImageBitmap( bitmap );
		else if( null != holder.cover )
			holder.cover.setImageBitmap( defaultBitmap );
	}
	@SuppressLint( "SetTextI18n" )
	private void bindTitles( AlbumViewHolder holder, Album album )
	{
		// The album whose name equals the storage root folder name gets a localized root-directory
		// label instead of its own name. mAlbumName must not be null here, because equals is
		// called on it.
		String title = album.mAlbumName.equals( rootDirName )
				? APP.getString( R.string.upload_icon_album_rootdirectory )
				: album.mAlbumName;
		holder.title.setText( title );
		// The count comes before a localized unit string, for example 12 followed by the sheet
		// label.
		String subtitle = album.mNum + APP.getString( R.string.upload_icon_album_sheet );
		holder.subtitle.setText( subtitle );
	}
	public static int getItemWidth()
	{
		// 相册列表模式
		if( AlbumItemClickListener.viewMode == 0 )
		{
			// Two columns span the screen width minus 20 dp of margin, using integer division by
			// 2.
			return ( DeviceInfor.DisplayWidth() - Util.dipToPixel( APP.getAppContext(), 20 ) ) / 2;
		}
		return DeviceInfor.DisplayWidth() * 6 / 26;
	}
	public static int getItemHeight()
	{
		// 相册列表模式
		if( AlbumItemClickListener.viewMode == 0 )
			return DeviceInfor.DisplayWidth()/4+5;
		// In image-list mode, width and height are both 6/26 of the screen width, so the cells are
		// square. In mode 0 the height is a quarter of the width plus 5 px, for example 275 on a
		// 1080 px screen.
		return DeviceInfor.DisplayWidth() * 6 / 26;
	}
	public static RelativeLayout.LayoutParams createCenteredParams()
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( getItemWidth(), getItemHeight() );
		// Centers the cover horizontally within its RelativeLayout parent.
		params.addRule( RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE );
		return params;
	}
}
