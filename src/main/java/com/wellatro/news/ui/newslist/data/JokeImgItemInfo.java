/*
 * Size data for one joke image, filled by JokeCard.parseJokeCardPic; size stays null when no
 * usable size exists.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

public class JokeImgItemInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public String imgUrl;
    public PictureSize size;
    public boolean isLongImg;

}
