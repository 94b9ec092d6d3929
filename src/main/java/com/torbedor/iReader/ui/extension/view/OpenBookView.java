package com.torbedor.iReader.ui.extension.view;

// SKELETON (being written)
public class OpenBookView {
}
