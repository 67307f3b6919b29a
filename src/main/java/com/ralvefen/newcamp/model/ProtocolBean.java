package com.ralvefen.newcamp.model;

/**
 * setting/protocol and setting/about: data is the HTML text.
 */
public class ProtocolBean {
    public String msg;
    public String data;
}
