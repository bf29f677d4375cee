/*
 * Holds a label and an icon resource id; title is null and icon 0 until their setters run.
 */
package com.teltara.bluelink.model;

/**
 * One entry of the watch home menu: its label and icon drawable.
 */
public class MenuItem {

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
