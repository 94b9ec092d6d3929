package com.wellatro.news.ui.newslist.data.template;

public class TemplateBottom implements java.io.Serializable {
}
