package com.wellatro.news.data;

public class ListViewItemData implements java.io.Serializable {
}
