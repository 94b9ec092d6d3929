package com.wellatro.news.data;

public class RecommendedApp implements java.io.Serializable {
}
