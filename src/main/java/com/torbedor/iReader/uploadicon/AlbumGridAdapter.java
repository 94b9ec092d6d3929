/*
 * Feeds a GridView with the images of one album, reusing cell views through a holder and filling
 * each cover from the Volley bitmap cache. Constructing it switches the shared
 * AlbumItemClickListener.viewMode to 1, which also changes the sizes returned by
 * AlbumListAdapter.getItemWidth and getItemHeight. The cover layout params built in getView
 * therefore depend on this adapter having been created first. Each bound cell carries its Album as
 * the root tag and a fresh click listener, which is how a tap reaches the selection logic.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.BitmapUtil;

import java.util.ArrayList;

/**
 * 相册图片列表的适配器
 */
public class AlbumGridAdapter extends BaseAdapter
{
	public Context context;
	public Bitmap defaultBitmap;

	public LayoutInflater inflater;
	public GridView gridView;
	public ArrayList<Album> albums;

	public AlbumGridAdapter( Context context, ArrayList<Album> albums, GridView grid )
	{
		this.context    = context;
		this.albums    = albums;
		this.gridView = grid;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 图片列表模式
		AlbumItemClickListener.viewMode = 1;
		defaultBitmap = BitmapFactory.decodeResource( this.context.getResources(), R.drawable.upload_icon_default);
	}

	public static class GridViewHolder
	{
		public RelativeLayout root;
		public ImageView cover;
		public TextView title;
		public TextView subtitle;
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero items.
		return null != albums ? albums.size() : 0;
	}
	@Override
	public Object getItem(int position)
	{
		return albums.get( position );
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View view;
		GridViewHolder holder;

		if( null == convertView)
		{
			holder = new GridViewHolder();

			view = inflater.inflate( R.layout.upload_icon_item2, parent, false);

			holder.root = (RelativeLayout) view.findViewById( R.id.upload_icon_item_rl);
			holder.cover    = (ImageView) view.findViewById( R.id.upload_icon_item_image);
			// While viewMode is 1, these params give a square of DisplayWidth * 6 / 26 on each
			// side, for example 249 px on a screen 1080 px wide.
			holder.cover.setLayoutParams( AlbumListAdapter.createCenteredParams());
			holder.cover.setScaleType( ImageView.ScaleType.CENTER_CROP );
			view.setTag( holder );
		}
		else
		{
			view = convertView;
			holder = (GridViewHolder) view.getTag();
		}
		Album album = albums.get( position );
		bindAlbumItem( holder, album );
		return view;
	}
	private void bindAlbumItem( GridViewHolder holder, Album album )
	{
		// AlbumItemClickListener.onClick ignores any click whose view is not tagged with an Album,
		// so this tag is required.
		holder.root.setTag(album );
		holder.root.setOnClickListener( new AlbumItemClickListener() );
		loadCover( holder, album );
	}
	private void loadCover( GridViewHolder holder, Album album )
	{
		String url = album.mCoverUrl;
		holder.cover.setTag( url );
		// Clearing the image first stops a recycled cell from showing the previous item's bitmap.
		// On a cache miss the cell stays empty.
		holder.cover.setImageBitmap( null );
		// 相册图片的缓存Key
		holder.cover.setTag( R.id.bitmap_str_key, url );
		// 获取相册图片缓存
		Bitmap bitmap = VolleyLoader.getInstance().get( url, 160, 120 );
		// 判断相册图片是否获取成功
		if( null != holder.cover && !BitmapUtil.isInvalid( bitmap ) )
			holder.cover.setImageBitmap( bitmap );
	}
}
