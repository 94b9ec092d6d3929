package com.wellatro.news.data.comic;

public class ComicClassify implements java.io.Serializable {
}
