package com.ralvefen.newcamp.model;

import java.util.List;

/**
 * setting/banner: data is [[image, ...], [link, ...]].
 */
public class Banner {
    public List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }
}
