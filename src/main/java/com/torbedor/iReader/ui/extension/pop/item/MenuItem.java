package com.torbedor.iReader.ui.extension.pop.item;

// SKELETON (being written)
public class MenuItem {
}
