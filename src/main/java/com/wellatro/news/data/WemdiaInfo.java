package com.wellatro.news.data;

public class WemdiaInfo implements java.io.Serializable {
}
