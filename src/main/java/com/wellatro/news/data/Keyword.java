package com.wellatro.news.data;

public class Keyword implements java.io.Serializable {
}
