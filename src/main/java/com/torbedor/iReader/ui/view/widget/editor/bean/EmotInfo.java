package com.torbedor.iReader.ui.view.widget.editor.bean;

/**
 * One sticker of an emot pack, as the server lists it (sticker_info) and the emotion table keeps
 * it: its id, name, image, the text written into a note for it (sticker_str), its place in the
 * panel, and whether it may still be used (valid 1).
 */
public class EmotInfo {

    public int id;
    public int pack_id;
    public String name;
    public String sticker_url;
    public String sticker_str;
    public int order;
    public int style;
    public int row;
    public long updated_time;
    public int valid = 1;
}
