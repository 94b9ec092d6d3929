package com.wellatro.news.data;

public class TemplateComment implements java.io.Serializable {
}
