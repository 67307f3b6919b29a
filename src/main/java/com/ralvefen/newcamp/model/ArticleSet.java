/*
 * One page of articles; page and totalpage arrive as strings.
 */
package com.ralvefen.newcamp.model;

import java.util.List;

public class ArticleSet {
    public String page;
    public String totalpage;
    public List<Article> list;
}
