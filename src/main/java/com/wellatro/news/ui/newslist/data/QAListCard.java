package com.wellatro.news.ui.newslist.data;

public class QAListCard extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
