package com.torbedor.iReader.idea.bean;

/**
 * A row of the chapter notes list that is not an idea itself (for example the wonderful-notes
 * switch).
 */
public interface IdeaDataItem extends NoteItem {
}
