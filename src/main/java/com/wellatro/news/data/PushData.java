package com.wellatro.news.data;

public class PushData implements java.io.Serializable {
}
