/*
 * Serializable holder for an album id string and a content-ids string; ThemeDiscoverListPresenter
 * copies them into the title and subtitle of its request item.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import java.io.Serializable;

public class GetThemeDiscoverListData implements Serializable {

	public static final long serialVersionUID = 4821601126174444973L;

	public GetThemeDiscoverListData(String album_id, String contentids) {
		this.album_id = album_id;
		this.contentids = contentids;
	}

	public String album_id;

	public String contentids;
}
