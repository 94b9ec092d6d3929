package com.wellatro.news.ui.newslist.data;

public class HomePageSettingCard extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
