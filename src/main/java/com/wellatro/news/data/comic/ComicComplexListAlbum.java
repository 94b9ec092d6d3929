package com.wellatro.news.data.comic;

public class ComicComplexListAlbum implements java.io.Serializable {
}
