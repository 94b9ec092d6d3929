package com.wellatro.news.data;

public class FeedbackMessageWrapper implements java.io.Serializable {
}
