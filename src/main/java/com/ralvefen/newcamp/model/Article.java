/*
 * A post as the server sends it, with numeric values such as createtime (seconds) and view kept as
 * strings, plus its replies.
 */
package com.ralvefen.newcamp.model;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {
    public String id;
    public String title;
    public String text;
    public String thumb;
    public String createtime;
    public String view;
    public String ding;
    public String name;
    public List<ReplyCont> replies;
}
