/*
 * Holds one image of a Jike card: its originalUrl, size and display type.
 * JikeCard.parseJikeContentPic sets type to TYPE_GIF, TYPE_LONG_IMG or TYPE_IMG, and leaves size
 * null and type TYPE_IMG when no usable width and height exist.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

public class JikeImgItemInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    /**图片属性取值----开始
     * **/

    public static final int SINGLE_DEFAULT = 0;         //默认
    public static final int SINGLE_IMG_LANDSCAPE = 1;   //横图
    public static final int SINGLE_IMG_SQUARE = 2;      //方图
    public static final int SINGLE_IMG_PORTRAIT = 3;    //竖图

    public static final int TYPE_IMG = 0; //默认样式---未处理时都应为0
    public static final int TYPE_GIF = 1;
    public static final int TYPE_LONG_IMG = 2;
    public static final int TYPE_VIDEO_IMG = 3;//即刻相关视频
    /**
     * 图片属性取值----结束**/

    public String originalUrl;
    public String thumbUrl;
    public PictureSize size;
    public int type = TYPE_IMG;

    /**************整图单图使用的正常或裁剪的图展示类型**************************/
    public int singleImgShowType = SINGLE_DEFAULT;

}
