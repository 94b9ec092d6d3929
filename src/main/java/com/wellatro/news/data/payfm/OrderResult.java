package com.wellatro.news.data.payfm;

public class OrderResult implements java.io.Serializable {
}
