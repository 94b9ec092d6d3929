package com.wellatro.news.data;

public class WellatroCategory implements java.io.Serializable {
}
