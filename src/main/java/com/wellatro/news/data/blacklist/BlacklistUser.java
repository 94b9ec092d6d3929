package com.wellatro.news.data.blacklist;

public class BlacklistUser implements java.io.Serializable {
}
