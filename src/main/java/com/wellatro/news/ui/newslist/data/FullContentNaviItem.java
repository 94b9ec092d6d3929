package com.wellatro.news.ui.newslist.data;

public class FullContentNaviItem extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
