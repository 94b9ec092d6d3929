package com.torbedor.iReader.bookshelf.ui;

// SKELETON (being written)
public class AbsViewGridBookShelf {
}
