package com.torbedor.iReader.bookshelf.ui;

/**
 * Held by an opened folder's grid (ViewGridFolder.setPopupListener) for the shelf that shows the
 * folder pop-up; the folder calls nothing on it.
 */
public interface FolderPopupListener {
}
