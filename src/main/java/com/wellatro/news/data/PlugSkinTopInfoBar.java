package com.wellatro.news.data;

public class PlugSkinTopInfoBar implements java.io.Serializable {
}
