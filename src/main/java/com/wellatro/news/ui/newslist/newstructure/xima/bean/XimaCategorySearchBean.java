package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

/**
 * The search entry at the top of an FM category's album list (XimaAlbumListProvider puts one
 * first in every page); XimaAlbumListSearchHolder shows it and opens the FM search on a tap. It
 * carries no data of its own.
 */
public class XimaCategorySearchBean extends AlbumBean {
    public static final long serialVersionUID = 1L;
}
