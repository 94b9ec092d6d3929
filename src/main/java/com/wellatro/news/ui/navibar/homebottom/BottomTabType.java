/*
 * Maps the short code strings that identify bottom navigation tabs to enum constants. NONE is the
 * fallback for empty or unknown codes, and each is... predicate compares this against exactly one
 * constant.
 */
package com.wellatro.news.ui.navibar.homebottom;

import unnamed.TextUtil;

public enum BottomTabType {
    NONE(""),
    HOME_PAGE("shouye"),
    VIDEO("shipin"),
    FOLLOW("guanzhu"),
    THEME("zhuti"),
    YOU_LIAO("youliao"),
    PROFILE("wode"),
    SHORT_VIDEO("xiaoshipin"),
    REBOOT("reboot"),
    NOVEL("novel"),
    FM("diantai"),
    BOIL_POINT("boiling"),
    OLYMPIC("olympic"),
    TV("tv"),
    NEW_HEAT("hot_news");

    /**
     * Code string compared by fromString. Each constant's code is distinct, so a match is
     * unambiguous.
     */
    public final String value;

    BottomTabType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans values() in declaration order with an exact, case-sensitive equals. For example "tv"
     * yields TV, but "TV" or "abc" fall through to NONE. A code that TextUtil.isEmpty rejects
     * returns NONE before the scan.
     */
    public static BottomTabType fromString(String code) {
        if (TextUtil.isEmpty(code))
            return NONE;
        for (BottomTabType type : values()) {
            if (type.getValue().equals(code))
                return type;
        }
        return NONE;
    }

    public boolean isHomePage() {
        return this.equals(HOME_PAGE);
    }

    public boolean isVideo() {
        return this.equals(VIDEO);
    }

    public boolean isFollow() {
        return this.equals(FOLLOW);
    }

    public boolean isTheme() {
        return this.equals(THEME);
    }

    public boolean isYouLiao() {
        return this.equals(YOU_LIAO);
    }

    public boolean isProfile() {
        return this.equals(PROFILE);
    }

    public boolean isShortVideo() {
        return this.equals(SHORT_VIDEO);
    }

    public boolean isNewHeat() {
        return this.equals(NEW_HEAT);
    }

    public boolean isFm() {
        return this.equals(FM);
    }

    public boolean isBoilPoint() {
        return this.equals(BOIL_POINT);
    }

    public boolean isTV() {
        return this.equals(TV);
    }

    public boolean isOlympic() {
        return this.equals(OLYMPIC);
    }
}
