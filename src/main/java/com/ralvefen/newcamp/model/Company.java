/*
 * A company as listed and detailed: commend "1" shows the hot badge, zhgz is shown as the pay, and
 * details holds its detail rows.
 */
package com.ralvefen.newcamp.model;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable {
    public String id;
    public String title;
    public List<String> company_keywords;
    public String zhgz;
    public String company_thumb;
    public String commend;
    public String text;
    public List<TempModel> details;
    public String followid;
}
