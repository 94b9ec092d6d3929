/*
 * Serializable pair of an int fromId and a String subtype, which FMStationPresenter copies into
 * its request.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import java.io.Serializable;

public class GetStationsData implements Serializable {

    public static final long serialVersionUID = 1L;

    public int fromId;
    public String subtype;


    public GetStationsData(int code, String message) {
        fromId = code;
        subtype = message;
    }

}
