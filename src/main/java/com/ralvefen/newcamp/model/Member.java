package com.ralvefen.newcamp.model;

import java.io.Serializable;

/**
 * The signed-in member as login, register, refresh and edit answer it.
 */
public class Member implements Serializable {
    public String msg;
    public String tip;
    public String sign;
    public String timestamp;
    public Data data;

    public static class Data implements Serializable {
        public String id;
        public String name;
        public String account;
        public String avatar;
        public String type;
        public String pen;
    }
}
