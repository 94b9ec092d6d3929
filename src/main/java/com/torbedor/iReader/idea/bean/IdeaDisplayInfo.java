package com.torbedor.iReader.idea.bean;

import android.text.Spanned;

/**
 * What an idea list row shows about one idea: its text, the quoted summary, when it was written,
 * its floor number and whether it is private or written by someone else.
 */
public interface IdeaDisplayInfo {

    String getId();

    String getUnique();

    String getRemark();

    Spanned getRemarkFormat();

    String getSummary();

    long getIdeaTime();

    int getFloor();

    boolean isOrthersIdea();

    boolean isPrivate();
}
