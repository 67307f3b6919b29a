package com.ralvefen.newcamp.model;

import java.util.List;

/**
 * Cash accounts of the member (bank): type 0 bank card, 1 Alipay, 2 WeChat.
 */
public class MaterialSet {
    public String page;
    public String totalpage;
    public List<Material> list;

    public static class Material {
        public String id;
        public String type;
        public String name;
        public String card;
        public String address;
    }
}
