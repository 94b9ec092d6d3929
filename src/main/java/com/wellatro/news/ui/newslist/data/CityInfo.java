/*
 * Plain serializable holder for four strings describing a city entry, plus an empty nested Marker
 * interface.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

public class CityInfo implements Serializable {

    public String uid;
    public String name;
    public String location;
    public String city;

    public interface Marker {

    }
}
