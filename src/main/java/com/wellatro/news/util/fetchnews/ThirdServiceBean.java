package com.wellatro.news.util.fetchnews;

import java.io.Serializable;

/**
 * One entry of the "third_services" array in the app config answer (AppConfigRequest parses the
 * array into these with Gson and hands it to ThirdServiceListHandler). The app reads no field of
 * it.
 */
public class ThirdServiceBean implements Serializable {
}
