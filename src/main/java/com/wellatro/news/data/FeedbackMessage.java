package com.wellatro.news.data;

public class FeedbackMessage implements java.io.Serializable {
}
