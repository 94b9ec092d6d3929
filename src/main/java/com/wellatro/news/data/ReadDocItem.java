package com.wellatro.news.data;

public class ReadDocItem implements java.io.Serializable {
}
