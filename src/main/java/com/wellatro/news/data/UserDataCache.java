package com.wellatro.news.data;

public class UserDataCache implements java.io.Serializable {
}
