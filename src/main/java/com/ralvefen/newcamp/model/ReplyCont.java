package com.ralvefen.newcamp.model;

/**
 * A reply to a post.
 */
public class ReplyCont {
    public String id;
    public String name;
    public String text;
    public String createtime;
}
