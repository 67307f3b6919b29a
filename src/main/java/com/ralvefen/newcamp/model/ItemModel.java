package com.ralvefen.newcamp.model;

/**
 * A shortcut of the grid: its title and icon.
 */
public class ItemModel {
    public String title;
    public int icon;

    public ItemModel(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
