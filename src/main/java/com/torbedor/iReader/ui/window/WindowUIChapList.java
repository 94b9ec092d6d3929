package com.torbedor.iReader.ui.window;

// SKELETON (being written)
public interface WindowUIChapList {
}
