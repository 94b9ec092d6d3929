package com.wellatro.news.data;

public class RecommendChannel implements java.io.Serializable {
}
