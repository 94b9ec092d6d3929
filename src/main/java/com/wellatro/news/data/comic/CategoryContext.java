package com.wellatro.news.data.comic;

public class CategoryContext implements java.io.Serializable {
}
