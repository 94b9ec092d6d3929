package com.wellatro.news.ui.newslist.data.template;

public class TemplateComplexTopLayer extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
