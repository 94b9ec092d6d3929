package com.torbedor.iReader.ui.view.widget.titlebar;

// SKELETON (being written)
public class TextMenu {
}
