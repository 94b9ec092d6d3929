package com.torbedor.iReader.ui.window;

// SKELETON (being written)
public class WindowReadBright {
}
