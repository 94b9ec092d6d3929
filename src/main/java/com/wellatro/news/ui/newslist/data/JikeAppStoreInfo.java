package com.wellatro.news.ui.newslist.data;

public class JikeAppStoreInfo implements java.io.Serializable {
}
