package com.calvofen.support.widget.help;

/**
 * One button of a ColorInternetLabel: its title and the colour the title is drawn in; handed
 * back to the label's listener when the button is clicked.
 */
public class ColorInternetHelper {
    private final String title;
    private final int titleColor;

    public ColorInternetHelper(String title, int titleColor) {
        this.title = title;
        this.titleColor = titleColor;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
