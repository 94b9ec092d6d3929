package com.wellatro.news.data;

public class InterestTypeBean implements java.io.Serializable {
}
