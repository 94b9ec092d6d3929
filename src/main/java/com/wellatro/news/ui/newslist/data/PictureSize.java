package com.wellatro.news.ui.newslist.data;

public class PictureSize implements java.io.Serializable {
}
