/*
 * A plain serializable holder for a video's cover, duration and web and app URLs, including inline
 * variants. It has no parsing logic, so its public fields are set directly by whoever builds it.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

public class YoukuVideoCard implements Serializable {
    public static final long serialVersionUID = 2827791311697875941L;

    public String cover;
    public String duration;
    public String h5;
    public String h5_inline;
    public String title;
    public String urlAndroid;
    public String urlAndroid_inline;
    public String urlIos;

    public YoukuVideoCard() {

    }
}
