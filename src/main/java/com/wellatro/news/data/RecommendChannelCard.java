package com.wellatro.news.data;

public class RecommendChannelCard extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
