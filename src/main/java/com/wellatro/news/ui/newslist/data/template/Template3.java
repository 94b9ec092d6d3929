package com.wellatro.news.ui.newslist.data.template;

public class Template3 extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
