package com.wellatro.news.ui.newslist.data.chameleon;

public class ChameleonWrapperData extends com.wellatro.news.data.card.ContentCard implements java.io.Serializable {
}
