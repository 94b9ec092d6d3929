package com.torbedor.iReader.ui.view.widget;

// SKELETON (being written)
public class CustomGridLayout {
}
