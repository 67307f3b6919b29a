package com.ralvefen.newcamp.model;

/**
 * A detail row of a company: its name and its text.
 */
public class TempModel {
    public String name;
    public String flag;
}
