package com.torbedor.iReader.cloud3.vo;

// SKELETON (being written)
public class CloudBookGroup {
}
