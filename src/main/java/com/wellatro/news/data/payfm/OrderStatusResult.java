package com.wellatro.news.data.payfm;

public class OrderStatusResult implements java.io.Serializable {
}
