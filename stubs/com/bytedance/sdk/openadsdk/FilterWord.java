package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for Pangle's FilterWord: a reason a user may give for disliking an ad.
 */
public class FilterWord {
    private final String id;
    private final String name;

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
