package com.wellatro.news.data;

public class City implements java.io.Serializable {
}
