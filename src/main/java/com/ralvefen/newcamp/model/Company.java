package com.ralvefen.newcamp.model;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable {
    public String id;
    public String title;
    public List<String> company_keywords;
    /** Pay, as shown on the list. */
    public String zhgz;
    public String company_thumb;
    /** "1" marks a recommended company. */
    public String commend;
    public String text;
    /** Detail rows of the company page. */
    public List<TempModel> details;
    /** The caller's follow record of this company, empty when not followed. */
    public String followid;
}
