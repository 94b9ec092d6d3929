package com.torbedor.iReader.mine.model;

/**
 * One operations entry of the "Me" page (user act menu): title, subtitle, icon and the page it
 * opens. hasNew marks a badge; id and focusId key the "seen" flag of the badge.
 */
public class ActMenuBean {

    public int id;
    public int focusId;
    public int hasNew;
    public String title;
    public String subtitle;
    public String imgUrl;
    public String url;
}
