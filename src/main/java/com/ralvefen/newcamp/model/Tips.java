package com.ralvefen.newcamp.model;

/**
 * A notice: type "1" points at a company, type "4" at a post reply; typeid is that item's id.
 */
public class Tips {
    public String id;
    public String type;
    public String typeid;
    public String title;
    public String text;
    public String createtime;
}
