/*
 * One page of companies, with page and totalpage as strings.
 */
package com.ralvefen.newcamp.model;

import java.util.List;

public class CompanySet {
    public String page;
    public String totalpage;
    public List<Company> list;
}
