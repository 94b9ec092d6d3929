package com.torbedor.iReader.ui.view.widget.editor.bean;

import java.util.List;

/**
 * An emot (sticker) pack of the editor, as the server lists it and the emot-pack table keeps it:
 * its stickers, download, sizes for showing and editing, grid layout, price and whether the user
 * owns it.
 */
public class EmotPackInfo {

    public int id;
    public String name;
    public String icon;
    public String pack_url;
    public int is_free;
    public int own;
    public long updated_time;
    public String support_entrace;
    public int type;
    public int show_width;
    public int show_height;
    public int edit_width;
    public int edit_height;
    public int row;
    public int col;
    public int order;
    public String desc1;
    public String desc2;
    public String base_price;
    public String amount;
    public List<EmotInfo> sticker_info;
}
