package com.wellatro.news.data;

public class PlugSkinBottomTabRes implements java.io.Serializable {
}
