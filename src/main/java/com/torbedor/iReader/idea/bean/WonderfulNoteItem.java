package com.torbedor.iReader.idea.bean;

/**
 * The row that opens or closes a chapter's wonderful notes; its id is reported as the block id
 * of the click.
 */
public class WonderfulNoteItem implements IdeaDataItem {
    public static final int UI_TYPE = 5;

    public String id;

    public String getId() {
        return id;
    }

    @Override
    public int getUIType() {
        return UI_TYPE;
    }
}
