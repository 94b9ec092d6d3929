package com.torbedor.iReader.ui.extension.pop.item;

/**
 * An entry of a reader menu (sort menu, reading menu, ...): its label, icon, the id the menu's
 * handler dispatches on, and a red-point count (0 for none).
 */
public class MenuItem {

    public String mName;
    public int mImageId;
    public int mId;
    public int mRedpointNum;

    public MenuItem(String name, int imageId, int id) {
        mName = name;
        mImageId = imageId;
        mId = id;
    }
}
