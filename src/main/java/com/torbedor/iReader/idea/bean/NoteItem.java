package com.torbedor.iReader.idea.bean;

/**
 * One row of a notes list. The UI type picks the row's holder: 2 and 3 are ideas (own and
 * other readers'), 5 the wonderful-notes switch and 6 the chapter header.
 */
public interface NoteItem {

    int getUIType();
}
