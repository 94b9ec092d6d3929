package com.torbedor.iReader.cloud3.ui;

// SKELETON (being written)
public interface CloudFragment {
}
