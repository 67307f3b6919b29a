package com.ralvefen.newcamp.model;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {
    public String id;
    public String title;
    public String text;
    public String thumb;
    /** Seconds since the epoch, as text. */
    public String createtime;
    public String view;
    public String ding;
    /** Community posts (bbs): the poster's name and the replies. */
    public String name;
    public List<ReplyCont> replies;
}
