/*
 * Declares four kinds of list header, with no fields or behavior.
 */
package com.wellatro.news.ui.lists;

public enum LIST_HEADER_TYPE{
    SELF_MEDIA,
    NORMAL_CHANNEL,
    CHANNEL_GROUP,
    PUSH_LIST,
}
