/*
 * A page of invitations with its paging values kept as strings; each Recom is one invited person.
 */
package com.ralvefen.newcamp.model;

import java.util.List;

/**
 * The people the member invited.
 */
public class RecomSet {
    public String page;
    public String totalpage;
    public List<Recom> list;

    public static class Recom {
        public String id;
        public String name;
        public String account;
        public String status;
    }
}
