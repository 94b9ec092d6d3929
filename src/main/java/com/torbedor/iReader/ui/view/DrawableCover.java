package com.torbedor.iReader.ui.view;

// SKELETON (being written)
public class DrawableCover {
}
