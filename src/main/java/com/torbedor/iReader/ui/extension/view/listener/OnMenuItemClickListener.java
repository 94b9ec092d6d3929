package com.torbedor.iReader.ui.extension.view.listener;

// SKELETON (being written)
public interface OnMenuItemClickListener {
}
