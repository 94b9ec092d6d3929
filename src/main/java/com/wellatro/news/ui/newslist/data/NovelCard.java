package com.wellatro.news.ui.newslist.data;

public class NovelCard extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
