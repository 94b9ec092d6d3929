package com.torbedor.iReader.ui.fragment;

// SKELETON (being written)
public class WebFragment {
}
