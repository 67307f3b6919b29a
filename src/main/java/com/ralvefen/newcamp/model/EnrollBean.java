package com.ralvefen.newcamp.model;

import java.util.List;

/**
 * One enrollment (history record); status "0" can still be cancelled.
 */
public class EnrollBean {
    public String id;
    public String status;
    public Company _company;

    public static class EnrollSet {
        public String page;
        public String totalpage;
        public List<EnrollBean> list;
    }
}
