package com.wellatro.news.ui.newslist.data;

public class GalleryCard2 extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
