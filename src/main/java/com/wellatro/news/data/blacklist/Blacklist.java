package com.wellatro.news.data.blacklist;

public class Blacklist implements java.io.Serializable {
}
