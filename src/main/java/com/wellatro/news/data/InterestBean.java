package com.wellatro.news.data;

import java.io.Serializable;

/**
 * One interest the user can pick (on the interest splash and the interest-select card): its id,
 * text, kind ("interest" or "fromid"), icons and whether it is selected.
 */
public class InterestBean implements Serializable {
    public static final long serialVersionUID = 1L;

    private String id;
    private String content;
    private String type;
    private int resId;
    private int resHighId;
    private boolean selected;
    /** Picture URL of the interest tile (InterestAdapter shows it behind the title). */
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResHighId() {
        return resHighId;
    }

    public void setResHighId(int resHighId) {
        this.resHighId = resHighId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
