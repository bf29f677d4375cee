/*
 * Holds a title and an icon resource id for one list row; title is null and icon 0 until set.
 */
package com.teltara.bluelink.model;

/**
 * One entry of the watch climate on/off list; the title also tells which command was picked.
 */
public class MenuClimateItem {

    private String title;
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
