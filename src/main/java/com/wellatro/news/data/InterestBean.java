package com.wellatro.news.data;

public class InterestBean implements java.io.Serializable {
}
