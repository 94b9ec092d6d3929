package com.wellatro.news.data;

public class PlugSkinHomeBottomTab implements java.io.Serializable {
}
